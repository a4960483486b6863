package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * Response to a close-position request. The error defaults to ErrorTO.EMPTY, not null.
 */
public class ClosePositionResponseTO extends BaseTransferObject {

    public static final ClosePositionResponseTO INSTANCE = new ClosePositionResponseTO();

    public ErrorTO errorTO;

    static {
        INSTANCE.isLeaf();
    }

    public ClosePositionResponseTO() {
        errorTO = ErrorTO.EMPTY;
    }

    @Override
    public void writeTo(DataWriter writer) throws IOException {
        super.writeTo(writer);
        // Only the error object follows the base data; readFrom reads it back in the same place.
        writer.writeObject(errorTO);
    }

    @Override
    public void applyPatch(BaseTransferObject object) {
        super.applyPatch(object);
        // The cast requires the patch to be a ClosePositionResponseTO.
        errorTO = (ErrorTO) FieldMerger.mergeTransferObject(((ClosePositionResponseTO) object).errorTO, errorTO);
    }

    @Override
    public void computePatch(NodeHandle base, NodeHandle target) {
        super.computePatch(base, target);
        ClosePositionResponseTO result = (ClosePositionResponseTO) target;
        ClosePositionResponseTO baseTO = (ClosePositionResponseTO) base;
        // With no base, the error is copied whole; otherwise only its difference from the base is
        // stored.
        result.errorTO = baseTO != null ? (ErrorTO) FieldMerger.diffTransferObject(baseTO.errorTO, errorTO) : errorTO;
    }

    public boolean canEqual(Object o) {
        return o instanceof ClosePositionResponseTO;
    }

    @Override
    public ClosePositionResponseTO createPatch(NodeHandle base) {
        // Patches are built only from read-only instances.
        checkReadOnly();
        ClosePositionResponseTO patch = new ClosePositionResponseTO();
        computePatch(base, patch);
        return patch;
    }

    public ErrorTO getErrorTO() {
        return errorTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClosePositionResponseTO)) {
            return false;
        }
        ClosePositionResponseTO other = (ClosePositionResponseTO) o;
        // Symmetric type check, so a subclass can decline equality with this type.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (errorTO == null ? other.errorTO != null : !errorTO.equals(other.errorTO)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        return result * 59 + (errorTO == null ? 0 : errorTO.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // Descends into the error only when the base reports a leaf; the child's result is
        // ignored.
        if (super.isLeaf()) {
            if (Objects.nonNull(errorTO)) {
                errorTO.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void readFrom(DataReader reader) throws IOException {
        super.readFrom(reader);
        // Assigns whatever the reader returns, so the error field may end up null.
        errorTO = (ErrorTO) reader.readObject();
    }

    @Override
    public String toString() {
        return "ClosePositionResponseTO(super=" + super.toString() + ", errorTO=" + errorTO + ")";
    }
}
