/*
 * Lists the device's phone accounts as rows and places a call through the account the user taps.
 * Each row shows the account label and a 1-based number, and the first two rows get their own icon
 * tints. A tap starts an ACTION_CALL intent for the hosting SimChooseActivity's uri field, with
 * the tapped PhoneAccountHandle attached so that the call uses that account.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.SimChooseActivity;

import java.util.List;

public class SimListAdapter extends RecyclerView.Adapter<SimListAdapter.MyViewHolder> {

    /**
     * Handles in row order; the row position is the index used both for display and for the click
     * extras.
     */
    private List<PhoneAccountHandle> phoneAccountHandles;
    private TelecomManager telecomManager;
    private SimChooseActivity context;
    public CountDownTimer timer;
    public SimListAdapter(SimChooseActivity activity, List<PhoneAccountHandle> phoneAccountHandles) {
        context=activity;
        this.phoneAccountHandles=phoneAccountHandles;
        telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);

    }

    @Override
    public int getItemCount() {
        return phoneAccountHandles.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {

        // Binding happens only on API 23 and above, where getPhoneAccount and Context.getColor
        // exist; on older versions rows keep their inflated layout and no click listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            PhoneAccountHandle phoneAccountHandle = phoneAccountHandles.get(position);

            PhoneAccount phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandle);

            viewHolder.sim_name.setText(phoneAccount.getLabel());
            // Numbering is 1-based: position 0 shows "1".
            viewHolder.sim_no.setText(""+(position + 1));
            // Only rows 0 and 1 get a tint here; rows further down get no color filter from this
            // code.
            if (position==0)
            {
                viewHolder.sim_icn.setColorFilter(context.getColor(R.color.sim_one));
            }
            if (position==1)
            {
                viewHolder.sim_icn.setColorFilter(context.getColor(R.color.sim_two));
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ACTION_CALL dials straight away, without a dialer screen, and needs the
                    // CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(context.uri);
                    intent.putExtra("com.android.phone.force.slot", true);
                    intent.putExtra("Cdma_Supp", true);
                    // One extra uses the account's label as its key and the row position as its
                    // value.
                    intent.putExtra((String) phoneAccount.getLabel(), position);
                    // The handle of the tapped row is what selects the calling account.
                    intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandles.get(position));
                    context.startActivity(intent);

                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the activity as context and leaves the row detached, because RecyclerView
        // attaches it.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_sim_view, viewGroup, false));
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView sim_name;
        private final TextView sim_no;
        private final TextView timer;
        private  ImageView sim_icn;


        public MyViewHolder(View view) {
            super(view);
            sim_name = view.findViewById(R.id.sim_name);
            sim_no = view.findViewById(R.id.sim_no);
            timer = view.findViewById(R.id.timer);
            sim_icn = view.findViewById(R.id.sim_icn);
        }
    }
}
