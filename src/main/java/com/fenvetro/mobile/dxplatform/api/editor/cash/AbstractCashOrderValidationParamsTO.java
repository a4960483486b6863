/*
 * Holds the validation settings shared by every cash order type: five decimal field descriptors
 * (price, spend, receive, fee, total spend) and two available-funds amounts kept as longs.
 * Concrete subclasses supply canEqual and merge, while this class carries the wire format,
 * field-wise merging, equality and hashing for the shared fields. onMessageSent and
 * onMessageReceived must stay mirror images. Both reject protocol versions below 44, both handle
 * the funds only from 53 on, and both then process the descriptors in the same fixed order after
 * the superclass payload.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * The base abstract class for validation parameters of all cash order types
 */
@SuppressWarnings({"PMD.TooManyMethods", "PMD.ImmutableField"})
public abstract class AbstractCashOrderValidationParamsTO extends OrderValidationParamsTO {

    // All five descriptors start out pointing at the one shared DecimalFieldDescriptorTO.DEFAULT
    // instance. onMessageReceived, diff and markIncomplete replace them as whole objects.
    public DecimalFieldDescriptorTO price = DecimalFieldDescriptorTO.DEFAULT;
    public DecimalFieldDescriptorTO spend = DecimalFieldDescriptorTO.DEFAULT;
    public DecimalFieldDescriptorTO receive = DecimalFieldDescriptorTO.DEFAULT;
    public DecimalFieldDescriptorTO fee = DecimalFieldDescriptorTO.DEFAULT;
    public DecimalFieldDescriptorTO totalSpend = DecimalFieldDescriptorTO.DEFAULT;

    /**
     * The amount of funds available in the base currency of base/quote symbol
     */
    public long availableFundsBaseCurrency = 0L;

    /**
     * The amount of funds available in the quote currency of base/quote symbol
     */
    public long availableFundsQuoteCurrency = 0L;

    public AbstractCashOrderValidationParamsTO() {
    }

