/*
 * Plays a full-screen preview of an incoming-call screen: a background picked from stored
 * settings, animated accept and decline images, the device's default ringtone on loop, a repeating
 * vibration pattern and a blinking camera torch. onCreate copies saved image URIs into the shared
 * Comman fields, then binds views, styles the text, loads images and creates the ringtone player.
 * onResume starts vibration, the torch loop and playback, and onPause stops all three, so they run
 * only while the screen is in front. Accept and decline both route through onBackPressed().
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Utils.Constant;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Utils.Preference;

import java.io.IOException;
import java.io.InputStream;

public class PhotoCallscreen_PreviewActivity extends AppCompatActivity {
    private ImageView accept, decline, themeBG;
    private TextView tvname, tvnumber;
    private Typeface tf;
    private Context context;
    private String defaultAccept, defaultDecline;
    private Preference mPreference;
    /**
     * Opened lazily by getCamera() and released and cleared by FlashOff(); each torch method
     * checks for null first and reopens it when needed.
     */
    private Camera camera = null;
    private Camera.Parameters params;
    /**
     * Holds the last torch state that was set, and the blink runnable reads it to choose on or
     * off. FlashOff() does not reset it, so if the torch was on at pause time, the first tick
     * after a resume turns it off rather than on.
     */
    public boolean isFlashOn;
    public Handler handler;
    private Vibrator vibrate;
    private Runnable runnable;
    public MediaPlayer player;
    public int length;
    public Boolean checkVolume = true;
    public ImageView imgMuteSound;
    /**
     * Vibration timings in milliseconds, alternating off and on: wait 0, vibrate 200, pause 1000,
     * vibrate 400, pause 1000.
     */
    private long[] pattern = {0, 200, 1000, 400, 1000};


    /**
     * Runs the torch runnable at once; after that it reposts itself.
     */
    public void startAction() {
        handler.postDelayed(runnable, 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callerscreen_activity_preview);
        IntertitialAdsEvent.CallInterstitial(PhotoCallscreen_PreviewActivity.this);
        // Comman.pref must be set here before init() runs, because setTheme() reads the "type" key
        // from it.
        Comman.pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Missing keys read as empty strings; setTheme() parses one of these as a URI only when
        // the stored "type" selects it.
        Comman.temp_resultUri_image_1 = Comman.pref.getString("resultUri_image_1", "");

        Comman.resultUri_cameraImage_1 = Comman.pref.getString("resultUri_cameraImage_1", "");

        Comman.bg1 = Comman.pref.getString("bg1", "");
        try {
            // bindViews() sets context, which init() and getSystemService() below rely on, so it
            // has to stay first.
            bindViews();
            setTypeface();
            init();
            vibrate = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
            handler = new Handler();
            // The ringtone loops until onBackPressed() or onDestroy() stops and releases it, and
            // pauses while the screen is paused. Any exception in this block skips the remaining
            // steps, leaving vibrate, handler or player unset.
            player = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
            player.setLooping(true);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        context = PhotoCallscreen_PreviewActivity.this;
        accept = findViewById(R.id.accept);
        decline = findViewById(R.id.reject);
        themeBG = findViewById(R.id.backgroundimage);
        tvname = findViewById(R.id.username);
        tvnumber = findViewById(R.id.usernumber);
    }

    private void setTypeface() {
        try {
            // If the font asset is missing, the exception is caught and both text views keep their
            // default typeface.
            tf = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
            tvname.setTypeface(tf);
            tvnumber.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
        try {
            mPreference = new Preference(this);
            //Used to store Default Accept/Decline name
            defaultAccept = "file:///android_asset/" + Constant.callFolder + "/c1/0.png";
            defaultDecline = "file:///android_asset/" + Constant.callFolder + "/c1/1.png";

            // Saved accept and decline image URIs, falling back to the asset images above when
            // nothing is stored.
            String cgreen = mPreference.getString(Constant.cgreen, defaultAccept), cred = mPreference.getString(Constant.cred, defaultDecline);

            //Set Accept/Decline call Image
            Glide.with(context).load(Uri.parse(cgreen)).into(accept);
            Glide.with(context).load(Uri.parse(cred)).into(decline);
            //Bounce animation on Accept/Decline
            Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_jump);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
            myAnim.setInterpolator(interpolator);
            accept.startAnimation(myAnim);
            // Both views share one Animation object, so they bounce in step.
            decline.startAnimation(myAnim);

            //Accept call
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accept and decline behave the same way. While the ringtone player exists, a
                    // tap only silences it and the screen stays open.
                    onBackPressed();
                    VibrateOff();
                    FlashOff();
                }
            });

            //Reject call
            decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    VibrateOff();
                    FlashOff();
                }
            });
            // setTheme() runs after mPreference is created, because its "bg" branch reads from it.
            setTheme();
            setLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTheme() {

        // Matching is case-sensitive. "BG" loads the picked gallery image, "CameraBG" loads the
        // camera image and "bg" loads a theme path. Any other value, including a missing key,
        // keeps the layout's own background.
        if (Comman.pref.getString("type", "").equals("BG")) {
            Drawable bg = null;
            try (InputStream inputStream = getContentResolver().openInputStream(Uri.parse(Comman.temp_resultUri_image_1))) {
                bg = Drawable.createFromStream(inputStream, Comman.temp_resultUri_image_1);
            } catch (IOException e) {
                // If the stored URI cannot be opened, the bundled ic_on1 drawable is shown
                // instead.
                bg = getResources().getDrawable(R.drawable.ic_on1);
            }
            themeBG.setBackground(bg);
        } else if (Comman.pref.getString("type", "").equals("CameraBG")) {
            Drawable bg = null;
            try (InputStream inputStream = getContentResolver().openInputStream(Uri.parse(Comman.resultUri_cameraImage_1))) {
                bg = Drawable.createFromStream(inputStream, Comman.resultUri_cameraImage_1);
            } catch (IOException e) {
                bg = getResources().getDrawable(R.drawable.ic_on1);
            }
            themeBG.setBackground(bg);
        } else if (Comman.pref.getString("type", "").equals("bg")) {
            try {
                // defaultCheck decides how path is read. When true, the path is decoded directly
                // as a file system path. When false, it goes to Glide, which also accepts the
                // asset URI default.
                boolean defaultCheck = mPreference.getBoolean("defaultCheck", false);
                String path = mPreference.getString("bgThemePath", "file:///android_asset/theme/bg2.jpg");

                if (path == null)
                    return;
                if (defaultCheck) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(path);
                    themeBG.setImageBitmap(myBitmap);
                } else {
                    Glide.with((Activity) this).load(path).into(themeBG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLayout() {
        try {
            // Sizes each button against a 1080×1920 reference screen, where it is 218 px on each
            // side. For example, on 720×1280 both sides become 218·720/1080 = 145 px, with integer
            // division truncating. Multiplying before dividing keeps the truncation to under one
            // pixel.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(218 * this.getResources().getDisplayMetrics().widthPixels / 1080, 218 * this.getResources().getDisplayMetrics().heightPixels / 1920);
            accept.setLayoutParams(params);
            decline.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void turnOnFlash() {
        try {
            if (!isFlashOn) {
                Log.i("FlashLight", " :Flash Helper :  On");
                if (camera == null || params == null) {
                    getCamera();
                }
                // Parameters are read again instead of reusing params, because the camera may have
                // just been reopened. If getCamera() failed, camera is still null here, and the
                // exception skips the isFlashOn update.
                params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
                camera.startPreview();
                isFlashOn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void turnOffFlash() {
        try {
            if (isFlashOn) {
                Log.i("FlashLight", " :Flash Helper :  Off");
                if (camera == null || params == null) {
                    getCamera();
                }
                params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
                camera.stopPreview();
                isFlashOn = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the default camera only when none is held, so repeated calls never open it twice. A
     * failed open is logged and leaves camera null.
     */
    public void getCamera() {
        try {
            if (camera == null) {
                try {
                    camera = Camera.open();
                    params = camera.getParameters();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the blink loop first so that no queued tick turns the torch back on, then switches
     * it off and releases the camera. If no camera is held, it opens one just to switch it off.
     */
    public void FlashOff() {
        try {
            handler.removeCallbacks(runnable);
            if (camera == null || params == null) {
                getCamera();
            }
            params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            camera.stopPreview();
            camera.release();
            // A released camera cannot be used again; the next toggle opens it anew.
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the vibration setting is on. Repeat index 0 makes the whole pattern loop
     * until VibrateOff() cancels it. API 26 and later use VibrationEffect, and older versions use
     * the array overload.
     */
    public void setVibrate() {
        if (new SharedPref(this).getDVibration()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.vibrate.vibrate(VibrationEffect.createWaveform(pattern, 0));
            } else {
                this.vibrate.vibrate(pattern, 0);
            }
        }
    }

    public void VibrateOff() {
        try {
            if (vibrate != null)
                this.vibrate.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The runnable flips the torch state and reposts itself every 300 ms until FlashOff() removes
     * it. It is only started when the call-screen flash setting (SharedPref.getDFlash) is on.
     */
    public void setFlash() {
        // Each resume creates a new runnable here. FlashOff() in onPause() has already removed the
        // previous one from the handler, so only one blink loop runs at a time.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (isFlashOn) {
                    turnOffFlash();
                    Log.i("FlashLight", " : OffFlash");
                } else {
                    turnOnFlash();
                    Log.i("FlashLight", " : OnFlash");
                }
                // Reposting every 300 ms leaves the torch on for about 300 ms and then off for
                // about 300 ms, until FlashOff() removes the callback.
                handler.postDelayed(this, 300);
            }
        };
        boolean flash = new SharedPref(this).getDFlash();
        if (flash) {
            Log.i("FlashLight", " : overlay " + flash);
            startAction();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VibrateOff();
        FlashOff();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(PhotoCallscreen_PreviewActivity.this);
        }
        // onPause() stops vibration, flash and ringtone, so each resume starts them again.
        setVibrate();
        setFlash();
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VibrateOff();
        FlashOff();
        if (player != null) {
            // release() frees the player whatever its state, and clearing the field keeps
            // onBackPressed() and onResume() from touching it afterwards.
            player.release();
            player = null;
        }
    }

    public void onBackPressed() {
        VibrateOff();
        FlashOff();
        // When a player exists, this press only stops and releases it, and the screen stays open.
        // The next press, with player null, sets isBack and leaves.
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        } else {
            // The static isBack flag tells the activity resumed next to show its back interstitial
            // ad and clear the flag, as this class's own onResume() does.
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        /**
         * Damped cosine 1 − e^(−t/a)·cos(f·t). With a = 0.2 and f = 20 it gives 0 at t = 0, about
         * 1.46 at t ≈ 0.157 where the cosine is −1, and about 0.997 at t = 1, so the buttons
         * overshoot and then settle.
         */
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }
}
