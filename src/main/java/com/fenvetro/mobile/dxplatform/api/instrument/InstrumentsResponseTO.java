/*
 * Response wrapping one list of instruments, held as a ListTO that starts as ListTO.getEmpty()
 * instead of null. onMessageSent and onMessageReceived move that list as a single nested object
 * after the base fields. diff folds another response's list in with FieldMerger.merge. merge
 * returns a new response that markIncomplete fills either with this list or with its
 * FieldMerger.delta against a base. getInstruments returns the stored reference, and isLeaf
 * forwards to the list when it is present.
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

public class InstrumentsResponseTO extends BaseTransferObject {
    public static final InstrumentsResponseTO DEFAULT;

    static {
        InstrumentsResponseTO defaultInstance = new InstrumentsResponseTO();
        DEFAULT = defaultInstance;
        defaultInstance.isLeaf();
    }

    public ListTO instruments;

    public InstrumentsResponseTO() {
        // Set in the constructor, so DEFAULT and every new response start with an empty list.
        this.instruments = ListTO.getEmpty();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeObject(this.instruments);
    }

    @Override
    public void diff(BaseTransferObject other) {
        super.diff(other);
        InstrumentsResponseTO response = (InstrumentsResponseTO)other;
        this.instruments = FieldMerger.merge(response.instruments, this.instruments);
    }

    @Override
    public void markIncomplete(NodeHandle sourceNode, NodeHandle targetNode) {
        super.markIncomplete(sourceNode, targetNode);
        InstrumentsResponseTO source = sourceNode == null ? null : (InstrumentsResponseTO)sourceNode;
        InstrumentsResponseTO target = (InstrumentsResponseTO)targetNode;
        // A null sourceNode means no base, so the target receives this object's list reference
        // directly.
        target.instruments = source != null ? FieldMerger.delta(source.instruments, this.instruments) : this.instruments;
    }

    public boolean canEqual(Object o) {
        return o instanceof InstrumentsResponseTO;
    }

    @Override
    public InstrumentsResponseTO merge(NodeHandle base) {
        checkComplete();
        InstrumentsResponseTO res = new InstrumentsResponseTO();
        markIncomplete(base, res);
        return res;
    }

    /**
     * Returns the field reference, so the caller gets the same ListTO this response holds.
     */
    public ListTO getInstruments() {
        return this.instruments;
    }

    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof InstrumentsResponseTO))
            return false;
        final InstrumentsResponseTO other = (InstrumentsResponseTO) o;
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        final Object this$instruments = this.instruments;
        final Object other$instruments = other.instruments;
        if (this$instruments == null ? other$instruments != null : !this$instruments.equals(other$instruments))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + super.hashCode();
        final Object $instruments = this.instruments;
        result = result * 59 + ($instruments == null ? 0 : $instruments.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(instruments)) {
                // The list's isLeaf return value is not used; the result comes from
                // super.isLeaf().
                instruments.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Expects a ListTO as the next object; any other type throws ClassCastException.
        this.instruments = (ListTO)reader.readObject();
    }

    @Override
    public String toString() {
        return "InstrumentsResponseTO(super=" + super.toString() + ", instruments=" + this.instruments + ")";
    }
}
