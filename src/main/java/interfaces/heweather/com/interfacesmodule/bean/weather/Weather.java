/*
 * The fields are private with no accessors, so only reflection, such as a JSON mapper, can fill or
 * read them.
 */
package interfaces.heweather.com.interfacesmodule.bean.weather;

import java.util.List;

/**
 * The weather at one location: now and the daily forecast, today first. Field names are the
 * answer's JSON names.
 */
public class Weather {
    private WeatherNow now;
    private List<WeatherDailyForecast> daily_forecast;
}
