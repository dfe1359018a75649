/*
 * Turns accelerometer and magnetometer readings into a compass heading. Listeners are registered
 * in onResume, and only when both sensors exist; onPause removes them. Each event updates the
 * stored reading for its own sensor. Once both readings are present, the rotation matrix gives the
 * azimuth, which rotates the dial and fills the degree text.
 */
package com.solsarex.numberlocation.callerscreenid.location.livelocation;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;

/**
 * A compass: the heading from the accelerometer and the magnetic field sensor turns the dial so
 * that its needle points north, and the heading is shown in degrees with its direction.
 */
public class CompassActivity extends AppCompatActivity implements SensorEventListener {
    /**
     * There are eight 45-degree sectors, clockwise from north. The index is the heading divided by
     * 45 and rounded.
     */
    static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    SensorManager sensorManager;
    Sensor accelerometer, magnetometer;
    /**
     * These hold the latest reading of each sensor. Both stay null until that sensor's first
     * event, and no heading is drawn before then.
     */
    float[] gravity, geomagnetic;
    ImageView img_dial;
    TextView tv_degree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));
        img_dial = findViewById(R.id.img_dial);
        tv_degree = findViewById(R.id.tv_degree);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
        // Without either sensor the message is shown and no listener is registered, so
        // onSensorChanged never runs.
        if (accelerometer == null || magnetometer == null) {
            tv_degree.setText(R.string.location_no_sensor);
            return;
        }
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes this listener from the sensors, stopping updates while the screen is not in
        // front; onResume registers them again.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.isBack = true;
        super.onBackPressed();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are copied, so the stored reading is kept apart from the event's array.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when it cannot derive a matrix from the two vectors; the
        // last heading shown then stays on screen.
        if (gravity == null || geomagnetic == null || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = SensorManager.getOrientation(rotation, new float[3]);
        // After conversion the azimuth lies in -180..180. Adding 360 and taking the remainder maps
        // it into 0..359; for example, -90 becomes 270.
        int heading = (Math.round((float) Math.toDegrees(orientation[0])) + 360) % 360;
        // Turning the dial by the opposite of the heading offsets the device's own rotation.
        img_dial.setRotation(-heading);
        // The % 8 folds headings near 360 back to N. For example, 350 / 45 = 7.78, which rounds to
        // 8 and gives index 0; 270 gives index 6, W.
        tv_degree.setText(heading + "\u00b0 " + DIRECTIONS[Math.round(heading / 45f) % 8]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
