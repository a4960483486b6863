/*
 * Holds one order-history record (identifiers, prices, quantities, timestamps, enums and nested
 * transfer objects) and moves it across a versioned binary protocol. onMessageSent and
 * onMessageReceived must walk the fields in the same order and behind the same version gates, or
 * every later field in the stream is misread. diff folds a base object's values into this one
 * through FieldMerger.merge. merge builds a fresh object and fills it through markIncomplete with
 * FieldMerger.delta against a base. equals and hashCode cover the same 27 fields, and isLeaf
 * passes the call down to the nested objects.
 */
package com.fenvetro.mobile.dxplatform.api.order.history;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;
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
 * Every field is public and mutable, and each reference field starts at a non-null sentinel. An
 * object built with no arguments therefore has no null fields until a reader or a merge puts one
 * there.
 */
public class OrderHistoryTO extends BaseTransferObject {
    /**
     * Shared instance holding the declared field defaults; the static block below calls isLeaf on
     * it once, when the class is initialised.
     */
    public static final OrderHistoryTO DEFAULT = new OrderHistoryTO();

    /**
     * The price-, quantity-, size-, commission- and PL-like longs are printed through
     * Decimal.format in toString. lastStatusChange and expireAt are printed as raw numbers.
     */
    public long quantityInLots;
    public long quantity;
    public long filledQuantity;
    public long price;
    public long fillPrice;
    public long triggerPrice;
    public long takeProfitPrice;
    public long stopLossPrice;
    public long lastStatusChange;
    public long expireAt;
    public long commission;
    public long size;
    public long closePL;
    /**
     * The two int ids go on the wire at every supported version. Their long counterparts,
     * orderChainIdentifier and executionKeyIdentifier, are written and read only from protocol
     * version 68.
     */
    public int orderChainId;
    public int executionKeyId;
    public long orderChainIdentifier;
    public long executionKeyIdentifier;

    /**
     * The order identifier.
     */
    public String id = "";

    /**
     * The sentinel defaults matter when reading an older stream: a field that version does not
     * carry keeps whatever value the object already had.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT4;

    public InstrumentTO instrument = InstrumentTO.DEFAULT;

    public OrderHistoryStatusEnum status = OrderHistoryStatusEnum.UNDEFINED;

    public OrderTypeEnum type = OrderTypeEnum.UNDEFINED;

    public OrderExpirationEnum timeInForce = OrderExpirationEnum.UNDEFINED;

    public ErrorTO rejectReason = ErrorTO.EMPTY;

    /**
     * Carried on the wire only from version 37; below that the reader leaves this empty list in
     * place on a fresh object.
     */
    public ListTO commissions = ListTO.getEmpty();

    /**
     * Carried on the wire only from version 40, together with size and closePL.
     */
    public OrderOperationEnum side = OrderOperationEnum.DEFAULT;

    /**
     * Carried on the wire only from version 75; older streams leave it as the empty string.
     */
    public String liquidationMessage = "";

    static {
        // Called for its side effects on the shared default and its nested objects; the boolean
        // result is discarded.
        DEFAULT.isLeaf();
    }

    /**
     * These four private formatters are used only by toString; the other long fields have public
     * final formatters further down.
     */
    private String formatFillPrice() {
        return Decimal.format(fillPrice);
    }

    private String formatPrice() {
        return Decimal.format(price);
    }

    private String formatQuantity() {
        return Decimal.format(quantity);
    }

    private String formatSize() {
        return Decimal.format(size);
    }

