/*
 * Carries a token string and a validUntil long as one kind of authorization payload. Reading and
 * writing are version-gated: both directions refuse protocol versions below 7 and add validUntil
 * only from version 11, so the two methods must stay in lockstep field by field. merge builds an
 * empty node that markIncomplete fills by copying or taking a delta of each field from the patch,
 * and diff folds base values in through FieldMerger.merge.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class CoreSSOTokenTO extends AbstractAuthorizationDataTO {

    /**
     * The distinct name matters because CoreSSOTokenTO.INSTANCE still resolves to the inherited
     * AbstractAuthorizationDataTO.INSTANCE.
     */
    public final static CoreSSOTokenTO INSTANCE2 = new CoreSSOTokenTO();

    static {
        INSTANCE2.isLeaf();
    }

    public String token = "";
    /**
     * Not read for protocol versions 7 to 10, so it keeps whatever value it already had, 0 on a
     * new object.
     */
    public long validUntil;

    @Override
    public CoreSSOTokenTO merge(NodeHandle patch) {
        checkComplete();
        CoreSSOTokenTO node = new CoreSSOTokenTO();
        markIncomplete(patch, node);
        return node;
    }

    @Override
    public boolean canEqual(Object other){
        return other instanceof CoreSSOTokenTO;
    }

    @Override
    public void onMessageReceived(DataReader dataInput) throws IOException {
        super.onMessageReceived(dataInput);
        int protocolVersion = dataInput.getProtocolVersion();
        // The base class has already consumed its own data before this check, so a rejected
        // version fails partway through the stream. Example: version 9 passes, reads token and
        // skips validUntil.
        if (protocolVersion < 7)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version "+protocolVersion);
        token = dataInput.readString();
        if (protocolVersion >= 11)
            validUntil = dataInput.readLong();
    }

    @Override
    public void onMessageSent(DataWriter dataOutput) throws IOException {
        super.onMessageSent(dataOutput);
        int protocolVersion = dataOutput.getProtocolVersion();
        if (protocolVersion < 7)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version "+protocolVersion);
        dataOutput.writeString(token);
        if (protocolVersion >= 11)
            dataOutput.writeLong(validUntil);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // A base of any other class throws ClassCastException here.
        CoreSSOTokenTO baseNode = (CoreSSOTokenTO) base;
        token = FieldMerger.merge(baseNode.token, this.token);
        validUntil = FieldMerger.merge(baseNode.validUntil, this.validUntil);
    }

    @Override
    public void markIncomplete(NodeHandle patch, NodeHandle mergeNode) {
        super.markIncomplete(patch, mergeNode);
        CoreSSOTokenTO tMergeNode = (CoreSSOTokenTO) mergeNode;
        // Casting a null patch is legal in Java, and the nonNull checks below then copy this
        // object's values unchanged instead of calling FieldMerger.delta.
        CoreSSOTokenTO tPatch = (CoreSSOTokenTO) patch;
        tMergeNode.token = Objects.nonNull(patch) ? FieldMerger.delta(tPatch.token, this.token) : this.token;
        tMergeNode.validUntil = Objects.nonNull(patch) ? FieldMerger.delta(tPatch.validUntil, this.validUntil) : this.validUntil;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CoreSSOTokenTO)) return false;
        final CoreSSOTokenTO other = (CoreSSOTokenTO) o;
        // Also asks the other side, so a subclass that narrows canEqual is never equal to a plain
        // CoreSSOTokenTO.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object tokenDump = this.token;
        final Object otherTokenDump = other.token;
        if (tokenDump != null ? !tokenDump.equals(otherTokenDump) : otherTokenDump != null) return false;
        if (this.validUntil != other.validUntil) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        final Object tokenDump = this.token;
        result = result * PRIME + (tokenDump == null ? 0 : tokenDump.hashCode());
        final long validUntilDump = this.validUntil;
        // Folds the long into an int by XOR of its high and low halves; for validUntil = 2^32 + 5
        // the halves are 1 and 5, giving 4.
        result = result * PRIME + (int) (validUntilDump >>> 32 ^ validUntilDump);
        return result;
    }

    @Override
    public String toString() {
        return "CoreSSOTokenTO(super=" + super.toString() + ", token=" + token + ", validUntil=" + validUntil + ")";
    }
}
