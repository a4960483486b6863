/*
 * Carries a single path string as a request message. onMessageSent writes it after the base fields
 * and onMessageReceived reads it back at that same position, so the two must change together. diff
 * folds another request's path into this one with FieldMerger.merge. merge builds a fresh instance
 * and lets markIncomplete copy this object's path into it, either as is or as a FieldMerger.delta
 * against a base. equals, hashCode and toString cover the base state plus path.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;

public class InstrumentTreeRequestTO extends BaseTransferObject {
    public static final InstrumentTreeRequestTO DEFAULT;

    static {
        InstrumentTreeRequestTO defaultInstance = new InstrumentTreeRequestTO();
        DEFAULT = defaultInstance;
        defaultInstance.isLeaf();
    }

    /**
     * Starts as the empty string, so a new request and DEFAULT hold an empty path until it is
     * assigned or read from a message.
     */
    public String path = "";

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeString(this.path);
    }

    @Override
    public void diff(BaseTransferObject other) {
        super.diff(other);
        InstrumentTreeRequestTO treeRequest = (InstrumentTreeRequestTO)other;
        this.path = FieldMerger.merge(treeRequest.path, this.path);
    }

    @Override
    public void markIncomplete(NodeHandle sourceNode, NodeHandle targetNode) {
        super.markIncomplete(sourceNode, targetNode);
        InstrumentTreeRequestTO source = sourceNode != null ? (InstrumentTreeRequestTO) sourceNode : null;
        InstrumentTreeRequestTO target = (InstrumentTreeRequestTO) targetNode;
        // With no source the target takes this path as is; otherwise it gets FieldMerger.delta of
        // the source path and this path.
        target.path = source != null ? FieldMerger.delta(source.path, this.path) : this.path;
    }

    public boolean canEqual(Object o) {
        return o instanceof InstrumentTreeRequestTO;
    }

    @Override
    public InstrumentTreeRequestTO merge(NodeHandle base) {
        // checkComplete runs before the empty result is filled, so markIncomplete sees a complete object.
        checkComplete();
        InstrumentTreeRequestTO res = new InstrumentTreeRequestTO();
        markIncomplete(base, res);
        return res;
    }

    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof InstrumentTreeRequestTO))
            return false;
        final InstrumentTreeRequestTO other = (InstrumentTreeRequestTO) o;
        // Asking the other object's canEqual as well keeps equality symmetric if a subclass
        // narrows canEqual.
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        final Object this$path = this.path;
        final Object other$path = other.path;
        if (this$path == null ? other$path != null : !this$path.equals(other$path))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: with super.hashCode() equal to h and the default empty path, whose
        // String hash is 0, the result is (59 + h) * 59.
        result = result * 59 + super.hashCode();
        final Object $path = this.path;
        result = result * 59 + ($path == null ? 0 : $path.hashCode());
        return result;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Must read in the order onMessageSent writes: base fields first, then path.
        this.path = reader.readString();
    }

    @Override
    public String toString() {
        return "InstrumentTreeRequestTO(super=" + super.toString() + ", path=" + this.path + ")";
    }
}
