/*
 * Response message holding one tree node and a list of sub-nodes, both as nested objects.
 * onMessageSent writes node then subNodes after the base fields, and onMessageReceived reads them
 * back in that order with casts, so any change in order or type shows up as a ClassCastException.
 * diff folds another response in field by field with FieldMerger.merge. merge produces a new
 * response that markIncomplete fills relative to an optional base. isLeaf passes the call down to
 * the nested node and list.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;

public class InstrumentTreeResponseTO extends BaseTransferObject {
    public static final InstrumentTreeResponseTO DEFAULT;

    static {
        InstrumentTreeResponseTO defaultInstance = new InstrumentTreeResponseTO();
        DEFAULT = defaultInstance;
        defaultInstance.isLeaf();
    }

    /**
     * Defaults to the shared node DEFAULT and, below, the empty list from ListTO.getEmpty rather
     * than null; both fields are public and can still be set to null, which equals, hashCode and
     * isLeaf allow for.
     */
    public InstrumentTreeNodeTO node = InstrumentTreeNodeTO.DEFAULT;
    public ListTO subNodes = ListTO.getEmpty();

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeObject(this.node);
        writer.writeObject(this.subNodes);
    }

    @Override
    public void diff(BaseTransferObject other) {
        super.diff(other);
        InstrumentTreeResponseTO response = (InstrumentTreeResponseTO)other;
        this.node = FieldMerger.merge(response.node, this.node);
        this.subNodes = FieldMerger.merge(response.subNodes, this.subNodes);
    }

    @Override
    public void markIncomplete(NodeHandle sourceNode, NodeHandle targetNode) {
        super.markIncomplete(sourceNode, targetNode);
        InstrumentTreeResponseTO source = sourceNode == null ? null : (InstrumentTreeResponseTO) sourceNode;
        InstrumentTreeResponseTO target = (InstrumentTreeResponseTO)targetNode;
        // A null sourceNode means no base, so both fields are copied from this object; otherwise
        // each becomes FieldMerger.delta of the source value and this value.
        target.node = source != null ? FieldMerger.delta(source.node, this.node) : this.node;
        target.subNodes = source != null ? FieldMerger.delta(source.subNodes, this.subNodes) : this.subNodes;
    }

    public boolean canEqual(Object o) {
        return o instanceof InstrumentTreeResponseTO;
    }

    @Override
    public InstrumentTreeResponseTO merge(NodeHandle base) {
        // checkComplete runs first, then the new response is filled by markIncomplete; base may be
        // null, which makes the result take this object's values directly.
        checkComplete();
        InstrumentTreeResponseTO res = new InstrumentTreeResponseTO();
        markIncomplete(base, res);
        return res;
    }

    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof InstrumentTreeResponseTO))
            return false;
        final InstrumentTreeResponseTO other = (InstrumentTreeResponseTO) o;
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        final Object this$node = this.node;
        final Object other$node = other.node;
        if (this$node == null ? other$node != null : !this$node.equals(other$node))
            return false;
        final Object this$subNodes = this.subNodes;
        final Object other$subNodes = other.subNodes;
        if (this$subNodes == null ? other$subNodes != null : !this$subNodes.equals(other$subNodes))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + super.hashCode();
        final Object $node = this.node;
        result = result * 59 + ($node == null ? 0 : $node.hashCode());
        final Object $subNodes = this.subNodes;
        result = result * 59 + ($subNodes == null ? 0 : $subNodes.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // The result depends only on super.isLeaf(). The nested isLeaf calls run for their own
        // effect and their return values are not used, and null fields are skipped.
        if (super.isLeaf()) {
            if (Objects.nonNull(node)) {
                node.isLeaf();
            }
            if (Objects.nonNull(subNodes)) {
                subNodes.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // The casts assume the stream holds an InstrumentTreeNodeTO and then a ListTO; any other
        // object type here throws ClassCastException.
        this.node = (InstrumentTreeNodeTO)reader.readObject();
        this.subNodes = (ListTO)reader.readObject();
    }

    @Override
    public String toString() {
        return "InstrumentTreeResponseTO(super=" + super.toString() + ", node=" + this.node + ", subNodes=" + this.subNodes + ")";
    }
}
