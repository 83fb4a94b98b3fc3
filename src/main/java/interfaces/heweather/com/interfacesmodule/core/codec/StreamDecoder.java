/*
 * Implements StreamTransform by buffering all of the input, then writing the decoded bytes in one
 * write.
 */
package interfaces.heweather.com.interfacesmodule.core.codec;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes the Base64 text of an answer body into its bytes.
 */
public class StreamDecoder implements StreamTransform {

    @Override
    public void process(InputStream in, OutputStream out) throws IOException {
        // The whole body is held in memory because Base64.decode works on a complete array.
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int r;
        // read returns -1 at the end of the stream, which ends the loop; a read of 0 bytes keeps
        // it going.
        while ((r = in.read(buf)) >= 0) {
            text.write(buf, 0, r);
        }
        try {
            out.write(Base64.decode(text.toByteArray(), Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
