/*
 * Groups the symbol, account key, expiration value, expireAt long and additional parameters used
 * by the order editor, with non-null defaults taken from other classes' shared constants. The five
 * fields travel through DataWriter and DataReader in a fixed order. They are merged, or turned
 * into deltas, against a base object one field at a time. Setters run checkMutable and store the
 * argument, passing object values through requireValue, but none of them calls isLeaf; merge calls
 * checkComplete and fills a fresh object through markIncomplete. isLeaf forwards to the nested
 * objects only when the base check returns true.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OrderEditorParametersTO extends BaseTransferObject {

    public final static OrderEditorParametersTO INSTANCE;
    public String symbol = "";
    /**
     * These defaults point at shared constants, so every new instance starts with the same
     * AccountKeyTO.DEFAULT4 and RiskyOrderAdditionalParametersTO.DEFAULT objects rather than its
     * own copies.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT4;
    public OrderExpirationEnum expiration = OrderExpirationEnum.DEFAULT;
    /**
     * expireAt is a primitive long that starts at 0, and it is the only field whose setter does
     * not run requireValue.
     */
    public long expireAt;
    public RiskyOrderAdditionalParametersTO additionalParameters = RiskyOrderAdditionalParametersTO.DEFAULT;

    static {
        INSTANCE = new OrderEditorParametersTO();
        INSTANCE.isLeaf();
    }

    @Override
    public void onMessageSent(final DataWriter rn) throws IOException {
        super.onMessageSent(rn);
        // The stream order is accountKey, additionalParameters, expiration, expireAt, symbol.
        // onMessageReceived reads them back in exactly this order with matching read calls, so the
        // two must change together.
        rn.writeObject(this.accountKey);
        rn.writeObject(this.additionalParameters);
        rn.writeObject(this.expiration);
        rn.writeLong(this.expireAt);
        rn.writeString(this.symbol);
    }

    /**
     * All five fields are diffed, including the primitive expireAt through the long FieldMerger.merge.
     */
    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        final OrderEditorParametersTO other = ((OrderEditorParametersTO) base);
        this.accountKey = FieldMerger.merge(other.accountKey, this.accountKey);
        this.additionalParameters = FieldMerger.merge(other.additionalParameters, this.additionalParameters);
        this.expiration = FieldMerger.merge(other.expiration, this.expiration);
        this.expireAt = FieldMerger.merge(other.expireAt, this.expireAt);
        this.symbol = FieldMerger.merge(other.symbol, this.symbol);
    }

    @Override
    public void markIncomplete(NodeHandle nodeHandle, NodeHandle mergedTO) {
        super.markIncomplete(nodeHandle, mergedTO);
        final OrderEditorParametersTO merged = (OrderEditorParametersTO) mergedTO;
        final OrderEditorParametersTO base = (OrderEditorParametersTO) nodeHandle;
        // Without a base, each field is copied by reference and the nested objects are shared with
        // this one; with a base, every field, expireAt included, goes through FieldMerger.delta.
        merged.accountKey = base != null ? FieldMerger.delta(base.accountKey, this.accountKey) : this.accountKey;
        merged.additionalParameters = base != null ? FieldMerger.delta(base.additionalParameters, this.additionalParameters) : this.additionalParameters;
        merged.expiration = base != null ? FieldMerger.delta(base.expiration, this.expiration) : this.expiration;
        merged.expireAt = base != null ? FieldMerger.delta(base.expireAt, this.expireAt) : this.expireAt;
        merged.symbol = base != null ? FieldMerger.delta(base.symbol, this.symbol) : this.symbol;
    }

    public boolean canEqual(Object other) {
        return other instanceof OrderEditorParametersTO;
    }

    @Override
    public OrderEditorParametersTO merge(final NodeHandle nodeHandle) {
        checkComplete();
        // The new object starts from the class defaults, and markIncomplete then overwrites all
        // five fields, so none of those defaults survive.
        final OrderEditorParametersTO merged = new OrderEditorParametersTO();
        markIncomplete(nodeHandle, merged);
        return merged;

    }

    public AccountKeyTO getAccountKey() {
        return this.accountKey;
    }

    public OrderExpirationEnum getExpiration() {
        return this.expiration;
    }

    public long getExpireAt() {
        return this.expireAt;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setAccountKey(AccountKeyTO accountKey) {
        checkMutable();
        this.accountKey = requireValue(accountKey);
    }

    public void setAdditionalParameters(RiskyOrderAdditionalParametersTO additionalParameters) {
        checkMutable();
        this.additionalParameters = requireValue(additionalParameters);
    }

    public void setExpiration(OrderExpirationEnum expiration) {
        checkMutable();
        this.expiration = requireValue(expiration);
    }

    public void setExpireAt(long expireAt) {
        checkMutable();
        // There is no requireValue here: a long cannot be null, and any value, including 0 or a
        // negative, is stored as given.
        this.expireAt = expireAt;
    }

    public void setSymbol(String symbol) {
        checkMutable();
        this.symbol = requireValue(symbol);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderEditorParametersTO)) {
            return false;
        }
        final OrderEditorParametersTO other = (OrderEditorParametersTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (this.symbol == null ? other.symbol != null : !this.symbol.equals(other.symbol)) {
            return false;
        }
        if (this.accountKey == null ? other.accountKey != null : !this.accountKey.equals(other.accountKey)) {
            return false;
        }
        if (this.expiration == null ? other.expiration != null : !this.expiration.equals(other.expiration)) {
            return false;
        }
        // expireAt is compared with != because it is primitive; every other field uses null-safe
        // equals.
        if (this.expireAt != other.expireAt) {
            return false;
        }
        if (this.additionalParameters == null ? other.additionalParameters != null : !this.additionalParameters.equals(other.additionalParameters)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + (this.symbol == null ? 0 : this.symbol.hashCode());
        result = result * 59 + (this.accountKey == null ? 0 : this.accountKey.hashCode());
        result = result * 59 + (this.expiration == null ? 0 : this.expiration.hashCode());
        // This folds the 64-bit value into 32 bits by XOR with its upper half: for expireAt = 1L
        // << 32 the shift gives 1, the XOR gives 0x100000001, and the int cast keeps 1.
        result = result * 59 + (int) (this.expireAt ^ this.expireAt >>> 32);
        return result * 59 + (this.additionalParameters == null ? 0 : this.additionalParameters.hashCode());
    }

    @Override
    public boolean isLeaf() {
        boolean result = super.isLeaf();
        if (result) {
            // symbol and expireAt are skipped, since a String and a long have no isLeaf. Each
            // nested object is checked for null first because the public fields can be set to null
            // directly.
            if (Objects.nonNull(this.accountKey)) {
                this.accountKey.isLeaf();
            }
            if (Objects.nonNull(this.additionalParameters)) {
                this.additionalParameters.isLeaf();
            }
            if (Objects.nonNull(this.expiration)) {
                this.expiration.isLeaf();
            }
        }
        return result;
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Each readObject result is cast to the field's type, so an object of another type at that
        // position fails with ClassCastException.
        this.accountKey = (AccountKeyTO) reader.readObject();
        this.additionalParameters = (RiskyOrderAdditionalParametersTO) reader.readObject();
        this.expiration = (OrderExpirationEnum) reader.readObject();
        this.expireAt = reader.readLong();
        this.symbol = reader.readString();
    }

    @Override
    public String toString() {
        return "OrderEditorParametersTO(super=" + super.toString() + ", symbol=" + this.symbol + ", accountKey="
                + this.accountKey + ", expiration=" + this.expiration + ", expireAt=" + this.expireAt
                + ", additionalParameters=" + this.additionalParameters + ")";
    }
}
