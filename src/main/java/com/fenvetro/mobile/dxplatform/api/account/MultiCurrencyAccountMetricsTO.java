/*
 * Carries one currency's account figures as a transfer object: balance, available, allocated and
 * withdrawable amounts, plus the currency code and its precision. It can be written to a
 * DataWriter, read from a DataReader, diffed against another node, and rebuilt as a per-field
 * delta copy. The four amounts are stored as raw longs and are turned into double or text through
 * Decimal only in the getters and toString. Serialization rejects protocol versions below 0x1f in
 * both directions, and the write and read methods must keep the same field order.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class MultiCurrencyAccountMetricsTO extends BaseTransferObject {

    /**
     * Shared instance built from the field defaults; the static block calls isLeaf on it once at
     * class load and discards the result.
     */
    public static final MultiCurrencyAccountMetricsTO DEFAULT_INSTANCE = new MultiCurrencyAccountMetricsTO();

    static {
        DEFAULT_INSTANCE.isLeaf();
    }

    /**
     * Starts as the empty string rather than null, but equals and hashCode still guard against
     * null.
     */
    public String currency = "";

    /**
     * Raw long amount; callers get display forms only through getBalance and getBalanceText, which
     * pass it through Decimal.
     */
    public long balance;

    /**
     * Read and written as an int and exposed unchanged; the amount getters do not use it when they
     * convert.
     */
    public int currencyPrecision;

    public long availableFunds;

    public long allocatedFunds;

    public long availableBalanceForWithdrawal;

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        int protocolVersion = writer.getProtocolVersion();
        // The check runs after the base class has already written its part, so a rejected version
        // throws InvalidObjectException partway through the message; for example 0x1e fails, while
        // 0x1f and above write all six fields.
        if (protocolVersion < 0x1f) {
            throw new InvalidObjectException((new StringBuilder()).append("Unable to serialize/deserialize this class for protocol version ").append(protocolVersion).toString());
        } else {
            // Fields go out in alphabetical order of their names, and onMessageReceived reads them
            // back in exactly this order, so any added or reordered field must change both methods
            // identically.
            writer.writeLong(allocatedFunds);
            writer.writeLong(availableBalanceForWithdrawal);
            writer.writeLong(availableFunds);
            writer.writeLong(balance);
            writer.writeString(currency);
            writer.writeInt(currencyPrecision);
            return;
        }
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // base must be a non-null MultiCurrencyAccountMetricsTO: another type fails the cast and
        // null fails at the first field read. Each field is replaced by FieldMerger.merge of the
        // other node's value and this one's.
        MultiCurrencyAccountMetricsTO other = (MultiCurrencyAccountMetricsTO) base;
        this.allocatedFunds = FieldMerger.merge(other.allocatedFunds, this.allocatedFunds);
        this.availableBalanceForWithdrawal = FieldMerger.merge(other.availableBalanceForWithdrawal, this.availableBalanceForWithdrawal);
        this.availableFunds = FieldMerger.merge(other.availableFunds, this.availableFunds);
        this.balance = FieldMerger.merge(other.balance, this.balance);
        this.currency = FieldMerger.merge(other.currency, this.currency);
        this.currencyPrecision = FieldMerger.merge(other.currencyPrecision, this.currencyPrecision);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        MultiCurrencyAccountMetricsTO target = (MultiCurrencyAccountMetricsTO) result;
        MultiCurrencyAccountMetricsTO baseMetrics = (MultiCurrencyAccountMetricsTO) base;
        // Writes into result, not this. With a null base every field is copied as is; otherwise
        // each field becomes FieldMerger.delta of the base value and this value.
        target.allocatedFunds = baseMetrics != null ? FieldMerger.delta(baseMetrics.allocatedFunds, this.allocatedFunds) : this.allocatedFunds;
        target.availableBalanceForWithdrawal = baseMetrics != null ? FieldMerger.delta(baseMetrics.availableBalanceForWithdrawal, this.availableBalanceForWithdrawal) : this.availableBalanceForWithdrawal;
        target.availableFunds = baseMetrics != null ? FieldMerger.delta(baseMetrics.availableFunds, this.availableFunds) : this.availableFunds;
        target.balance = baseMetrics != null ? FieldMerger.delta(baseMetrics.balance, this.balance) : this.balance;
        target.currency = (baseMetrics != null ? FieldMerger.delta(baseMetrics.currency, this.currency) : this.currency);
        target.currencyPrecision = baseMetrics != null ? FieldMerger.delta(baseMetrics.currencyPrecision, this.currencyPrecision) : this.currencyPrecision;
    }

    public boolean canEqual(Object other) {
        return other instanceof MultiCurrencyAccountMetricsTO;
    }

    @Override
    public MultiCurrencyAccountMetricsTO merge(NodeHandle base) {
        checkComplete();
        MultiCurrencyAccountMetricsTO copy = new MultiCurrencyAccountMetricsTO();
        this.markIncomplete(base, copy);
        return copy;
    }

    public double getAllocatedFunds() {
        return Decimal.toDouble(this.allocatedFunds);
    }

    public final String getAllocatedFundsText() {
        return Decimal.format(this.allocatedFunds);
    }

    public double getAvailableBalanceForWithdrawal() {
        return Decimal.toDouble(this.availableBalanceForWithdrawal);
    }

    public final String getAvailableBalanceForWithdrawalText() {
        return Decimal.format(this.availableBalanceForWithdrawal);
    }

    public double getAvailableFunds() {
        return Decimal.toDouble(this.availableFunds);
    }

    public final String getAvailableFundsText() {
        return Decimal.format(this.availableFunds);
    }

    public double getBalance() {
        return Decimal.toDouble(this.balance);
    }

    public final String getBalanceText() {
        return Decimal.format(this.balance);
    }

    public String getCurrency() {
        return this.currency;
    }

    public int getCurrencyPrecision() {
        return this.currencyPrecision;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MultiCurrencyAccountMetricsTO)) {
            return false;
        }
        MultiCurrencyAccountMetricsTO other = (MultiCurrencyAccountMetricsTO) o;
        // Calling canEqual on the other object keeps equality symmetric when a subclass narrows
        // canEqual; the raw long amounts are compared, not their Decimal forms.
        if (!other.canEqual(this)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else if (this.currency == null ? other.currency != null : !this.currency.equals(other.currency)) {
            return false;
        } else if (this.balance != other.balance) {
            return false;
        } else if (this.currencyPrecision != other.currencyPrecision) {
            return false;
        } else if (this.availableFunds != other.availableFunds) {
            return false;
        } else if (this.allocatedFunds != other.allocatedFunds) {
            return false;
        } else {
            return this.availableBalanceForWithdrawal == other.availableBalanceForWithdrawal;
        }
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        // Longs are folded to an int by xoring their high and low halves: a balance of 1L << 32
        // gives (1L << 32) ^ 1, whose low 32 bits are 1. equals and hashCode use the same six
        // fields, so a new field must be added to both.
        int result = super.hashCode() + PRIME;
        result = result * PRIME + (this.currency == null ? 0 : this.currency.hashCode());
        long $balance = this.balance;
        result = result * PRIME + (int) ($balance ^ $balance >>> 32);
        result = result * PRIME + this.currencyPrecision;
        long $availableFunds = this.availableFunds;
        result = result * PRIME + (int) ($availableFunds ^ $availableFunds >>> 32);
        long $allocatedFunds = this.allocatedFunds;
        result = result * PRIME + (int) ($allocatedFunds ^ $allocatedFunds >>> 32);
        long $availableBalanceForWithdrawal = this.availableBalanceForWithdrawal;
        result = result * PRIME + (int) ($availableBalanceForWithdrawal ^ $availableBalanceForWithdrawal >>> 32);
        return result;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        int protocolVersion = reader.getProtocolVersion();
        // Mirrors the write-side check, again after the base class has consumed its part; on
        // rejection none of this class's fields are overwritten.
        if (protocolVersion < 0x1f) {
            throw new InvalidObjectException((new StringBuilder()).append("Unable to serialize/deserialize this class for protocol version ").append(protocolVersion).toString());
        } else {
            this.allocatedFunds = reader.readLong();
            this.availableBalanceForWithdrawal = reader.readLong();
            this.availableFunds = reader.readLong();
            this.balance = reader.readLong();
            this.currency = reader.readString();
            this.currencyPrecision = reader.readInt();
            return;
        }
    }

    @Override
    public String toString() {
        // Amounts are shown through their formatted Text getters rather than as the raw longs.
        return "MultiCurrencyAccountMetricsTO(super=" + super.toString() + ", currency=" + this.currency
                + ", balance=" + getBalanceText() + ", currencyPrecision=" + this.currencyPrecision
                + ", availableFunds=" + getAvailableFundsText() + ", allocatedFunds=" + getAllocatedFundsText()
                + ", availableBalanceForWithdrawal=" + getAvailableBalanceForWithdrawalText() + ")";
    }

}
