/*
 * Carries an ErrorTO as a response message that is written and read only on protocol version 18 or
 * later. The error object goes right after the base state on the wire. diff folds another
 * response's error into this one, and merge copies into a fresh instance through markIncomplete.
 * equals, hashCode and toString cover the base state plus the error, and the static block calls
 * isLeaf on the shared default instance when the class loads.
 */
package com.fenvetro.mobile.dxplatform.api.position.closeall;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

@SuppressWarnings("all")
public class CloseAllPositionResponseTO extends BaseTransferObject {

    public static final CloseAllPositionResponseTO DEFAULT_INSTANCE = new CloseAllPositionResponseTO();

    /**
     * Holds ErrorTO.EMPTY until diff, markIncomplete or onMessageReceived replaces it; there is no
     * constructor that sets it.
     */
    public ErrorTO errorTO = ErrorTO.EMPTY;

    static {
        DEFAULT_INSTANCE.isLeaf();
    }

    @Override
    public void onMessageSent(final DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        final int version = dataWriter.getProtocolVersion();
        // this message exists only since protocol version 18
        if (version < 18 ) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        // The error is the only field after the base state, so onMessageReceived must read one
        // object at the same point.
        dataWriter.writeObject(this.errorTO);
    }

    @Override
    public void diff(final BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        final CloseAllPositionResponseTO base = (CloseAllPositionResponseTO)baseTransferObject;
        // The other response's error goes first and this one's second, the same order
        // markIncomplete passes to FieldMerger.delta.
        this.errorTO = FieldMerger.merge(base.errorTO, this.errorTO);
    }

    @Override
    public void markIncomplete(final NodeHandle source, final NodeHandle target) {
        super.markIncomplete(source, target);
        final CloseAllPositionResponseTO targetResponse = (CloseAllPositionResponseTO)target;
        final CloseAllPositionResponseTO sourceResponse = (CloseAllPositionResponseTO)source;
        // A null source copies this error as it is; otherwise FieldMerger.delta derives it from
        // the source's error.
        targetResponse.errorTO = ((sourceResponse == null) ? this.errorTO : FieldMerger.delta(sourceResponse.errorTO, this.errorTO));
    }

    public boolean canEqual(final Object o) {
        return o instanceof CloseAllPositionResponseTO;
    }

    @Override
    public CloseAllPositionResponseTO merge(final NodeHandle nodeHandle) {
        // checkComplete runs first; the copy comes from the implicit no-argument constructor and
        // gets its error from markIncomplete, so a null handle yields this response's error
        // unchanged.
        this.checkComplete();
        final CloseAllPositionResponseTO copy = new CloseAllPositionResponseTO();
        this.markIncomplete(nodeHandle, copy);
        return copy;
    }

    public ErrorTO getErrorTO() {
        return this.errorTO;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CloseAllPositionResponseTO)) {
            return false;
        }
        final CloseAllPositionResponseTO other = (CloseAllPositionResponseTO)o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final ErrorTO errorTO = this.errorTO;
        final ErrorTO otherErrorTO = other.errorTO;
        // Two null errors count as equal, a null against a non-null error fails, and otherwise
        // ErrorTO.equals decides.
        errorCheck: {
            if (errorTO == null) {
                if (otherErrorTO == null) {
                    break errorCheck;
                }
            }
            else if (errorTO.equals(otherErrorTO)) {
                break errorCheck;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses factor 59 with 0 for a null error; a base hash of 2 and a null error give (2 + 59)
        // * 59 = 3599.
        final int seed = super.hashCode() + 59;
        final ErrorTO errorTO = this.errorTO;
        return seed * 59 + ((errorTO == null) ? 0 : errorTO.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // Only after the base check passes is isLeaf also called on a non-null error, whose result
        // is ignored.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.errorTO)) {
                this.errorTO.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        final int version = reader.getProtocolVersion();
        // Same version 18 gate as onMessageSent, so both directions fail with
        // InvalidObjectException on older protocols.
        if (version < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        this.errorTO = (ErrorTO)reader.readObject();
    }

    @Override
    public String toString() {
        return "CloseAllPositionResponseTO(super=" + super.toString() + ", errorTO=" + this.errorTO + ")";
    }
}
