package interfaces.heweather.com.interfacesmodule.bean.alarm;

/**
 * The weather alarms answer, which comes as one object instead of a list (see WeatherCallback).
 * No request of the app asks for it.
 */
public class AlarmAll {
}
