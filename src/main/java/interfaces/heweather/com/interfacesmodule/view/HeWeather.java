/*
 * getWeather puts location, lang and unit in a map and passes it, with HeConfig's url, user id and
 * key, to WeatherApi.get. The anonymous ResultListener adapts the untyped answer to the typed
 * listener by casting the List, and it passes errors on unchanged.
 */
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.Weather;
import interfaces.heweather.com.interfacesmodule.core.WeatherApi;
import interfaces.heweather.com.interfacesmodule.listener.ResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The weather requests, answered on the main thread.
 */
public final class HeWeather {

    /** Answer of getWeather: one Weather per location asked. */
    public interface OnResultWeatherDataListBeansListener {
        void onError(Throwable e);

        void onSuccess(List<? extends Weather> dataObject);
    }

    /**
     * Only static methods, so there are no instances.
     */
    private HeWeather() {
    }

    /**
     * The weather now and the daily forecast at location ("lat,lon", or a city name), in the
     * account set by HeConfig.init.
     */
    public static void getWeather(Context context, String location, Lang lang, Unit unit,
                                  final OnResultWeatherDataListBeansListener listener) {
        // HashMap order does not matter here, because WeatherApi.get copies the params into a
        // sorted map before signing.
        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        // A null lang or unit throws NullPointerException here, before any request is sent.
        params.put("lang", lang.getCode());
        params.put("unit", unit.getCode());
        // HeConfig's static fields are read at call time, so init and node changes apply only to
        // calls made after them.
        WeatherApi.getInstance().get(HeConfig.url("weather"), params, HeConfig.userId, HeConfig.key,
                new ResultListener() {
                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    // The cast is unchecked: a non-List answer throws ClassCastException when
                    // onSuccess runs, and the elements are not checked until the listener reads
                    // them.
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object result) {
                        listener.onSuccess((List<Weather>) result);
                    }
                }, Weather.class);
    }
}
