/*
 * Carries the external parameters of the cash order editor: the base and quote currency names of a
 * base/quote symbol and the funds available in each, with the funds stored as longs and shown
 * through Decimal.format. Serialization writes the superclass payload, then the four fields in a
 * fixed order that onMessageReceived mirrors. diff, markIncomplete and merge combine instances
 * field by field through FieldMerger. The shared DEFAULT instance is the starting value of
 * CashOrderParametersResponse.parameters.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * External parameters for cash order editor
 */
@SuppressWarnings("PMD.TooManyMethods")
public class CashOrderEditorParametersTO extends BaseTransferObject {

    /**
     * Built during class initialisation with empty names and zero funds, after which the static
     * block calls isLeaf on it once.
     */
    public static final CashOrderEditorParametersTO DEFAULT = new CashOrderEditorParametersTO();

    static {
        DEFAULT.isLeaf();
    }

    /**
     * The name of base currency in security of base/quote symbol
     */
    public String baseCurrencyName = "";

    /**
     * The name of quote currency in security of base/quote symbol
     */
    public String quoteCurrencyName = "";

    /**
     * The amount of funds available in the base currency of base/quote symbol
     * @see Decimal
     */
    public long availableFundsBase;

    /**
     * The amount of funds available in the quote currency of base/quote symbol
     * @see com.fenvetro.pipestone.common.api.Decimal
     */
    public long availableFundsQuote;

    /**
     * Both longs go out before both strings, base before quote in each pair. Unlike the cash
     * validation params, the funds are written at every accepted version from 44 up, with no
     * separate threshold.
     */
    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        int version = out.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        out.writeLong(this.availableFundsBase);
        out.writeLong(this.availableFundsQuote);
        out.writeString(this.baseCurrencyName);
        out.writeString(this.quoteCurrencyName);

    }

    /**
     * Merges the four fields of the argument into this object. The argument must be a
     * CashOrderEditorParametersTO or the cast throws ClassCastException.
     */
    @Override
    public void diff(BaseTransferObject to) {
        super.diff(to);
        CashOrderEditorParametersTO sto = (CashOrderEditorParametersTO) to;
        this.availableFundsBase = FieldMerger.merge(sto.availableFundsBase, this.availableFundsBase);
        this.availableFundsQuote = FieldMerger.merge(sto.availableFundsQuote, this.availableFundsQuote);
        this.baseCurrencyName = FieldMerger.merge(sto.baseCurrencyName, this.baseCurrencyName);
        this.quoteCurrencyName = FieldMerger.merge(sto.quoteCurrencyName, this.quoteCurrencyName);
    }

    /**
     * A null from copies this object's four values into the target unchanged. Otherwise each value
     * becomes FieldMerger.delta of the from value and this value. The target must be non-null.
     */
    @Override
    public void markIncomplete(NodeHandle from, NodeHandle to) {
        super.markIncomplete(from, to);
        CashOrderEditorParametersTO tto = (CashOrderEditorParametersTO) to;
        CashOrderEditorParametersTO tfrom = (CashOrderEditorParametersTO) from;
        tto.availableFundsBase = tfrom != null ? FieldMerger.delta(tfrom.availableFundsBase, this.availableFundsBase) : this.availableFundsBase;
        tto.availableFundsQuote = tfrom != null ? FieldMerger.delta(tfrom.availableFundsQuote, this.availableFundsQuote) : this.availableFundsQuote;
        tto.baseCurrencyName = tfrom != null ? FieldMerger.delta(tfrom.baseCurrencyName, this.baseCurrencyName) : this.baseCurrencyName;
        tto.quoteCurrencyName = tfrom != null ? FieldMerger.delta(tfrom.quoteCurrencyName, this.quoteCurrencyName) : this.quoteCurrencyName;
    }

    /**
     * The amount of funds available in the base currency of base/quote symbol
     */
    public final String formattedAvailableFundsBase() {
        return Decimal.format(this.availableFundsBase);
    }

    /**
     * The amount of funds available in the quote currency of base/quote symbol
     */
    public final String formattedAvailableFundsQuote() {
        return Decimal.format(this.availableFundsQuote);
    }

    public String getBaseCurrencyName() {
        return this.baseCurrencyName;
    }

    public String getQuoteCurrencyName() {
        return this.quoteCurrencyName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {return true;}
        if (!(o instanceof CashOrderEditorParametersTO)) {return false;}
        CashOrderEditorParametersTO other = (CashOrderEditorParametersTO) o;
        if (!other.canEqual(this)) {return false;}
        if (!super.equals(o)) {return false;}
        Object this$baseCurrencyName = this.baseCurrencyName;
        Object other$baseCurrencyName = other.baseCurrencyName;
        if (this$baseCurrencyName == null ? other$baseCurrencyName != null : !this$baseCurrencyName.equals(other$baseCurrencyName))
            {return false;}
        Object this$quoteCurrencyName = this.quoteCurrencyName;
        Object other$quoteCurrencyName = other.quoteCurrencyName;
        if (this$quoteCurrencyName == null ? other$quoteCurrencyName != null : !this$quoteCurrencyName.equals(other$quoteCurrencyName))
            {return false;}
        return this.availableFundsBase == other.availableFundsBase &&
            this.availableFundsQuote == other.availableFundsQuote;
    }

    /**
     * Called on the other object by equals, so a subclass that narrows it keeps a.equals(b) and
     * b.equals(a) in agreement.
     */
    public boolean canEqual(Object other) {
        return other instanceof CashOrderEditorParametersTO;
    }

    @Override
    public int hashCode() {
        // Each long is folded by XORing its two 32-bit halves. For -1 that is 0xFFFFFFFFFFFFFFFF ^
        // 0x00000000FFFFFFFF = 0xFFFFFFFF00000000, whose int cast is 0.
        int result = super.hashCode() + 59;
        Object $baseCurrencyName = this.baseCurrencyName;
        result = result * 59 + ($baseCurrencyName == null ? 0 : $baseCurrencyName.hashCode());
        Object $quoteCurrencyName = this.quoteCurrencyName;
        result = result * 59 + ($quoteCurrencyName == null ? 0 : $quoteCurrencyName.hashCode());
        result = result * 59 + (int) (this.availableFundsBase ^ (this.availableFundsBase >>> 32));
        result = result * 59 + (int) (this.availableFundsQuote ^ (this.availableFundsQuote >>> 32));
        return result;
    }

    /**
     * Calls checkComplete on this object, then fills a brand-new instance through markIncomplete,
     * with this object supplying the values and from the base for each delta. A null from yields a
     * plain copy of the four fields.
     */
    @Override
    public CashOrderEditorParametersTO merge(NodeHandle from) {
        checkComplete();
        CashOrderEditorParametersTO result = new CashOrderEditorParametersTO();
        markIncomplete(from, result);
        return result;
    }

    /**
     * No field depends on the version, so every version from 44 up reads the same four values in
     * the order onMessageSent wrote them.
     */
    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        int version = in.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        this.availableFundsBase = in.readLong();
        this.availableFundsQuote = in.readLong();
        this.baseCurrencyName = in.readString();
        this.quoteCurrencyName = in.readString();
    }

    @Override
    public String toString() {
        // Funds are shown through Decimal.format, not as the raw longs.
        return "CashOrderEditorParametersTO(super=" + super.toString() + ", baseCurrencyName=" + this.baseCurrencyName + ", quoteCurrencyName=" + this.quoteCurrencyName + ", availableFundsBase=" + formattedAvailableFundsBase() + ", availableFundsQuote=" + formattedAvailableFundsQuote() + ")";
    }

}
