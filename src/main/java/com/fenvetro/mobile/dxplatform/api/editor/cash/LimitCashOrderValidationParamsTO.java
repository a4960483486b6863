/*
 * Validation parameters for a limit cash order that add no fields to
 * AbstractCashOrderValidationParamsTO, so wire data, diff and markIncomplete all come from the
 * base class. This class adds identity: canEqual limits equality to
 * LimitCashOrderValidationParamsTO objects, and merge builds a fresh instance of this class. A
 * shared DEFAULT instance is also provided.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.NodeHandle;

/**
 * Validation parameters for limit Cash order
 */

@SuppressWarnings("PMD.TooManyMethods")
public class LimitCashOrderValidationParamsTO extends AbstractCashOrderValidationParamsTO {

    public static final LimitCashOrderValidationParamsTO DEFAULT = new LimitCashOrderValidationParamsTO();

    static {
        DEFAULT.isLeaf();
    }

    /**
     * Nothing is written beyond the base class payload, so a limit order's wire format is exactly
     * the base one.
     */
    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        int version = out.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {return true;}
        if (!(o instanceof LimitCashOrderValidationParamsTO)) {return false;}
        LimitCashOrderValidationParamsTO other = (LimitCashOrderValidationParamsTO) o;
        if (!other.canEqual(this)) {return false;}
        // The base equals then compares all inherited fields and asks canEqual again from its
        // side.
        return super.equals(o);
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof LimitCashOrderValidationParamsTO;
    }

    @Override
    public int hashCode() {
        // Equal instances have equal base hashes, so adding 59 keeps the hash consistent with
        // equals.
        return 59 + super.hashCode();
    }

    @Override
    public LimitCashOrderValidationParamsTO merge(NodeHandle from) {
        // checkComplete runs before a new limit instance is filled by the inherited
        // markIncomplete.
        checkComplete();
        LimitCashOrderValidationParamsTO result = new LimitCashOrderValidationParamsTO();
        markIncomplete(from, result);
        return result;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        int version = in.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
    }

    @Override
    public String toString() {
        return "LimitCashOrderValidationParamsTO(super=" + super.toString() + ")";
    }

}
