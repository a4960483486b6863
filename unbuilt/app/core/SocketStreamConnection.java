/*
 * Wraps a connection's input and output streams in Monitored stream decorators that share one
 * TypeRegistry, which is also kept as the handler field.
 */
package app.core;

public class SocketStreamConnection extends StreamPair implements StreamConnection {
    public final TypeRegistry handler;

    public SocketStreamConnection(ConnectionStreams connection, TypeRegistry typeRegistry) {
        super(new MonitoredInputStream(connection.getInputStream(), typeRegistry), new MonitoredOutputStream(connection.getOutputStream(), typeRegistry));
        this.handler = typeRegistry;
    }
}
