/*
 * Runnable that decodes an OkHttp response body into a Bitmap and hands it to the holder's
 * callback, routing any failure to onError and closing the response afterwards.
 */
package interfaces.heweather.com.interfacesmodule.core;

import android.graphics.BitmapFactory;

import okhttp3.Response;

final class BitmapTask implements Runnable {

    final BitmapCallbackHolder callbackHolder;
    final Response response;

    BitmapTask(BitmapCallbackHolder callbackHolder, Response response) {
        this.callbackHolder = callbackHolder;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // BitmapFactory.decodeStream returns null for undecodable data, so onSuccess may
            // receive null; an exception thrown inside onSuccess is also caught and sent to
            // onError.
            callbackHolder.callback.onSuccess(BitmapFactory.decodeStream(response.body().byteStream()));
        } catch (Exception e) {
            callbackHolder.callback.onError(e);
        } finally {
            // Close failures are swallowed so they never reach the callback after success or
            // error.
            try {
                if (response != null) {
                    response.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
