/*
 * Stand-in trading server (stubs/server): the real trading server can't be had here, so this small
 * server speaks the project's own protocol (handshake, chunk framing, codec and message classes of
 * src/main/java) on 127.0.0.1 and answers from its own in-memory market, loaded from
 * stubs/server/data.json. Start it standalone (see README) or in-process from tests with
 * StubServer.start(port); port 0 picks a free one. Not part of the app.
 */
package stubserver;

import com.fenvetro.pipestone.api.util.ErrorTO;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StubServer implements Closeable {
    /** The port of the standalone server and of the app's built-in "Local stub" server entry. */
    public static final int DEFAULT_PORT = 18470;

    public final Market market;
    public final long startTime = System.currentTimeMillis();
    final ServerSocket serverSocket;
    /** The HTTP side: account statements (StatementReports). */
    com.sun.net.httpserver.HttpServer http;
    final ScheduledExecutorService ticker;
    final List<StubSession> sessions = new CopyOnWriteArrayList<>();
    volatile boolean closed;

    StubServer(Market market, ServerSocket serverSocket) {
        this.market = market;
        this.serverSocket = serverSocket;
        this.ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-server-ticker");
            t.setDaemon(true);
            return t;
        });
    }

    /** Loads the data file and listens on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        return start(port, StubData.load());
    }

    public static StubServer start(int port, StubData data) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        StubServer server = new StubServer(new Market(data), socket);
        server.http = StatementReports.start(server.market);
        server.ticker.scheduleAtFixedRate(server.market::tick, data.tickMillis, data.tickMillis, TimeUnit.MILLISECONDS);
        Thread acceptor = new Thread(server::acceptLoop, "stub-server-accept");
        acceptor.setDaemon(true);
        server.acceptor = acceptor;
        acceptor.start();
        return server;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** The port the statement links point at. */
    public int httpPort() {
        return http.getAddress().getPort();
    }

    public boolean isClosed() {
        return closed;
    }

    final void acceptLoop() {
        int n = 0;
        while (!closed) {
            try {
                Socket socket = serverSocket.accept();
                StubSession session = new StubSession(this, socket);
                sessions.add(session);
                Thread t = new Thread(session, "stub-server-session-" + (++n));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!closed) {
                    System.err.println("stub server: accept failed: " + e);
                }
            }
        }
    }

    /** Ends every open session with a SessionClosedNotification carrying the error. */
    public void closeSessions(ErrorTO error) {
        for (StubSession session : sessions) {
            session.closeError = error;
        }
    }

    public int sessionCount() {
        return sessions.size();
    }

    @Override
    public void close() throws IOException {
        closed = true;
        ticker.shutdownNow();
        http.stop(0);
        serverSocket.close();
        for (StubSession session : sessions) {
            session.socket.close();
        }
        awaitAcceptor();
    }

    // (shellwatch) The listening port is released only once the thread blocked in accept() has
    // returned, so close waits for it: a server started on the same port right after would
    // otherwise fail with "Address already in use".
    private Thread acceptor;

    private void awaitAcceptor() {
        try {
            acceptor.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Standalone: port from -Dstub.port (or the first argument), else DEFAULT_PORT. */
    public static void main(String[] args) throws Exception {
        String setting = System.getProperty("stub.port", args.length > 0 ? args[0] : "");
        int port = setting == null || setting.isEmpty() ? DEFAULT_PORT : Integer.parseInt(setting.trim());
        StubServer server = start(port);
        System.out.println("Stand-in trading server listening on 127.0.0.1:" + server.port()
                + " (users: " + String.join(", ", server.market.users.keySet()) + "); Ctrl-C stops it");
        Thread.currentThread().join();
    }
}
