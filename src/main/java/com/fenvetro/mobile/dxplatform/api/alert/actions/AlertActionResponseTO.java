/*
 * Carries the reply to an alert action as a single ErrorTO, written and read after the
 * superclass's fields. diff folds an older copy's error in with FieldMerger.merge, and merge fills
 * a fresh instance through markIncomplete. A shared DEFAULT has isLeaf run on it once at class
 * load.
 */
package com.fenvetro.mobile.dxplatform.api.alert.actions;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AlertActionResponseTO extends BaseTransferObject {
    public static final AlertActionResponseTO DEFAULT = new AlertActionResponseTO();
    /**
     * The constructor sets this to ErrorTO.EMPTY; a received message replaces it with whatever
     * readObject returns.
     */
    public ErrorTO error;

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        out.writeObject(error);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        error = (ErrorTO) in.readObject();
    }

    @Override
    public void diff(BaseTransferObject POld) {
        super.diff(POld);
        AlertActionResponseTO old = (AlertActionResponseTO) POld;
        error = FieldMerger.merge(old.error, error);
    }

    @Override
    public void markIncomplete(NodeHandle PSrc, NodeHandle POut) {
        super.markIncomplete(PSrc, POut);
        // With a null source, the target gets this object's error as is; otherwise it gets
        // FieldMerger.delta of the source's error and this one.
        AlertActionResponseTO target = (AlertActionResponseTO) POut;
        AlertActionResponseTO source = (AlertActionResponseTO) PSrc;
        target.error = (source != null) ? FieldMerger.delta(source.error, error) : error;
    }

    public boolean canEqual(Object POther) {
        return POther instanceof AlertActionResponseTO;
    }

    @Override
    public AlertActionResponseTO merge(NodeHandle PSrc) {
        // checkComplete must pass before the new instance is created and filled.
        checkComplete();
        AlertActionResponseTO POut = new AlertActionResponseTO();
        markIncomplete(PSrc, POut);
        return POut;
    }

    @Override
    public int hashCode() {
        // When error is null it adds 0, giving (super.hashCode() + 59) * 59.
        int result = super.hashCode() + 59;
        result = 59 * result + (this.error == null ? 0 : this.error.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object O) {
        if (O == this) {
            return true;
        } else if (!(O instanceof AlertActionResponseTO)) {
            return false;
        }
        AlertActionResponseTO other = (AlertActionResponseTO) O;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(O)) {
            return false;
        }
        if (this.error == null ? other.error != null : !this.error.equals(other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isLeaf() {
        // Returns super.isLeaf() unchanged; the call on error does not affect the result.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.error)) {
                this.error.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    public AlertActionResponseTO() {
        error = ErrorTO.EMPTY;
    }

    @Override
    public String toString() {
        return "AlertActionResponseTO(super=" + super.toString() + ", error=" + this.error + ")";
    }

    static {
        // DEFAULT is declared above this block, so it already exists here.
        DEFAULT.isLeaf();
    }
}
