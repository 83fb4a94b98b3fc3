/*
 * StreamDecoder, the implementation here, reads the input to its end and leaves closing both
 * streams to the caller.
 */
package interfaces.heweather.com.interfacesmodule.core.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns what is read from one stream into what is written to the other.
 */
public interface StreamTransform {
    void process(InputStream in, OutputStream out) throws IOException;
}
