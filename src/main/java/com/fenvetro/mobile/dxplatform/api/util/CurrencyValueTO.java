/*
 * A money amount: a raw long value paired with a CurrencyTO. The currency is written as a nested
 * object before the long and read back in that order. diff and markIncomplete treat the two fields
 * separately through FieldMerger, and isLeaf also reaches into the nested currency. toString shows
 * the amount through Decimal.format rather than as the raw long.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class CurrencyValueTO extends BaseTransferObject {

    /**
     * Starts as the shared CurrencyTO.defaultInstance, so every new amount refers to that one
     * object until it is reassigned.
     */
    public CurrencyTO currency = CurrencyTO.defaultInstance;

    /**
     * Kept as a raw long. The code here never combines it with currency.precision.
     */
    public long value;

    public static final CurrencyValueTO defaultInstance = new CurrencyValueTO();

    static {
        defaultInstance.isLeaf();
    }


    /**
     * Used only by toString to show value.
     */
    private String formatValue() {
        return Decimal.format(value);
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        dataWriter.writeObject(this.currency);
        dataWriter.writeLong(this.value);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // The cast throws ClassCastException when the argument is not a CurrencyValueTO.
        CurrencyValueTO other = (CurrencyValueTO) baseTransferObject;
        this.currency = FieldMerger.merge(other.currency, this.currency);
        // value is a primitive long, so it goes through the long FieldMerger.merge, not the generic one.
        this.value = FieldMerger.merge(other.value, this.value);
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle target) {
        super.markIncomplete(previous, target);
        CurrencyValueTO previousTO = (CurrencyValueTO) previous;
        CurrencyValueTO targetTO = (CurrencyValueTO) target;
        targetTO.currency = previousTO != null ? FieldMerger.delta(previousTO.currency, this.currency) : this.currency;
        // With a null previous, both fields are copied. Otherwise the nested currency and the long
        // each get their own FieldMerger.delta.
        targetTO.value = previousTO != null ? FieldMerger.delta(previousTO.value, this.value) : this.value;
    }

    public boolean canEqual(Object o) {
        return o instanceof CurrencyValueTO;
    }

    @Override
    public CurrencyValueTO merge(NodeHandle previous) {
        checkComplete();
        CurrencyValueTO result = new CurrencyValueTO();
        markIncomplete(previous, result);
        return result;
    }

    public CurrencyTO getCurrency() {
        return currency;
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CurrencyValueTO)) {
            return false;
        }
        CurrencyValueTO other = (CurrencyValueTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // The cheap long comparison comes before the nested currency's equals.
        if (value != other.value) {
            return false;
        }
        CurrencyTO thisCurrency = this.currency;
        CurrencyTO otherCurrency = other.currency;
        if (thisCurrency == null ? otherCurrency != null : !thisCurrency.equals(otherCurrency)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        long thisValue = this.value;
        CurrencyTO thisCurrency = this.currency;
        // The long is folded into an int by XOR of its high and low 32 bits. For example, value 1L
        // << 32 gives (int)(0x100000001) = 1.
        return (result * 59 + (int) (thisValue ^ thisValue >>> 32)) * 59 + (thisCurrency == null ? 0 : thisCurrency.hashCode());
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.currency)) {
                // The nested result is ignored and a null currency is skipped. Only the base's
                // answer is returned.
                this.currency.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // The cast throws ClassCastException if another type is at this position. A null read
        // passes the cast.
        this.currency = (CurrencyTO) dataReader.readObject();
        this.value = dataReader.readLong();
    }

    @Override
    public String toString() {
        return "CurrencyValueTO(super=" + super.toString() + ", value=" + formatValue() + ", currency=" + currency + ")";
    }

}
