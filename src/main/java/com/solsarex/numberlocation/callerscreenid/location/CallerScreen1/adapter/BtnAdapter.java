/*
 * Shows a grid of button styles from a list of Btn items, each drawn from the image resource that
 * getButton returns. An item gets a check icon when its position equals the int "value_btn" saved
 * in the "sharedPrefs" preferences; this adapter reads that value but never writes it. Tapping an
 * item stores its position in the static Common.btnselectPos and then opens
 * PhotoPhoneDailer_ButtonPreviewActivity, which can read that field. The constructor's context
 * must be an Activity, because the click handler casts it to one.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.model.Btn;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.PhotoPhoneDailer_ButtonPreviewActivity;

import java.util.List;

public class BtnAdapter extends RecyclerView.Adapter<BtnAdapter.ViewHolder> {

    public Context context;
    private List<Btn> list;
    public static int key_pos;


    public BtnAdapter(Context context, List<Btn> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public BtnAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.btn_item_list, viewGroup, false);

        return new BtnAdapter.ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // getButton supplies a drawable resource id, so the Btn list decides which image appears
        // at each position.
        viewHolder.image.setImageResource(list.get(position).getButton());

        // The preferences are read again on every bind, so a value saved elsewhere shows up the
        // next time the rows are rebound.
        SharedPreferences prefs = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        // The default of 0 means the first item is checked when no choice has been saved yet.
        if (position == prefs.getInt("value_btn", 0)){
            viewHolder.checkicon.setVisibility(View.VISIBLE);
        }else {
            viewHolder.checkicon.setVisibility(View.GONE);
        }
        // The lock overlay is hidden on every bind, so no item here shows as locked.
        viewHolder.lnr_lock.setVisibility(View.GONE);

        viewHolder.image.setOnClickListener(view -> {
            // The position is the one captured at bind time, so it must be written before the
            // preview activity starts.
            Common.btnselectPos = position;
            // This cast throws ClassCastException if the adapter was built with a non-Activity
            // context.
            context.startActivity(new Intent((Activity) context, PhotoPhoneDailer_ButtonPreviewActivity.class));
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image,checkicon;
        LinearLayout lnr_lock;


        /**
         * Each view is looked up once per holder, and the holder is then reused across binds.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageViewBtn);
            checkicon = itemView.findViewById(R.id.checkicon);
            lnr_lock = itemView.findViewById(R.id.lnr_lock);


        }
    }
}
