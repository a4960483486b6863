/*
 * Holds one attached protection order (identifiers, price, offset, creation time) that OrderTO
 * carries as its takeProfit and stopLoss. It reads and writes its five fields in alphabetical
 * order after the superclass's data, with no protocol-version gating. merge produces a fresh
 * instance filled by markIncomplete with values or FieldMerger deltas against a base, and diff
 * folds a base back in through FieldMerger.merge.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ProtectionOrderTO extends BaseTransferObject {
    /**
     * Shared default used by OrderTO's takeProfit and stopLoss until replaced; a write to its
     * public fields is seen by every order still pointing to it.
     */
    public static final ProtectionOrderTO DEFAULT = new ProtectionOrderTO();

    static {
        DEFAULT.isLeaf();
    }

    public String orderId = "";

    public String orderGroupId = "";

    public long price;
    public long offset;
    public long createTime;

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        createTime = dataReader.readLong();
        offset = dataReader.readLong();
        orderGroupId = dataReader.readString();
        orderId = dataReader.readString();
        price = dataReader.readLong();
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        dataWriter.writeLong(createTime);
        dataWriter.writeLong(offset);
        dataWriter.writeString(orderGroupId);
        dataWriter.writeString(orderId);
        dataWriter.writeLong(price);
    }

    @Override
    public ProtectionOrderTO merge(NodeHandle nodeHandle) {
        checkComplete();
        ProtectionOrderTO result = new ProtectionOrderTO();
        markIncomplete(nodeHandle, result);
        return result;
    }

    @Override
    public void diff(BaseTransferObject other) {
        super.diff(other);
        ProtectionOrderTO to = (ProtectionOrderTO) other;
        createTime = FieldMerger.merge(to.createTime, createTime);
        offset = FieldMerger.merge(to.offset, offset);
        orderGroupId = FieldMerger.merge(to.orderGroupId, orderGroupId);
        orderId = FieldMerger.merge(to.orderId, orderId);
        price = FieldMerger.merge(to.price, price);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        ProtectionOrderTO baseOrder = (ProtectionOrderTO) base;
        ProtectionOrderTO target = (ProtectionOrderTO) result;
        target.createTime = baseOrder != null ? FieldMerger.delta(baseOrder.createTime, createTime) : createTime;
        target.offset = baseOrder != null ? FieldMerger.delta(baseOrder.offset, offset) : offset;
        target.orderGroupId = baseOrder != null ? FieldMerger.delta(baseOrder.orderGroupId, orderGroupId) : orderGroupId;
        target.orderId = baseOrder != null ? FieldMerger.delta(baseOrder.orderId, orderId) : orderId;
        target.price = baseOrder != null ? FieldMerger.delta(baseOrder.price, price) : price;
    }

    private String formatPrice() {
        // Used only by toString; formatOffset is public so callers can format offset the same way.
        return Decimal.format(price);
    }

    public final String formatOffset() {
        return Decimal.format(offset);
    }

    public boolean canEqual(final Object other) {
        return other instanceof ProtectionOrderTO;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProtectionOrderTO)) return false;
        final ProtectionOrderTO other = (ProtectionOrderTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$orderId = this.orderId;
        final Object other$orderId = other.orderId;
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$orderGroupId = this.orderGroupId;
        final Object other$orderGroupId = other.orderGroupId;
        if (this$orderGroupId == null ? other$orderGroupId != null : !this$orderGroupId.equals(other$orderGroupId))
            return false;
        if (this.price != other.price) return false;
        if (this.offset != other.offset) return false;
        if (this.createTime != other.createTime) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = PRIME + super.hashCode();
        result = result * PRIME + (this.orderId == null ? 0 : this.orderId.hashCode());
        result = result * PRIME + (this.orderGroupId == null ? 0 : this.orderGroupId.hashCode());
        result = result * PRIME + (int) (this.price >>> 32 ^ this.price);
        result = result * PRIME + (int) (this.offset >>> 32 ^ this.offset);
        result = result * PRIME + (int) (this.createTime >>> 32 ^ this.createTime);
        return result;
    }

    @Override
    public String toString() {
        // price and offset print through Decimal.format; createTime prints as a raw long.
        return "ProtectionOrderTO(super=" + super.toString() + ", orderId=" + this.orderId + ", orderGroupId=" + this.orderGroupId + ", price=" + this.formatPrice() + ", offset=" + this.formatOffset() + ", createTime=" + this.createTime + ")";
    }

    /**
     * Return raw stored longs; apply formatOffset or Decimal.format when a display value is
     * needed.
     */
    public long getOffset() {
        return this.offset;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public long getPrice() {
        return this.price;
    }
}
