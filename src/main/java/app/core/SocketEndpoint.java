/*
 * Holds a host, a port and two timeouts. getCertificate passes all four to
 * PlainSocketConnection.connect and returns the streams it opens, and toString prints host:port.
 */
package app.core;

import java.io.IOException;

public class SocketEndpoint implements CertificateSource {
    /**
     * Both defaults are read from system properties once, when the class loads. They fall back to
     * 2000 and 15000 when the property is unset or can't be parsed.
     */
    public static final int CONNECT_TIMEOUT_MS = Integer.getInteger("pipestone.socket.connect.timeout", 2000);
    public static final int SO_TIMEOUT_MS = Integer.getInteger("pipestone.socket.soTimeout", 15000);
    public final int connectionTimeout;
    public final String host;
    public final int port;
    public final int readTimeout;

    public SocketEndpoint(String host, int port, int connectionTimeout, int readTimeout) {
        this.host = host;
        this.port = port;
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public ConnectionStreams getCertificate() throws IOException {
        return PlainSocketConnection.connect(this.host, this.port, this.connectionTimeout, this.readTimeout);
    }

    @Override
    public String toString() {
        return this.host + ":" + this.port;
    }
}
