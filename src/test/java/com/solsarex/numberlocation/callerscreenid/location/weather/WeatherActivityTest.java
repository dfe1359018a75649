package com.solsarex.numberlocation.callerscreenid.location.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.solsarex.numberlocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    private static String text(WeatherActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersWeatherForSurat() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("openweathermap.base_url", "http://127.0.0.1:" + server.getPort() + "/data/2.5/");
        try {
            WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
            long until = System.currentTimeMillis() + 20000;
            while (activity.progressDialog.isShowing() && System.currentTimeMillis() < until) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Surat, IN", text(activity, R.id.tv_citycountry));
            assertEquals("33.00 \u00b0C", text(activity, R.id.tv_tempreture));
            assertEquals("36.25 \u00b0C", text(activity, R.id.tv_feelslike));
            assertEquals("haze", text(activity, R.id.tv_smoke));
            assertEquals("58 %", text(activity, R.id.tv_humidity));
            assertEquals("9.22 miles/hour", text(activity, R.id.tv_wind));
            assertEquals("1008 hPa", text(activity, R.id.tv_pressure));
            assertEquals("20 %", text(activity, R.id.tv_cloudcover));
            assertEquals("4000 m", text(activity, R.id.tv_visibility));
            assertEquals("6:56 AM", text(activity, R.id.tv_sunrise));
            assertEquals("7:20 PM", text(activity, R.id.tv_sunset));
        } finally {
            System.clearProperty("openweathermap.base_url");
            server.stop();
        }
    }
}
