package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.databinding.ActivityPreviewNewBinding;

/**
 * Previews the caller screen the user set (SharedPref.getCallerScreen) as an incoming call: a
 * video plays in videoView, an image shows in backgroundimage. The call vibrates and blinks the
 * flash as the call-screen settings say; callerVibration and callerFlash switch those settings,
 * accept and reject end the preview, and setascaller applies the shown screen.
 */
public class PreviewActivityNew extends AppCompatActivity {
    ActivityPreviewNewBinding binding;
    SharedPref sharedPref;
    String callerScreen;
    Vibrator vibrator;
    Handler handler = new Handler();
    boolean isFlashOn;
    /**
     * Turns the torch over every 300 ms, as the photo call screen's preview does.
     */
    Runnable blink = new Runnable() {
        @Override
        public void run() {
            setFlash(!isFlashOn);
            handler.postDelayed(this, 300);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPref = new SharedPref(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        callerScreen = sharedPref.getCallerScreen();
        binding.progressllayout.setVisibility(View.GONE);
        // NewImageShowActivity saves the video themes as .mp4; every other caller screen is an image.
        if (callerScreen.endsWith(".mp4")) {
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoView.setVideoPath(callerScreen);
            binding.videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
            binding.videoView.start();
        } else {
            binding.videoView.setVisibility(View.GONE);
            Glide.with(this).load(callerScreen).into(binding.backgroundimage);
        }
        binding.accept.setOnClickListener(v -> finish());
        binding.reject.setOnClickListener(v -> finish());
        binding.callerVibration.setOnClickListener(v -> {
            sharedPref.setDVibration(!sharedPref.getDVibration());
            ring();
        });
        binding.callerFlash.setOnClickListener(v -> {
            sharedPref.setDFlash(!sharedPref.getDFlash());
            ring();
        });
        binding.setascaller.setOnClickListener(v -> {
            sharedPref.setCallerScreen(callerScreen);
            Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ring();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRinging();
    }

    /**
     * Vibrates and blinks the flash as the settings now say, and shows them on the two switches.
     */
    void ring() {
        stopRinging();
        binding.callerVibration.setImageResource(sharedPref.getDVibration() ? R.drawable.ic_on1 : R.drawable.ic_off1);
        binding.callerFlash.setImageResource(sharedPref.getDFlash() ? R.drawable.ic_on1 : R.drawable.ic_off1);
        if (sharedPref.getDVibration()) {
            vibrator.vibrate(new long[]{0, 200, 1000, 400, 1000}, 0);
        }
        if (sharedPref.getDFlash()) {
            handler.post(blink);
        }
    }

    void stopRinging() {
        vibrator.cancel();
        handler.removeCallbacks(blink);
        setFlash(false);
    }

    void setFlash(boolean on) {
        try {
            CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], on);
            isFlashOn = on;
        } catch (Exception e) {
            // No camera or no flash: the call only rings without it.
            e.printStackTrace();
        }
    }
}
