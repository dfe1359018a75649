/*
 * Shows eleven fixed rows over a list of Theme items using one shared row layout. Rows 0 to 9 each
 * show a thumbnail card; Glide loads the matching item's thumbnail into it and a spinner covers
 * the load. Row 10 shows another card that opens OnlineThemeActivity. A tap on a thumbnail card
 * puts a copy of the list and the tapped position into the static Common.data and
 * Common.selectPos, then starts NewImageShowActivity with type ".webp", which reads that shared
 * state.
 */
package com.solsarex.numberlocation.callerscreenid.location.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.NewImageShowActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Theme;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.OnlineThemeActivity;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyHolder> {
    Context context;
    ArrayList<Theme> basicArrayList;
    /**
     * Static and replaced on each bind, so it refers to whichever holder was bound last, across
     * every instance of this adapter.
     */
    public static MyHolder myHolder;

    public ThemeAdapter(Context context, ArrayList<Theme> basicArrayList) {
        this.context = context;
        this.basicArrayList = basicArrayList;
    }






    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_video_row, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        myHolder = holder;
        // Every row gets this fixed label, whatever its Theme item holds.
        holder.text.setText("Wallpaper");

        // Rows the list does not reach (all of them while it is empty) show only the spinner and
        // no image request is made; row 10 keeps its card.
        if (basicArrayList.size() <= position){
            holder.progress.setVisibility(View.VISIBLE);

            if (position == 10) {
                holder.mainCard.setVisibility(View.GONE);
                holder.mainCardone.setVisibility(View.VISIBLE);
            } else {
                holder.mainCard.setVisibility(View.VISIBLE);
                holder.mainCardone.setVisibility(View.GONE);
            }

        }else {
            // Position 10 always shows the second card, so items at index 10 and above are never
            // shown as thumbnails.
            if (position == 10) {
                holder.mainCard.setVisibility(View.GONE);
                holder.mainCardone.setVisibility(View.VISIBLE);
            } else {
                holder.mainCard.setVisibility(View.VISIBLE);
                holder.mainCardone.setVisibility(View.GONE);

                holder.progress.setVisibility(View.VISIBLE);
                // Only rows the list reaches get here, so get(position) is in range.
                Glide.with(context).load(basicArrayList.get(position).getThumbnail()).listener(new RequestListener<Drawable>() {
                    // The spinner stays visible after a failure; returning false from both
                    // callbacks leaves Glide to finish with the target.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.imgThumb);

            }
        }




        // Rebinding replaces the listener so the captured position matches the current bind.
        holder.mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toast appears only for an empty list; any other tap goes on to the viewer
                // with the row's position as it is.
                if (basicArrayList.size() != 0) {
                    // Clearing first leaves Common.data as an in-order copy of this list, which
                    // selectPos indexes; both are written before startActivity so the new screen
                    // can read them.
                    Common.data.clear();
                    Common.data.addAll(basicArrayList);
                    Common.selectPos = position;
                    Intent myIntent = new Intent(context, NewImageShowActivity.class);
                    myIntent.putExtra("type", ".webp");
                    context.startActivity(myIntent);
                } else {
                    Toast.makeText(context, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.mainCardone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting the context to Activity throws ClassCastException if the adapter was
                // given any other kind of context.
                context.startActivity(new Intent((Activity) context, OnlineThemeActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Always eleven rows, independent of the list: with an empty list, rows 0 to 9 show only
        // spinners and row 10 shows its card.
        return 11;
    }

    /**
     * Looks up the row's cards, thumbnail, label and spinner once when the row is inflated, so
     * later binds reuse them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mainCard,mainCardone;
        public ImageView imgThumb;
        TextView text;
        public ProgressBar progress;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mainCard = itemView.findViewById(R.id.mainCard);
            mainCardone = itemView.findViewById(R.id.mainCardone);
            progress = itemView.findViewById(R.id.progress);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            text = itemView.findViewById(R.id.text);
        }
    }


}
