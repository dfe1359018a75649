// Stand-in for the OpenWeatherMap library's OpenWeatherMapHelper
// (com.kwabenaberko.openweathermaplib), which is not served here: asks the current-weather service
// for a city over HTTP on a worker thread and hands the parsed answer to the main thread. The
// service's address is the system property openweathermap.base_url (default: this machine).
package com.kwabenaberko.openweathermaplib.implementation;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kwabenaberko.openweathermaplib.implementation.callback.CurrentWeatherCallback;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class OpenWeatherMapHelper {
    private final String apiKey;
    private String units = "standard";
    private String language = "en";

    public OpenWeatherMapHelper(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void getCurrentWeatherByCityName(String city, CurrentWeatherCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // The library calls OpenWeatherMap's public service; this stub asks whatever
                // server the property names, with the same query parameters.
                String url = System.getProperty("openweathermap.base_url", "http://127.0.0.1:8089/data/2.5/")
                        + "weather?q=" + encode(city) + "&units=" + encode(units)
                        + "&lang=" + encode(language) + "&appid=" + encode(apiKey);
                CurrentWeather weather = new Gson().fromJson(get(url), CurrentWeather.class);
                if (weather == null) {
                    throw new IOException("Empty answer from " + url);
                }
                mainHandler.post(() -> callback.onSuccess(weather));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFailure(e));
            }
        }).start();
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        body.write(buffer, 0, read);
                    }
                }
            }
            String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
            if (code >= 400) {
                throw new IOException("HTTP " + code + ": " + text);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }
}
