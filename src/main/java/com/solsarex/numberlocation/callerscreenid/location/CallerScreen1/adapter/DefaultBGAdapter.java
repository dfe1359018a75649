/*
 * Shows 30 preset dial-pad backgrounds in a grid, each image taken from imageID by position rather
 * than from the DefaultBG model. The item whose position equals the saved "value_bg" preference
 * shows a check icon. Tapping an item saves its position together with "type" = "background" to
 * "sharedPrefs", then calls notifyDataSetChanged so every row rebinds and the check moves to the
 * new choice. The list given to the constructor sets the item count, so it must hold no more than
 * 30 entries, or binding fails with an index error.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.model.DefaultBG;

import java.util.List;

public class DefaultBGAdapter extends RecyclerView.Adapter<DefaultBGAdapter.MessageViewHolder> {

    /**
     * Position n uses entry n, so item 0 shows photo1 and item 29 shows photo30.
     */
    public static Integer[] imageID = {
            R.drawable.photo1, R.drawable.photo2, R.drawable.photo3, R.drawable.photo4, R.drawable.photo5,
            R.drawable.photo6,R.drawable.photo7, R.drawable.photo8, R.drawable.photo9, R.drawable.photo10,
            R.drawable.photo11, R.drawable.photo12, R.drawable.photo13, R.drawable.photo14, R.drawable.photo15,
            R.drawable.photo16, R.drawable.photo17, R.drawable.photo18, R.drawable.photo19, R.drawable.photo20,
            R.drawable.photo21, R.drawable.photo22, R.drawable.photo23, R.drawable.photo24, R.drawable.photo25,
            R.drawable.photo26, R.drawable.photo27, R.drawable.photo28, R.drawable.photo29, R.drawable.photo30
    };
    Context context;
    List<DefaultBG> defaultBGList;
    /**
     * This static field holds the position tapped last, and all instances share it.
     */
    static int pos_bg;

    public DefaultBGAdapter(Context mContext, List<DefaultBG> defaultBGList) {
        this.context = mContext;
        this.defaultBGList = defaultBGList;

    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bg_item_list,
                viewGroup, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder messageViewHolder, final int position) {

        DefaultBG defaultBG = defaultBGList.get(position);

        messageViewHolder.imageView.setImageResource(imageID[position]);

        SharedPreferences prefs = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        // The default of -1 matches no position, so no item is checked until a background has been
        // picked.
        if (position == prefs.getInt("value_bg", -1)){
            messageViewHolder.checkicon.setVisibility(View.VISIBLE);
        }else {
            messageViewHolder.checkicon.setVisibility(View.GONE);
        }

        messageViewHolder.imageView.setOnClickListener(view -> {

            pos_bg = position;
            Log.e("pos", pos_bg + "");
            Toast.makeText(view.getContext(), "Dialpad Background Changed !", Toast.LENGTH_SHORT).show();

            // apply writes to disk in the background but updates the in-memory values at once, so
            // the rebind below already sees the new value_bg.
            SharedPreferences.Editor editor = view.getContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();
            editor.putInt("value_bg", pos_bg);
            // "type" is saved with the position so that readers of these preferences can tell a
            // background choice was the last one made.
            editor.putString("type", "background");
            editor.apply();

            messageViewHolder.lnr_lock.setVisibility(View.GONE);
            // The tapped item is marked straight away. The full rebind that follows then clears
            // the check from the item chosen before.
            messageViewHolder.checkicon.setVisibility(View.VISIBLE);

            notifyDataSetChanged();

        });

    }

    @Override
    public int getItemCount() {
        return defaultBGList.size();
    }


    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView,checkicon;
        private LinearLayout lnr_lock;

        public MessageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewBg);
            checkicon = itemView.findViewById(R.id.checkicon);
            lnr_lock = itemView.findViewById(R.id.lnr_lock);
        }
    }
}
