/*
 * Wraps one list of aggregated positions, which starts as the empty list. onMessageSent writes the
 * list after the base data, and onMessageReceived reads it back from the same place. diff merges a
 * patch's list into this one. merge returns a new instance whose list markIncomplete either takes
 * through FieldMerger.delta against a base or copies outright when the base is null.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AggregatedPositionsResponseTO extends BaseTransferObject {

    public static final AggregatedPositionsResponseTO INSTANCE = new AggregatedPositionsResponseTO();

    /**
     * Public and reassignable; a null stored here is tolerated by equals, hashCode and isLeaf.
     */
    public ListTO aggregatedPositions;

    static {
        // Runs isLeaf on the shared instance once at class load, which reaches the empty list as
        // well.
        INSTANCE.isLeaf();
    }

    public AggregatedPositionsResponseTO() {
        aggregatedPositions = ListTO.getEmpty();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // Only one field follows the base data, so onMessageSent and onMessageReceived stay trivially aligned.
        writer.writeObject(aggregatedPositions);
    }

    @Override
    public void diff(BaseTransferObject object) {
        super.diff(object);
        // Hands FieldMerger.merge the patch's list first and the current list second; a patch of
        // another type throws ClassCastException at the cast.
        aggregatedPositions = FieldMerger.merge(
                ((AggregatedPositionsResponseTO) object).aggregatedPositions, aggregatedPositions);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle target) {
        // Fills the target's list, not this one's: a null base copies this list as is, otherwise
        // the target gets FieldMerger.delta of the base's list and this list.
        super.markIncomplete(base, target);
        AggregatedPositionsResponseTO result = (AggregatedPositionsResponseTO) target;
        AggregatedPositionsResponseTO baseTO = (AggregatedPositionsResponseTO) base;
        result.aggregatedPositions = baseTO != null
                ? FieldMerger.delta(baseTO.aggregatedPositions, aggregatedPositions)
                : aggregatedPositions;
    }

    public boolean canEqual(Object o) {
        return o instanceof AggregatedPositionsResponseTO;
    }

    @Override
    public AggregatedPositionsResponseTO merge(NodeHandle base) {
        // checkComplete guards the call before a fresh instance is filled from this object.
        checkComplete();
        AggregatedPositionsResponseTO patch = new AggregatedPositionsResponseTO();
        markIncomplete(base, patch);
        return patch;
    }

    public ListTO getAggregatedPositions() {
        return aggregatedPositions;
    }

    @Override
    public boolean equals(Object o) {
        // Compares base state first, then the list null-safely; a subclass can veto equality
        // through canEqual.
        if (o == this) {
            return true;
        }
        if (!(o instanceof AggregatedPositionsResponseTO)) {
            return false;
        }
        AggregatedPositionsResponseTO other = (AggregatedPositionsResponseTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (aggregatedPositions == null
                ? other.aggregatedPositions != null
                : !aggregatedPositions.equals(other.aggregatedPositions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seed of super.hashCode() + 59, times 59, plus the list's hash, or 0 when the list is
        // null.
        int result = super.hashCode() + 59;
        return result * 59 + (aggregatedPositions == null ? 0 : aggregatedPositions.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // Answers with super.isLeaf(), visiting the list only when that is true.
        if (super.isLeaf()) {
            if (Objects.nonNull(aggregatedPositions)) {
                aggregatedPositions.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // A non-ListTO object on the stream throws ClassCastException at this cast.
        aggregatedPositions = (ListTO) reader.readObject();
    }

    @Override
    public String toString() {
        return "AggregatedPositionsResponseTO(super=" + super.toString() + ", aggregatedPositions="
                + aggregatedPositions + ")";
    }
}
