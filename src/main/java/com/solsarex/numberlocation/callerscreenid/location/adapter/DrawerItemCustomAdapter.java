/*
 * Builds navigation drawer rows from a DataModel array, inflating a fresh row on every call
 * instead of reusing convertView. Row 0 is shown as a header only and never reads its array entry;
 * every later row hides the header and shows its entry's icon and name.
 */
package com.solsarex.numberlocation.callerscreenid.location.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

public class DrawerItemCustomAdapter extends ArrayAdapter<DataModel> {

    DataModel[] data = null;
    Context mContext;
    int layoutResourceId;

    /**
     * The context must be an Activity, because getView casts it to get the inflater; the same
     * array is passed to ArrayAdapter, which sets the row count and so bounds position.
     */
    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId, DataModel[] data) {

        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent){

            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            View listItem = inflater.inflate(layoutResourceId, parent, false);

            ImageView imageViewIcon = listItem.findViewById(R.id.imageViewIcon);
            TextView textViewName = listItem.findViewById(R.id.textViewName);

            LinearLayout header = listItem.findViewById(R.id.header);
            RelativeLayout rlMain = listItem.findViewById(R.id.rlMain);
            RelativeLayout rlBg = listItem.findViewById(R.id.rl_bg);


            // With three entries, row 0 shows the header, and rows 1 and 2 show data[1] and
            // data[2].
            if(position == 0){
                header.setVisibility(View.VISIBLE);
                rlMain.setVisibility(View.GONE);
            }else {

                header.setVisibility(View.GONE);
                rlMain.setVisibility(View.VISIBLE);
                DataModel item = data[position];
                imageViewIcon.setImageResource(item.icon);
                textViewName.setText(item.name);


            }

            return listItem;
        }
    }
