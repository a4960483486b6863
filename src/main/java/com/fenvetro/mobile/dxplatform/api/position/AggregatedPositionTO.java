/*
 * Holds one aggregated position as a transfer object: an account key, a code, an instrument, eight
 * long fields and a nested list of positions. Seven of the longs are Decimal-encoded amounts, and
 * quantity holds a double's raw bits. onMessageSent and onMessageReceived handle the same fields
 * in the same alphabetical order, so the two must change together. diff folds a patch object's
 * fields into this one. merge builds a fresh object whose fields markIncomplete derives from a
 * base through FieldMerger.delta. equals, hashCode and toString each cover all twelve fields.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AggregatedPositionTO extends BaseTransferObject {

    /**
     * Shared prototype instance; the static block below calls isLeaf on it while the class loads.
     */
    public static final AggregatedPositionTO INSTANCE = new AggregatedPositionTO();

    /**
     * Object fields start as empty sentinels rather than null. Equals, hashCode and isLeaf still
     * tolerate null, because onMessageReceived may assign whatever the reader returns.
     */
    public AccountKeyTO accountKey;
    public String code;
    public InstrumentTO instrument;
    public long size; // of Decimal format
    /**
     * Decoded with Double.longBitsToDouble in formatQuantity, so the bit pattern
     * 0x3FF8000000000000 prints as "1.5"; equals and hashCode still treat it as a plain long.
     */
    public long quantity; // of double
    public long currentPrice; // of Decimal format
    public long fillPrice; // of Decimal format
    public long fpl; // of Decimal format
    public long margin; // of Decimal format
    public long totalFinancing; // of Decimal format
    public long totalCommissions; // of Decimal format
    /**
     * Nested list that starts as ListTO.getEmpty() and is written, read, merged, compared and
     * hashed like the other object fields.
     */
    public ListTO positions;

    static {
        // Runs once at class load; the boolean result is discarded, and only the call's effect on
        // INSTANCE and its nested sentinel objects matters.
        INSTANCE.isLeaf();
    }

    /**
     * Only the object fields need values here; the eight long fields keep Java's default of 0.
     */
    public AggregatedPositionTO() {
        accountKey = AccountKeyTO.DEFAULT4;
        code = "";
        instrument = InstrumentTO.DEFAULT;
        positions = ListTO.getEmpty();
    }

    /**
     * The private format helpers are used only by toString and change no state.
     */
    private String formatFillPrice() {
        return Decimal.format(fillPrice);
    }

    private String formatFpl() {
        return Decimal.format(fpl);
    }

    private String formatMargin() {
        return Decimal.format(margin);
    }

    /**
     * Reinterprets the stored bits rather than converting the number, so a quantity holding
     * Double.doubleToLongBits(2.0) prints "2.0", not the long's decimal value.
     */
    private String formatQuantity() {
        return Double.toString(Double.longBitsToDouble(quantity));
    }

    private String formatSize() {
        return Decimal.format(size);
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        // The field order below is the wire format and must match onMessageReceived exactly. Fields are
        // written alphabetically, not in declaration order, so a new field must go at the same
        // position in both methods.
        super.onMessageSent(writer);
        writer.writeObject(accountKey);
        writer.writeString(code);
        writer.writeLong(currentPrice);
        writer.writeLong(fillPrice);
        writer.writeLong(fpl);
        writer.writeObject(instrument);
        writer.writeLong(margin);
        // positions sits between margin and quantity here because the order is alphabetical, even
        // though it is declared last.
        writer.writeObject(positions);
        writer.writeLong(quantity);
        writer.writeLong(size);
        writer.writeLong(totalCommissions);
        writer.writeLong(totalFinancing);
    }

    @Override
    public void diff(BaseTransferObject object) {
        // Base-class handling runs first; the cast throws ClassCastException when the argument is
        // any other transfer object type.
        super.diff(object);
        AggregatedPositionTO patch = (AggregatedPositionTO) object;
        // Each line passes the patch's value first and this object's current value second, then
        // stores what FieldMerger.merge returns back into this object.
        accountKey = FieldMerger.merge(patch.accountKey, accountKey);
        code = FieldMerger.merge(patch.code, code);
        currentPrice = FieldMerger.merge(patch.currentPrice, currentPrice);
        fillPrice = FieldMerger.merge(patch.fillPrice, fillPrice);
        fpl = FieldMerger.merge(patch.fpl, fpl);
        instrument = FieldMerger.merge(patch.instrument, instrument);
        margin = FieldMerger.merge(patch.margin, margin);
        positions = FieldMerger.merge(patch.positions, positions);
        quantity = FieldMerger.merge(patch.quantity, quantity);
        size = FieldMerger.merge(patch.size, size);
        totalCommissions = FieldMerger.merge(patch.totalCommissions, totalCommissions);
        totalFinancing = FieldMerger.merge(patch.totalFinancing, totalFinancing);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle target) {
        // Writes into target, not into this object. With a null base every field is copied from
        // this object as is; otherwise each field becomes FieldMerger.delta of the base value and
        // this object's value.
        super.markIncomplete(base, target);
        AggregatedPositionTO result = (AggregatedPositionTO) target;
        AggregatedPositionTO baseTO = (AggregatedPositionTO) base;
        result.accountKey = baseTO != null
                ? FieldMerger.delta(baseTO.accountKey, accountKey) : accountKey;
        result.code = baseTO != null ? FieldMerger.delta(baseTO.code, code) : code;
        result.currentPrice = baseTO != null ? FieldMerger.delta(baseTO.currentPrice, currentPrice) : currentPrice;
        result.fillPrice = baseTO != null ? FieldMerger.delta(baseTO.fillPrice, fillPrice) : fillPrice;
        result.fpl = baseTO != null ? FieldMerger.delta(baseTO.fpl, fpl) : fpl;
        result.instrument = baseTO != null
                ? FieldMerger.delta(baseTO.instrument, instrument) : instrument;
        result.margin = baseTO != null ? FieldMerger.delta(baseTO.margin, margin) : margin;
        result.positions = baseTO != null
                ? FieldMerger.delta(baseTO.positions, positions) : positions;
        result.quantity = baseTO != null ? FieldMerger.delta(baseTO.quantity, quantity) : quantity;
        result.size = baseTO != null ? FieldMerger.delta(baseTO.size, size) : size;
        result.totalCommissions = baseTO != null
                ? FieldMerger.delta(baseTO.totalCommissions, totalCommissions) : totalCommissions;
        result.totalFinancing = baseTO != null
                ? FieldMerger.delta(baseTO.totalFinancing, totalFinancing) : totalFinancing;
    }

    /**
     * equals calls canEqual on the other object, so a subclass that overrides canEqual can refuse
     * equality with a plain instance and equals stays symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof AggregatedPositionTO;
    }

    @Override
    public AggregatedPositionTO merge(NodeHandle base) {
        // checkComplete runs before anything is copied; the result is a new instance that
        // markIncomplete fills with this object as the source and base as the reference.
        checkComplete();
        AggregatedPositionTO patch = new AggregatedPositionTO();
        markIncomplete(base, patch);
        return patch;
    }

    public AccountKeyTO getAccountKey() {
        return accountKey;
    }

    public String getCode() {
        return code;
    }

    /**
     * currentPrice, totalCommissions and totalFinancing are read out only as Decimal.format text
     * here, with no raw getter in this class.
     */
    public final String formatCurrentPrice() {
        return Decimal.format(currentPrice);
    }

    public long getFillPrice() {
        return fillPrice;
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

    public ListTO getPositions() {
        return positions;
    }

    public long getSize() {
        return size;
    }

    public final String formatTotalCommissions() {
        return Decimal.format(totalCommissions);
    }

    public final String formatTotalFinancing() {
        return Decimal.format(totalFinancing);
    }

    @Override
    public boolean equals(Object o) {
        // Checks run in order: identity, type, the other side's canEqual, super.equals, then each
        // field. Object fields compare null-safely. Longs compare by value, so quantity compares
        // raw double bits: 0.0 and -0.0 differ, and identical NaN bit patterns match.
        if (o == this) {
            return true;
        }
        if (!(o instanceof AggregatedPositionTO)) {
            return false;
        }
        AggregatedPositionTO other = (AggregatedPositionTO) o;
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
        if (size != other.size) {
            return false;
        }
        if (quantity != other.quantity) {
            return false;
        }
        if (currentPrice != other.currentPrice) {
            return false;
        }
        if (fillPrice != other.fillPrice) {
            return false;
        }
        if (fpl != other.fpl) {
            return false;
        }
        if (margin != other.margin) {
            return false;
        }
        if (totalFinancing != other.totalFinancing) {
            return false;
        }
        if (totalCommissions != other.totalCommissions) {
            return false;
        }
        if (positions == null ? other.positions != null : !positions.equals(other.positions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at super.hashCode() + 59, then multiplies by 59 and adds each field's hash in the
        // same order equals checks them; int overflow wraps silently. Each long folds to an int as
        // its high half XOR its low half: size = 1L << 32 gives 0x100000001, which casts to 1.
        int result = super.hashCode() + 59;
        result = result * 59 + (accountKey == null ? 0 : accountKey.hashCode());
        result = result * 59 + (code == null ? 0 : code.hashCode());
        result = result * 59 + (instrument == null ? 0 : instrument.hashCode());
        result = result * 59 + (int) (size ^ size >>> 32);
        result = result * 59 + (int) (quantity ^ quantity >>> 32);
        result = result * 59 + (int) (currentPrice ^ currentPrice >>> 32);
        result = result * 59 + (int) (fillPrice ^ fillPrice >>> 32);
        result = result * 59 + (int) (fpl ^ fpl >>> 32);
        result = result * 59 + (int) (margin ^ margin >>> 32);
        result = result * 59 + (int) (totalFinancing ^ totalFinancing >>> 32);
        result = result * 59 + (int) (totalCommissions ^ totalCommissions >>> 32);
        return result * 59 + (positions != null ? positions.hashCode() : 0);
    }

    @Override
    public boolean isLeaf() {
        // Nested objects are visited only when super.isLeaf() is true, and their own answers are
        // ignored. The result is always that of super.isLeaf().
        if (super.isLeaf()) {
            if (Objects.nonNull(accountKey)) {
                accountKey.isLeaf();
            }
            if (Objects.nonNull(instrument)) {
                instrument.isLeaf();
            }
            if (Objects.nonNull(positions)) {
                positions.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        // This read order must mirror onMessageSent field for field, or every later field is misread.
        super.onMessageReceived(reader);
        // Each readObject result is cast to the field's type, so a different object on the stream
        // throws ClassCastException, while a null result is stored as is.
        accountKey = (AccountKeyTO) reader.readObject();
        code = reader.readString();
        currentPrice = reader.readLong();
        fillPrice = reader.readLong();
        fpl = reader.readLong();
        instrument = (InstrumentTO) reader.readObject();
        margin = reader.readLong();
        positions = (ListTO) reader.readObject();
        quantity = reader.readLong();
        size = reader.readLong();
        totalCommissions = reader.readLong();
        totalFinancing = reader.readLong();
    }

    @Override
    public String toString() {
        // Lists fields in declaration order, not wire order, and shows the long fields through the
        // format helpers rather than as raw numbers.
        return "AggregatedPositionTO(super=" + super.toString() + ", accountKey=" + accountKey + ", code=" + code
                + ", instrument=" + instrument + ", size=" + formatSize() + ", quantity=" + formatQuantity()
                + ", currentPrice=" + formatCurrentPrice() + ", fillPrice=" + formatFillPrice()
                + ", fpl=" + formatFpl() + ", margin=" + formatMargin() + ", totalFinancing=" + formatTotalFinancing()
                + ", totalCommissions=" + formatTotalCommissions() + ", positions=" + positions + ")";
    }
}
