/*
 * Supplies a fixed run of eleven rows for a list of Theme items, all built from one row layout.
 * Rows 0 to 9 show a thumbnail card whose image Glide loads from the matching item while a spinner
 * shows; row 10 shows a second card that opens OnlineLiveWallpaperActivity. Tapping a thumbnail
 * card copies the whole list and the tapped position into the static Common.data and
 * Common.selectPos, then opens NewImageShowActivity with type ".mp4", so the viewer gets the
 * selection through that shared state.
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
import com.solsarex.numberlocation.callerscreenid.location.activity.OnlineLiveWallpaperActivity;

import java.util.ArrayList;

public class LiveThemeAdapter extends RecyclerView.Adapter<LiveThemeAdapter.MyHolder> {
    Context context;
    ArrayList<Theme> basicArrayList;
    /**
     * Overwritten on every bind, so it holds the most recently bound row, and it is shared by all
     * instances of this adapter.
     */
    public static MyHolder myHolder;


    public LiveThemeAdapter(Context context,ArrayList<Theme> basicArrayList) {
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
        // The label is the same on every row and is not taken from the Theme item.
        holder.text.setText("Live Theme");

        // Rows past the list's end (all of them while it is empty) show a spinner-only
        // placeholder and load nothing, but row 10 still shows the card.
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
            // Row 10 ignores the list even when it has eleven or more items, so item 10 and any
            // later item never get a thumbnail row.
            if (position == 10) {

                holder.mainCard.setVisibility(View.GONE);
                holder.mainCardone.setVisibility(View.VISIBLE);
            } else {
                holder.mainCard.setVisibility(View.VISIBLE);
                holder.mainCardone.setVisibility(View.GONE);

                holder.progress.setVisibility(View.VISIBLE);
                // Only rows within the list reach get(position).
                Glide.with(context).load(basicArrayList.get(position).getThumbnail()).listener(new RequestListener<Drawable>() {
                    // A failed load leaves the spinner showing; both callbacks return false, so
                    // Glide still handles the target itself.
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



        // Listeners are set again on every bind, so each one captures this bind's position rather
        // than the row the holder showed before.
        holder.mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty list turns the tap into the toast; otherwise the tapped position
                // is passed on unchanged.
                if (basicArrayList.size() != 0) {
                    // Clearing before copying makes Common.data hold exactly this list in order,
                    // so selectPos indexes the same items; both are set before the activity starts
                    // so it can read them.
                    Common.data.clear();
                    Common.data.addAll(basicArrayList);
                    Common.selectPos = position;
                    Intent myIntent = new Intent(context, NewImageShowActivity.class);
                    myIntent.putExtra("type", ".mp4");
                    context.startActivity(myIntent);
                } else {
                    Toast.makeText(context, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.mainCardone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity here, so a non-Activity context makes this tap
                // throw ClassCastException.
                context.startActivity(new Intent((Activity) context, OnlineLiveWallpaperActivity.class));
            }
        });




    }

    @Override
    public int getItemCount() {
        // The count ignores the list size: eleven rows always exist, so row 10 can be reached even
        // while the list is empty.
        return 11;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mainCard,mainCardone;
        public ImageView imgThumb;
        public TextView text;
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
