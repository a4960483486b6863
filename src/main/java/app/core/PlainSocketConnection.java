/*
 * Opens a plain TCP socket and exposes its input and output streams as a StreamPair. connect
 * creates an unconnected Socket, connects it within connectTimeout milliseconds and wraps it. A
 * connect failure or timeout surfaces as an IOException from connect itself.
 */
package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class PlainSocketConnection extends StreamPair {
    public PlainSocketConnection(Socket socket) throws IOException {
        super(socket.getInputStream(), socket.getOutputStream());
    }

    public static ConnectionStreams connect(String host, int port, int connectTimeout, int readTimeout) throws IOException {
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), connectTimeout);
        // The read timeout applies to every blocking read on the returned input stream, which
        // throws SocketTimeoutException when it elapses; zero means wait indefinitely.
        socket.setSoTimeout(readTimeout);
        return new PlainSocketConnection(socket);
    }
}
