/*
 * Checked exception that carries the HandshakeError behind a rejection and uses its description as
 * the message; a null error fails in the constructor.
 */
package com.fenvetro.pipestone.common.exception;

import com.fenvetro.pipestone.common.protocol.HandshakeError;

public class ClientRejectedException extends Exception {
    public final HandshakeError handshakeError;

    public ClientRejectedException(HandshakeError handshakeError) {
        super(handshakeError.getDescription());
        this.handshakeError = handshakeError;
    }
}
