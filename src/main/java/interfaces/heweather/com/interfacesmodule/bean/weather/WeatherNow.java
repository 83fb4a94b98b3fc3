/*
 * All four values are Strings kept as received; nothing here parses or checks them.
 */
package interfaces.heweather.com.interfacesmodule.bean.weather;

/**
 * The weather now: condition text, temperature, wind direction and wind scale.
 */
public class WeatherNow {
    private String cond_txt;
    private String tmp;
    private String wind_dir;
    private String wind_sc;
}
