package com.solsarex.numberlocation.callerscreenid.location.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The ads configuration is fetched with APIInterface and read through Example's keys. */
public class AdsConfigurationTest {

    @Test
    public void fetchedConfigurationKeepsTheServersKeys() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = ("{\"ads_flag\":\"on\",\"Native_Ads_Keys\":\"native-1\",\"Banner_Ads_Key\":\"banner-1\","
                + "\"Interstitial_Front_Counter_Flag\":3,\"success\":true}").getBytes(StandardCharsets.UTF_8);
        server.createContext("/config", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            APIInterface api = new Retrofit.Builder().baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(APIInterface.class);
            Example example = api.keyRequestCall(base + "config").execute().body();

            assertEquals("on", example.getAdsFlag());
            assertEquals("native-1", example.getNativeAdsKeys());
            assertEquals("banner-1", example.getBannerAdsKey());
            assertEquals(Integer.valueOf(3), example.getInterstitialFrontCounterFlag());
            assertNull(example.getInterstitialBackCounterFlag());
        } finally {
            server.stop(0);
        }
    }
}
