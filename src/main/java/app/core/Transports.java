package app.core;

import java.io.IOException;

public final class Transports {
    private Transports() {
    }

    /** Closes the transport; a failure to close is of no interest to a session that is ending. */
    public static void close(Transport transport) {
        try {
            transport.close();
        } catch (IOException ignored) {
            // already broken
        }
    }
}
