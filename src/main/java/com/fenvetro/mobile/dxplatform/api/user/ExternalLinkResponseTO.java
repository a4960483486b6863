/*
 * Returns the parameters of an external link as a nested KeyValuesTO, starting from the shared
 * KeyValuesTO.defaultInstance. Like the request, it serializes only from protocol version 10,
 * writing params through writeObject and reading it back through readObject. diff and
 * markIncomplete pass params through FieldMerger, merge builds a new response through
 * markIncomplete, and isLeaf forwards to a non-null params.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ExternalLinkResponseTO extends BaseTransferObject {

    /**
     * Starts as the shared default object, so every new response refers to the same KeyValuesTO
     * instance until params is replaced.
     */
    public KeyValuesTO params = KeyValuesTO.defaultInstance;
    public static final ExternalLinkResponseTO DEFAULT_INSTANCE;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int protocolVersion = dataWriter.getProtocolVersion();
        // Version 9 or lower throws InvalidObjectException after the base class has already run
        // its part.
        if (protocolVersion >= 10) {
            dataWriter.writeObject(this.params);
        } else {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // The cast throws ClassCastException if base is another type; params is replaced by what
        // FieldMerger.merge returns for the two objects.
        this.params = FieldMerger.merge(((ExternalLinkResponseTO) baseTransferObject).params, this.params);
    }

    @Override
    public void markIncomplete(NodeHandle source, NodeHandle target) {
        super.markIncomplete(source, target);
        ExternalLinkResponseTO targetResponse = (ExternalLinkResponseTO) target;
        ExternalLinkResponseTO sourceResponse = (ExternalLinkResponseTO) source;
        // A null source copies the params reference itself into target, so both responses then
        // share one KeyValuesTO; otherwise target gets FieldMerger.delta of the two.
        targetResponse.params = sourceResponse != null ? FieldMerger.delta(sourceResponse.params, this.params) : this.params;
    }

    @Override
    public boolean isLeaf() {
        // Returns true only when the base check passes; isLeaf on a non-null params is called for
        // its effect, and its answer is dropped.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.params)) {
                this.params.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int protocolVersion = dataReader.getProtocolVersion();
        if (protocolVersion >= 10) {
            // The cast throws ClassCastException if the stream holds another type. A null read
            // leaves params null, which isLeaf, equals and hashCode allow.
            this.params = (KeyValuesTO) dataReader.readObject();
        } else {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    static {
        DEFAULT_INSTANCE = new ExternalLinkResponseTO();
        // Runs the isLeaf override on the shared instance, which reaches
        // KeyValuesTO.defaultInstance through params.
        DEFAULT_INSTANCE.isLeaf();
    }

    public ExternalLinkResponseTO() {
    }

    public boolean canEqual(Object other) {
        return other instanceof ExternalLinkResponseTO;
    }

    @Override
    public ExternalLinkResponseTO merge(NodeHandle source) {
        // checkComplete runs first; the new copy is filled only by markIncomplete.
        this.checkComplete();
        ExternalLinkResponseTO copy = new ExternalLinkResponseTO();
        this.markIncomplete(source, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExternalLinkResponseTO)) {
            return false;
        }
        ExternalLinkResponseTO other = (ExternalLinkResponseTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (this.params == null ? other.params != null : !this.params.equals(other.params)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        // With a base hash of 0 and a null params this gives 59 * 59 = 3481.
        return result * 59 + (this.params == null ? 0 : this.params.hashCode());
    }

    @Override
    public String toString() {
        return "ExternalLinkResponseTO(super=" + super.toString() + ", params=" + this.params + ")";
    }
}
