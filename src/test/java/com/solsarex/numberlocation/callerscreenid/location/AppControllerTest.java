/*
 * Starts the stub server once for the class, parses stubs/data/ads_config.json with Gson, and
 * polls AppPreference until it holds the same six values. The fetch answers on another thread. The
 * test therefore waits up to 100 polls 100 ms apart, about ten seconds, and then asserts, which
 * shows the difference if the values never arrived. It also checks that the stored web socket URL
 * equals the theme_server_url string.
 */
package com.solsarex.numberlocation.callerscreenid.location;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.sdk.ads.AppPreference;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.Ads.Example;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The app's start fetches the ads configuration from the stubs/ server and stores it. */
@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws InterruptedException {
        // The port of the ads_config_url setting; the app starts after this. Another run on this
        // machine may hold the port for a while.
        for (int attempt = 1; server == null; attempt++) {
            try {
                // A busy port surfaces as UncheckedIOException; retries go on every 100 ms, up to
                // 1200 attempts or about two minutes, and the last failure is rethrown.
                server = StubServer.start(8089);
            } catch (UncheckedIOException busy) {
                if (attempt == 1200) {
                    throw busy;
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startStoresTheFetchedAdsConfigurationAndTheThemeServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Example served;
        // The path is relative to the working directory, so the test must run from the directory
        // that holds stubs/.
        try (FileReader reader = new FileReader("stubs/data/ads_config.json")) {
            served = new Gson().fromJson(reader, Example.class);
        }
        List<Object> expected = Arrays.asList(served.getAdsFlag(), served.getNativeAdsKeys(), served.getBannerAdsKey(),
                served.getInterstitialAdsKeys(), served.getInterstitialFrontCounterFlag(),
                served.getInterstitialBackCounterFlag());
        // The answer comes in on another thread while the test waits.
        for (int i = 0; i < 100 && !expected.equals(stored(app)); i++) {
            Thread.sleep(100);
        }

        assertEquals(expected, stored(app));
        assertEquals(app.getString(R.string.theme_server_url), new AppPrefs(app).getWebSocketUrl());
    }

    private static List<Object> stored(Context context) {
        AppPreference preference = new AppPreference(context);
        // Same order as expected, since the two lists are compared element by element.
        return Arrays.asList(preference.getAdsFlag(), preference.getNativeKey(), preference.getBannerKey(),
                preference.getInterstitialKey(), preference.getFrontPressCounter(), preference.getBackPressCounter());
    }
}
