/*
 * Describes a market operand in an alert expression: an operand type, a symbol, a market field and
 * a multiplier. The multiplier is written first, then the two enums, then the symbol as a string,
 * all after the superclass's fields, and they are read back in that same order. diff merges an
 * older copy's values in with FieldMerger.merge. merge checks completeness and lets markIncomplete
 * fill a new instance with FieldMerger.delta. toString shows the multiplier through multiplierText
 * instead of as a raw long.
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

public class MarketOperandTO extends AlertExpressionTO {
    /**
     * Built from the field initializers: MARKET type, empty symbol, DEFAULT field and a multiplier
     * of 0.
     */
    public static final MarketOperandTO DEFAULT = new MarketOperandTO();
    public OperandTypeEnum operandTypeEnum = OperandTypeEnum.MARKET;
    public String symbol = "";
    public MarketFieldEnum recordField = MarketFieldEnum.DEFAULT;
    /**
     * Primitive long that starts at 0; multiplierText turns it into text.
     */
    public long multiplier;

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        // The wire order (multiplier, operandTypeEnum, recordField, symbol) is not the declaration
        // order, and onMessageReceived must mirror it exactly.
        super.onMessageSent(out);
        out.writeLong(multiplier);
        out.writeObject(operandTypeEnum);
        out.writeObject(recordField);
        // symbol uses writeString rather than writeObject, so the reader must take it with
        // readString at the same position.
        out.writeString(symbol);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        multiplier = in.readLong();
        operandTypeEnum = (OperandTypeEnum) in.readObject();
        recordField = (MarketFieldEnum) in.readObject();
        symbol = in.readString();
    }

    @Override
    public void diff(BaseTransferObject POld) {
        super.diff(POld);
        // A POld of any other type throws ClassCastException here.
        MarketOperandTO old = (MarketOperandTO) POld;
        multiplier = FieldMerger.merge(old.multiplier, multiplier);
        operandTypeEnum = FieldMerger.merge(old.operandTypeEnum, operandTypeEnum);
        recordField = FieldMerger.merge(old.recordField, recordField);
        // Strings go through the generic FieldMerger.merge, like the object fields.
        symbol = FieldMerger.merge(old.symbol, symbol);
    }

    @Override
    public void markIncomplete(NodeHandle PSrc, NodeHandle POut) {
        // Writes only into POut. A null source copies each value as it is; otherwise
        // FieldMerger.delta compares the source's value with this one.
        super.markIncomplete(PSrc, POut);
        MarketOperandTO target = (MarketOperandTO) POut;
        MarketOperandTO source = (MarketOperandTO) PSrc;
        target.multiplier = (source != null) ? FieldMerger.delta(source.multiplier, multiplier) : multiplier;
        target.operandTypeEnum = (source != null) ? FieldMerger.delta(source.operandTypeEnum, operandTypeEnum) : operandTypeEnum;
        target.recordField = (source != null) ? FieldMerger.delta(source.recordField, recordField) : recordField;
        target.symbol = (source != null) ? FieldMerger.delta(source.symbol, symbol) : symbol;
    }

    @Override
    public boolean canEqual(Object POther) {
        return POther instanceof MarketOperandTO;
    }

    @Override
    public MarketOperandTO merge(NodeHandle PSrc) {
        // checkComplete runs before the new instance is created.
        checkComplete();
        MarketOperandTO POut = new MarketOperandTO();
        markIncomplete(PSrc, POut);
        return POut;
    }

    // the multiplier is held in Decimal's long encoding
    public final String multiplierText() {
        // toString relies on this, so the multiplier is printed formatted rather than as its raw
        // long.
        return Decimal.format(this.multiplier);
    }

    @Override
    public int hashCode() {
        // The fields are hashed as type, symbol, field, multiplier, with null counting as 0. The
        // multiplier is folded as in Long.hashCode, so multiplier = 1L << 32 contributes 1.
        int result = super.hashCode() + 59;
        result = 59 * result + (this.operandTypeEnum == null ? 0 : this.operandTypeEnum.hashCode());
        result = 59 * result + (this.symbol == null ? 0 : this.symbol.hashCode());
        result = 59 * result + (this.recordField == null ? 0 : this.recordField.hashCode());
        long $multiplier = this.multiplier;
        result = 59 * result + (int) ($multiplier ^ $multiplier >>> 32);
        return result;
    }

    @Override
    public boolean equals(Object O) {
        if (O == this) {
            return true;
        } else if (!(O instanceof MarketOperandTO)) {
            return false;
        }
        MarketOperandTO other = (MarketOperandTO) O;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(O)) {
            return false;
        }
        if (this.operandTypeEnum == null ? other.operandTypeEnum != null : !this.operandTypeEnum.equals(other.operandTypeEnum)) {
            return false;
        }
        if (this.symbol == null ? other.symbol != null : !this.symbol.equals(other.symbol)) {
            return false;
        }
        if (this.recordField == null ? other.recordField != null : !this.recordField.equals(other.recordField)) {
            return false;
        }
        if (this.multiplier != other.multiplier) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isLeaf() {
        // Only the two enum fields get nested calls, and the result is still super.isLeaf() alone.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.operandTypeEnum)) {
                this.operandTypeEnum.isLeaf();
            }

            if (Objects.nonNull(this.recordField)) {
                this.recordField.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "MarketOperandTO(super=" + super.toString() + ", operandTypeEnum=" + this.operandTypeEnum + ", symbol=" + this.symbol + ", recordField=" + this.recordField + ", multiplier=" + this.multiplierText() + ")";
    }

    static {
        DEFAULT.isLeaf();
    }
}
