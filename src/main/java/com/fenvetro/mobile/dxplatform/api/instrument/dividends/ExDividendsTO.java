/*
 * Carries one set of ex-dividend adjustments across a versioned binary protocol: a currency
 * symbol, long and short adjustment amounts, a transfer time and a notEmpty flag. onMessageSent
 * and onMessageReceived write and read these five fields in one fixed order, and both refuse
 * protocol versions below 41. diff and markIncomplete combine an instance with another one field
 * by field through FieldMerger. merge builds a fresh instance from this one and a target by way of
 * markIncomplete. equals, hashCode and toString cover all five fields plus whatever the superclass
 * contributes.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.dividends;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ExDividendsTO extends BaseTransferObject {

    /**
     * Shared instance built when the class loads; the static block below calls isLeaf on it once
     * at that time.
     */
    public static final ExDividendsTO INSTANCE = new ExDividendsTO();

    static {
        INSTANCE.isLeaf();
    }

    public long transferTime;
    public String currencySymbol;
    public long longAdjustment;
    public long shortAdjustment;
    public boolean notEmpty;

    public ExDividendsTO() {
        // A new instance starts with an empty currency symbol rather than null. The numeric fields
        // and notEmpty keep their Java defaults of zero and false.
        this.currencySymbol = "";
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int protocolVersion = dataWriter.getProtocolVersion();
        // The check runs after the superclass has written its part. A version such as 40 therefore
        // fails with InvalidObjectException before any of this class's fields reach the writer.
        if (protocolVersion < 41) {
            throw new InvalidObjectException(
                    "Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }

        // Field order here must match onMessageReceived exactly: symbol, notEmpty, long
        // adjustment, short adjustment, transfer time. Swapping two writes would make the reader
        // assign values to the wrong fields.
        dataWriter.writeString(currencySymbol);
        dataWriter.writeBoolean(notEmpty);
        dataWriter.writeLong(longAdjustment);
        dataWriter.writeLong(shortAdjustment);
        dataWriter.writeLong(transferTime);
    }

    @Override
    public void diff(BaseTransferObject prev) {
        super.diff(prev);
        // prev must be an ExDividendsTO, otherwise the cast throws ClassCastException. The four
        // fields below are each replaced by FieldMerger.merge of the previous value and this
        // instance's value.
        ExDividendsTO b = (ExDividendsTO) prev;
        currencySymbol = FieldMerger.merge(b.currencySymbol, this.currencySymbol);
        longAdjustment = FieldMerger.merge(b.longAdjustment, this.longAdjustment);
        shortAdjustment = FieldMerger.merge(b.shortAdjustment, this.shortAdjustment);
        transferTime = FieldMerger.merge(b.transferTime, this.transferTime);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle to) {
        // Both handles are cast to ExDividendsTO, and to must be non-null because its fields are
        // assigned directly. A null prev makes every field a plain copy of this instance's value.
        // Otherwise every field except notEmpty becomes FieldMerger.delta of prev's value and this
        // one, while notEmpty is always copied as is.
        super.markIncomplete(prev, to);
        ((ExDividendsTO) to).currencySymbol = ((ExDividendsTO) prev) == null ? this.currencySymbol
                : FieldMerger.delta(((ExDividendsTO) prev).currencySymbol, this.currencySymbol);
        ((ExDividendsTO) to).notEmpty = this.notEmpty;
        ((ExDividendsTO) to).longAdjustment = ((ExDividendsTO) prev) == null ? this.longAdjustment
                : FieldMerger.delta(((ExDividendsTO) prev).longAdjustment, this.longAdjustment);
        ((ExDividendsTO) to).shortAdjustment = ((ExDividendsTO) prev) == null ? this.shortAdjustment
                : FieldMerger.delta(((ExDividendsTO) prev).shortAdjustment, this.shortAdjustment);
        ((ExDividendsTO) to).transferTime = ((ExDividendsTO) prev) == null ? this.transferTime
                : FieldMerger.delta(((ExDividendsTO) prev).transferTime, this.transferTime);
    }

    /**
     * Called from equals on the other object, so equality holds only when each side accepts the
     * other's type. A subclass overriding this can decline equality with this class.
     */
    public boolean canEqual(Object other) {
        return other instanceof ExDividendsTO;
    }

    @Override
    public ExDividendsTO merge(NodeHandle target) {
        // checkComplete is called before the new object is built. markIncomplete then fills the
        // new object with target in the prev role, so a null target yields a copy of this
        // instance's five fields.
        checkComplete();
        ExDividendsTO instance = new ExDividendsTO();
        markIncomplete(target, instance);
        return instance;
    }

    public String getCurrencySymbol() {
        return this.currencySymbol;
    }

    public long getLongAdjustment() {
        return this.longAdjustment;
    }

    public final String formatLongAdjustment() {
        // Renders the raw long through Decimal.format; the stored value itself is left as it is.
        return Decimal.format(this.longAdjustment);
    }

    public long getShortAdjustment() {
        return this.shortAdjustment;
    }

    public final String formatShortAdjustment() {
        return Decimal.format(this.shortAdjustment);
    }

    public long getTransferTime() {
        return this.transferTime;
    }

    public boolean isNotEmpty() {
        return this.notEmpty;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ExDividendsTO)) {
            return false;
        } else {
            ExDividendsTO other = (ExDividendsTO) o;

            // Checks the other side's canEqual and then the superclass state before comparing any
            // field here. currencySymbol is compared null-safely, so two null symbols count as
            // equal.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else if (this.transferTime != other.transferTime) {
                return false;
            } else {
                Object this$currencySymbol = this.currencySymbol;
                Object other$currencySymbol = other.currencySymbol;
                if (this$currencySymbol == null) {
                    if (other$currencySymbol != null) {
                        return false;
                    }
                } else if (!this$currencySymbol.equals(other$currencySymbol)) {
                    return false;
                }

                if (this.longAdjustment != other.longAdjustment) {
                    return false;
                } else if (this.shortAdjustment != other.shortAdjustment) {
                    return false;
                } else {
                    return this.notEmpty == other.notEmpty;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode() + PRIME;
        // Each long is folded into an int by XOR-ing its high half into its low half. For
        // 4294967297 (2^32 + 1) the shifted value is 1, the XOR gives 2^32, and the cast leaves 0.
        result = result * PRIME + (int) (this.transferTime ^ this.transferTime >>> 32);
        Object $currencySymbol = this.currencySymbol;
        result = result * PRIME + ($currencySymbol == null ? 0 : $currencySymbol.hashCode());
        result = result * PRIME + (int) (this.longAdjustment ^ this.longAdjustment >>> 32);
        result = result * PRIME + (int) (this.shortAdjustment ^ this.shortAdjustment >>> 32);
        // true and false add different constants, 79 and 97, so flipping notEmpty always changes
        // the hash.
        result = result * PRIME + (this.notEmpty ? 79 : 97);
        return result;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int protocolVersion = dataReader.getProtocolVersion();
        if (protocolVersion < 41) {
            throw new InvalidObjectException(
                    "Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }

        // Reads in the same order that onMessageSent writes, so the two methods must stay in step
        // whenever a field is added or moved.
        this.currencySymbol = dataReader.readString();
        this.notEmpty = dataReader.readBoolean();
        this.longAdjustment = dataReader.readLong();
        this.shortAdjustment = dataReader.readLong();
        this.transferTime = dataReader.readLong();
    }

    @Override
    public String toString() {
        // Adjustments appear in their Decimal.format form rather than as raw longs, so the printed
        // text differs from the stored numbers.
        return "ExDividendsTO(super=" + super.toString() + ", transferTime=" + this.transferTime
                + ", currencySymbol=" + this.currencySymbol + ", longAdjustment=" + this.formatLongAdjustment()
                + ", shortAdjustment=" + this.formatShortAdjustment() + ", isNotEmpty=" + this.notEmpty
                + ")";
    }
}
