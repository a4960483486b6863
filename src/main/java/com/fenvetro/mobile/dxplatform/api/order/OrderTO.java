/*
 * Holds one order's state in public fields and moves it to and from a DataReader/DataWriter
 * stream, reading and writing the same fields in the same fixed order after the superclass's own
 * data. The protocol version on the stream decides whether orderChainId (from 22) and
 * remainingSize (from 38) are present. merge builds a fresh OrderTO that markIncomplete fills with
 * per-field FieldMerger.delta values against a given base, while diff folds a base's values into
 * this instance through FieldMerger.merge. quantity holds the bits of a double, while the other
 * sized and priced longs are shown through Decimal.format.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OrderTO extends BaseTransferObject {

    /**
     * Shared instance left at every field initializer; its fields are public, so a write to it
     * changes it for every holder.
     */
    public static final OrderTO DEFAULT = new OrderTO();

    static {
        // Runs once at class initialization, after DEFAULT exists, so isLeaf has been called on it
        // and, through it, on each non-null nested object it refers to.
        DEFAULT.isLeaf();
    }

    /**
     * Object-typed fields start at their types' DEFAULT constants rather than null; they become
     * null only if something assigns null, which is the case the null checks in isLeaf, equals and
     * hashCode guard.
     */
    public OrderStatusEnum status = OrderStatusEnum.DEFAULT;

    public OrderTypeEnum type = OrderTypeEnum.DEFAULT;

    /**
     * size, filledSize and remainingSize go through Decimal.format in toString, unlike quantity
     * below, which is decoded as a double.
     */
    public long size;
    // raw bits of a double value
    public long quantity;
    public long filledSize;
    public long remainingSize;

    /**
     * String fields start empty, not null, so a fresh instance or one read from an older protocol
     * version still has a non-null orderChainId.
     */
    public String orderId = "";

    public String externalId = "";

    public String orderGroupId = "";

    public String orderChainId = "";

    public OrderExpirationEnum expirationEnum = OrderExpirationEnum.DEFAULT;

    /**
     * Shown through the public formatTrailingPips, which passes the raw long to Decimal.format.
     */
    public long trailingPips;

    public String positionCode = "";

    /**
     * Time fields are stored, sent, compared and printed as raw longs with no conversion.
     */
    public long createdTime;
    public long changedTime;
    public long closedTime;

    public InstrumentTO instrument = InstrumentTO.DEFAULT;

    public boolean closed;
    public boolean editable;
    public boolean canHaveAttachedOrders;
    public boolean offsetOrder;
    public long expireAt;
    public long price;
    public long priceOffset;
    public long filledPrice;

    /**
     * Starts at AccountKeyTO.DEFAULT4 instead of null.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT4;

    public StopTypeEnum stopTypeEnum = StopTypeEnum.DEFAULT;

    public ProtectionOrderTO takeProfit = ProtectionOrderTO.DEFAULT;

    public ProtectionOrderTO stopLoss = ProtectionOrderTO.DEFAULT;

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // Taken from the reader, so the same stream decides which version-gated fields follow.
        int version = dataReader.getProtocolVersion();
        accountKey = (AccountKeyTO) dataReader.readObject();
        canHaveAttachedOrders = dataReader.readBoolean();
        changedTime = dataReader.readLong();
        closed = dataReader.readBoolean();
        closedTime = dataReader.readLong();
        createdTime = dataReader.readLong();
        editable = dataReader.readBoolean();
        expirationEnum = (OrderExpirationEnum) dataReader.readObject();
        expireAt = dataReader.readLong();
        externalId = dataReader.readString();
        filledPrice = dataReader.readLong();
        filledSize = dataReader.readLong();
        instrument = (InstrumentTO) dataReader.readObject();
        offsetOrder = dataReader.readBoolean();
        // Below version 22 nothing is read here and orderChainId keeps its prior value ("" on a
        // new instance); for version 21 the next value read goes to orderGroupId.
        if (version >= 22) {
            orderChainId = dataReader.readString();
        }
        orderGroupId = dataReader.readString();
        orderId = dataReader.readString();
        positionCode = dataReader.readString();
        price = dataReader.readLong();
        priceOffset = dataReader.readLong();
        quantity = dataReader.readLong();
        // Present from version 38 only; with version 30 orderChainId is read above but this is
        // skipped, so remainingSize keeps its prior value (0 on a new instance) and the next long
        // read goes to size.
        if (version >= 38) {
            remainingSize = dataReader.readLong();
        }
        size = dataReader.readLong();
        status = (OrderStatusEnum) dataReader.readObject();
        stopLoss = (ProtectionOrderTO) dataReader.readObject();
        stopTypeEnum = (StopTypeEnum) dataReader.readObject();
        takeProfit = (ProtectionOrderTO) dataReader.readObject();
        trailingPips = dataReader.readLong();
        type = (OrderTypeEnum) dataReader.readObject();
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int version = dataWriter.getProtocolVersion();
        dataWriter.writeObject(accountKey);
        dataWriter.writeBoolean(canHaveAttachedOrders);
        dataWriter.writeLong(changedTime);
        dataWriter.writeBoolean(closed);
        dataWriter.writeLong(closedTime);
        dataWriter.writeLong(createdTime);
        dataWriter.writeBoolean(editable);
        dataWriter.writeObject(expirationEnum);
        dataWriter.writeLong(expireAt);
        dataWriter.writeString(externalId);
        dataWriter.writeLong(filledPrice);
        dataWriter.writeLong(filledSize);
        dataWriter.writeObject(instrument);
        dataWriter.writeBoolean(offsetOrder);
        // Same version gates as the reader, so a peer at version 21 receives neither orderChainId
        // nor remainingSize.
        if (version >= 22)
            dataWriter.writeString(orderChainId);
        dataWriter.writeString(orderGroupId);
        dataWriter.writeString(orderId);
        dataWriter.writeString(positionCode);
        dataWriter.writeLong(price);
        dataWriter.writeLong(priceOffset);
        dataWriter.writeLong(quantity);
        if (version >= 38)
            dataWriter.writeLong(remainingSize);
        dataWriter.writeLong(size);
        dataWriter.writeObject(status);
        dataWriter.writeObject(stopLoss);
        dataWriter.writeObject(stopTypeEnum);
        dataWriter.writeObject(takeProfit);
        dataWriter.writeLong(trailingPips);
        dataWriter.writeObject(type);
    }

    @Override
    public OrderTO merge(NodeHandle nodeHandle) {
        checkComplete();
        OrderTO result = new OrderTO();
        markIncomplete(nodeHandle, result);
        return result;
    }

    @Override
    public void diff(BaseTransferObject other) {
        super.diff(other);
        OrderTO base = (OrderTO) other;
        accountKey = FieldMerger.merge(base.accountKey, accountKey);
        changedTime = FieldMerger.merge(base.changedTime, changedTime);
        closedTime = FieldMerger.merge(base.closedTime, closedTime);
        createdTime = FieldMerger.merge(base.createdTime, createdTime);
        expirationEnum = FieldMerger.merge(base.expirationEnum, expirationEnum);
        expireAt = FieldMerger.merge(base.expireAt, expireAt);
        externalId = FieldMerger.merge(base.externalId, externalId);
        filledPrice = FieldMerger.merge(base.filledPrice, filledPrice);
        filledSize = FieldMerger.merge(base.filledSize, filledSize);
        instrument = FieldMerger.merge(base.instrument, instrument);
        orderChainId = FieldMerger.merge(base.orderChainId, orderChainId);
        orderGroupId = FieldMerger.merge(base.orderGroupId, orderGroupId);
        orderId = FieldMerger.merge(base.orderId, orderId);
        positionCode = FieldMerger.merge(base.positionCode, positionCode);
        price = FieldMerger.merge(base.price, price);
        priceOffset = FieldMerger.merge(base.priceOffset, priceOffset);
        quantity = FieldMerger.merge(base.quantity, quantity);
        remainingSize = FieldMerger.merge(base.remainingSize, remainingSize);
        size = FieldMerger.merge(base.size, size);
        status = FieldMerger.merge(base.status, status);
        stopLoss = FieldMerger.merge(base.stopLoss, stopLoss);
        stopTypeEnum = FieldMerger.merge(base.stopTypeEnum, stopTypeEnum);
        takeProfit = FieldMerger.merge(base.takeProfit, takeProfit);
        trailingPips = FieldMerger.merge(base.trailingPips, trailingPips);
        type = FieldMerger.merge(base.type, type);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        OrderTO target = (OrderTO) result;
        OrderTO baseOrder = (OrderTO) base;
        target.accountKey = baseOrder != null ? FieldMerger.delta(baseOrder.accountKey, accountKey) : accountKey;
        target.canHaveAttachedOrders = canHaveAttachedOrders;
        target.changedTime = baseOrder != null ? FieldMerger.delta(baseOrder.changedTime, changedTime) : changedTime;
        target.closed = closed;
        target.closedTime = baseOrder != null ? FieldMerger.delta(baseOrder.closedTime, closedTime) : closedTime;
        target.createdTime = baseOrder != null ? FieldMerger.delta(baseOrder.createdTime, createdTime) : createdTime;
        target.editable = editable;
        target.expirationEnum = baseOrder != null ? FieldMerger.delta(baseOrder.expirationEnum, expirationEnum) : expirationEnum;
        target.expireAt = baseOrder != null ? FieldMerger.delta(baseOrder.expireAt, expireAt) : expireAt;
        target.externalId = baseOrder != null ? FieldMerger.delta(baseOrder.externalId, externalId) : externalId;
        target.filledPrice = baseOrder != null ? FieldMerger.delta(baseOrder.filledPrice, filledPrice) : filledPrice;
        target.filledSize = baseOrder != null ? FieldMerger.delta(baseOrder.filledSize, filledSize) : filledSize;
        target.instrument = baseOrder != null ? FieldMerger.delta(baseOrder.instrument, instrument) : instrument;
        target.offsetOrder = offsetOrder;
        target.orderChainId = baseOrder != null ? FieldMerger.delta(baseOrder.orderChainId, orderChainId) : orderChainId;
        target.orderGroupId = baseOrder != null ? FieldMerger.delta(baseOrder.orderGroupId, orderGroupId) : orderGroupId;
        target.orderId = baseOrder != null ? FieldMerger.delta(baseOrder.orderId, orderId) : orderId;
        target.positionCode = baseOrder != null ? FieldMerger.delta(baseOrder.positionCode, positionCode) : positionCode;
        target.price = baseOrder != null ? FieldMerger.delta(baseOrder.price, price) : price;
        target.priceOffset = baseOrder != null ? FieldMerger.delta(baseOrder.priceOffset, priceOffset) : priceOffset;
        target.quantity = baseOrder != null ? FieldMerger.delta(baseOrder.quantity, quantity) : quantity;
        target.remainingSize = baseOrder != null ? FieldMerger.delta(baseOrder.remainingSize, remainingSize) : remainingSize;
        target.size = baseOrder != null ? FieldMerger.delta(baseOrder.size, size) : size;
        target.status = baseOrder != null ? FieldMerger.delta(baseOrder.status, status) : status;
        target.stopLoss = baseOrder != null ? FieldMerger.delta(baseOrder.stopLoss, stopLoss) : stopLoss;
        target.stopTypeEnum = baseOrder != null ? FieldMerger.delta(baseOrder.stopTypeEnum, stopTypeEnum) : stopTypeEnum;
        target.takeProfit = baseOrder != null ? FieldMerger.delta(baseOrder.takeProfit, takeProfit) : takeProfit;
        target.trailingPips = baseOrder != null ? FieldMerger.delta(baseOrder.trailingPips, trailingPips) : trailingPips;
        target.type = baseOrder != null ? FieldMerger.delta(baseOrder.type, type) : type;
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(accountKey)) {
                accountKey.isLeaf();
            }
            if (Objects.nonNull(expirationEnum)) {
                expirationEnum.isLeaf();
            }
            if (Objects.nonNull(instrument)) {
                instrument.isLeaf();
            }
            if (Objects.nonNull(status)) {
                status.isLeaf();
            }
            if (Objects.nonNull(stopLoss)) {
                stopLoss.isLeaf();
            }
            if (Objects.nonNull(stopTypeEnum)) {
                stopTypeEnum.isLeaf();
            }
            if (Objects.nonNull(takeProfit)) {
                takeProfit.isLeaf();
            }
            if (Objects.nonNull(type)) {
                type.isLeaf();
            }
            return true;
        }
        return false;
    }

    // fields as string
    private String formatFilledSize() {
        // Private helpers feed toString so these longs print through Decimal.format instead of as
        // raw numbers.
        return Decimal.format(filledSize);
    }

    private String formatRemainingSize() {
        return Decimal.format(remainingSize);
    }

    /**
     * Public, unlike most helpers here, so callers can format trailingPips and filledPrice the
     * same way toString does.
     */
    public final String formatTrailingPips() {
        return Decimal.format(trailingPips);
    }

    private String formatSize() {
        return Decimal.format(size);
    }

    private String formatQuantity() {
        // Reinterprets the stored bits as a double: a quantity set to Double.doubleToLongBits(1.5)
        // prints as "1.5".
        return Double.toString(Double.longBitsToDouble(quantity));
    }

    private String formatPrice() {
        return Decimal.format(price);
    }

    private String formatPriceOffset() {
        return Decimal.format(priceOffset);
    }

    public final String formatFilledPrice() {
        return Decimal.format(filledPrice);
    }

    /**
     * equals calls other.canEqual(this), so a subclass overriding this can refuse equality in both
     * directions.
     */
    public boolean canEqual(final Object other) {
        return other instanceof OrderTO;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderTO)) return false;
        final OrderTO other = (OrderTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$status = this.status;
        final Object other$status = other.status;
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$type = this.type;
        final Object other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$instrument = this.instrument;
        final Object other$instrument = other.instrument;
        if (this$instrument == null ? other$instrument != null : !this$instrument.equals(other$instrument))
            return false;
        if (this.size != other.size) return false;
        // quantity is compared as raw bits, so 0.0 and -0.0 are unequal while two identical NaN
        // bit patterns are equal.
        if (this.quantity != other.quantity) return false;
        if (this.filledSize != other.filledSize) return false;
        if (this.remainingSize != other.remainingSize) return false;
        if (this.price != other.price) return false;
        if (this.priceOffset != other.priceOffset) return false;
        if (this.filledPrice != other.filledPrice) return false;
        final Object this$accountKey = this.accountKey;
        final Object other$accountKey = other.accountKey;
        if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey))
            return false;
        final Object this$orderId = this.orderId;
        final Object other$orderId = other.orderId;
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$externalId = this.externalId;
        final Object other$externalId = other.externalId;
        if (this$externalId == null ? other$externalId != null : !this$externalId.equals(other$externalId))
            return false;
        final Object this$orderGroupId = this.orderGroupId;
        final Object other$orderGroupId = other.orderGroupId;
        if (this$orderGroupId == null ? other$orderGroupId != null : !this$orderGroupId.equals(other$orderGroupId))
            return false;
        final Object this$orderChainId = this.orderChainId;
        final Object other$orderChainId = other.orderChainId;
        if (this$orderChainId == null ? other$orderChainId != null : !this$orderChainId.equals(other$orderChainId))
            return false;
        final Object this$expirationEnum = this.expirationEnum;
        final Object other$expirationEnum = other.expirationEnum;
        if (this$expirationEnum == null ? other$expirationEnum != null : !this$expirationEnum.equals(other$expirationEnum))
            return false;
        if (this.trailingPips != other.trailingPips) return false;
        final Object this$positionCode = this.positionCode;
        final Object other$positionCode = other.positionCode;
        if (this$positionCode == null ? other$positionCode != null : !this$positionCode.equals(other$positionCode))
            return false;
        if (this.createdTime != other.createdTime) return false;
        if (this.changedTime != other.changedTime) return false;
        if (this.closedTime != other.closedTime) return false;
        if (this.closed != other.closed) return false;
        if (this.editable != other.editable) return false;
        if (this.canHaveAttachedOrders != other.canHaveAttachedOrders) return false;
        if (this.offsetOrder != other.offsetOrder) return false;
        if (this.expireAt != other.expireAt) return false;
        final Object this$stopTypeEnum = this.stopTypeEnum;
        final Object other$stopTypeEnum = other.stopTypeEnum;
        if (this$stopTypeEnum == null ? other$stopTypeEnum != null : !this$stopTypeEnum.equals(other$stopTypeEnum))
            return false;
        final Object this$takeProfit = this.takeProfit;
        final Object other$takeProfit = other.takeProfit;
        if (this$takeProfit == null ? other$takeProfit != null : !this$takeProfit.equals(other$takeProfit))
            return false;
        final Object this$stopLoss = this.stopLoss;
        final Object other$stopLoss = other.stopLoss;
        if (this$stopLoss == null ? other$stopLoss != null : !this$stopLoss.equals(other$stopLoss)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = PRIME + super.hashCode();
        result = result * PRIME + (this.status == null ? 0 : this.status.hashCode());
        result = result * PRIME + (this.type == null ? 0 : this.type.hashCode());
        result = result * PRIME + (this.instrument == null ? 0 : this.instrument.hashCode());
        // Each long is folded by XORing its high word into its low word: size = 1L << 32 gives 1 ^
        // 0 in the low word, contributing 1.
        result = result * PRIME + (int) (this.size >>> 32 ^ this.size);
        result = result * PRIME + (int) (this.quantity >>> 32 ^ this.quantity);
        result = result * PRIME + (int) (this.filledSize >>> 32 ^ this.filledSize);
        result = result * PRIME + (int) (this.remainingSize >>> 32 ^ this.remainingSize);
        result = result * PRIME + (int) (this.price >>> 32 ^ this.price);
        result = result * PRIME + (int) (this.priceOffset >>> 32 ^ this.priceOffset);
        result = result * PRIME + (int) (this.filledPrice >>> 32 ^ this.filledPrice);
        result = result * PRIME + (this.accountKey == null ? 0 : this.accountKey.hashCode());
        result = result * PRIME + (this.orderId == null ? 0 : this.orderId.hashCode());
        result = result * PRIME + (this.externalId == null ? 0 : this.externalId.hashCode());
        result = result * PRIME + (this.orderGroupId == null ? 0 : this.orderGroupId.hashCode());
        result = result * PRIME + (this.orderChainId == null ? 0 : this.orderChainId.hashCode());
        result = result * PRIME + (this.expirationEnum == null ? 0 : this.expirationEnum.hashCode());
        result = result * PRIME + (int) (this.trailingPips >>> 32 ^ this.trailingPips);
        result = result * PRIME + (this.positionCode == null ? 0 : this.positionCode.hashCode());
        result = result * PRIME + (int) (this.createdTime >>> 32 ^ this.createdTime);
        result = result * PRIME + (int) (this.changedTime >>> 32 ^ this.changedTime);
        result = result * PRIME + (int) (this.closedTime >>> 32 ^ this.closedTime);
        // Flags contribute 79 when true and 97 when false, so both states add a nonzero, distinct
        // amount.
        result = result * PRIME + (this.closed ? 79 : 97);
        result = result * PRIME + (this.editable ? 79 : 97);
        result = result * PRIME + (this.canHaveAttachedOrders ? 79 : 97);
        result = result * PRIME + (this.offsetOrder ? 79 : 97);
        result = result * PRIME + (int) (this.expireAt >>> 32 ^ this.expireAt);
        result = result * PRIME + (this.stopTypeEnum == null ? 0 : this.stopTypeEnum.hashCode());
        result = result * PRIME + (this.takeProfit == null ? 0 : this.takeProfit.hashCode());
        result = result * PRIME + (this.stopLoss == null ? 0 : this.stopLoss.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OrderTO(super=" + super.toString() + ", status=" + this.status + ", type=" + this.type + ", instrument=" + this.instrument + ", size=" + this.formatSize() + ", quantity=" + this.formatQuantity() + ", filledSize=" + this.formatFilledSize() + ", remainingSize=" + this.formatRemainingSize() + ", price=" + this.formatPrice() + ", priceOffset=" + this.formatPriceOffset() + ", filledPrice=" + this.formatFilledPrice() + ", accountKey=" + this.accountKey + ", orderId=" + this.orderId + ", externalId=" + this.externalId + ", orderGroupId=" + this.orderGroupId + ", orderChainId=" + this.orderChainId + ", expirationEnum=" + this.expirationEnum + ", trailingPips=" + this.formatTrailingPips() + ", positionCode=" + this.positionCode + ", createdTime=" + this.createdTime + ", changedTime=" + this.changedTime + ", closedTime=" + this.closedTime + ", closed=" + this.closed + ", editable=" + this.editable + ", canHaveAttachedOrders=" + this.canHaveAttachedOrders + ", offsetOrder=" + this.offsetOrder + ", expireAt=" + this.expireAt + ", stopTypeEnum=" + this.stopTypeEnum + ", takeProfit=" + this.takeProfit + ", stopLoss=" + this.stopLoss + ")";
    }

    /**
     * Getters return the field itself; nested objects are handed out as is, not copied.
     */
    public InstrumentTO getInstrument() {
        return this.instrument;
    }

    public OrderStatusEnum getStatus() {
        return this.status;
    }

    public OrderTypeEnum getType() {
        return this.type;
    }

    public long getPrice() {
        return this.price;
    }

    public long getFilledSize() {
        return this.filledSize;
    }

    public long getSize() {
        return this.size;
    }

    public boolean isClosed() {
        return this.closed;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public long getChangedTime() {
        return this.changedTime;
    }

    /**
     * Holds the value read only when the protocol version was 38 or higher; otherwise whatever was
     * set before.
     */
    public long getRemainingSize() {
        return this.remainingSize;
    }

    public String getOrderGroupId() {
        return this.orderGroupId;
    }

    /**
     * Empty on a new instance unless read from a stream at version 22 or higher or set directly.
     */
    public String getOrderChainId() {
        return this.orderChainId;
    }

    public OrderExpirationEnum getExpirationEnum() {
        return this.expirationEnum;
    }

    public ProtectionOrderTO getStopLoss() {
        return this.stopLoss;
    }

    public ProtectionOrderTO getTakeProfit() {
        return this.takeProfit;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public long getExpireAt() {
        return this.expireAt;
    }

    public AccountKeyTO getAccountKey() {
        return this.accountKey;
    }

    public boolean isEditable() {
        return this.editable;
    }
}
