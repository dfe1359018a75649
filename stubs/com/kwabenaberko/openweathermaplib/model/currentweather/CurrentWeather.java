// Stand-in for the OpenWeatherMap library's CurrentWeather model
// (com.kwabenaberko.openweathermaplib), which is not served here: the current-weather answer, read
// by gson, with the parts the app reads.
package com.kwabenaberko.openweathermaplib.model.currentweather;

import com.google.gson.annotations.SerializedName;
import com.kwabenaberko.openweathermaplib.model.common.Weather;

import java.util.List;

public class CurrentWeather {
    private Coord coord;
    private List<Weather> weather;
    private Main main;
    private Integer visibility;
    private Wind wind;
    private Clouds clouds;
    private Long dt;
    private Sys sys;
    private String name;

    public Coord getCoord() {
        return coord;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Integer getVisibility() {
        return visibility;
    }

    public Wind getWind() {
        return wind;
    }

    public Clouds getClouds() {
        return clouds;
    }

    public Long getDt() {
        return dt;
    }

    public Sys getSys() {
        return sys;
    }

    public String getName() {
        return name;
    }

    public static class Coord {
        private Double lat;
        private Double lon;

        public Double getLat() {
            return lat;
        }

        public Double getLon() {
            return lon;
        }
    }

    /**
     * The library's model also reads temp_min, and its wind also reads the direction; here Gson
     * drops those fields of the answer, so they cannot be read.
     */
    public static class Main {
        private Double temp;
        @SerializedName("feels_like")
        private Double feelsLike;
        @SerializedName("temp_max")
        private Double tempMax;
        private Integer pressure;
        private Integer humidity;

        public Double getTemp() {
            return temp;
        }

        public Double getFeelsLike() {
            return feelsLike;
        }

        public Double getTempMax() {
            return tempMax;
        }

        public Integer getPressure() {
            return pressure;
        }

        public Integer getHumidity() {
            return humidity;
        }
    }

    public static class Wind {
        private Double speed;

        public Double getSpeed() {
            return speed;
        }
    }

    public static class Clouds {
        private Integer all;

        public Integer getAll() {
            return all;
        }
    }

    public static class Sys {
        private String country;
        private Long sunrise;
        private Long sunset;

        public String getCountry() {
            return country;
        }

        public Long getSunrise() {
            return sunrise;
        }

        public Long getSunset() {
            return sunset;
        }
    }
}
