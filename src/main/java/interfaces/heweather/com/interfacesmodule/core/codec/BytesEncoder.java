/*
 * NO_WRAP keeps the output on one line, with no newline inside the query parameter.
 */
package interfaces.heweather.com.interfacesmodule.core.codec;

import android.util.Base64;

/**
 * Encodes bytes as Base64 text, as the request signature is sent.
 */
public class BytesEncoder {

    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