    /**
     * The superclass writes its part first. This class then writes its fields in alphabetical
     * order of field name, with newer fields skipped below their version. For example, at version
     * 40 closePL, commissions, side and size are written, but executionKeyIdentifier,
     * orderChainIdentifier and liquidationMessage are not.
     */
    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        int version = writer.getProtocolVersion();
        // Versions below 18 are refused with an IOException subtype. This happens after
        // super.onMessageSent has already written to the stream, so the writer may hold a partial
        // message.
        if (version < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        writer.writeObject(accountKey);
        // closePL sits between accountKey and commission in the stream, so this gate must match
        // the reader's gate exactly.
        if (version >= 40) {
            writer.writeLong(closePL);
        }
        writer.writeLong(commission);
        if (version >= 37) {
            writer.writeObject(commissions);
        }
        writer.writeInt(executionKeyId);
        if (version >= 68) {
            writer.writeLong(executionKeyIdentifier);
        }
        writer.writeLong(expireAt);
        writer.writeLong(fillPrice);
        writer.writeLong(filledQuantity);
        writer.writeString(id);
        writer.writeObject(instrument);
        writer.writeLong(lastStatusChange);
        // liquidationMessage is the newest field (version 75) and still sits mid-stream, after
        // lastStatusChange and before orderChainId.
        if (version >= 75) {
            writer.writeString(liquidationMessage);
        }
        writer.writeInt(orderChainId);
        if (version >= 68) {
            writer.writeLong(orderChainIdentifier);
        }

        writer.writeLong(price);
        writer.writeLong(quantity);
        writer.writeLong(quantityInLots);
        writer.writeObject(rejectReason);
        // side and size have separate checks on the same threshold; if one threshold changes, the
        // reader's pair must change the same way.
        if (version >= 40) {
            writer.writeObject(side);
        }
        if (version >= 40) {
            writer.writeLong(size);
        }
        writer.writeObject(status);
        writer.writeLong(stopLossPrice);
        writer.writeLong(takeProfitPrice);
        writer.writeObject(timeInForce);
        writer.writeLong(triggerPrice);
        writer.writeObject(type);
    }

