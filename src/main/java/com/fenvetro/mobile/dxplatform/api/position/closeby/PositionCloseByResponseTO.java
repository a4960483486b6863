/*
 * Carries a target position, a list of positions and a list of long values as a response message,
 * with no protocol version check. On the wire the order is margin impacts, positions, then target
 * position, the reverse of declaration order. diff, markIncomplete, isLeaf and the read method
 * follow the wire order, while equals, hashCode and toString follow declaration order. merge
 * copies into a fresh instance through markIncomplete, and the static block calls isLeaf on the
 * shared default instance when the class loads.
 */
package com.fenvetro.mobile.dxplatform.api.position.closeby;

import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

@SuppressWarnings("all")
public class PositionCloseByResponseTO extends BaseTransferObject {

    public static final PositionCloseByResponseTO DEFAULT_INSTANCE = new PositionCloseByResponseTO();

    /**
     * Holds PositionTO.INSTANCE, ListTO.getEmpty() and LongListTO.EMPTY until diff, markIncomplete
     * or onMessageReceived replaces them; no constructor sets them.
     */
    public PositionTO targetPosition = PositionTO.INSTANCE;
    public ListTO positions = ListTO.getEmpty();
    public LongListTO marginImpacts = LongListTO.EMPTY;

    static {
        DEFAULT_INSTANCE.isLeaf();
    }

    @Override
    public void onMessageSent(final DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        // onMessageReceived must read these three objects in this order and cast each to the
        // matching type; a change in order would make those casts fail.
        dataWriter.writeObject(this.marginImpacts);
        dataWriter.writeObject(this.positions);
        dataWriter.writeObject(this.targetPosition);
    }

    @Override
    public void diff(final BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        final PositionCloseByResponseTO base = (PositionCloseByResponseTO)baseTransferObject;
        // The diff follows the wire order; each field is a transfer object, so FieldMerger.merge
        // is used for all of them.
        this.marginImpacts = FieldMerger.merge(base.marginImpacts, this.marginImpacts);
        this.positions = FieldMerger.merge(base.positions, this.positions);
        this.targetPosition = FieldMerger.merge(base.targetPosition, this.targetPosition);
    }

    @Override
    public void markIncomplete(final NodeHandle source, final NodeHandle target) {
        super.markIncomplete(source, target);
        final PositionCloseByResponseTO targetResponse = (PositionCloseByResponseTO)target;
        final PositionCloseByResponseTO sourceResponse = (PositionCloseByResponseTO)source;
        // For each field, a null source copies this response's value and otherwise
        // FieldMerger.delta derives it, with the source's value first.
        targetResponse.marginImpacts = ((sourceResponse == null) ? this.marginImpacts : FieldMerger.delta(sourceResponse.marginImpacts, this.marginImpacts));
        targetResponse.positions = ((sourceResponse == null) ? this.positions : FieldMerger.delta(sourceResponse.positions, this.positions));
        targetResponse.targetPosition = ((sourceResponse == null) ? this.targetPosition : FieldMerger.delta(sourceResponse.targetPosition, this.targetPosition));
    }

    public boolean canEqual(final Object o) {
        return o instanceof PositionCloseByResponseTO;
    }

    @Override
    public PositionCloseByResponseTO merge(final NodeHandle nodeHandle) {
        // checkComplete runs first; the copy comes from the implicit no-argument constructor and
        // gets all three fields from markIncomplete.
        this.checkComplete();
        final PositionCloseByResponseTO copy = new PositionCloseByResponseTO();
        this.markIncomplete(nodeHandle, copy);
        return copy;
    }

    /**
     * The getters return the held references directly, so changes made through a returned list
     * object show up in this response.
     */
    public LongListTO getMarginImpacts() {
        return this.marginImpacts;
    }

    public ListTO getPositions() {
        return this.positions;
    }

    public PositionTO getTargetPosition() {
        return this.targetPosition;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PositionCloseByResponseTO)) {
            return false;
        }
        final PositionCloseByResponseTO other = (PositionCloseByResponseTO)o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final PositionTO targetPosition = this.targetPosition;
        final PositionTO otherTargetPosition = other.targetPosition;
        // In each labeled block, two nulls count as equal, a null against a non-null fails, and
        // otherwise the field's equals decides; the first mismatch returns false.
        targetPositionCheck: {
            if (targetPosition == null) {
                if (otherTargetPosition == null) {
                    break targetPositionCheck;
                }
            }
            else if (targetPosition.equals(otherTargetPosition)) {
                break targetPositionCheck;
            }
            return false;
        }
        final ListTO positions = this.positions;
        final ListTO otherPositions = other.positions;
        positionsCheck: {
            if (positions == null) {
                if (otherPositions == null) {
                    break positionsCheck;
                }
            }
            else if (positions.equals(otherPositions)) {
                break positionsCheck;
            }
            return false;
        }
        final LongListTO marginImpacts = this.marginImpacts;
        final LongListTO otherMarginImpacts = other.marginImpacts;
        marginImpactsCheck: {
            if (marginImpacts == null) {
                if (otherMarginImpacts == null) {
                    break marginImpactsCheck;
                }
            }
            else if (marginImpacts.equals(otherMarginImpacts)) {
                break marginImpactsCheck;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field multiplies the running value by 59 and adds its hash, or 0 for null. With a
        // base hash of 0 and all three fields null: 59 * 59 = 3481, * 59 = 205379, * 59 =
        // 12117361.
        final int seed = super.hashCode() + 59;
        final PositionTO targetPosition = this.targetPosition;
        final int hashWithTargetPosition = seed * 59 + ((targetPosition == null) ? 0 : targetPosition.hashCode());
        final ListTO positions = this.positions;
        final int hashWithPositions = hashWithTargetPosition * 59 + ((positions == null) ? 0 : positions.hashCode());
        final LongListTO marginImpacts = this.marginImpacts;
        return hashWithPositions * 59 + ((marginImpacts == null) ? 0 : marginImpacts.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // isLeaf is called on each non-null field in wire order, and every result is ignored; the
        // method returns true whenever the base check passes.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.marginImpacts)) {
                this.marginImpacts.isLeaf();
            }
            if (Objects.nonNull(this.positions)) {
                this.positions.isLeaf();
            }
            if (Objects.nonNull(this.targetPosition)) {
                this.targetPosition.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // The casts assume the objects arrive in the order onMessageSent writes them.
        this.marginImpacts = (LongListTO)reader.readObject();
        this.positions = (ListTO)reader.readObject();
        this.targetPosition = (PositionTO)reader.readObject();
    }

    @Override
    public String toString() {
        return "PositionCloseByResponseTO(super=" + super.toString() + ", targetPosition=" + this.targetPosition + ", positions=" + this.positions + ", marginImpacts=" + this.marginImpacts + ")";
    }
}
