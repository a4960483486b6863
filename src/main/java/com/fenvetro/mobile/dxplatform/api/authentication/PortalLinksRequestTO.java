/*
 * Request with no fields, carrying nothing beyond base-class data. Both serialization directions
 * refuse protocol versions below 38 after the base class has already handled its part, so a peer
 * on an older protocol cannot send or receive it. Equality and hashing defer to the base class,
 * and merge produces a new blank node filled through the inherited markIncomplete.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.NodeHandle;

/**
 * Request for the portal links.
 */
public class PortalLinksRequestTO extends BaseTransferObject {

    public final static PortalLinksRequestTO INSTANCE = new PortalLinksRequestTO();

    static {
        INSTANCE.isLeaf();
    }

    public PortalLinksRequestTO() {
        // Every new instance calls isLeaf at construction, including the shared INSTANCE, so the
        // static block repeats that call on INSTANCE.
        isLeaf();
    }

    @Override
    public PortalLinksRequestTO merge(NodeHandle patch) {
        checkComplete();
        PortalLinksRequestTO node = new PortalLinksRequestTO();
        markIncomplete(patch, node);
        return node;
    }

    public boolean canEqual(Object other){
        return other instanceof PortalLinksRequestTO;
    }

    @Override
    public void onMessageReceived(DataReader dataInput) throws IOException {
        super.onMessageReceived(dataInput);
        int protocolVersion = dataInput.getProtocolVersion();
        // Example: version 37 throws InvalidObjectException, while version 38 returns with nothing
        // more read.
        if (protocolVersion < 38)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version "+protocolVersion);
    }

    @Override
    public void onMessageSent(DataWriter dataOutput) throws IOException {
        super.onMessageSent(dataOutput);
        int protocolVersion = dataOutput.getProtocolVersion();
        // The gate is the same as on the read side, so both directions reject the same versions.
        if (protocolVersion < 38)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version "+protocolVersion);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PortalLinksRequestTO)) return false;
        final PortalLinksRequestTO other = (PortalLinksRequestTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PortalLinksRequestTO(super=" + super.toString() + ")";
    }
}
