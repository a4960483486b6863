/*
 * Carries the outcome of a password change as a single ErrorTO that defaults to ErrorTO.EMPTY. The
 * error travels as a nested object through writeObject and readObject, and diff and markIncomplete
 * route it through FieldMerger. isLeaf passes the call on to the error, and merge builds a new
 * response whose error markIncomplete sets from this one and the given source.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ChangePasswordResponseTO extends BaseTransferObject {

    public ErrorTO error = ErrorTO.EMPTY;
    public static final ChangePasswordResponseTO DEFAULT_INSTANCE;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        // The nested ErrorTO goes out through writeObject and is matched by readObject in
        // onMessageReceived.
        dataWriter.writeObject(this.error);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // error is merged as a nested object through FieldMerger.merge, not as a plain value.
        this.error = FieldMerger.merge(((ChangePasswordResponseTO) baseTransferObject).error, this.error);
    }

    @Override
    public void markIncomplete(NodeHandle source, NodeHandle target) {
        super.markIncomplete(source, target);
        ChangePasswordResponseTO targetResponse = (ChangePasswordResponseTO) target;
        ChangePasswordResponseTO sourceResponse = (ChangePasswordResponseTO) source;
        // A null source copies this object's error reference into target, so both then share one
        // ErrorTO; otherwise target gets FieldMerger.delta of the two errors.
        targetResponse.error = sourceResponse != null ? FieldMerger.delta(sourceResponse.error, this.error) : this.error;
    }

    @Override
    public boolean isLeaf() {
        // Returns true only when the base check passes. In that case it also calls isLeaf on a
        // non-null error and drops the result, so the nested answer never changes this one.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.error)) {
                this.error.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // The cast throws ClassCastException if the stream holds another type. A null read passes
        // the cast and leaves error null, which the null checks in isLeaf, equals and hashCode
        // allow.
        this.error = (ErrorTO) dataReader.readObject();
    }

    static {
        DEFAULT_INSTANCE = new ChangePasswordResponseTO();
        // Runs the isLeaf override above on the shared instance, which reaches ErrorTO.EMPTY
        // through the nested call.
        DEFAULT_INSTANCE.isLeaf();
    }

    public ChangePasswordResponseTO() {
    }

    public boolean canEqual(Object other) {
        return other instanceof ChangePasswordResponseTO;
    }

    @Override
    public ChangePasswordResponseTO merge(NodeHandle source) {
        // checkComplete runs first; the result is a new object filled only by markIncomplete.
        this.checkComplete();
        ChangePasswordResponseTO copy = new ChangePasswordResponseTO();
        this.markIncomplete(source, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChangePasswordResponseTO)) {
            return false;
        }
        ChangePasswordResponseTO other = (ChangePasswordResponseTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (this.error == null ? other.error != null : !this.error.equals(other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a base hash of 0 and a null error this gives 59 * 59 = 3481.
        int result = super.hashCode() + 59;
        return result * 59 + (this.error == null ? 0 : this.error.hashCode());
    }

    @Override
    public String toString() {
        return "ChangePasswordResponseTO(super=" + super.toString() + ", error=" + this.error + ")";
    }
}
