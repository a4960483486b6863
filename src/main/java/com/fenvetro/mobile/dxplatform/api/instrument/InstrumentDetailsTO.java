/*
 * Holds the settings of one instrument as a transfer object: currency and type strings, four long
 * sizes shown through Decimal.format, and three nested transfer objects for trading hours, daily
 * financing and ex-dividends. onMessageSent and onMessageReceived write and read the same fields
 * in the same order, both gated by protocol version, and both refuse versions below 29. diff folds
 * a base into this object field by field. merge checks completeness and builds a new instance,
 * which markIncomplete then fills relative to a base. equals, hashCode and toString cover all nine
 * fields.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.mobile.dxplatform.api.instrument.dividends.ExDividendsTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.InstrumentDailyFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class InstrumentDetailsTO
extends BaseTransferObject
{
    /**
     * Default instance built by the no-argument constructor while the class loads; the static
     * block at the end of the class calls isLeaf on it once it is assigned.
     */
    public static final InstrumentDetailsTO DEFAULT =  new InstrumentDetailsTO();
    public String currency;
    public InstrumentDailyFinancingTO dailyFinancingTO;
    public ExDividendsTO exDividendsTO;
    /**
     * The long fields start at 0, and toString shows them through Decimal.format instead of as
     * plain numbers.
     */
    public long maxTradeSize;
    public long minIncrement;
    public long minTradeSize;
    public InstrumentTradingHoursTO tradingHoursTO;
    public String type;
    public long visualPrecision;

    /**
     * Private helper used only by toString; the three public String helpers below do the same
     * formatting for the other long fields.
     */
    private String minIncrementString() {
        return Decimal.format(this.minIncrement);
    }

    public final String maxTradeSizeString() {
        return Decimal.format(this.maxTradeSize);
    }

    public final String minTradeSizeString() {
        return Decimal.format(this.minTradeSize);
    }

    public final String visualPrecisionString() {
        return Decimal.format(this.visualPrecision);
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        // The superclass writes its part first, and onMessageReceived reads in the same order, so
        // both sides must call super before touching any field.
        super.onMessageSent(dataWriter);
        int version = dataWriter.getProtocolVersion();
        // Versions below 29 are refused after the superclass has written its part but before any
        // field of this class is written.
        if (version < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        // Fields go out in alphabetical order of name, and onMessageReceived reads them back in
        // exactly this order, so a new field must go in at the same position on both sides.
        dataWriter.writeString(this.currency);
        dataWriter.writeObject(this.dailyFinancingTO);
        // exDividendsTO is on the wire only from version 41; at version 35, for example, the
        // sequence is currency, dailyFinancingTO, then maxTradeSize straight away.
        if (version >= 41) {
            dataWriter.writeObject(this.exDividendsTO);
        }
        dataWriter.writeLong(this.maxTradeSize);
        dataWriter.writeLong(this.minIncrement);
        dataWriter.writeLong(this.minTradeSize);
        dataWriter.writeObject(this.tradingHoursTO);
        dataWriter.writeString(this.type);
        dataWriter.writeLong(this.visualPrecision);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        // After the superclass step, each field becomes FieldMerger.merge(base value, this value),
        // base first; the cast throws ClassCastException if the base is of another type.
        super.diff(baseTransferObject);
        InstrumentDetailsTO base = (InstrumentDetailsTO)baseTransferObject;
        this.currency = FieldMerger.merge(base.currency, this.currency);
        this.dailyFinancingTO = FieldMerger.merge(base.dailyFinancingTO, this.dailyFinancingTO);
        this.exDividendsTO = FieldMerger.merge(base.exDividendsTO, this.exDividendsTO);
        this.maxTradeSize = FieldMerger.merge(base.maxTradeSize, this.maxTradeSize);
        this.minIncrement = FieldMerger.merge(base.minIncrement, this.minIncrement);
        this.minTradeSize = FieldMerger.merge(base.minTradeSize, this.minTradeSize);
        this.tradingHoursTO = FieldMerger.merge(base.tradingHoursTO, this.tradingHoursTO);
        this.type = FieldMerger.merge(base.type, this.type);
        this.visualPrecision = FieldMerger.merge(base.visualPrecision, this.visualPrecision);
    }

    public String getCurrency() {
        return this.currency;
    }


    public InstrumentDailyFinancingTO getDailyFinancingTO() {
        return this.dailyFinancingTO;
    }


    public ExDividendsTO getExDividendsTO() {
        return this.exDividendsTO;
    }


    public long getMaxTradeSize() {
        return this.maxTradeSize;
    }


    public long getMinIncrement() {
        return this.minIncrement;
    }


    public long getMinTradeSize() {
        return this.minTradeSize;
    }


    public InstrumentTradingHoursTO getTradingHoursTO() {
        return this.tradingHoursTO;
    }


    public String getType() {
        return this.type;
    }


    public long getVisualPrecision() {
        return this.visualPrecision;
    }

    // Fills the target with this object's values relative to the given base; without a base the values are copied as they are.
    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        // The second handle is the target being filled and the first is the base.
        InstrumentDetailsTO target = (InstrumentDetailsTO)result;
        // Casting a null handle is allowed and yields null, and that null is what picks the
        // plain-copy branch on each line below.
        InstrumentDetailsTO baseDetails = (InstrumentDetailsTO)base;
        target.currency = baseDetails != null ? FieldMerger.delta(baseDetails.currency, this.currency) : this.currency;
        target.dailyFinancingTO = baseDetails != null ? FieldMerger.delta(baseDetails.dailyFinancingTO, this.dailyFinancingTO) : this.dailyFinancingTO;
        target.exDividendsTO = baseDetails != null ? FieldMerger.delta(baseDetails.exDividendsTO, this.exDividendsTO) : this.exDividendsTO;
        target.maxTradeSize = baseDetails != null ? FieldMerger.delta(baseDetails.maxTradeSize, this.maxTradeSize) : this.maxTradeSize;
        target.minIncrement = baseDetails != null ? FieldMerger.delta(baseDetails.minIncrement, this.minIncrement) : this.minIncrement;
        target.minTradeSize = baseDetails != null ? FieldMerger.delta(baseDetails.minTradeSize, this.minTradeSize) : this.minTradeSize;
        target.tradingHoursTO = baseDetails != null ? FieldMerger.delta(baseDetails.tradingHoursTO, this.tradingHoursTO) : this.tradingHoursTO;
        target.type = baseDetails != null ? FieldMerger.delta(baseDetails.type, this.type) : this.type;
        target.visualPrecision = baseDetails != null ? FieldMerger.delta(baseDetails.visualPrecision, this.visualPrecision) : this.visualPrecision;
    }

    @Override
    public InstrumentDetailsTO merge(NodeHandle nodeHandle) {
        // The completeness check comes first, before the copy is created or filled.
        this.checkComplete();
        // The copy starts from the constructor defaults, and markIncomplete then overwrites every
        // field, with this object as the source and nodeHandle as the base.
        InstrumentDetailsTO copy = new InstrumentDetailsTO();
        this.markIncomplete(nodeHandle, copy);
        return copy;
    }


    /**
     * Both sides must accept each other's type before their fields are compared, which keeps
     * equals symmetric with subclasses.
     */
    public boolean canEqual(Object object) {
        return object instanceof InstrumentDetailsTO;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof InstrumentDetailsTO)) {
            return false;
        }
        InstrumentDetailsTO other = (InstrumentDetailsTO)object;
        // Because the other object's canEqual is asked, a subclass that narrows canEqual is never
        // equal to a plain InstrumentDetailsTO, whichever side is compared first.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        // Fields are compared in a different order from the wire order but cover all nine;
        // hashCode uses the same set of fields in the same order.
        String type = this.type;
        String otherType = other.type;
        if (type == null ? otherType != null : !type.equals(otherType)) {
            return false;
        }
        String currency = this.getCurrency();
        String otherCurrency = other.getCurrency();
        if (currency == null ? otherCurrency != null : !currency.equals(otherCurrency)) {
            return false;
        }
        if (this.getMinTradeSize() != other.getMinTradeSize()) {
            return false;
        }
        if (this.getMaxTradeSize() != other.getMaxTradeSize()) {
            return false;
        }
        if (this.getMinIncrement() != other.getMinIncrement()) {
            return false;
        }
        if (this.getVisualPrecision() != other.getVisualPrecision()) {
            return false;
        }
        InstrumentTradingHoursTO tradingHoursTO = this.getTradingHoursTO();
        InstrumentTradingHoursTO otherTradingHoursTO = other.getTradingHoursTO();
        if (tradingHoursTO == null ? otherTradingHoursTO != null : !tradingHoursTO.equals(otherTradingHoursTO)) {
            return false;
        }
        InstrumentDailyFinancingTO dailyFinancingTO = this.getDailyFinancingTO();
        InstrumentDailyFinancingTO otherDailyFinancingTO = other.getDailyFinancingTO();
        if (dailyFinancingTO == null ? otherDailyFinancingTO != null : !dailyFinancingTO.equals(otherDailyFinancingTO)) {
            return false;
        }
        ExDividendsTO exDividendsTO = this.getExDividendsTO();
        ExDividendsTO otherExDividendsTO = other.getExDividendsTO();
        if (exDividendsTO == null ? otherExDividendsTO != null : !exDividendsTO.equals(otherExDividendsTO)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        // The hash starts from the superclass hash plus 59 and multiplies by 59 before adding each
        // field, so with a superclass hash of 0 the start value is 59; a null field adds 0.
        int result = superHash + 59;
        String type = this.type;
        result = result * 59 + (type == null ? 0 : type.hashCode());
        String currency = this.getCurrency();
        result = result * 59 + (currency == null ? 0 : currency.hashCode());
        long minTradeSize = this.getMinTradeSize();
        // A long is folded to an int by XOR of its high and low halves; for example,
        // 0x0000000100000002 gives 1 ^ 2 = 3.
        result = result * 59 + (int)(minTradeSize >>> 32 ^ minTradeSize);
        long maxTradeSize = this.getMaxTradeSize();
        result = result * 59 + (int)(maxTradeSize >>> 32 ^ maxTradeSize);
        long minIncrement = this.getMinIncrement();
        result = result * 59 + (int)(minIncrement >>> 32 ^ minIncrement);
        long visualPrecision = this.getVisualPrecision();
        result = result * 59 + (int)(visualPrecision >>> 32 ^ visualPrecision);
        InstrumentTradingHoursTO tradingHoursTO = this.getTradingHoursTO();
        result = result * 59 + (tradingHoursTO == null ? 0 : tradingHoursTO.hashCode());
        InstrumentDailyFinancingTO dailyFinancingTO = this.getDailyFinancingTO();
        result = result * 59 + (dailyFinancingTO == null ? 0 : dailyFinancingTO.hashCode());
        ExDividendsTO exDividendsTO = this.getExDividendsTO();
        result = result * 59 + (exDividendsTO == null ? 0 : exDividendsTO.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // The returned value comes only from the superclass check; each non-null nested object
        // also has isLeaf called on it, and what those calls return does not change the result.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.dailyFinancingTO)) {
                this.dailyFinancingTO.isLeaf();
            }
            if (Objects.nonNull(this.exDividendsTO)) {
                this.exDividendsTO.isLeaf();
            }
            if (Objects.nonNull(this.tradingHoursTO)) {
                this.tradingHoursTO.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int version = dataReader.getProtocolVersion();
        // Mirrors the version check in onMessageSent so both sides reject the same versions.
        if (version < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        this.currency = dataReader.readString();
        this.dailyFinancingTO = (InstrumentDailyFinancingTO)dataReader.readObject();
        // Before version 41 nothing is read here, so exDividendsTO keeps its previous value, which
        // on a newly constructed object is ExDividendsTO.INSTANCE.
        if (version >= 41) {
            this.exDividendsTO = (ExDividendsTO)dataReader.readObject();
        }
        this.maxTradeSize = dataReader.readLong();
        this.minIncrement = dataReader.readLong();
        this.minTradeSize = dataReader.readLong();
        this.tradingHoursTO = (InstrumentTradingHoursTO)dataReader.readObject();
        this.type = dataReader.readString();
        this.visualPrecision = dataReader.readLong();
    }

    @Override
    public String toString() {
        // The long sizes appear through Decimal.format and the nested objects through their own
        // toString.
        return "InstrumentDetailsTO(super=" + super.toString() + ", type=" + this.type + ", currency=" + this.getCurrency() + ", minTradeSize=" + this.minTradeSizeString() + ", maxTradeSize=" + this.maxTradeSizeString() + ", minIncrement=" + this.minIncrementString() + ", visualPrecision=" + this.visualPrecisionString() + ", tradingHoursTO=" + this.getTradingHoursTO() + ", dailyFinancingTO=" + this.getDailyFinancingTO() + ", exDividendsTO=" + this.getExDividendsTO() + ")";
    }

    /**
     * Strings start as "" and nested objects as their defaults, so a fresh object, DEFAULT
     * included, has no null references; the long fields stay 0.
     */
    public InstrumentDetailsTO() {
        this.type = "";
        this.currency = "";
        this.tradingHoursTO = InstrumentTradingHoursTO.DEFAULT;
        this.dailyFinancingTO = InstrumentDailyFinancingTO.INSTANCE;
        this.exDividendsTO = ExDividendsTO.INSTANCE;
    }

    static {
        // Runs once during class initialisation, after the field initialiser above has assigned
        // DEFAULT.
        InstrumentDetailsTO.DEFAULT.isLeaf();
    }
}
