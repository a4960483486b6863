/*
 * Contract for an SSL socket adapter: report support and whether a socket matches, configure a
 * socket for a hostname and protocol list, and read the selected protocol.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
  boolean isSupported();

  boolean matchesSocket(SSLSocket sslSocket);

  void configureSocket(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException;

  String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;
}
