/*
 * Requests an external link by name, carrying one linkName string that defaults to empty. Sending
 * and receiving work only from protocol version 10. At those versions they move just that string
 * after the base fields; lower versions raise InvalidObjectException. diff merges linkName from a
 * base object through FieldMerger.merge. merge returns a new request whose linkName markIncomplete
 * sets from this one and a source.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ExternalLinkRequestTO extends BaseTransferObject {

    public String linkName = "";
    public static final ExternalLinkRequestTO DEFAULT_INSTANCE;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int protocolVersion = dataWriter.getProtocolVersion();
        // Version 10 writes linkName; version 9 throws, after the base class has already run its
        // part.
        if (protocolVersion >= 10) {
            dataWriter.writeString(this.linkName);
        } else {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // The cast throws ClassCastException if base is another transfer type.
        this.linkName = FieldMerger.merge(((ExternalLinkRequestTO) baseTransferObject).linkName, this.linkName);
    }

    @Override
    public void markIncomplete(NodeHandle source, NodeHandle target) {
        super.markIncomplete(source, target);
        ExternalLinkRequestTO targetRequest = (ExternalLinkRequestTO) target;
        ExternalLinkRequestTO sourceRequest = (ExternalLinkRequestTO) source;
        // With a null source, target takes this linkName as it stands; otherwise it gets
        // FieldMerger.delta of the two names.
        targetRequest.linkName = sourceRequest != null ? FieldMerger.delta(sourceRequest.linkName, this.linkName) : this.linkName;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int protocolVersion = dataReader.getProtocolVersion();
        // On versions below 10, linkName keeps whatever value it had and the exception propagates
        // to the caller.
        if (protocolVersion >= 10) {
            this.linkName = dataReader.readString();
        } else {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    static {
        DEFAULT_INSTANCE = new ExternalLinkRequestTO();
        // isLeaf is inherited here; it is called on the shared instance and its result is dropped.
        DEFAULT_INSTANCE.isLeaf();
    }

    public ExternalLinkRequestTO() {
    }

    public boolean canEqual(Object other) {
        return other instanceof ExternalLinkRequestTO;
    }

    @Override
    public ExternalLinkRequestTO merge(NodeHandle source) {
        // checkComplete runs first; the shown lines assign fields only on the new copy, not on
        // this object.
        this.checkComplete();
        ExternalLinkRequestTO copy = new ExternalLinkRequestTO();
        this.markIncomplete(source, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExternalLinkRequestTO)) {
            return false;
        }
        ExternalLinkRequestTO other = (ExternalLinkRequestTO) o;
        // Calling canEqual on the other object keeps equality symmetric when subclasses narrow it.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (this.linkName == null ? other.linkName != null : !this.linkName.equals(other.linkName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        // With a base hash of 0 and an empty linkName this gives 59 * 59 = 3481.
        return result * 59 + (this.linkName == null ? 0 : this.linkName.hashCode());
    }

    @Override
    public String toString() {
        return "ExternalLinkRequestTO(super=" + super.toString() + ", linkName=" + this.linkName + ")";
    }
}
