package com.solsarex.numberlocation.callerscreenid.location.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.solsarex.numberlocation.R;

/**
 * Shown when the user confirms leaving the home screen: a thank-you screen that closes the app
 * (this screen and the ones under it) after a short pause.
 */
public class ActivityThankyou extends AppCompatActivity {
    static final long CLOSE_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        new Handler(Looper.getMainLooper()).postDelayed(this::finishAffinity, CLOSE_DELAY);
    }
}