    // The superclass payload is written first. At a version below 44 the InvalidObjectException
    // comes after that payload has already gone out but before any field of this class is written.
    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);

        int version = out.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }

        // available funds are only part of the protocol since version 53
        if (version >= 53) {
            // Base is written before quote and onMessageReceived reads them in that same order, so
            // reordering only one side would swap the two amounts.
            out.writeLong(availableFundsBaseCurrency);
        }

        if (version >= 53) {
            out.writeLong(availableFundsQuoteCurrency);
        }

        // Descriptors go out as fee, price, receive, spend, totalSpend, and onMessageReceived
        // repeats that order exactly. At versions 44 to 52 they directly follow the superclass
        // payload.
        out.writeObject(fee);
        out.writeObject(price);
        out.writeObject(receive);
        out.writeObject(spend);
        out.writeObject(totalSpend);
    }

    // Merges every field of the argument into this object with FieldMerger.merge, passing the
    // argument's value first and this object's value second. The argument must be an
    // AbstractCashOrderValidationParamsTO or the cast throws ClassCastException.
    @Override
    public void diff(BaseTransferObject to) {
        super.diff(to);
        AbstractCashOrderValidationParamsTO sto = (AbstractCashOrderValidationParamsTO) to;

        availableFundsBaseCurrency = FieldMerger.merge(sto.availableFundsBaseCurrency, availableFundsBaseCurrency);
        availableFundsQuoteCurrency = FieldMerger.merge(sto.availableFundsQuoteCurrency, availableFundsQuoteCurrency);
        fee = FieldMerger.merge(sto.fee, fee);
        price = FieldMerger.merge(sto.price, price);
        receive = FieldMerger.merge(sto.receive, receive);
        spend = FieldMerger.merge(sto.spend, spend);
        totalSpend = FieldMerger.merge(sto.totalSpend, totalSpend);
    }

    // Writes this object's values into the target. With a null from each value is copied as is;
    // otherwise each becomes FieldMerger.delta of the from value and this value. Both handles are
    // cast to this class, and the target must not be null because its fields are assigned.
    @Override
    public void markIncomplete(NodeHandle from, NodeHandle to) {
        super.markIncomplete(from, to);
        AbstractCashOrderValidationParamsTO tto = (AbstractCashOrderValidationParamsTO) to;
        AbstractCashOrderValidationParamsTO tfrom = (AbstractCashOrderValidationParamsTO) from;
        tto.availableFundsBaseCurrency = tfrom != null ?
            FieldMerger.delta(tfrom.availableFundsBaseCurrency, availableFundsBaseCurrency) :
            availableFundsBaseCurrency;
        tto.availableFundsQuoteCurrency = tfrom != null ?
            FieldMerger.delta(tfrom.availableFundsQuoteCurrency, availableFundsQuoteCurrency) :
            availableFundsQuoteCurrency;
        tto.fee = tfrom != null ?
            FieldMerger.delta(tfrom.fee, fee) :
            fee;
        tto.price = tfrom != null ?
            FieldMerger.delta(tfrom.price, price) :
            price;
        tto.receive = tfrom != null ?
            FieldMerger.delta(tfrom.receive, receive) :
            receive;
        tto.spend = tfrom != null ?
            FieldMerger.delta(tfrom.spend, spend) :
            spend;
        tto.totalSpend = tfrom != null ?
            FieldMerger.delta(tfrom.totalSpend, totalSpend) :
            totalSpend;
    }

    /**
     * The amount of funds available in the base currency of base/quote symbol
     * @see Decimal
     */
    public long getAvailableFundsBaseCurrency() {
        return availableFundsBaseCurrency;
    }

    /**
     * The amount of funds available in the base currency of base/quote symbol
     */
    public final String formattedAvailableFundsBaseCurrency() {
        // Same long as getAvailableFundsBaseCurrency, turned into text through Decimal.format. The
        // method is final, so subclasses and toString always show it the same way.
        return Decimal.format(availableFundsBaseCurrency);
    }


    /**
     * The amount of funds available in the quote currency of base/quote symbol
     * @see com.fenvetro.pipestone.common.api.Decimal
     */
    public long getAvailableFundsQuoteCurrency() {
        return availableFundsQuoteCurrency;
    }

    /**
     * The amount of funds available in the quote currency of base/quote symbol
     */
    public final String formattedAvailableFundsQuoteCurrency() {
        return Decimal.format(availableFundsQuoteCurrency);
    }

    public DecimalFieldDescriptorTO getFee() {
        return fee;
    }

    public DecimalFieldDescriptorTO getPrice() {
        return price;
    }

    public DecimalFieldDescriptorTO getReceive() {
        return receive;
    }

    public DecimalFieldDescriptorTO getSpend() {
        return spend;
    }

    public DecimalFieldDescriptorTO getTotalSpend() {
        return totalSpend;
    }

    @Override
    public boolean equals(Object o) {
        // Two objects are equal only if they pass canEqual both ways and have equal superclass
        // state. The five descriptors must be equal or both null, and both funds amounts must
        // match exactly.
        if (o == this) {return true;}
        if (!(o instanceof AbstractCashOrderValidationParamsTO)) {return false;}
        AbstractCashOrderValidationParamsTO other = (AbstractCashOrderValidationParamsTO) o;
        // Asking the other object, not this one, means an instance of a subclass that narrows
        // canEqual is never equal to an object outside that subclass, even when every field
        // matches.
        if (!other.canEqual(this)) {return false;}
        if (!super.equals(o)) {return false;}
        Object this$price = this.price;
        Object other$price = other.price;
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) {return false;}
        Object this$spend = this.spend;
        Object other$spend = other.spend;
        if (this$spend == null ? other$spend != null : !this$spend.equals(other$spend)) {return false;}
        Object this$receive = this.receive;
        Object other$receive = other.receive;
        if (this$receive == null ? other$receive != null : !this$receive.equals(other$receive)) {return false;}
        Object this$fee = this.fee;
        Object other$fee = other.fee;
        if (this$fee == null ? other$fee != null : !this$fee.equals(other$fee)) {return false;}
        Object this$totalSpend = this.totalSpend;
        Object other$totalSpend = other.totalSpend;
        if (this$totalSpend == null ? other$totalSpend != null : !this$totalSpend.equals(other$totalSpend)) {return false;}
        return this.availableFundsBaseCurrency == other.availableFundsBaseCurrency &&
            this.availableFundsQuoteCurrency == other.availableFundsQuoteCurrency;
    }

    // Each concrete subclass answers whether the given object is of its own kind; equals relies on
    // it to stay symmetric between different cash order types.
    @Override
    protected abstract boolean canEqual(Object other);

    @Override
    public int hashCode() {
        // Starts from the superclass hash plus 59, then for each field multiplies by 59 and adds
        // that field's hash, a null descriptor counting as 0. It uses exactly the fields equals
        // compares, so equal objects hash alike.
        int result = super.hashCode() + 59;
        Object $price = this.price;
        result = result * 59 + ($price == null ? 0 : $price.hashCode());
        Object $spend = this.spend;
        result = result * 59 + ($spend == null ? 0 : $spend.hashCode());
        Object $receive = this.receive;
        result = result * 59 + ($receive == null ? 0 : $receive.hashCode());
        Object $fee = this.fee;
        result = result * 59 + ($fee == null ? 0 : $fee.hashCode());
        Object $totalSpend = this.totalSpend;
        result = result * 59 + ($totalSpend == null ? 0 : $totalSpend.hashCode());
        // A long is folded into an int by XORing its high and low 32-bit halves. For example,
        // 4294967297 has both halves equal to 1 and so folds to 0.
        result = result * 59 + (int) (this.availableFundsBaseCurrency ^ (this.availableFundsBaseCurrency >>> 32));
        result = result * 59 + (int) (this.availableFundsQuoteCurrency ^ (this.availableFundsQuoteCurrency >>> 32));
        return result;
    }

    // Only when the superclass answers true does this call isLeaf on each non-null descriptor, and
    // it then answers true whatever those calls return.
    @Override
    public boolean isLeaf() {
        if(super.isLeaf()) {
            if(Objects.nonNull(fee)){
                this.fee.isLeaf();
            }
            if(Objects.nonNull(price)){
                this.price.isLeaf();
            }
            if(Objects.nonNull(receive)){
                this.receive.isLeaf();
            }
            if(Objects.nonNull(spend)){
                this.spend.isLeaf();
            }
            if(Objects.nonNull(totalSpend)){
                this.totalSpend.isLeaf();
            }
            return true;
        }

        return false;
    }

    // At versions 44 to 52 the two funds fields are not read and keep whatever this object already
    // held, which is 0 on a freshly built instance. Each descriptor is cast from readObject, so an
    // object of another type in the stream throws ClassCastException.
    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);

        int version = in.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }

        if (version >= 53) {
            availableFundsBaseCurrency = in.readLong();
        }

        if (version >= 53) {
            availableFundsQuoteCurrency = in.readLong();
        }

        fee = (DecimalFieldDescriptorTO) in.readObject();
        price = (DecimalFieldDescriptorTO) in.readObject();
        receive = (DecimalFieldDescriptorTO) in.readObject();
        spend = (DecimalFieldDescriptorTO) in.readObject();
        totalSpend = (DecimalFieldDescriptorTO) in.readObject();
    }

    @Override
    public String toString() {
        // The funds appear through the formatted accessors, so the text shows Decimal.format
        // output rather than the raw longs.
        return "AbstractCashOrderValidationParamsTO(super=" + super.toString() + ", price=" + this.price + ", spend=" + this.spend + ", receive=" + this.receive + ", fee=" + this.fee + ", totalSpend=" + this.totalSpend + ", availableFundsBaseCurrency=" + formattedAvailableFundsBaseCurrency() + ", availableFundsQuoteCurrency=" + formattedAvailableFundsQuoteCurrency() + ")";
    }
}
