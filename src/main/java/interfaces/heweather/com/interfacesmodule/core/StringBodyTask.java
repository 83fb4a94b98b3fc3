/*
 * Runnable that reads an OkHttp response body fully as a String and passes it to the holder's
 * callback, sending any exception to onError and always attempting to close the response.
 */
package interfaces.heweather.com.interfacesmodule.core;

import okhttp3.Response;

final class StringBodyTask implements Runnable {

    final TextCallbackHolder callbackHolder;
    final Response response;

    StringBodyTask(TextCallbackHolder callbackHolder, Response response) {
        this.callbackHolder = callbackHolder;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // A null response or body throws here and is reported through onError, as is any
            // exception from onSuccess itself.
            callbackHolder.callback.onSuccess(response.body().string());
        } catch (Exception e) {
            callbackHolder.callback.onError(e);
        } finally {
            // Errors while closing are ignored, so the callback fires exactly once.
            try {
                if (response != null) {
                    response.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
