/*
 * Carries an instrument's list of daily financing entries together with its financing mode across
 * the versioned protocol. Sending and receiving refuse versions below 29 and always handle the
 * list, but handle the mode only from version 34, so older peers exchange the list alone. diff and
 * markIncomplete combine instances field by field through FieldMerger, and merge builds a new
 * instance through markIncomplete. isLeaf also calls isLeaf on the nested list and mode when they
 * are present.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.financing;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class InstrumentDailyFinancingTO extends BaseTransferObject {
    /**
     * Shared instance created at class load; its constructor sets the list and mode defaults
     * before the static block calls isLeaf on it.
     */
    public static final InstrumentDailyFinancingTO INSTANCE = new InstrumentDailyFinancingTO();

    static {
        INSTANCE.isLeaf();
    }

    public ListTO financingDays;
    public FinancingModeEnum financingMode;

    public InstrumentDailyFinancingTO() {
        // These defaults matter for older protocols: a read at versions 29 to 33 never sets the
        // mode, so SWAP_POINTS remains on a freshly built object.
        financingDays = ListTO.getEmpty();
        this.financingMode = FinancingModeEnum.SWAP_POINTS;
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int protocolVersion = dataWriter.getProtocolVersion();
        if (protocolVersion < 29) {
            throw new InvalidObjectException(
                    "Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }

        // The list goes first at every accepted version, and the mode, when present, follows it.
        // onMessageReceived reads them in the same order.
        dataWriter.writeObject(this.financingDays);
        // financingMode is only part of the protocol from version 34 on
        if (protocolVersion >= 34) {
            dataWriter.writeObject(this.financingMode);
        }
    }

    @Override
    public void diff(BaseTransferObject prev) {
        super.diff(prev);
        // prev must be an InstrumentDailyFinancingTO or the cast throws. The list and the mode are
        // each replaced with FieldMerger.merge of prev's value and this instance's value.
        InstrumentDailyFinancingTO b = (InstrumentDailyFinancingTO) prev;
        this.financingDays = FieldMerger.merge(b.financingDays, this.financingDays);
        this.financingMode = FieldMerger.merge(b.financingMode, this.financingMode);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle to) {
        // A null prev copies both references from this instance into to; otherwise each becomes
        // FieldMerger.delta of prev's value and this one. to must be a non-null
        // InstrumentDailyFinancingTO, since its fields are assigned directly.
        super.markIncomplete(prev, to);
        ((InstrumentDailyFinancingTO)to).financingDays = ((InstrumentDailyFinancingTO)prev) == null ? this.financingDays : FieldMerger.delta(((InstrumentDailyFinancingTO)prev).financingDays, this.financingDays);
        ((InstrumentDailyFinancingTO)to).financingMode = ((InstrumentDailyFinancingTO)prev) == null ? this.financingMode : FieldMerger.delta(((InstrumentDailyFinancingTO)prev).financingMode, this.financingMode);
    }

    public boolean canEqual(Object other) {
        return other instanceof InstrumentDailyFinancingTO;
    }

    @Override
    public InstrumentDailyFinancingTO merge(NodeHandle target) {
        // checkComplete precedes building the result. The new instance starts with the constructor
        // defaults, which markIncomplete then overwrites with this object's values or with their
        // delta against target.
        this.checkComplete();
        InstrumentDailyFinancingTO instance = new InstrumentDailyFinancingTO();
        this.markIncomplete(target, instance);
        return instance;
    }

    public ListTO getFinancingDays() {
        return this.financingDays;
    }

    public FinancingModeEnum getFinancingMode() {
        return this.financingMode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InstrumentDailyFinancingTO)) {
            return false;
        } else {
            InstrumentDailyFinancingTO other = (InstrumentDailyFinancingTO)o;
            // Both fields are compared null-safely, so two instances with null lists and null
            // modes are equal if the superclass agrees. The list comparison relies on
            // ListTO.equals.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                Object this$financingDays = this.financingDays;
                Object other$financingDays = other.financingDays;
                if (this$financingDays == null) {
                    if (other$financingDays != null) {
                        return false;
                    }
                } else if (!this$financingDays.equals(other$financingDays)) {
                    return false;
                }

                Object this$financingMode = this.financingMode;
                Object other$financingMode = other.financingMode;
                if (this$financingMode == null) {
                    if (other$financingMode != null) {
                        return false;
                    }
                } else if (!this$financingMode.equals(other$financingMode)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        Object $financingDays = this.financingDays;
        // A null field contributes 0, matching the null handling in equals, so equal objects hash
        // alike.
        result = result * 59 + ($financingDays == null ? 0 : $financingDays.hashCode());
        Object $financingMode = this.financingMode;
        result = result * 59 + ($financingMode == null ? 0 : $financingMode.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // Nested objects are validated only when the superclass validation passes; the result
        // depends only on super.isLeaf().
        if (super.isLeaf()) {
            // Null fields are skipped, so isLeaf never calls through a null reference.
            if (Objects.nonNull(this.financingDays)) {
                this.financingDays.isLeaf();
            }

            if (Objects.nonNull(this.financingMode)) {
                this.financingMode.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int protocolVersion = dataReader.getProtocolVersion();
        if (protocolVersion < 29) {
            throw new InvalidObjectException(
                    "Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }

        // The received object is cast to ListTO, so any other type raises ClassCastException,
        // while a null value is stored as it is.
        this.financingDays = (ListTO) dataReader.readObject();
        // Below version 34 this branch is skipped and financingMode keeps its existing value,
        // which is SWAP_POINTS on a freshly constructed object.
        if (protocolVersion >= 34) {
            this.financingMode = (FinancingModeEnum)dataReader.readObject();
        }

    }

    @Override
    public String toString() {
        // Both fields are printed through string concatenation, so a null field shows as null
        // rather than throwing.
        return "InstrumentDailyFinancingTO(super=" + super.toString() + ", financingDays=" + this.financingDays + ", financingMode=" + this.financingMode + ")";
    }
}
