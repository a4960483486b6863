/*
 * Describes one tradable instrument as a transfer object: symbols, names and path, precision and
 * size settings, timestamps, margin data, trading flags and status, and an instrument type.
 * onMessageSent and onMessageReceived serialise twenty fields in one fixed order, and four of them
 * are present only from certain protocol versions on. diff folds a base into this object for every
 * field except the three booleans. merge checks completeness and then builds a copy, which
 * markIncomplete fills relative to a base. equals and hashCode compare all twenty fields and treat
 * marginRate as a raw long.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class InstrumentTO
extends BaseTransferObject
{
    /**
     * Default instance made by the no-argument constructor; the static block at the end of the
     * class calls isLeaf on it.
     */
    public static final InstrumentTO DEFAULT =  new InstrumentTO();
    public int baseCurrencyPrecision;
    /**
     * Kept as an int, like nextOpenTimestamp; toString prints it under the label closeTimestamp.
     */
    public int closeTimestampInt;
    public String description;
    public boolean isDelayed;
    public long lotSize;
    /**
     * Only marginRateString converts this for display; everywhere else in this class it is sent,
     * merged and compared as a plain long.
     */
    public long marginRate;
    public ListTO marginRates;
    public long multiplier;
    public String name;
    public int nextOpenTimestamp;
    public String path;
    public int pipCount;
    public int precision;
    public boolean qtyInCurrency;
    public String subType;
    public String symbol;
    public InstrumentTradingStatusEnum tradingStatus;
    public boolean tradingOpened;
    public InstrumentTypeEnum type;
    public String underlyingSymbol;

    /**
     * Private helpers used by toString to show lotSize and multiplier through Decimal.format.
     */
    private String lotSizeString() {
        return Decimal.format(this.lotSize);
    }

    private String multiplierString() {
        return Decimal.format(this.multiplier);
    }

    // marginRate holds the raw bits of a double
    public final String marginRateString() {
        // Double.longBitsToDouble reinterprets the bits without any conversion; for example,
        // 0x3FE0000000000000 yields the string "0.5".
        return Double.toString(Double.longBitsToDouble(this.marginRate));
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        // Unlike the details object, no minimum version is enforced here; for older versions the
        // gated fields are simply left out.
        super.onMessageSent(dataWriter);
        int version = dataWriter.getProtocolVersion();
        // Four fields are gated: baseCurrencyPrecision from 44, marginRates from 32, subType from
        // 18 and type from 43. At version 40, for instance, marginRates and subType are written,
        // but baseCurrencyPrecision and type are not.
        if (version >= 44) {
            dataWriter.writeInt(this.baseCurrencyPrecision);
        }
        // The rest of the order is alphabetical by field name, and onMessageReceived must match it
        // read for read.
        dataWriter.writeInt(this.closeTimestampInt);
        dataWriter.writeString(this.description);
        dataWriter.writeBoolean(this.isDelayed);
        dataWriter.writeLong(this.lotSize);
        dataWriter.writeLong(this.marginRate);
        if (version >= 32) {
            dataWriter.writeObject(this.marginRates);
        }
        dataWriter.writeLong(this.multiplier);
        dataWriter.writeString(this.name);
        dataWriter.writeInt(this.nextOpenTimestamp);
        dataWriter.writeString(this.path);
        dataWriter.writeInt(this.pipCount);
        dataWriter.writeInt(this.precision);
        dataWriter.writeBoolean(this.qtyInCurrency);
        if (version >= 18) {
            dataWriter.writeString(this.subType);
        }
        dataWriter.writeString(this.symbol);
        dataWriter.writeBoolean(this.tradingOpened);
        dataWriter.writeObject(this.tradingStatus);
        if (version >= 43) {
            dataWriter.writeObject(this.type);
        }
        dataWriter.writeString(this.underlyingSymbol);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        // Each merged field becomes FieldMerger.merge(base value, this value), base first;
        // isDelayed, qtyInCurrency and tradingOpened are not touched and keep this object's
        // values.
        super.diff(baseTransferObject);
        InstrumentTO base = (InstrumentTO)baseTransferObject;
        this.baseCurrencyPrecision = FieldMerger.merge(base.baseCurrencyPrecision, this.baseCurrencyPrecision);
        this.closeTimestampInt = FieldMerger.merge(base.closeTimestampInt, this.closeTimestampInt);
        this.description = FieldMerger.merge(base.description, this.description);
        this.lotSize = FieldMerger.merge(base.lotSize, this.lotSize);
        this.marginRate = FieldMerger.merge(base.marginRate, this.marginRate);
        this.marginRates = FieldMerger.merge(base.marginRates, this.marginRates);
        this.multiplier = FieldMerger.merge(base.multiplier, this.multiplier);
        this.name = FieldMerger.merge(base.name, this.name);
        this.nextOpenTimestamp = FieldMerger.merge(base.nextOpenTimestamp, this.nextOpenTimestamp);
        this.path = FieldMerger.merge(base.path, this.path);
        this.pipCount = FieldMerger.merge(base.pipCount, this.pipCount);
        this.precision = FieldMerger.merge(base.precision, this.precision);
        this.subType = FieldMerger.merge(base.subType, this.subType);
        this.symbol = FieldMerger.merge(base.symbol, this.symbol);
        this.tradingStatus = FieldMerger.merge(base.tradingStatus, this.tradingStatus);
        this.type = FieldMerger.merge(base.type, this.type);
        this.underlyingSymbol = FieldMerger.merge(base.underlyingSymbol, this.underlyingSymbol);
    }

    public int getBaseCurrencyPrecision() {
        return this.baseCurrencyPrecision;
    }


    public String getDescription() {
        return this.description;
    }


    public long getLotSize() {
        return this.lotSize;
    }


    public ListTO getMarginRates() {
        return this.marginRates;
    }


    public String getName() {
        return this.name;
    }


    public int getPipCount() {
        return this.pipCount;
    }


    public int getPrecision() {
        return this.precision;
    }


    public String getSubType() {
        return this.subType;
    }


    public String getSymbol() {
        return this.symbol;
    }


    public InstrumentTypeEnum getType() {
        return this.type;
    }


    public boolean isDelayed() {
        return this.isDelayed;
    }


    public boolean isQtyInCurrency() {
        return this.qtyInCurrency;
    }


    public boolean isTradingOpened() {
        return this.tradingOpened;
    }

    // Fills the target with this object's values relative to the given base; flags are always copied.
    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        // A null base casts to null and picks the plain-copy branch on each ternary below.
        InstrumentTO target = (InstrumentTO)result;
        InstrumentTO baseInstrument = (InstrumentTO)base;
        target.baseCurrencyPrecision = baseInstrument != null ? FieldMerger.delta(baseInstrument.baseCurrencyPrecision, this.baseCurrencyPrecision) : this.baseCurrencyPrecision;
        target.closeTimestampInt = baseInstrument != null ? FieldMerger.delta(baseInstrument.closeTimestampInt, this.closeTimestampInt) : this.closeTimestampInt;
        target.description = baseInstrument != null ? FieldMerger.delta(baseInstrument.description, this.description) : this.description;
        target.isDelayed = this.isDelayed;
        target.lotSize = baseInstrument != null ? FieldMerger.delta(baseInstrument.lotSize, this.lotSize) : this.lotSize;
        target.marginRate = baseInstrument != null ? FieldMerger.delta(baseInstrument.marginRate, this.marginRate) : this.marginRate;
        target.marginRates = baseInstrument != null ? FieldMerger.delta(baseInstrument.marginRates, this.marginRates) : this.marginRates;
        target.multiplier = baseInstrument != null ? FieldMerger.delta(baseInstrument.multiplier, this.multiplier) : this.multiplier;
        target.name = baseInstrument != null ? FieldMerger.delta(baseInstrument.name, this.name) : this.name;
        target.nextOpenTimestamp = baseInstrument != null ? FieldMerger.delta(baseInstrument.nextOpenTimestamp, this.nextOpenTimestamp) : this.nextOpenTimestamp;
        target.path = baseInstrument != null ? FieldMerger.delta(baseInstrument.path, this.path) : this.path;
        target.pipCount = baseInstrument != null ? FieldMerger.delta(baseInstrument.pipCount, this.pipCount) : this.pipCount;
        target.precision = baseInstrument != null ? FieldMerger.delta(baseInstrument.precision, this.precision) : this.precision;
        target.qtyInCurrency = this.qtyInCurrency;
        target.subType = baseInstrument != null ? FieldMerger.delta(baseInstrument.subType, this.subType) : this.subType;
        target.symbol = baseInstrument != null ? FieldMerger.delta(baseInstrument.symbol, this.symbol) : this.symbol;
        target.tradingOpened = this.tradingOpened;
        target.tradingStatus = baseInstrument != null ? FieldMerger.delta(baseInstrument.tradingStatus, this.tradingStatus) : this.tradingStatus;
        target.type = baseInstrument != null ? FieldMerger.delta(baseInstrument.type, this.type) : this.type;
        target.underlyingSymbol = baseInstrument != null ? FieldMerger.delta(baseInstrument.underlyingSymbol, this.underlyingSymbol) : this.underlyingSymbol;
    }

    @Override
    public InstrumentTO merge(NodeHandle nodeHandle) {
        // checkComplete runs first; then a fresh instance with constructor defaults is filled by
        // markIncomplete, with nodeHandle as the base.
        this.checkComplete();
        InstrumentTO copy = new InstrumentTO();
        this.markIncomplete(nodeHandle, copy);
        return copy;
    }


    public boolean canEqual(Object object) {
        return object instanceof InstrumentTO;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof InstrumentTO)) {
            return false;
        }
        InstrumentTO other = (InstrumentTO)object;
        // Calling canEqual on the other object keeps equals symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        // All twenty fields are compared, in an order unrelated to the wire order; hashCode folds
        // the same fields in the same order, so equal objects hash alike.
        String symbol = this.getSymbol();
        String otherSymbol = other.getSymbol();
        if (symbol == null ? otherSymbol != null : !symbol.equals(otherSymbol)) {
            return false;
        }
        String underlyingSymbol = this.underlyingSymbol;
        String otherUnderlyingSymbol = other.underlyingSymbol;
        if (underlyingSymbol == null ? otherUnderlyingSymbol != null : !underlyingSymbol.equals(otherUnderlyingSymbol)) {
            return false;
        }
        String name = this.getName();
        String otherName = other.getName();
        if (name == null ? otherName != null : !name.equals(otherName)) {
            return false;
        }
        String description = this.getDescription();
        String otherDescription = other.getDescription();
        if (description == null ? otherDescription != null : !description.equals(otherDescription)) {
            return false;
        }
        String path = this.path;
        String otherPath = other.path;
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        if (this.getPrecision() != other.getPrecision()) {
            return false;
        }
        if (this.getBaseCurrencyPrecision() != other.getBaseCurrencyPrecision()) {
            return false;
        }
        if (this.nextOpenTimestamp != other.nextOpenTimestamp) {
            return false;
        }
        if (this.closeTimestampInt != other.closeTimestampInt) {
            return false;
        }
        if (this.multiplier != other.multiplier) {
            return false;
        }
        if (this.isDelayed != other.isDelayed) {
            return false;
        }
        if (this.getPipCount() != other.getPipCount()) {
            return false;
        }
        if (this.getLotSize() != other.getLotSize()) {
            return false;
        }
        if (this.tradingOpened != other.tradingOpened) {
            return false;
        }
        ListTO marginRates = this.marginRates;
        ListTO otherMarginRates = other.marginRates;
        if (marginRates == null ? otherMarginRates != null : !marginRates.equals(otherMarginRates)) {
            return false;
        }
        // The double's bits are compared as a long, so two margin rates match only when their bit
        // patterns match; 0.0 and -0.0, for instance, count as different.
        if (this.marginRate != other.marginRate) {
            return false;
        }
        InstrumentTradingStatusEnum tradingStatus = this.tradingStatus;
        InstrumentTradingStatusEnum otherTradingStatus = other.tradingStatus;
        if (tradingStatus == null ? otherTradingStatus != null : !tradingStatus.equals(otherTradingStatus)) {
            return false;
        }
        if (this.qtyInCurrency != other.qtyInCurrency) {
            return false;
        }
        String subType = this.subType;
        String otherSubType = other.subType;
        if (subType == null ? otherSubType != null : !subType.equals(otherSubType)) {
            return false;
        }
        InstrumentTypeEnum type = this.type;
        InstrumentTypeEnum otherType = other.type;
        if (type == null ? otherType != null : !type.equals(otherType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        // The hash begins at the superclass hash plus 59 and multiplies by 59 before adding each
        // field; a null reference adds 0.
        int result = superHash + 59;
        String symbol = this.getSymbol();
        result = result * 59 + (symbol == null ? 0 : symbol.hashCode());
        String underlyingSymbol = this.underlyingSymbol;
        result = result * 59 + (underlyingSymbol == null ? 0 : underlyingSymbol.hashCode());
        String name = this.getName();
        result = result * 59 + (name == null ? 0 : name.hashCode());
        String description = this.getDescription();
        result = result * 59 + (description == null ? 0 : description.hashCode());
        String path = this.path;
        result = result * 59 + (path == null ? 0 : path.hashCode());
        result = result * 59 + this.getPrecision();
        result = result * 59 + this.getBaseCurrencyPrecision();
        result = result * 59 + this.nextOpenTimestamp;
        result = result * 59 + this.closeTimestampInt;
        long multiplier = this.multiplier;
        // The long is folded by XOR of its upper and lower 32 bits, so 0x0000000200000005 becomes
        // 2 ^ 5 = 7.
        result = result * 59 + (int)(multiplier >>> 32 ^ multiplier);
        // Booleans add 79 when true and 97 when false, so flipping isDelayed alone changes the sum
        // before the later multiplications.
        result = result * 59 + (this.isDelayed ? 79 : 97);
        result = result * 59 + this.getPipCount();
        long lotSize = this.getLotSize();
        result = result * 59 + (int)(lotSize >>> 32 ^ lotSize);
        result = result * 59 + (this.tradingOpened ? 79 : 97);
        ListTO marginRates = this.marginRates;
        result = result * 59 + (marginRates == null ? 0 : marginRates.hashCode());
        long marginRate = this.marginRate;
        result = result * 59 + (int)(marginRate >>> 32 ^ marginRate);
        InstrumentTradingStatusEnum tradingStatus = this.tradingStatus;
        result = result * 59 + (tradingStatus == null ? 0 : tradingStatus.hashCode());
        result = result * 59 + (this.qtyInCurrency ? 79 : 97);
        String subType = this.subType;
        result = result * 59 + (subType == null ? 0 : subType.hashCode());
        InstrumentTypeEnum type = this.type;
        result = result * 59 + (type == null ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // Only the superclass check decides the result; marginRates, tradingStatus and type each
        // have isLeaf called on them when non-null, without affecting what is returned.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.marginRates)) {
                this.marginRates.isLeaf();
            }
            if (Objects.nonNull(this.tradingStatus)) {
                this.tradingStatus.isLeaf();
            }
            if (Objects.nonNull(this.type)) {
                this.type.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // The version is read from the payload before any field, and each gated read below must
        // match onMessageSent.
        int version = dataReader.getProtocolVersion();
        // Each gated read uses the same threshold as the matching write; below version 44,
        // baseCurrencyPrecision is not read and keeps its previous value, 0 on a new object.
        if (version >= 44) {
            this.baseCurrencyPrecision = dataReader.readInt();
        }
        this.closeTimestampInt = dataReader.readInt();
        this.description = dataReader.readString();
        this.isDelayed = dataReader.readBoolean();
        this.lotSize = dataReader.readLong();
        this.marginRate = dataReader.readLong();
        // Below version 32, marginRates is not read, so a new object keeps the list that
        // ListTO.getEmpty() gave its constructor.
        if (version >= 32) {
            this.marginRates = (ListTO)dataReader.readObject();
        }
        this.multiplier = dataReader.readLong();
        this.name = dataReader.readString();
        this.nextOpenTimestamp = dataReader.readInt();
        this.path = dataReader.readString();
        this.pipCount = dataReader.readInt();
        this.precision = dataReader.readInt();
        this.qtyInCurrency = dataReader.readBoolean();
        // Below version 18, subType keeps its previous value, the empty string on a new object.
        if (version >= 18) {
            this.subType = dataReader.readString();
        }
        this.symbol = dataReader.readString();
        this.tradingOpened = dataReader.readBoolean();
        this.tradingStatus = (InstrumentTradingStatusEnum)dataReader.readObject();
        // Below version 43, type keeps its previous value, InstrumentTypeEnum.UNDEFINED on a new
        // object.
        if (version >= 43) {
            this.type = (InstrumentTypeEnum)dataReader.readObject();
        }
        this.underlyingSymbol = dataReader.readString();
    }

    @Override
    public String toString() {
        // lotSize and multiplier are formatted through Decimal.format and marginRate is decoded to
        // a double, while closeTimestampInt appears under the label closeTimestamp.
        return "InstrumentTO(super=" + super.toString() + ", symbol=" + this.getSymbol() + ", underlyingSymbol=" + this.underlyingSymbol + ", name=" + this.getName() + ", description=" + this.getDescription() + ", path=" + this.path + ", precision=" + this.getPrecision() + ", baseCurrencyPrecision=" + this.getBaseCurrencyPrecision() + ", nextOpenTimestamp=" + this.nextOpenTimestamp + ", closeTimestamp=" + this.closeTimestampInt + ", multiplier=" + this.multiplierString() + ", isDelayed=" + this.isDelayed + ", pipCount=" + this.getPipCount() + ", lotSize=" + this.lotSizeString() + ", tradingOpened=" + this.tradingOpened + ", marginRates=" + this.marginRates + ", marginRate=" + this.marginRateString() + ", tradingStatus=" + this.tradingStatus + ", qtyInCurrency=" + this.qtyInCurrency + ", subType=" + this.subType + ", type=" + this.type + ")";
    }

    public void setSymbol(String symbol) {
        // The mutability check comes first; only after it does requireValue handle the new value
        // before it is stored.
        this.checkMutable();
        this.symbol = BaseTransferObject.requireValue(symbol);
    }

    /**
     * String fields start as "", marginRates as ListTO.getEmpty(), tradingStatus as its DEFAULT
     * and type as UNDEFINED; numbers stay 0 and flags false.
     */
    public InstrumentTO() {
        this.symbol = "";
        this.underlyingSymbol = "";
        this.name = "";
        this.description = "";
        this.path = "";
        this.marginRates =  ListTO.getEmpty();
        this.tradingStatus = InstrumentTradingStatusEnum.DEFAULT;
        this.subType = "";
        this.type = InstrumentTypeEnum.UNDEFINED;
    }

    static {
        // Runs once during class initialisation, after DEFAULT has been assigned above.
        InstrumentTO.DEFAULT.isLeaf();
    }
}
