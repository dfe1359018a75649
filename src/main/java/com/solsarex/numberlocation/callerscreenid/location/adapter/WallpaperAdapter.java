/*
 * Lays out a fixed set of eleven rows over a list of Theme items, all inflated from the same row
 * layout. Rows 0 to 9 show a thumbnail card filled by Glide from the matching item, with a spinner
 * during the load; row 10 shows a second card that starts OnlineAbstractActivity. Tapping a
 * thumbnail card stores the list and the tapped position in the static Common.data and
 * Common.selectPos, then launches NewImageShowActivity with type ".jpeg", which takes the
 * selection from that shared state.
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
import com.solsarex.numberlocation.callerscreenid.location.activity.OnlineAbstractActivity;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.MyHolder> {
    Context context;
    ArrayList<Theme> basicArrayList;
    /**
     * Each bind replaces this static reference, so it always holds the last bound holder, shared
     * across all instances of the adapter.
     */
    public static MyHolder myHolder;


    public WallpaperAdapter(Context context,ArrayList<Theme> basicArrayList) {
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
        // A fixed label for every row, not read from the item.
        holder.text.setText("Theme");

        // Rows beyond the list (all of them while it is empty) show only the spinner with no image
        // load, while row 10 still offers the card.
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
            // Position 10 shows the second card even when the list covers it, so only items 0 to 9
            // can ever appear as thumbnails.
            if (position == 10) {
                holder.mainCard.setVisibility(View.GONE);
                holder.mainCardone.setVisibility(View.VISIBLE);
            } else {
                holder.mainCard.setVisibility(View.VISIBLE);
                holder.mainCardone.setVisibility(View.GONE);

                holder.progress.setVisibility(View.VISIBLE);
                // Only rows within the list's size reach get(position).
                Glide.with(context).load(basicArrayList.get(position).getThumbnail()).listener(new RequestListener<Drawable>() {
                    // After a failed load the spinner remains; both callbacks return false so
                    // Glide still applies the result to the target.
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



        // Set anew on each bind so the listener uses the position of this bind, not of an earlier
        // one on the same holder.
        holder.mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toast shows only when the list is empty; any other tap passes the row's
                // position on unchanged.
                if (basicArrayList.size() != 0) {
                    // Common.data is emptied and refilled so it mirrors this list in order and
                    // selectPos points into it; both happen before startActivity so the viewer
                    // sees them.
                    Common.data.clear();
                    Common.data.addAll(basicArrayList);
                    Common.selectPos = position;
                    Intent myIntent = new Intent(context, NewImageShowActivity.class);
                    myIntent.putExtra("type", ".jpeg");
                    context.startActivity(myIntent);
                } else {
                    Toast.makeText(context, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
                }


            }
        });
        holder.mainCardone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activity cast means a non-Activity context throws ClassCastException on this
                // tap.
                context.startActivity(new Intent((Activity) context, OnlineAbstractActivity.class));
            }
        });



    }

    @Override
    public int getItemCount() {
        // Fixed at eleven whatever the list holds: with five items, rows 5 to 9 show spinner-only
        // cards and row 10 shows the second card.
        return 11;
    }

    /**
     * Finds each child view once per inflated row, so binding only changes their content and
     * visibility.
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
