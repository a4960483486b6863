/*
 * A currency made of three strings (code, description and display format) and an int precision,
 * handled as one transfer object. On the wire the fields go code, description, format, then
 * precision, which is not the order they are declared in, and onMessageReceived reads them in that
 * wire order. diff merges another CurrencyTO into this one field by field. markIncomplete fills a
 * target with a delta for each field against an earlier snapshot. merge runs checkComplete, then
 * markIncomplete into a new instance.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class CurrencyTO extends BaseTransferObject {

    /**
     * The strings start empty rather than null. equals and hashCode still accept null and treat
     * two nulls as equal.
     */
    public String currencyCode = "";

    public String currencyDescription = "";

    /**
     * Defaults to 0 like any int field. No range check is made here or when it is read.
     */
    public int precision;

    public String currencyFormat = "";

    public static final CurrencyTO defaultInstance = new CurrencyTO();

    static {
        defaultInstance.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        dataWriter.writeString(this.currencyCode);
        dataWriter.writeString(this.currencyDescription);
        dataWriter.writeString(this.currencyFormat);
        // precision is written last, after the three strings, even though it is declared before
        // currencyFormat. onMessageReceived reads it in the same last place.
        dataWriter.writeInt(this.precision);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // The cast throws ClassCastException when the argument is not a CurrencyTO. The other
        // object's value is passed first to each merge call.
        CurrencyTO other = (CurrencyTO) baseTransferObject;
        this.currencyCode = FieldMerger.merge(other.currencyCode, this.currencyCode);
        this.currencyDescription = FieldMerger.merge(other.currencyDescription, this.currencyDescription);
        this.currencyFormat = FieldMerger.merge(other.currencyFormat, this.currencyFormat);
        // precision goes through the int FieldMerger.merge because it is a primitive int and cannot use
        // the generic one.
        this.precision = FieldMerger.merge(other.precision, this.precision);
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle target) {
        super.markIncomplete(previous, target);
        CurrencyTO previousTO = (CurrencyTO) previous;
        CurrencyTO targetTO = (CurrencyTO) target;
        targetTO.currencyCode = previousTO != null ? FieldMerger.delta(previousTO.currencyCode, this.currencyCode) : this.currencyCode;
        targetTO.currencyDescription = previousTO != null ? FieldMerger.delta(previousTO.currencyDescription, this.currencyDescription) : this.currencyDescription;
        targetTO.currencyFormat = previousTO != null ? FieldMerger.delta(previousTO.currencyFormat, this.currencyFormat) : this.currencyFormat;
        // With no previous snapshot every field is copied as it is. Otherwise each field is marked
        // against the previous value, with the primitive int using the int FieldMerger.delta.
        targetTO.precision = previousTO != null ? FieldMerger.delta(previousTO.precision, this.precision) : this.precision;
    }

    public boolean canEqual(Object o) {
        return o instanceof CurrencyTO;
    }

    @Override
    public CurrencyTO merge(NodeHandle previous) {
        // checkComplete runs first. With a null previous, the new CurrencyTO receives this
        // object's four field values unchanged.
        checkComplete();
        CurrencyTO result = new CurrencyTO();
        markIncomplete(previous, result);
        return result;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyDescription() {
        return currencyDescription;
    }

    public String getCurrencyFormat() {
        return currencyFormat;
    }

    public int getPrecision() {
        return precision;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CurrencyTO)) {
            return false;
        }
        CurrencyTO other = (CurrencyTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        String code = this.currencyCode;
        String otherCode = other.currencyCode;
        if (code == null ? otherCode != null : !code.equals(otherCode)) {
            return false;
        }
        String description = this.currencyDescription;
        String otherDescription = other.currencyDescription;
        if (description == null ? otherDescription != null : !description.equals(otherDescription)) {
            return false;
        }
        // precision is compared between the description and the format, the same order in which
        // hashCode mixes them in.
        if (precision != other.precision) {
            return false;
        }
        String format = this.currencyFormat;
        String otherFormat = other.currencyFormat;
        if (format == null ? otherFormat != null : !format.equals(otherFormat)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        String code = this.currencyCode;
        result = result * 59 + (code == null ? 0 : code.hashCode());
        String description = this.currencyDescription;
        // Worked case with a base hash of 0, all three strings null and precision 2. Start at 59,
        // then 59 * 59 = 3481, then 3481 * 59 * 59 + 2 = 12117363, and the return is 12117363 * 59
        // = 714924417. Larger values wrap silently in int arithmetic.
        result = (result * 59 + (description == null ? 0 : description.hashCode())) * 59 + precision;
        String format = this.currencyFormat;
        return result * 59 + (format != null ? format.hashCode() : 0);
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        this.currencyCode = dataReader.readString();
        this.currencyDescription = dataReader.readString();
        this.currencyFormat = dataReader.readString();
        // The three readString calls must come before readInt to match the write order.
        this.precision = dataReader.readInt();
    }

    @Override
    public String toString() {
        return "CurrencyTO(super=" + super.toString() + ", currencyCode=" + currencyCode + ", currencyDescription=" + currencyDescription
                + ", precision=" + precision + ", currencyFormat=" + currencyFormat + ")";
    }

}
