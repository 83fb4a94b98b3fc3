/*
 * Works like FailureTask but carries a JSONException. Both end in the same onError, so the
 * listener tells them apart only by the exception's type.
 */
package interfaces.heweather.com.interfacesmodule.core;

import org.json.JSONException;

/** Tells the listener that the answer could not be read. */
final class ParseErrorTask implements Runnable {

    final WeatherCallback callback;
    final JSONException e;

    ParseErrorTask(WeatherCallback callback, JSONException e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public final void run() {
        callback.listener.onError(e);
    }
}
