/*
 * Wraps a ResultListener in a final field. The class is package-private, so only the core package
 * can create or read it.
 */
package interfaces.heweather.com.interfacesmodule.core;

import interfaces.heweather.com.interfacesmodule.listener.ResultListener;

/** The listener of a request whose answer is an image (see BitmapTask). */
final class BitmapCallbackHolder {

    final ResultListener callback;

    BitmapCallbackHolder(ResultListener callback) {
        this.callback = callback;
    }
}
