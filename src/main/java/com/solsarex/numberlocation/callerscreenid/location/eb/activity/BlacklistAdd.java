/*
 * Lets the user add a phone number and an optional name to the block list stored through
 * DBAdapter. onCreate builds the form, starts the interstitial and native ads, and creates the
 * adapter. onResume opens the adapter and onPause closes it, so it is open whenever the buttons
 * can be tapped. The static IntertitialAdsEvent.isBack flag, set on a back press, tells the screen
 * resumed next to show a back interstitial.
 */
package com.solsarex.numberlocation.callerscreenid.location.eb.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.eb.DBAdapter;

public class BlacklistAdd extends AppCompatActivity {
    /**
     * Created in onCreate, then opened on each resume and closed on each pause.
     */
    private DBAdapter dbAdapter;

    @Override
    public void onBackPressed() {
        // Set before leaving so that the activity underneath, whose onResume checks this shared
        // flag, shows a back interstitial once.
        IntertitialAdsEvent.isBack = true;
        super.onBackPressed();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.blacklist_add);

        IntertitialAdsEvent.CallInterstitial(this);

        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        ViewGroup adsContainer = findViewById(R.id.adsContainer);
        AllNativeAds.NativeAds(this, adsContainer);

        dbAdapter = new DBAdapter(this);


        AppCompatButton btnBlacklistInputCancel = findViewById(R.id.btnBlacklistInputCancel);
        btnBlacklistInputCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        AppCompatButton btnBlacklistInputInsert = findViewById(R.id.btnBlacklistInputInsert);
        btnBlacklistInputInsert.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppCompatEditText blacklistInputNumber = findViewById(R.id.blacklistInputNumber);
                AppCompatEditText blacklistInputNumberName = findViewById(R.id.blacklistInputNumberName);
                // Every "+91" and every space is removed, so "+91 98765 43210" is stored as
                // "9876543210".
                String phone_number = blacklistInputNumber.getText().toString().replace("+91", "");
                phone_number = phone_number.replace(" ", "");
                String name = String.valueOf(blacklistInputNumberName.getText());
                phone_number = phone_number.trim();
                // The emptiness check reads the field as typed rather than the cleaned number; an
                // empty field shakes instead of inserting.
                if (blacklistInputNumber.length() < 1) {
                    blacklistInputNumber.startAnimation(AnimationUtils
                            .loadAnimation(getApplicationContext(), R.anim.shake));
                } else {
                    // A result above zero counts as a new entry, and zero or less is reported as
                    // already blocked. The screen closes either way, but only the success path
                    // sets RESULT_OK.
                    long result = dbAdapter.inputNumber(phone_number, name);
                    if (result > 0) {
                        Toast.makeText(BlacklistAdd.this, blacklistInputNumber.getText() + " " + getString(R.string.blocked), Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(BlacklistAdd.this, blacklistInputNumber.getText() + " " + getString(R.string.is_already_blocked), Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        dbAdapter.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the ad is shown, so the back interstitial appears once per
        // back navigation.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
        // Reopened on every resume because onPause closed it.
        dbAdapter.open();

    }

}
