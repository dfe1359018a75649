package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.net.Uri;
import android.os.Bundle;
import android.telecom.TelecomManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.SimListAdapter;

/**
 * Opened when more than one phone account can call. Lists the call-capable accounts, and
 * SimListAdapter calls uri (the "uri" extra) through the one tapped.
 */
public class SimChooseActivity extends AppCompatActivity {

    public Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_choose);
        uri = Uri.parse(getIntent().getStringExtra("uri"));

        // The callers come here only when READ_PHONE_STATE is granted.
        TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
        RecyclerView simList = findViewById(R.id.sim_list);
        simList.setLayoutManager(new LinearLayoutManager(this));
        simList.setAdapter(new SimListAdapter(this, telecomManager.getCallCapablePhoneAccounts()));
    }
}
