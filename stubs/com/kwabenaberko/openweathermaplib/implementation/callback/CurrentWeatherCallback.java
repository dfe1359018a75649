// Stand-in for the OpenWeatherMap library's CurrentWeatherCallback
// (com.kwabenaberko.openweathermaplib), which is not served here.
package com.kwabenaberko.openweathermaplib.implementation.callback;

import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;

public interface CurrentWeatherCallback {
    void onSuccess(CurrentWeather currentWeather);

    void onFailure(Throwable throwable);
}
