package app.core;

/**
 * Where the connection daemon takes the next server to connect to; null ends the daemon.
 */
public interface SessionSource {
    SessionSpec next();
}
