/*
 * Carries the outcome of a password restore as one ErrorTO that defaults to ErrorTO.EMPTY. It is
 * sent and received as a nested object, with no protocol version check. diff and markIncomplete
 * pass the error through FieldMerger, merge builds a new response from it, and isLeaf forwards to
 * a non-null error after the base check.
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

public class RestorePasswordResponseTO extends BaseTransferObject {

    public ErrorTO error = ErrorTO.EMPTY;
    public static final RestorePasswordResponseTO DEFAULT_INSTANCE;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        dataWriter.writeObject(this.error);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // The cast throws ClassCastException if base is another type; error becomes what
        // FieldMerger.merge returns for the two errors.
        this.error = FieldMerger.merge(((RestorePasswordResponseTO) baseTransferObject).error, this.error);
    }

    @Override
    public void markIncomplete(NodeHandle source, NodeHandle target) {
        super.markIncomplete(source, target);
        RestorePasswordResponseTO targetResponse = (RestorePasswordResponseTO) target;
        RestorePasswordResponseTO sourceResponse = (RestorePasswordResponseTO) source;
        // A null source puts this object's error reference into target, so the two then share it;
        // otherwise target gets FieldMerger.delta of the pair.
        targetResponse.error = sourceResponse != null ? FieldMerger.delta(sourceResponse.error, this.error) : this.error;
    }

    @Override
    public boolean isLeaf() {
        // Returns true only when the base check passes; the nested error's isLeaf answer is called
        // for its effect and dropped.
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
        // A null read passes the cast and leaves error null, which isLeaf, equals and hashCode
        // allow; any other type throws ClassCastException.
        this.error = (ErrorTO) dataReader.readObject();
    }

    static {
        DEFAULT_INSTANCE = new RestorePasswordResponseTO();
        // Runs the isLeaf override on the shared instance, which reaches ErrorTO.EMPTY through the
        // nested call.
        DEFAULT_INSTANCE.isLeaf();
    }

    public RestorePasswordResponseTO() {
    }

    public boolean canEqual(Object other) {
        return other instanceof RestorePasswordResponseTO;
    }

    @Override
    public RestorePasswordResponseTO merge(NodeHandle source) {
        // checkComplete runs first; the result is a new object filled only by markIncomplete.
        this.checkComplete();
        RestorePasswordResponseTO copy = new RestorePasswordResponseTO();
        this.markIncomplete(source, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RestorePasswordResponseTO)) {
            return false;
        }
        RestorePasswordResponseTO other = (RestorePasswordResponseTO) o;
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
        int result = super.hashCode() + 59;
        // With a base hash of 0 and a null error this gives 59 * 59 = 3481.
        return result * 59 + (this.error == null ? 0 : this.error.hashCode());
    }

    @Override
    public String toString() {
        // The output labels the error value as errorTO rather than by its field name.
        return "RestorePasswordResponseTO(super=" + super.toString() + ", errorTO=" + this.error + ")";
    }
}
