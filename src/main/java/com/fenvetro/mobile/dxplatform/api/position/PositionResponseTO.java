/*
 * Carries a single list of positions, starting from the empty list. onMessageSent writes it after
 * the base data, and onMessageReceived reads it back from the same place. diff merges a patch's
 * list into this one. merge returns a new instance whose list markIncomplete either derives from a
 * base through FieldMerger.delta or copies unchanged when the base is null.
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

public class PositionResponseTO extends BaseTransferObject {

    public static final PositionResponseTO INSTANCE = new PositionResponseTO();

    /**
     * Public and reassignable; a null here is handled by equals, hashCode and isLeaf.
     */
    public ListTO positions;

    static {
        // Runs once at class load on the shared instance and its empty list; the result is
        // discarded.
        INSTANCE.isLeaf();
    }

    public PositionResponseTO() {
        positions = ListTO.getEmpty();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // A single field after the base data; onMessageReceived reads it back at the same place.
        writer.writeObject(positions);
    }

    @Override
    public void diff(BaseTransferObject object) {
        super.diff(object);
        // The patch's list goes first and the current list second; a patch of another class fails
        // the cast with ClassCastException.
        positions = FieldMerger.merge(((PositionResponseTO) object).positions, positions);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle target) {
        // Only target changes: a null base copies this list, otherwise the target gets
        // FieldMerger.delta of the base's list and this list.
        super.markIncomplete(base, target);
        PositionResponseTO result = (PositionResponseTO) target;
        PositionResponseTO baseTO = (PositionResponseTO) base;
        result.positions = baseTO != null
                ? FieldMerger.delta(baseTO.positions, positions) : positions;
    }

    public boolean canEqual(Object o) {
        return o instanceof PositionResponseTO;
    }

    @Override
    public PositionResponseTO merge(NodeHandle base) {
        // checkComplete runs before the fresh instance is filled from this object.
        checkComplete();
        PositionResponseTO patch = new PositionResponseTO();
        markIncomplete(base, patch);
        return patch;
    }

    public ListTO getPositions() {
        return positions;
    }

    @Override
    public boolean equals(Object o) {
        // Matches only when both sides accept each other through canEqual, base-class state is
        // equal and the lists are equal or both null.
        if (o == this) {
            return true;
        }
        if (!(o instanceof PositionResponseTO)) {
            return false;
        }
        PositionResponseTO other = (PositionResponseTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (positions == null ? other.positions != null : !positions.equals(other.positions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // super.hashCode() + 59, times 59, plus the list's hash or 0 for null; int overflow wraps.
        int result = super.hashCode() + 59;
        return result * 59 + (positions == null ? 0 : positions.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // The list is visited only when super.isLeaf() is true, and the method returns that same
        // answer.
        if (super.isLeaf()) {
            if (Objects.nonNull(positions)) {
                positions.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // A non-ListTO object on the stream throws ClassCastException; a null is stored as read.
        positions = (ListTO) reader.readObject();
    }

    @Override
    public String toString() {
        return "PositionResponseTO(super=" + super.toString() + ", positions=" + positions + ")";
    }
}
