/*
 * Closeable pair of input and output byte streams, so holders release both through close.
 */
package app.core;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

public interface ConnectionStreams extends Closeable {
    InputStream getInputStream();

    OutputStream getOutputStream();
}
