/*
 * Keeps a ResultListener in a final field. The class is package-private, so only the core package
 * can make or read it.
 */
package interfaces.heweather.com.interfacesmodule.core;

import interfaces.heweather.com.interfacesmodule.listener.ResultListener;

/** The listener of a request whose answer is plain text (see StringBodyTask). */
final class TextCallbackHolder {

    final ResultListener callback;

    TextCallbackHolder(ResultListener callback) {
        this.callback = callback;
    }
}
