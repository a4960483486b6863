/*
 * Authorization payload holding an integer keyId and a string code. The wire format has no version
 * gate: code is written and then keyId, and onMessageReceived reads them in that same order. The
 * two-argument constructor fills both fields, while the no-argument one keeps the defaults and is
 * what merge instantiates before markIncomplete copies or takes a delta of each field from the
 * patch.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class CoreSessionKeyTO extends AbstractAuthorizationDataTO{

    public final static CoreSessionKeyTO INSTANCE3 = new CoreSessionKeyTO();

    static {
        INSTANCE3.isLeaf();
    }

    public String code = "";
    public int keyId;

    /**
     * code goes through BaseTransferObject.requireValue before being stored, while keyId is taken
     * as given.
     */
    public CoreSessionKeyTO(int keyId, String code) {
        super();
        this.keyId = keyId;
        this.code = BaseTransferObject.requireValue(code);
        // Called last, once both fields hold the constructor arguments.
        isLeaf();
    }

    @Override
    public CoreSessionKeyTO merge(NodeHandle patch) {
        checkComplete();
        CoreSessionKeyTO node = new CoreSessionKeyTO();
        markIncomplete(patch, node);
        return node;
    }

    @Override
    public boolean canEqual(Object other){
        return other instanceof CoreSessionKeyTO;
    }

    @Override
    public void onMessageReceived(DataReader dataInput) throws IOException {
        super.onMessageReceived(dataInput);
        // Read order must mirror onMessageSent: the string first, then the int.
        code = dataInput.readString();
        keyId = dataInput.readInt();
    }

    @Override
    public void onMessageSent(DataWriter dataOutput) throws IOException {
        super.onMessageSent(dataOutput);
        dataOutput.writeString(code);
        dataOutput.writeInt(keyId);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // A base of any other class throws ClassCastException.
        CoreSessionKeyTO baseNode = (CoreSessionKeyTO) base;
        code = FieldMerger.merge(baseNode.code, this.code);
        keyId = FieldMerger.merge(baseNode.keyId, this.keyId);
    }

    @Override
    public void markIncomplete(NodeHandle patch, NodeHandle mergeNode) {
        super.markIncomplete(patch, mergeNode);
        CoreSessionKeyTO tMergeNode = (CoreSessionKeyTO) mergeNode;
        CoreSessionKeyTO tPatch = (CoreSessionKeyTO) patch;
        // With a null patch, both fields are copied straight from this object.
        tMergeNode.code = Objects.nonNull(patch) ? FieldMerger.delta(tPatch.code, this.code) : this.code;
        tMergeNode.keyId = Objects.nonNull(patch) ? FieldMerger.delta(tPatch.keyId, this.keyId) : this.keyId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CoreSessionKeyTO)) return false;
        final CoreSessionKeyTO other = (CoreSessionKeyTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        if (this.keyId != other.keyId) return false;
        final Object codeDump = this.code;
        final Object otherCodeDump = other.code;
        if (codeDump != null ? !codeDump.equals(otherCodeDump) : otherCodeDump != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        // keyId enters the hash directly; with super.hashCode() = h and keyId = 3, result is (59 +
        // h) * 59 + 3 before code is mixed in.
        result = result * PRIME + this.keyId;
        final Object codeDump = this.code;
        result = result * PRIME + (codeDump == null ? 0 : codeDump.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // keyId is printed under the label id.
        return "CoreSessionKeyTO(super=" + super.toString() + ", id=" + keyId + ", code=" + code + ")";
    }

    public CoreSessionKeyTO() {
    }
}
