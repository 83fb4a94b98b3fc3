/*
 * Passes one untyped object to onSuccess. The listener must know the bean type to cast it, since
 * nothing here checks it.
 */
package interfaces.heweather.com.interfacesmodule.core;

/** Hands the listener an answer that is one object. */
final class SingleResultTask implements Runnable {

    final WeatherCallback callback;
    final Object result;

    SingleResultTask(WeatherCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        callback.listener.onSuccess(result);
    }
}
