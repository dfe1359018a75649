/*
 * Drives CompassActivity under Robolectric, first with no sensors registered and then with an
 * accelerometer and a magnetometer. With no sensors, the heading label must show the no-sensor
 * string. The sensors are added to the shadow sensor manager before a second activity is built, so
 * that activity finds them. After one reading from each, it must label the heading 90° E and
 * rotate the dial.
 */
package com.solsarex.numberlocation.callerscreenid.location.livelocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.solsarex.numberlocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    @Test
    public void sensorEventsTurnTheDialAndShowTheHeading() {
        CompassActivity without = Robolectric.buildActivity(CompassActivity.class).setup().get();
        assertEquals(without.getString(R.string.location_no_sensor), ((TextView) without.findViewById(R.id.tv_degree)).getText().toString());

        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();

        // Lying flat with its top to the east: gravity straight down, magnetic north to the left.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{-20f, 0f, -40f}).build());
        // With the top pointing east the heading is 90, shown as whole degrees followed by the
        // compass point.
        assertEquals("90\u00b0 E", ((TextView) compass.findViewById(R.id.tv_degree)).getText().toString());
        // The dial is rotated by the negated heading, -90, checked within 0.01 degrees.
        assertEquals(-90f, compass.findViewById(R.id.img_dial).getRotation(), 0.01f);
    }
}
