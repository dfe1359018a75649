/*
 * Lists the dialer button styles in a two-column grid. On the first run it builds ten Btn entries
 * from btnStyle, the first two with false and the rest with true, and stores them as JSON in the
 * "sharedPrefs" file under "MyObjectbtn". Later runs rebuild the list from that JSON instead. The
 * resulting list is published in Common.btndata and handed to BtnAdapter, and the adapter is
 * refreshed on every resume.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.sdk.ads.ads.Shared;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.BtnAdapter;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.model.Btn;
import com.solsarex.numberlocation.callerscreenid.location.Common;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PhotoPhoneDialer_ButtonActivity extends AppCompatActivity {
    List<Btn> btnList;
    RecyclerView recyclerView;
    ImageView imgBack;

    /**
     * Drawable IDs for the ten styles in grid order; initViews() indexes 0 to 9, so the array
     * needs at least ten entries.
     */
    public static Integer[] btnStyle = {
            R.drawable.dialpad_1,
            R.drawable.dialpad_2,
            R.drawable.dialpad_3,
            R.drawable.dialpad_4,
            R.drawable.dialpad_5,
            R.drawable.dialpad_6,
            R.drawable.dialpad_7,
            R.drawable.dialpad_8,
            R.drawable.dialpad_9,
            R.drawable.dialpad_10
    };
    public Shared shared;
    BtnAdapter btnAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button);
        shared = new Shared(this);


        IntertitialAdsEvent.CallInterstitial(PhotoPhoneDialer_ButtonActivity.this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(PhotoPhoneDialer_ButtonActivity.this);
        AllNativeAds.NativeBanner(PhotoPhoneDialer_ButtonActivity.this, this.findViewById(R.id.adsContainer));
        btnList = new ArrayList<>();
        // initViews() may replace btnList with a newly decoded list, so Common.btndata and the
        // adapter are set only after it runs. Setting them earlier would leave them holding the
        // empty list.
        initViews();
        recyclerView = findViewById(R.id.btn);
        // Two columns, so the ten entries fill five rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        Common.btndata = btnList;
        btnAdapter = new BtnAdapter(PhotoPhoneDialer_ButtonActivity.this, btnList);
        recyclerView.setAdapter(btnAdapter);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sets the shared isBack flag so that the screen resumed next shows its back interstitial
        // ad.
        IntertitialAdsEvent.isBack = true;
        super.onBackPressed();
    }

    private void initViews() {
        if (shared.isFirstTimeBtn()) {
            btnList.add(new Btn(btnStyle[0], false));
            btnList.add(new Btn(btnStyle[1], false));
            btnList.add(new Btn(btnStyle[2], true));
            btnList.add(new Btn(btnStyle[3], true));
            btnList.add(new Btn(btnStyle[4], true));
            btnList.add(new Btn(btnStyle[5], true));
            btnList.add(new Btn(btnStyle[6], true));
            btnList.add(new Btn(btnStyle[7], true));
            btnList.add(new Btn(btnStyle[8], true));
            btnList.add(new Btn(btnStyle[9], true));
            // Once the flag is cleared, every later launch takes the JSON branch, so the list
            // written just below is what those launches read.
            shared.setIsFirsttimeBtn(false);
            SharedPreferences pref = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            String json = new Gson().toJson(btnList);
            editor.putString("MyObjectbtn", json);
            editor.apply();
        } else {
            SharedPreferences settings = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
            String json = settings.getString("MyObjectbtn", "");
            Type type = new TypeToken<List<Btn>>() {
            }.getType();
            // The TypeToken carries the List<Btn> element type, which a plain class literal would
            // lose, so Gson builds Btn objects instead of generic maps.
            btnList = new Gson().fromJson(json, type);
            Log.e("btnList", "" + btnList.size());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(PhotoPhoneDialer_ButtonActivity.this);
        }
        // Rebinds every row each time the screen comes back to the front.
        if (btnAdapter != null) {
            btnAdapter.notifyDataSetChanged();
        }
    }


}
