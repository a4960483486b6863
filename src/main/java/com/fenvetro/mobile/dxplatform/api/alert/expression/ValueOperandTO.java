/*
 * Describes a constant operand in an alert expression: an operand type and a long value. Both are
 * written after the superclass's fields, type first, and read back in that order. diff folds an
 * older copy in through FieldMerger.merge, and merge builds a fresh instance via markIncomplete
 * using FieldMerger.delta. equals and hashCode cover both fields.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ValueOperandTO extends AlertExpressionTO {
    public static final ValueOperandTO DEFAULT = new ValueOperandTO();
    /**
     * Starts as VALUE on every new instance, including DEFAULT.
     */
    public OperandTypeEnum operandTypeEnum = OperandTypeEnum.VALUE;
    public long value;

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        // onMessageReceived reads the type first and then the value; the two methods must keep the
        // same order.
        super.onMessageSent(out);
        out.writeObject(operandTypeEnum);
        out.writeLong(value);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        operandTypeEnum = (OperandTypeEnum) in.readObject();
        value = in.readLong();
    }

    @Override
    public void diff(BaseTransferObject POld) {
        super.diff(POld);
        // The cast throws ClassCastException when POld is not a ValueOperandTO.
        ValueOperandTO old = (ValueOperandTO) POld;
        operandTypeEnum = FieldMerger.merge(old.operandTypeEnum, operandTypeEnum);
        value = FieldMerger.merge(old.value, value);
    }

    @Override
    public void markIncomplete(NodeHandle PSrc, NodeHandle POut) {
        // Fills POut only. A null source copies both fields as they are; otherwise each becomes
        // FieldMerger.delta of the source's value and this one.
        super.markIncomplete(PSrc, POut);
        ValueOperandTO target = (ValueOperandTO) POut;
        ValueOperandTO source = (ValueOperandTO) PSrc;
        target.operandTypeEnum = (source != null) ? FieldMerger.delta(source.operandTypeEnum, operandTypeEnum) : operandTypeEnum;
        target.value = (source != null) ? FieldMerger.delta(source.value, value) : value;
    }

    @Override
    public boolean canEqual(Object POther) {
        return POther instanceof ValueOperandTO;
    }

    @Override
    public ValueOperandTO merge(NodeHandle PSrc) {
        // checkComplete must pass before the copy is made.
        checkComplete();
        ValueOperandTO POut = new ValueOperandTO();
        markIncomplete(PSrc, POut);
        return POut;
    }

    // the value is held in Decimal's long encoding
    private String valueText() {
        // Used only by toString, so printed values appear formatted rather than as the raw long.
        return Decimal.format(this.value);
    }

    @Override
    public int hashCode() {
        // value is folded as in Long.hashCode. For value = -1, the XOR with -1 >>> 32 gives
        // 0xFFFFFFFF00000000, and the int cast of that is 0.
        int result = super.hashCode() + 59;
        result = 59 * result + (this.operandTypeEnum == null ? 0 : this.operandTypeEnum.hashCode());
        long $value = this.value;
        result = 59 * result + (int) ($value ^ $value >>> 32);
        return result;
    }

    @Override
    public boolean equals(Object O) {
        if (O == this) {
            return true;
        } else if (!(O instanceof ValueOperandTO)) {
            return false;
        }
        ValueOperandTO other = (ValueOperandTO) O;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(O)) {
            return false;
        }
        if (this.operandTypeEnum == null ? other.operandTypeEnum != null : !this.operandTypeEnum.equals(other.operandTypeEnum)) {
            return false;
        }
        // The final field check returns the long comparison directly.
        return this.value == other.value;
    }

    @Override
    public boolean isLeaf() {
        // The result is super.isLeaf(); the call on operandTypeEnum leaves it unchanged.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.operandTypeEnum)) {
                this.operandTypeEnum.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "ValueOperandTO(super=" + super.toString() + ", operandTypeEnum=" + this.operandTypeEnum + ", value=" + this.valueText() + ")";
    }

    static {
        DEFAULT.isLeaf();
    }
}
