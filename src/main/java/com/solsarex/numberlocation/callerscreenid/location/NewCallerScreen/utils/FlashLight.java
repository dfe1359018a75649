package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * The camera's flash used as a light, through the camera service's torch mode (Android 6 and
 * later).
 */
public class FlashLight {
    private static FlashLight instance;
    private final CameraManager cameraManager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private FlashLight(Context context) {
        this.cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    public static synchronized FlashLight get(Context context) {
        if (instance == null) {
            instance = new FlashLight(context);
        }
        return instance;
    }

    /**
     * Lights the flash for onMillis, then keeps it dark as long, times times over.
     */
    public void blink(int onMillis, int times) {
        for (int i = 0; i < times; i++) {
            handler.postDelayed(() -> setTorch(true), 2L * i * onMillis);
            handler.postDelayed(() -> setTorch(false), (2L * i + 1) * onMillis);
        }
    }

    /**
     * Ends a blinking that is still running and leaves the flash dark.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        setTorch(false);
    }

    private void setTorch(boolean on) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || cameraManager == null) {
            return;
        }
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    cameraManager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
