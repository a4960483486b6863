/*
 * Holds one trading position as a transfer object made of an account key, a code, an instrument,
 * numeric amounts stored as long values, two flags, and take-profit and stop-loss protection
 * orders. Incoming data fills the fields through onMessageReceived, and outgoing data leaves
 * through onMessageSent. Those two methods must read and write the same fields in the same order,
 * and openingTime is present only from protocol version 66. merge builds a fresh instance whose
 * fields markIncomplete sets against a basis, while diff folds another instance's fields into this
 * one through FieldMerger. equals, hashCode and toString cover all twenty fields.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class PositionTO extends BaseTransferObject {

    /**
     * Shared instance. The static block below calls isLeaf on it once at class load, which also
     * reaches the nested default objects it holds when the base check returns true.
     */
    public static final PositionTO INSTANCE = new PositionTO();

    static {
        INSTANCE.isLeaf();
    }

    /**
     * Reference fields start at the shared DEFAULT constants of their types, and code starts at
     * the empty string, rather than being left unassigned.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT4;
    public String code = "";
    public InstrumentTO instrument = InstrumentTO.DEFAULT;
    public long size;
    // quantity and volume hold the raw bits of a double
    public long quantity;
    /**
     * These amounts stay as raw long values here and become text only through Decimal.format, in
     * the formatting helpers and in getCost and getSettlementPl.
     */
    public long price;
    public long currentPrice;
    public long fpl;
    public long margin;
    public long openingTime;
    public boolean canHaveAttachedOrders;
    public boolean hasCloseByPositions;
    public long changeTime;
    public long cost;
    public long settlementPl;
    public long totalFinancing;
    public long totalCommissions;
    public long volume;
    public ProtectionOrderTO takeProfit;
    /**
     * The chained assignment sets takeProfit first and then stopLoss, so both start as the same
     * ProtectionOrderTO.DEFAULT object.
     */
    public ProtectionOrderTO stopLoss = takeProfit = ProtectionOrderTO.DEFAULT;

    @Override
    public PositionTO merge(NodeHandle basis) {
        // checkComplete is called before the result exists. markIncomplete then sets every field
        // of the new instance from this object and the basis.
        checkComplete();
        PositionTO result = new PositionTO();
        markIncomplete(basis, result);
        return result;
    }

    @Override
    public void markIncomplete(NodeHandle basis, NodeHandle record) {
        super.markIncomplete(basis, record);
        // Both casts expect PositionTO instances. The basis may be null, which the per-field
        // checks below handle.
        PositionTO result = (PositionTO) record;
        PositionTO basisTO = (PositionTO) basis;

        // With a null basis each field is copied unchanged. Otherwise FieldMerger.delta gets the
        // basis value first and this object's value second, and its result goes into the record.
        result.accountKey = basisTO != null ? FieldMerger.delta(basisTO.accountKey, accountKey) : accountKey;
        result.code = basisTO != null ? FieldMerger.delta(basisTO.code, code) : code;
        result.instrument = basisTO != null ? FieldMerger.delta(basisTO.instrument, instrument) : instrument;
        result.size = basisTO != null ? FieldMerger.delta(basisTO.size, size) : size;
        result.quantity = basisTO != null ? FieldMerger.delta(basisTO.quantity, quantity) : quantity;
        result.price = basisTO != null ? FieldMerger.delta(basisTO.price, price) : price;
        result.currentPrice = basisTO != null ? FieldMerger.delta(basisTO.currentPrice, currentPrice) : currentPrice;
        result.fpl = basisTO != null ? FieldMerger.delta(basisTO.fpl, fpl) : fpl;
        result.margin = basisTO != null ? FieldMerger.delta(basisTO.margin, margin) : margin;
        result.openingTime = basisTO != null ? FieldMerger.delta(basisTO.openingTime, openingTime) : openingTime;
        // The two flags skip FieldMerger and are copied straight from this object whether or not a
        // basis is given.
        result.canHaveAttachedOrders = canHaveAttachedOrders;
        result.hasCloseByPositions = hasCloseByPositions;
        result.changeTime = basisTO != null ? FieldMerger.delta(basisTO.changeTime, changeTime) : changeTime;
        result.cost = basisTO != null ? FieldMerger.delta(basisTO.cost, cost) : cost;
        result.settlementPl = basisTO != null ? FieldMerger.delta(basisTO.settlementPl, settlementPl) : settlementPl;
        result.totalFinancing = basisTO != null ? FieldMerger.delta(basisTO.totalFinancing, totalFinancing) : totalFinancing;
        result.totalCommissions = basisTO != null ? FieldMerger.delta(basisTO.totalCommissions, totalCommissions) : totalCommissions;
        result.volume = basisTO != null ? FieldMerger.delta(basisTO.volume, volume) : volume;
        result.takeProfit = basisTO != null ? FieldMerger.delta(basisTO.takeProfit, takeProfit) : takeProfit;
        result.stopLoss = basisTO != null ? FieldMerger.delta(basisTO.stopLoss, stopLoss) : stopLoss;
    }

    @Override
    public void diff(BaseTransferObject other) {
        super.diff(other);
        PositionTO t = (PositionTO) other;

        // Each call passes the other object's value first and this object's current value second,
        // and the result replaces this field. canHaveAttachedOrders and hasCloseByPositions are
        // not touched here and keep their values.
        accountKey = FieldMerger.merge(t.accountKey, accountKey);
        code = FieldMerger.merge(t.code, code);
        instrument = FieldMerger.merge(t.instrument, instrument);
        size = FieldMerger.merge(t.size, size);
        quantity = FieldMerger.merge(t.quantity, quantity);
        price = FieldMerger.merge(t.price, price);
        currentPrice = FieldMerger.merge(t.currentPrice, currentPrice);
        fpl = FieldMerger.merge(t.fpl, fpl);
        margin = FieldMerger.merge(t.margin, margin);
        openingTime = FieldMerger.merge(t.openingTime, openingTime);
        changeTime = FieldMerger.merge(t.changeTime, changeTime);
        cost = FieldMerger.merge(t.cost, cost);
        settlementPl = FieldMerger.merge(t.settlementPl, settlementPl);
        totalFinancing = FieldMerger.merge(t.totalFinancing, totalFinancing);
        totalCommissions = FieldMerger.merge(t.totalCommissions, totalCommissions);
        volume = FieldMerger.merge(t.volume, volume);
        takeProfit = FieldMerger.merge(t.takeProfit, takeProfit);
        stopLoss = FieldMerger.merge(t.stopLoss, stopLoss);
    }

    private String formatQuantity() {
        // Reinterprets the stored bits as a double, so the bits 0x3FF0000000000000 print as 1.0
        // rather than as a large integer.
        return Double.toString(Double.longBitsToDouble(quantity));
    }

    private String formatVolume() {
        return Double.toString(Double.longBitsToDouble(volume));
    }

    private String formatCurrentPrice() {
        return Decimal.format(currentPrice);
    }

    private String formatFpl() {
        return Decimal.format(fpl);
    }

    private String formatMargin() {
        return Decimal.format(margin);
    }

    private String formatPrice() {
        return Decimal.format(price);
    }

    private String formatSize() {
        return Decimal.format(size);
    }

    private String formatTotalCommissions() {
        return Decimal.format(totalCommissions);
    }

    private String formatTotalFinancing() {
        return Decimal.format(totalFinancing);
    }

    /**
     * Unlike the other getters, getCost and getSettlementPl return text from Decimal.format rather
     * than the raw long, and toString uses them for those two fields.
     */
    public final String getCost() {
        return Decimal.format(cost);
    }

    public final String getSettlementPl() {
        return Decimal.format(settlementPl);
    }

    public AccountKeyTO getAccountKey() {
        return accountKey;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public String getCode() {
        return code;
    }

    public long getCurrentPrice() {
        return currentPrice;
    }

    public long getFpl() {
        return fpl;
    }

    public InstrumentTO getInstrument() {
        return instrument;
    }

    public long getMargin() {
        return margin;
    }

    public long getOpeningTime() {
        return openingTime;
    }

    public long getPrice() {
        return price;
    }

    public long getSize() {
        return size;
    }

    public ProtectionOrderTO getStopLoss() {
        return stopLoss;
    }

    public ProtectionOrderTO getTakeProfit() {
        return takeProfit;
    }

    public long getTotalFinancing() {
        return totalFinancing;
    }

    public boolean isCanHaveAttachedOrders() {
        return canHaveAttachedOrders;
    }

    public boolean isHasCloseByPositions() {
        return hasCloseByPositions;
    }

    /**
     * Each of the three setters calls checkMutable before assigning, and passes the value through
     * BaseTransferObject.requireValue rather than storing the argument directly.
     */
    public void setInstrument(InstrumentTO instrument) {
        checkMutable();
        this.instrument = BaseTransferObject.requireValue(instrument);
    }

    public void setAccountKey(AccountKeyTO accountKey) {
        checkMutable();
        this.accountKey = BaseTransferObject.requireValue(accountKey);
    }

    public void setCode(String code) {
        checkMutable();
        this.code = BaseTransferObject.requireValue(code);
    }

    @Override
    public boolean isLeaf() {
        // Nested objects are visited only when the base check returns true, and null ones are
        // skipped. The method returns the base result whatever the nested calls return.
        if (super.isLeaf()) {
            if (Objects.nonNull(accountKey)) {
                accountKey.isLeaf();
            }
            if (Objects.nonNull(instrument)) {
                instrument.isLeaf();
            }
            if (Objects.nonNull(stopLoss)) {
                stopLoss.isLeaf();
            }
            if (Objects.nonNull(takeProfit)) {
                takeProfit.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        // The field order must match onMessageSent exactly, since each read takes the next value
        // from the stream.
        int version = in.getProtocolVersion();
        // readObject's result is cast to the field's type, so a stream element of another type
        // fails here with a ClassCastException.
        accountKey = (AccountKeyTO) in.readObject();
        canHaveAttachedOrders = in.readBoolean();
        changeTime = in.readLong();
        code = in.readString();
        cost = in.readLong();
        currentPrice = in.readLong();
        fpl = in.readLong();
        hasCloseByPositions = in.readBoolean();
        instrument = (InstrumentTO) in.readObject();
        margin = in.readLong();
        // Below protocol version 66 the stream carries no openingTime, so the field keeps whatever
        // value it already held, which is zero on a new instance.
        if (version >= 66) {
            openingTime = in.readLong();
        }
        price = in.readLong();
        quantity = in.readLong();
        settlementPl = in.readLong();
        size = in.readLong();
        stopLoss = (ProtectionOrderTO) in.readObject();
        takeProfit = (ProtectionOrderTO) in.readObject();
        totalCommissions = in.readLong();
        totalFinancing = in.readLong();
        volume = in.readLong();

    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        // Writing openingTime only from version 66 keeps the written layout in step with
        // onMessageReceived, so peers on older versions receive no opening time.
        int version = out.getProtocolVersion();
        out.writeObject(accountKey);
        out.writeBoolean(canHaveAttachedOrders);
        out.writeLong(changeTime);
        out.writeString(code);
        out.writeLong(cost);
        out.writeLong(currentPrice);
        out.writeLong(fpl);
        out.writeBoolean(hasCloseByPositions);
        out.writeObject(instrument);
        out.writeLong(margin);
        if (version >= 66) {
            out.writeLong(openingTime);
        }
        out.writeLong(price);
        out.writeLong(quantity);
        out.writeLong(settlementPl);
        out.writeLong(size);
        out.writeObject(stopLoss);
        out.writeObject(takeProfit);
        out.writeLong(totalCommissions);
        out.writeLong(totalFinancing);
        out.writeLong(volume);
    }

    /**
     * Keeps equals symmetric with subclasses, because each side must accept the other before any
     * fields are compared.
     */
    public boolean canEqual(Object other) {
        return other instanceof PositionTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PositionTO)) {
            return false;
        }
        PositionTO other = (PositionTO) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // is never equal to a plain PositionTO.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (accountKey == null ? other.accountKey != null : !accountKey.equals(other.accountKey)) {
            return false;
        }
        if (code == null ? other.code != null : !code.equals(other.code)) {
            return false;
        }
        if (instrument == null ? other.instrument != null : !instrument.equals(other.instrument)) {
            return false;
        }
        // Long fields, quantity and volume included, are compared as raw bits. Two doubles equal
        // in value but different in bit pattern, such as 0.0 and -0.0, therefore count as
        // different.
        if (size != other.size) {
            return false;
        }
        if (quantity != other.quantity) {
            return false;
        }
        if (price != other.price) {
            return false;
        }
        if (currentPrice != other.currentPrice) {
            return false;
        }
        if (fpl != other.fpl) {
            return false;
        }
        if (margin != other.margin) {
            return false;
        }
        if (openingTime != other.openingTime) {
            return false;
        }
        if (canHaveAttachedOrders != other.canHaveAttachedOrders) {
            return false;
        }
        if (hasCloseByPositions != other.hasCloseByPositions) {
            return false;
        }
        if (changeTime != other.changeTime) {
            return false;
        }
        if (cost != other.cost) {
            return false;
        }
        if (settlementPl != other.settlementPl) {
            return false;
        }
        if (totalFinancing != other.totalFinancing) {
            return false;
        }
        if (totalCommissions != other.totalCommissions) {
            return false;
        }
        if (volume != other.volume) {
            return false;
        }
        if (takeProfit == null ? other.takeProfit != null : !takeProfit.equals(other.takeProfit)) {
            return false;
        }
        if (stopLoss == null ? other.stopLoss != null : !stopLoss.equals(other.stopLoss)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash plus 59 and multiplies by 59 before each field is added, so
        // the order of the fields affects the result.
        int result = super.hashCode() + 59;
        result = result * 59 + (accountKey == null ? 0 : accountKey.hashCode());
        result = result * 59 + (code == null ? 0 : code.hashCode());
        result = result * 59 + (instrument == null ? 0 : instrument.hashCode());
        // Each long is folded to 32 bits by XOR with its own upper half. For a size of 0x100000002
        // that gives 0x100000002 ^ 0x1 = 0x100000003, which casts to 3.
        result = result * 59 + (int) (size ^ size >>> 32);
        result = result * 59 + (int) (quantity ^ quantity >>> 32);
        result = result * 59 + (int) (price ^ price >>> 32);
        result = result * 59 + (int) (currentPrice ^ currentPrice >>> 32);
        result = result * 59 + (int) (fpl ^ fpl >>> 32);
        result = result * 59 + (int) (margin ^ margin >>> 32);
        result = result * 59 + (int) (openingTime ^ openingTime >>> 32);
        // Booleans add 79 for true and 97 for false, so either value changes the hash.
        result = result * 59 + (canHaveAttachedOrders ? 79 : 97);
        result = result * 59 + (hasCloseByPositions ? 79 : 97);
        result = result * 59 + (int) (changeTime ^ changeTime >>> 32);
        result = result * 59 + (int) (cost ^ cost >>> 32);
        result = result * 59 + (int) (settlementPl ^ settlementPl >>> 32);
        result = result * 59 + (int) (totalFinancing ^ totalFinancing >>> 32);
        result = result * 59 + (int) (totalCommissions ^ totalCommissions >>> 32);
        result = result * 59 + (int) (volume ^ volume >>> 32);
        result = result * 59 + (takeProfit == null ? 0 : takeProfit.hashCode());
        result = result * 59 + (stopLoss == null ? 0 : stopLoss.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // quantity and volume print as decoded doubles and the other amounts go through
        // Decimal.format, while openingTime and changeTime print as raw numbers.
        return "PositionTO(super=" + super.toString() + ", accountKey=" + accountKey + ", code=" + code
                + ", instrument=" + instrument + ", size=" + formatSize() + ", quantity=" + formatQuantity()
                + ", price=" + formatPrice() + ", currentPrice=" + formatCurrentPrice() + ", fpl=" + formatFpl()
                + ", margin=" + formatMargin() + ", openingTime=" + openingTime + ", canHaveAttachedOrders="
                + canHaveAttachedOrders + ", hasCloseByPositions=" + hasCloseByPositions + ", changeTime="
                + changeTime + ", cost=" + getCost() + ", settlementPl=" + getSettlementPl() + ", totalFinancing="
                + formatTotalFinancing() + ", totalCommissions=" + formatTotalCommissions() + ", volume="
                + formatVolume() + ", takeProfit=" + takeProfit + ", stopLoss=" + stopLoss + ")";
    }
}
