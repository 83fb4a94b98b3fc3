/*
 * The result is an untyped Object, and the caller casts it, as HeWeather does.
 */
package interfaces.heweather.com.interfacesmodule.listener;

/**
 * Answer of one weather request: the parsed result, or what went wrong.
 */
public interface ResultListener {
    void onError(Throwable e);

    void onSuccess(Object result);
}
