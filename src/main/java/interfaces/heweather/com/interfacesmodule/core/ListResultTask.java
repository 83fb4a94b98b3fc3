/*
 * The raw List goes to onSuccess untyped, and HeWeather's listener casts it to a List of Weather.
 */
package interfaces.heweather.com.interfacesmodule.core;

import java.util.List;

/** Hands the listener an answer that is a list, one entry per location. */
final class ListResultTask implements Runnable {

    final WeatherCallback callback;
    final List result;

    ListResultTask(WeatherCallback callback, List result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        callback.listener.onSuccess(result);
    }
}
