/*
 * Runs WeatherActivity against a local StubServer, which the openweathermap.base_url system
 * property points to, and checks every field the screen shows for Surat. The property is then
 * pointed at a bare ServerSocket, so the request can be held while the activity is destroyed. The
 * progress dialog must be gone at that point, and the stub server's answer is then relayed by hand
 * to show that the late response leaves the screen blank. The finally block clears the property
 * and stops the server so later tests do not inherit either.
 */
package com.solsarex.numberlocation.callerscreenid.location.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.solsarex.numberlocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    private static String text(WeatherActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersWeatherForSurat() throws Exception {
        // Port 0 lets the system choose a free port, which is read back with getPort.
        StubServer server = StubServer.start(0);
        System.setProperty("openweathermap.base_url", "http://127.0.0.1:" + server.getPort() + "/data/2.5/");
        try {
            WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
            long until = System.currentTimeMillis() + 20000;
            // The answer arrives asynchronously. The loop sleeps and idles the main looper until
            // the dialog closes or 20 seconds pass, so posted results get to run.
            while (activity.progressDialog.isShowing() && System.currentTimeMillis() < until) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Surat, IN", text(activity, R.id.tv_citycountry));
            assertEquals("32.00 \u00b0C", text(activity, R.id.tv_tempreture));
            assertEquals("36.25 \u00b0C", text(activity, R.id.tv_feelslike));
            assertEquals("haze", text(activity, R.id.tv_smoke));
            assertEquals("58 %", text(activity, R.id.tv_humidity));
            assertEquals("9.22 miles/hour", text(activity, R.id.tv_wind));
            assertEquals("1008 hPa", text(activity, R.id.tv_pressure));
            assertEquals("20 %", text(activity, R.id.tv_cloudcover));
            assertEquals("4000 m", text(activity, R.id.tv_visibility));
            assertEquals("6:41 AM", text(activity, R.id.tv_sunrise));
            assertEquals("7:05 PM", text(activity, R.id.tv_sunset));

            // Left before the answer comes (held back here, then passed on from the server): the
            // spinner goes with the screen and the late answer touches nothing.
            try (ServerSocket held = new ServerSocket(0)) {
                System.setProperty("openweathermap.base_url", "http://127.0.0.1:" + held.getLocalPort() + "/data/2.5/");
                ActivityController<WeatherActivity> left = Robolectric.buildActivity(WeatherActivity.class).setup();
                try (Socket call = held.accept()) {
                    left.pause().stop().destroy();
                    assertFalse(left.get().progressDialog.isShowing());
                    // Reads only the request line, such as "GET /data/2.5/... HTTP/1.1", and keeps
                    // the path. It then fetches that same path from the stub server to get the
                    // body to relay.
                    String path = new BufferedReader(new InputStreamReader(call.getInputStream())).readLine().split(" ")[1];
                    byte[] body = new URL("http://127.0.0.1:" + server.getPort() + path).openStream().readAllBytes();
                    call.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
                    call.getOutputStream().write(body);
                }
                // Gives any late callback 40 × 50 ms of looper idling, two seconds in all, before
                // checking that humidity is still empty.
                for (int i = 0; i < 40; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                assertEquals("", text(left.get(), R.id.tv_humidity));
            }
        } finally {
            System.clearProperty("openweathermap.base_url");
            server.stop();
        }
    }
}
