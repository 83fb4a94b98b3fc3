/*
 * As a Runnable it can be handed to WeatherApi.callbackExecutor, which posts it to the main
 * looper. run passes the IOException to the listener's onError.
 */
package interfaces.heweather.com.interfacesmodule.core;

import java.io.IOException;

/** Tells the listener that the request failed. */
final class FailureTask implements Runnable {

    final WeatherCallback callback;
    final IOException e;

    FailureTask(WeatherCallback callback, IOException e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public final void run() {
        callback.listener.onError(e);
    }
}