    /**
     * The argument must be an OrderHistoryTO, or the cast throws ClassCastException. Each field is
     * replaced by FieldMerger.merge with the base's value first and this object's value second.
     * This covers fields that only newer protocol versions carry.
     */
    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        OrderHistoryTO to = (OrderHistoryTO) base;
        accountKey = FieldMerger.merge(to.accountKey, this.accountKey);
        closePL = FieldMerger.merge(to.closePL, this.closePL);
        commission = FieldMerger.merge(to.commission, this.commission);
        commissions = FieldMerger.merge(to.commissions, this.commissions);
        executionKeyId = FieldMerger.merge(to.executionKeyId, this.executionKeyId);
        executionKeyIdentifier = FieldMerger.merge(to.executionKeyIdentifier, this.executionKeyIdentifier);
        expireAt = FieldMerger.merge(to.expireAt, this.expireAt);
        fillPrice = FieldMerger.merge(to.fillPrice, this.fillPrice);
        filledQuantity = FieldMerger.merge(to.filledQuantity, this.filledQuantity);
        id = FieldMerger.merge(to.id, this.id);
        instrument = FieldMerger.merge(to.instrument, this.instrument);
        lastStatusChange = FieldMerger.merge(to.lastStatusChange, this.lastStatusChange);
        liquidationMessage = FieldMerger.merge(to.liquidationMessage, this.liquidationMessage);
        orderChainId = FieldMerger.merge(to.orderChainId, this.orderChainId);
        orderChainIdentifier = FieldMerger.merge(to.orderChainIdentifier, this.orderChainIdentifier);
        price = FieldMerger.merge(to.price, this.price);
        quantity = FieldMerger.merge(to.quantity, this.quantity);
        quantityInLots = FieldMerger.merge(to.quantityInLots, this.quantityInLots);
        rejectReason = FieldMerger.merge(to.rejectReason, this.rejectReason);
        side = FieldMerger.merge(to.side, this.side);
        size = FieldMerger.merge(to.size, this.size);
        status = FieldMerger.merge(to.status, this.status);
        stopLossPrice = FieldMerger.merge(to.stopLossPrice, this.stopLossPrice);
        takeProfitPrice = FieldMerger.merge(to.takeProfitPrice, this.takeProfitPrice);
        timeInForce = FieldMerger.merge(to.timeInForce, this.timeInForce);
        triggerPrice = FieldMerger.merge(to.triggerPrice, this.triggerPrice);
        type = FieldMerger.merge(to.type, this.type);
    }

    /**
     * Writes into target, reading from this object and from base; both handles are cast to
     * OrderHistoryTO. With a null base each field is copied as is. Otherwise each field becomes
     * FieldMerger.delta of the base value and this object's value. A field added to the class must
     * be listed here, in diff, in both stream methods, in equals and in hashCode.
     */
    @Override
    public void markIncomplete(final NodeHandle base, final NodeHandle target) {
        super.markIncomplete(base, target);
        final OrderHistoryTO to = (OrderHistoryTO) target;
        final OrderHistoryTO from = (OrderHistoryTO) base;
        to.accountKey = from != null ? FieldMerger.delta(from.accountKey, this.accountKey) : this.accountKey;
        to.closePL = from != null ? FieldMerger.delta(from.closePL, this.closePL) : this.closePL;
        to.commission = from != null ? FieldMerger.delta(from.commission, this.commission) : this.commission;
        to.commissions = from != null ? FieldMerger.delta(from.commissions, this.commissions) : this.commissions;
        to.executionKeyId = from != null ? FieldMerger.delta(from.executionKeyId, this.executionKeyId) : this.executionKeyId;
        to.executionKeyIdentifier = from != null ? FieldMerger.delta(from.executionKeyIdentifier, this.executionKeyIdentifier) : this.executionKeyIdentifier;
        to.expireAt = from != null ? FieldMerger.delta(from.expireAt, this.expireAt) : this.expireAt;
        to.fillPrice = from != null ? FieldMerger.delta(from.fillPrice, this.fillPrice) : this.fillPrice;
        to.filledQuantity = from != null ? FieldMerger.delta(from.filledQuantity, this.filledQuantity) : this.filledQuantity;
        to.id = from != null ? FieldMerger.delta(from.id, this.id) : this.id;
        to.instrument = from != null ? FieldMerger.delta(from.instrument, this.instrument) : this.instrument;
        to.lastStatusChange = from != null ? FieldMerger.delta(from.lastStatusChange, this.lastStatusChange) : this.lastStatusChange;
        to.liquidationMessage = from != null ? FieldMerger.delta(from.liquidationMessage, this.liquidationMessage) : this.liquidationMessage;
        to.orderChainId = from != null ? FieldMerger.delta(from.orderChainId, this.orderChainId) : this.orderChainId;
        to.orderChainIdentifier = from != null ? FieldMerger.delta(from.orderChainIdentifier, this.orderChainIdentifier) : this.orderChainIdentifier;
        to.price = from != null ? FieldMerger.delta(from.price, this.price) : this.price;
        to.quantity = from != null ? FieldMerger.delta(from.quantity, this.quantity) : this.quantity;
        to.quantityInLots = from != null ? FieldMerger.delta(from.quantityInLots, this.quantityInLots) : this.quantityInLots;
        to.rejectReason = from != null ? FieldMerger.delta(from.rejectReason, this.rejectReason) : this.rejectReason;
        to.side = from != null ? FieldMerger.delta(from.side, this.side) : this.side;
        to.size = from != null ? FieldMerger.delta(from.size, this.size) : this.size;
        to.status = from != null ? FieldMerger.delta(from.status, this.status) : this.status;
        to.stopLossPrice = from != null ? FieldMerger.delta(from.stopLossPrice, this.stopLossPrice) : this.stopLossPrice;
        to.takeProfitPrice = from != null ? FieldMerger.delta(from.takeProfitPrice, this.takeProfitPrice) : this.takeProfitPrice;
        to.timeInForce = from != null ? FieldMerger.delta(from.timeInForce, this.timeInForce) : this.timeInForce;
        to.triggerPrice = from != null ? FieldMerger.delta(from.triggerPrice, this.triggerPrice) : this.triggerPrice;
        to.type = from != null ? FieldMerger.delta(from.type, this.type) : this.type;
    }

    /**
     * equals asks the other object's canEqual with this. A subclass that overrides canEqual can
     * then refuse equality with a plain OrderHistoryTO, which keeps equals symmetric.
     */
    public boolean canEqual(final Object other) {
        return other instanceof OrderHistoryTO;
    }

    /**
     * checkComplete runs before anything is built. The result is a new object whose fields
     * markIncomplete fills from this object and the given base. This method itself only reads this
     * object's fields.
     */
    @Override
    public OrderHistoryTO merge(final NodeHandle base) {
        this.checkComplete();
        final OrderHistoryTO to = new OrderHistoryTO();
        this.markIncomplete(base, to);
        return to;
    }

    public long getClosePL() {
        return this.closePL;
    }

    /**
     * Public formatting helpers run the raw long through Decimal.format, the same path toString
     * uses.
     */
    public final String formatClosePL() {
        return Decimal.format(closePL);
    }

    public final String formatCommission() {
        return Decimal.format(commission);
    }

    public long getFillPrice() {
        return this.fillPrice;
    }

    public long getFilledQuantity() {
        return this.filledQuantity;
    }

    public final String formatFilledQuantity() {
        return Decimal.format(filledQuantity);
    }

    public String getId() {
        return this.id;
    }

    public InstrumentTO getInstrument() {
        return this.instrument;
    }

    public long getLastStatusChange() {
        return this.lastStatusChange;
    }

    public String getLiquidationMessage() {
        return this.liquidationMessage;
    }

    public long getOrderChainIdentifier() {
        return this.orderChainIdentifier;
    }

    public long getPrice() {
        return this.price;
    }

    public long getQuantity() {
        return this.quantity;
    }

    /**
     * Compares all 27 declared fields after the canEqual and superclass checks. Reference fields
     * are compared null-safely, so two nulls count as equal, and primitives are compared with !=.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderHistoryTO)) return false;
        final OrderHistoryTO to = (OrderHistoryTO) o;
        // Checked on the other object, so a subclass that narrows canEqual makes the comparison
        // fail from both sides.
        if (!to.canEqual(this)) return false;
        // Superclass state must match too, so two records with identical fields but different base
        // state are unequal.
        if (!super.equals(o)) return false;
        final String thisId = this.id;
        final String otherId = to.id;
        if (thisId == null ? otherId != null : !thisId.equals(otherId)) return false;
        if (this.orderChainId != to.orderChainId) return false;
        if (this.executionKeyId != to.executionKeyId) return false;
        if (this.orderChainIdentifier != to.orderChainIdentifier) return false;
        if (this.executionKeyIdentifier != to.executionKeyIdentifier) return false;
        final AccountKeyTO thisAccountKey = this.accountKey;
        final AccountKeyTO otherAccountKey = to.accountKey;
        if (thisAccountKey == null ? otherAccountKey != null : !thisAccountKey.equals(otherAccountKey)) return false;
        final InstrumentTO thisInstrument = this.instrument;
        final InstrumentTO otherInstrument = to.instrument;
        if (thisInstrument == null ? otherInstrument != null : !thisInstrument.equals(otherInstrument)) return false;
        final OrderHistoryStatusEnum thisStatus = this.status;
        final OrderHistoryStatusEnum otherStatus = to.status;
        if (thisStatus == null ? otherStatus != null : !thisStatus.equals(otherStatus)) return false;
        final OrderTypeEnum thisType = this.type;
        final OrderTypeEnum otherType = to.type;
        if (thisType == null ? otherType != null : !thisType.equals(otherType)) return false;
        final OrderExpirationEnum thisTimeInForce = this.timeInForce;
        final OrderExpirationEnum otherTimeInForce = to.timeInForce;
        if (thisTimeInForce == null ? otherTimeInForce != null : !thisTimeInForce.equals(otherTimeInForce))
            return false;
        if (this.quantityInLots != to.quantityInLots) return false;
        if (this.quantity != to.quantity) return false;
        if (this.filledQuantity != to.filledQuantity) return false;
        if (this.price != to.price) return false;
        if (this.fillPrice != to.fillPrice) return false;
        if (this.triggerPrice != to.triggerPrice) return false;
        if (this.takeProfitPrice != to.takeProfitPrice) return false;
        if (this.stopLossPrice != to.stopLossPrice) return false;
        if (this.lastStatusChange != to.lastStatusChange) return false;
        if (this.expireAt != to.expireAt) return false;
        final ErrorTO thisReject = this.rejectReason;
        final ErrorTO otherReject = to.rejectReason;
        if (thisReject == null ? otherReject != null : !thisReject.equals(otherReject)) return false;
        final ListTO thisCommissions = this.commissions;
        final ListTO otherCommissions = to.commissions;
        if (thisCommissions == null ? otherCommissions != null : !thisCommissions.equals(otherCommissions))
            return false;
        if (this.commission != to.commission) return false;
        final OrderOperationEnum thisSide = this.side;
        final OrderOperationEnum otherSide = to.side;
        if (thisSide == null ? otherSide != null : !thisSide.equals(otherSide)) return false;
        if (this.size != to.size) return false;
        if (this.closePL != to.closePL) return false;
        final String thisMessage = this.liquidationMessage;
        final String otherMessage = to.liquidationMessage;
        if (thisMessage == null ? otherMessage != null : !thisMessage.equals(otherMessage)) return false;
        return true;
    }

    public long getQuantityInLots() {
        return this.quantityInLots;
    }

    public final String formatQuantityInLots() {
        return Decimal.format(quantityInLots);
    }

    public ErrorTO getRejectReason() {
        return this.rejectReason;
    }

    /**
     * Starts from the superclass hash plus 59, then for each field multiplies by 59 and adds that
     * field's hash, with int overflow wrapping silently. It uses the same fields as equals, so
     * equal objects give equal hashes as long as the superclass is consistent. A null reference
     * adds 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        final String idValue = this.id;
        int nullHash = 0;
        result = result * 59 + (idValue == null ? nullHash : idValue.hashCode());
        result = result * 59 + this.orderChainId;
        result = result * 59 + this.executionKeyId;
        final long orderChainIdentifierValue = this.orderChainIdentifier;
        final long executionKeyIdentifierValue = this.executionKeyIdentifier;
        final AccountKeyTO accountKeyValue = this.accountKey;
        // A long is folded to an int by XOR-ing its high half into its low half. For example,
        // 0x1_00000002 ^ (0x1_00000002 >>> 32) gives 0x1_00000003, which casts to 3.
        result = result * 59 + (int) (orderChainIdentifierValue ^ orderChainIdentifierValue >>> 32);
        result = result * 59 + (int) (executionKeyIdentifierValue ^ executionKeyIdentifierValue >>> 32);
        result = result * 59 + (accountKeyValue == null ? nullHash : accountKeyValue.hashCode());
        final InstrumentTO instrumentValue = this.instrument;
        result = result * 59 + (instrumentValue == null ? nullHash : instrumentValue.hashCode());
        final OrderHistoryStatusEnum statusValue = this.status;
        result = result * 59 + (statusValue == null ? nullHash : statusValue.hashCode());
        final OrderTypeEnum typeValue = this.type;
        result = result * 59 + (typeValue == null ? nullHash : typeValue.hashCode());
        final OrderExpirationEnum timeInForceValue = this.timeInForce;
        result = result * 59 + (timeInForceValue == null ? nullHash : timeInForceValue.hashCode());
        final long quantityInLotsValue = this.quantityInLots;
        result = result * 59 + (int) (quantityInLotsValue ^ quantityInLotsValue >>> 32);
        final long quantityValue = this.quantity;
        result = result * 59 + (int) (quantityValue ^ quantityValue >>> 32);
        final long filledQuantityValue = this.filledQuantity;
        result = result * 59 + (int) (filledQuantityValue ^ filledQuantityValue >>> 32);
        final long priceValue = this.price;
        result = result * 59 + (int) (priceValue ^ priceValue >>> 32);
        final long fillPriceValue = this.fillPrice;
        result = result * 59 + (int) (fillPriceValue ^ fillPriceValue >>> 32);
        final long triggerPriceValue = this.triggerPrice;
        result = result * 59 + (int) (triggerPriceValue ^ triggerPriceValue >>> 32);
        final long takeProfitPriceValue = this.takeProfitPrice;
        result = result * 59 + (int) (takeProfitPriceValue ^ takeProfitPriceValue >>> 32);
        final long stopLossPriceValue = this.stopLossPrice;
        result = result * 59 + (int) (stopLossPriceValue ^ stopLossPriceValue >>> 32);
        final long lastStatusChangeValue = this.lastStatusChange;
        result = result * 59 + (int) (lastStatusChangeValue ^ lastStatusChangeValue >>> 32);
        final long expireAtValue = this.expireAt;
        result = result * 59 + (int) (expireAtValue ^ expireAtValue >>> 32);
        final ErrorTO rejectValue = this.rejectReason;
        result = result * 59 + (rejectValue == null ? nullHash : rejectValue.hashCode());
        final ListTO commissionsValue = this.commissions;
        result = result * 59 + (commissionsValue == null ? nullHash : commissionsValue.hashCode());
        final long commissionValue = this.commission;
        result = result * 59 + (int) (commissionValue ^ commissionValue >>> 32);
        final OrderOperationEnum sideValue = this.side;
        result = result * 59 + (sideValue == null ? nullHash : sideValue.hashCode());
        final long sizeValue = this.size;
        result = result * 59 + (int) (sizeValue ^ sizeValue >>> 32);
        final long closePLValue = this.closePL;
        result = result * 59 + (int) (closePLValue ^ closePLValue >>> 32);
        final String messageValue = this.liquidationMessage;
        return result * 59 + (messageValue != null ? messageValue.hashCode() : nullHash);
    }

    public OrderOperationEnum getSide() {
        return this.side;
    }

    public OrderHistoryStatusEnum getStatus() {
        return this.status;
    }

    public long getStopLossPrice() {
        return this.stopLossPrice;
    }

    public final String formatStopLossPrice() {
        return Decimal.format(stopLossPrice);
    }

    public long getTakeProfitPrice() {
        return this.takeProfitPrice;
    }

    /**
     * When the superclass reports true, isLeaf is called on each of the eight non-null nested
     * fields, their results are ignored, and true is returned. When it reports false, the nested
     * objects are not touched.
     */
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.accountKey)) this.accountKey.isLeaf();
            if (Objects.nonNull(this.commissions)) this.commissions.isLeaf();
            if (Objects.nonNull(this.instrument)) this.instrument.isLeaf();
            if (Objects.nonNull(this.rejectReason)) this.rejectReason.isLeaf();
            if (Objects.nonNull(this.side)) this.side.isLeaf();
            if (Objects.nonNull(this.status)) this.status.isLeaf();
            if (Objects.nonNull(this.timeInForce)) this.timeInForce.isLeaf();
            if (Objects.nonNull(this.type)) this.type.isLeaf();
            return true;
        } else {
            return false;
        }
    }

    public final String formatTakeProfitPrice() {
        return Decimal.format(takeProfitPrice);
    }

    public final String formatTriggerPrice() {
        return Decimal.format(triggerPrice);
    }

    public OrderTypeEnum getType() {
        return this.type;
    }

    /**
     * Reads in exactly the order onMessageSent writes, with the same version gates. A field the
     * stream's version lacks keeps its current value: the declared default on a fresh object, or a
     * stale value on a reused one. For example, a version-37 stream reads commissions but leaves
     * closePL, side and size unchanged.
     */
    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        int version = reader.getProtocolVersion();
        // Rejects the same versions the writer rejects, after the superclass has already consumed
        // its part of the stream.
        if (version < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        // Each readObject result is cast to the field's type, so an object of another type at this
        // position throws ClassCastException.
        this.accountKey = (AccountKeyTO) reader.readObject();
        if (version >= 40) {
            this.closePL = reader.readLong();
        }
        this.commission = reader.readLong();
        if (version >= 37) {
            this.commissions = (ListTO) reader.readObject();
        }
        this.executionKeyId = reader.readInt();
        if (version >= 68) {
            this.executionKeyIdentifier = reader.readLong();
        }
        this.expireAt = reader.readLong();
        this.fillPrice = reader.readLong();
        this.filledQuantity = reader.readLong();
        this.id = reader.readString();
        this.instrument = (InstrumentTO) reader.readObject();
        this.lastStatusChange = reader.readLong();
        if (version >= 75) {
            this.liquidationMessage = reader.readString();
        }
        this.orderChainId = reader.readInt();
        if (version >= 68) {
            this.orderChainIdentifier = reader.readLong();
        }

        this.price = reader.readLong();
        this.quantity = reader.readLong();
        this.quantityInLots = reader.readLong();
        this.rejectReason = (ErrorTO) reader.readObject();
        if (version >= 40) {
            this.side = (OrderOperationEnum) reader.readObject();
        }
        if (version >= 40) {
            this.size = reader.readLong();
        }
        this.status = (OrderHistoryStatusEnum) reader.readObject();
        this.stopLossPrice = reader.readLong();
        this.takeProfitPrice = reader.readLong();
        this.timeInForce = (OrderExpirationEnum) reader.readObject();
        this.triggerPrice = reader.readLong();
        this.type = (OrderTypeEnum) reader.readObject();
    }

    /**
     * Identifiers, enums, nested objects and the two timestamps print as they are. The price-,
     * quantity-, commission-, size- and PL-like longs print through the Decimal.format helpers.
     */
    @Override
    public String toString() {
        return "OrderHistoryTO(super=" + super.toString() + ", id=" + this.id + ", orderChainId=" + this.orderChainId + ", executionKeyId=" + this.executionKeyId + ", orderChainIdentifier=" + this.orderChainIdentifier + ", executionKeyIdentifier=" + this.executionKeyIdentifier + ", accountKey=" + this.accountKey + ", instrument=" + this.instrument + ", status=" + this.status + ", type=" + this.type + ", timeInForce=" + this.timeInForce + ", quantityInLots=" + this.formatQuantityInLots() + ", quantity=" + this.formatQuantity() + ", filledQuantity=" + this.formatFilledQuantity() + ", price=" + this.formatPrice() + ", fillPrice=" + this.formatFillPrice() + ", triggerPrice=" + this.formatTriggerPrice() + ", takeProfitPrice=" + this.formatTakeProfitPrice() + ", stopLossPrice=" + this.formatStopLossPrice() + ", lastStatusChange=" + this.lastStatusChange + ", expireAt=" + this.expireAt + ", rejectReason=" + this.rejectReason + ", commissions=" + this.commissions + ", commission=" + this.formatCommission() + ", side=" + this.side + ", size=" + this.formatSize() + ", closePL=" + this.formatClosePL() + ", liquidationMessage=" + this.liquidationMessage + ")";
    }

}
