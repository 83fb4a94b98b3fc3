/*
 * Both temperatures are held as unparsed Strings, with no accessors.
 */
package interfaces.heweather.com.interfacesmodule.bean.weather;

/**
 * One day of the forecast: its lowest and highest temperature.
 */
public class WeatherDailyForecast {
    private String tmp_min;
    private String tmp_max;
}
