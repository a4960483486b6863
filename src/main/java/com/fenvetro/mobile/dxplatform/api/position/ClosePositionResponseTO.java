/*
 * Carries the reply to a close-position request as one error object, which starts as
 * ErrorTO.EMPTY. onMessageSent writes that object after the base data, and onMessageReceived reads
 * it back from the same place. diff merges a patch's error into this one. merge returns a fresh
 * response whose error markIncomplete derives from a base through FieldMerger.delta, or copies
 * unchanged when the base is null.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ClosePositionResponseTO extends BaseTransferObject {

    public static final ClosePositionResponseTO INSTANCE = new ClosePositionResponseTO();

    /**
     * Public and reassignable; equals, hashCode and isLeaf each tolerate null here.
     */
    public ErrorTO errorTO;

    static {
        // Runs once at class load on the shared instance, and through it on ErrorTO.EMPTY; the
        // result is discarded.
        INSTANCE.isLeaf();
    }

    public ClosePositionResponseTO() {
        errorTO = ErrorTO.EMPTY;
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // Only the error object follows the base data; onMessageReceived reads it back in the same place.
        writer.writeObject(errorTO);
    }

    @Override
    public void diff(BaseTransferObject object) {
        super.diff(object);
        // The patch's error goes first and the current error second; a patch of another class
        // throws ClassCastException.
        errorTO = FieldMerger.merge(((ClosePositionResponseTO) object).errorTO, errorTO);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle target) {
        // Writes only into target: a null base copies this error as is, otherwise the target gets
        // FieldMerger.delta of the base's error and this error.
        super.markIncomplete(base, target);
        ClosePositionResponseTO result = (ClosePositionResponseTO) target;
        ClosePositionResponseTO baseTO = (ClosePositionResponseTO) base;
        result.errorTO = baseTO != null ? FieldMerger.delta(baseTO.errorTO, errorTO) : errorTO;
    }

    public boolean canEqual(Object o) {
        return o instanceof ClosePositionResponseTO;
    }

    @Override
    public ClosePositionResponseTO merge(NodeHandle base) {
        // checkComplete runs before the new instance is filled from this object.
        checkComplete();
        ClosePositionResponseTO patch = new ClosePositionResponseTO();
        markIncomplete(base, patch);
        return patch;
    }

    public ErrorTO getErrorTO() {
        return errorTO;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the base-class state matches, both sides accept each other through
        // canEqual, and the error objects are equal or both null.
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClosePositionResponseTO)) {
            return false;
        }
        ClosePositionResponseTO other = (ClosePositionResponseTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (errorTO == null ? other.errorTO != null : !errorTO.equals(other.errorTO)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // super.hashCode() + 59, times 59, plus the error's hash, or 0 for null.
        int result = super.hashCode() + 59;
        return result * 59 + (errorTO == null ? 0 : errorTO.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // Visits the error only when super.isLeaf() is true; the returned value is always
        // super.isLeaf()'s.
        if (super.isLeaf()) {
            if (Objects.nonNull(errorTO)) {
                errorTO.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // A non-ErrorTO object on the stream throws ClassCastException at this cast; null is
        // stored as is.
        errorTO = (ErrorTO) reader.readObject();
    }

    @Override
    public String toString() {
        return "ClosePositionResponseTO(super=" + super.toString() + ", errorTO=" + errorTO + ")";
    }
}
