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
     * The defaults are the shared PositionTO.INSTANCE, an empty list and LongListTO.EMPTY rather
     * than null.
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
        // Fields are written in reverse of their declaration order: marginImpacts, positions,
        // targetPosition. onMessageReceived reads them in the same order.
        dataWriter.writeObject(this.marginImpacts);
        dataWriter.writeObject(this.positions);
        dataWriter.writeObject(this.targetPosition);
    }

    @Override
    public void diff(final BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        final PositionCloseByResponseTO tempPositionCloseByResponseTO = (PositionCloseByResponseTO)baseTransferObject;
        // The diff follows the wire order; each field is a transfer object, so FieldMerger.merge
        // is used for all of them.
        this.marginImpacts = FieldMerger.merge(tempPositionCloseByResponseTO.marginImpacts, this.marginImpacts);
        this.positions = FieldMerger.merge(tempPositionCloseByResponseTO.positions, this.positions);
        this.targetPosition = FieldMerger.merge(tempPositionCloseByResponseTO.targetPosition, this.targetPosition);
    }

    @Override
    public void markIncomplete(final NodeHandle source, final NodeHandle target) {
        super.markIncomplete(source, target);
        final PositionCloseByResponseTO tempPositionCloseByResponseTO = (PositionCloseByResponseTO)target;
        final PositionCloseByResponseTO tempPositionCloseByResponseTO2 = (PositionCloseByResponseTO)source;
        // A null source copies all three fields as they are; otherwise each one is recomputed from
        // the matching source field.
        tempPositionCloseByResponseTO.marginImpacts = ((tempPositionCloseByResponseTO2 == null) ? this.marginImpacts : FieldMerger.delta(tempPositionCloseByResponseTO2.marginImpacts, this.marginImpacts));
        tempPositionCloseByResponseTO.positions = ((tempPositionCloseByResponseTO2 == null) ? this.positions : FieldMerger.delta(tempPositionCloseByResponseTO2.positions, this.positions));
        tempPositionCloseByResponseTO.targetPosition = ((tempPositionCloseByResponseTO2 == null) ? this.targetPosition : FieldMerger.delta(tempPositionCloseByResponseTO2.targetPosition, this.targetPosition));
    }

    public boolean canEqual(final Object canEqual) {
        return canEqual instanceof PositionCloseByResponseTO;
    }

    @Override
    public PositionCloseByResponseTO merge(final NodeHandle nodeHandle) {
        this.checkComplete();
        final PositionCloseByResponseTO tempPositionCloseByResponseTO = new PositionCloseByResponseTO();
        this.markIncomplete(nodeHandle, tempPositionCloseByResponseTO);
        return tempPositionCloseByResponseTO;
    }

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
    public boolean equals(final Object equals) {
        if (equals == this) {
            return true;
        }
        if (!(equals instanceof PositionCloseByResponseTO)) {
            return false;
        }
        final PositionCloseByResponseTO tempPositionCloseByResponseTO = (PositionCloseByResponseTO)equals;
        if (!tempPositionCloseByResponseTO.canEqual(this)) {
            return false;
        }
        if (!super.equals(equals)) {
            return false;
        }
        // The equality check runs in declaration order, targetPosition, positions, marginImpacts,
        // and stops at the first mismatch.
        final PositionTO tempPositionTO = this.targetPosition;
        final PositionTO tempPositionTO2 = tempPositionCloseByResponseTO.targetPosition;
        targetPositionCheck: {
            if (tempPositionTO == null) {
                if (tempPositionTO2 == null) {
                    break targetPositionCheck;
                }
            }
            else if (tempPositionTO.equals(tempPositionTO2)) {
                break targetPositionCheck;
            }
            return false;
        }
        final ListTO tempListTO = this.positions;
        final ListTO tempListTO2 = tempPositionCloseByResponseTO.positions;
        positionsCheck: {
            if (tempListTO == null) {
                if (tempListTO2 == null) {
                    break positionsCheck;
                }
            }
            else if (tempListTO.equals(tempListTO2)) {
                break positionsCheck;
            }
            return false;
        }
        final LongListTO tempLongListTO = this.marginImpacts;
        final LongListTO tempLongListTO2 = tempPositionCloseByResponseTO.marginImpacts;
        marginImpactsCheck: {
            if (tempLongListTO == null) {
                if (tempLongListTO2 == null) {
                    break marginImpactsCheck;
                }
            }
            else if (tempLongListTO.equals(tempLongListTO2)) {
                break marginImpactsCheck;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with two fields: if the super hash is s, the running value is ((s + 59) * 59 +
        // targetHash) * 59 + positionsHash. The marginImpacts hash is then added the same way.
        final int tempInt = super.hashCode() + 59;
        final PositionTO tempPositionTO = this.targetPosition;
        final int tempInt2 = tempInt * 59 + ((tempPositionTO == null) ? 0 : tempPositionTO.hashCode());
        final ListTO tempListTO = this.positions;
        final int tempInt3 = tempInt2 * 59 + ((tempListTO == null) ? 0 : tempListTO.hashCode());
        final LongListTO tempLongListTO = this.marginImpacts;
        return tempInt3 * 59 + ((tempLongListTO == null) ? 0 : tempLongListTO.hashCode());
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // All three nested objects are visited, in wire order.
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
    public void onMessageReceived(final DataReader read) throws IOException {
        super.onMessageReceived(read);
        // The read order must stay marginImpacts, positions, targetPosition to match
        // onMessageSent.
        this.marginImpacts = (LongListTO)read.readObject();
        this.positions = (ListTO)read.readObject();
        this.targetPosition = (PositionTO)read.readObject();
    }

    @Override
    public String toString() {
        return "PositionCloseByResponseTO(super=" + super.toString() + ", targetPosition=" + this.targetPosition + ", positions=" + this.positions + ", marginImpacts=" + this.marginImpacts + ")";
    }
}
