// Stand-in for the OpenWeatherMap library's Weather model (com.kwabenaberko.openweathermaplib),
// which is not served here: one entry of the answer's "weather" list.
package com.kwabenaberko.openweathermaplib.model.common;

public class Weather {
    private String description;
    private String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
