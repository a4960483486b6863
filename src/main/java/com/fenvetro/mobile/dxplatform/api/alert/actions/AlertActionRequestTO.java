/*
 * Carries a request to act on an alert: an action type, an alert template, an alert id and an
 * account key. These four are written to and read from a DataWriter/DataReader stream after the
 * superclass's fields. diff folds an older copy into this one field by field with
 * FieldMerger.merge. merge checks completeness and then has markIncomplete fill a new instance
 * with FieldMerger.delta against a source.
 */
package com.fenvetro.mobile.dxplatform.api.alert.actions;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.alert.AlertTemplateTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AlertActionRequestTO extends BaseTransferObject {
    /**
     * Shared instance holding the field defaults; the static block at the end calls isLeaf on it.
     */
    public static final AlertActionRequestTO DEFAULT = new AlertActionRequestTO();
    public AlertActionEnum alertActionType = AlertActionEnum.DEFAULT;
    public AlertTemplateTO alertTemplateTO = AlertTemplateTO.DEFAULT_INSTANCE;
    /**
     * Primitive, so it starts at 0 and travels through writeLong/readLong rather than as an
     * object.
     */
    public long alertId;
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT4;

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        // The order is superclass fields, then accountKey, alertActionType, alertId,
        // alertTemplateTO. onMessageReceived reads in that same order, so changing one method
        // without the other shifts every later field.
        super.onMessageSent(out);
        out.writeObject(accountKey);
        out.writeObject(alertActionType);
        out.writeLong(alertId);
        out.writeObject(alertTemplateTO);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        accountKey = (AccountKeyTO) in.readObject();
        alertActionType = (AlertActionEnum) in.readObject();
        alertId = in.readLong();
        alertTemplateTO = (AlertTemplateTO) in.readObject();
    }

    @Override
    public void diff(BaseTransferObject POld) {
        super.diff(POld);
        // The cast throws ClassCastException if POld is another type, and a null POld fails on the
        // first field access.
        AlertActionRequestTO old = (AlertActionRequestTO) POld;
        accountKey = FieldMerger.merge(old.accountKey, accountKey);
        alertActionType = FieldMerger.merge(old.alertActionType, alertActionType);
        alertId = FieldMerger.merge(old.alertId, alertId);
        alertTemplateTO = FieldMerger.merge(old.alertTemplateTO, alertTemplateTO);
    }

    @Override
    public void markIncomplete(NodeHandle PSrc, NodeHandle POut) {
        // Writes into POut, not this. With a null source, each target field takes this object's
        // value unchanged; otherwise it takes FieldMerger.delta of the source's value and this
        // one.
        super.markIncomplete(PSrc, POut);
        AlertActionRequestTO target = (AlertActionRequestTO) POut;
        AlertActionRequestTO source = (AlertActionRequestTO) PSrc;
        target.accountKey = (source != null) ? FieldMerger.delta(source.accountKey, accountKey) : accountKey;
        target.alertActionType = (source != null) ? FieldMerger.delta(source.alertActionType, alertActionType) : alertActionType;
        target.alertId = (source != null) ? FieldMerger.delta(source.alertId, alertId) : alertId;
        target.alertTemplateTO = (source != null) ? FieldMerger.delta(source.alertTemplateTO, alertTemplateTO) : alertTemplateTO;
    }

    public boolean canEqual(Object POther) {
        return POther instanceof AlertActionRequestTO;
    }

    @Override
    public AlertActionRequestTO merge(NodeHandle PSrc) {
        // checkComplete runs before anything is copied; the fields declared here on this object
        // are only read, never written.
        checkComplete();
        AlertActionRequestTO POut = new AlertActionRequestTO();
        markIncomplete(PSrc, POut);
        return POut;
    }

    @Override
    public int hashCode() {
        // Starts from super.hashCode() + 59, then for each field multiplies by 59 and adds its
        // hash, with null counting as 0. alertId is folded as in Long.hashCode: for alertId = 1L
        // << 32, (2^32 ^ 1) cast to int gives 1.
        int result = super.hashCode() + 59;
        result = 59 * result + (this.alertActionType == null ? 0 : this.alertActionType.hashCode());
        result = 59 * result + (this.alertTemplateTO == null ? 0 : this.alertTemplateTO.hashCode());
        long $alertId = this.alertId;
        result = 59 * result + (int) ($alertId ^ $alertId >>> 32);
        result = 59 * result + (this.accountKey == null ? 0 : this.accountKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object O) {
        if (O == this) {
            return true;
        } else if (!(O instanceof AlertActionRequestTO)) {
            return false;
        }
        AlertActionRequestTO other = (AlertActionRequestTO) O;
        // Asking other.canEqual(this) means a subclass that narrows canEqual fails the check from
        // both sides.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(O)) {
            return false;
        }
        if (this.alertActionType == null ? other.alertActionType != null : !this.alertActionType.equals(other.alertActionType)) {
            return false;
        }
        if (this.alertTemplateTO == null ? other.alertTemplateTO != null : !this.alertTemplateTO.equals(other.alertTemplateTO)) {
            return false;
        }
        if (this.alertId != other.alertId) {
            return false;
        }
        if (this.accountKey == null ? other.accountKey != null : !this.accountKey.equals(other.accountKey)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isLeaf() {
        // The result is exactly super.isLeaf(). The nested isLeaf calls on non-null fields do not
        // change it.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.accountKey)) {
                this.accountKey.isLeaf();
            }

            if (Objects.nonNull(this.alertActionType)) {
                this.alertActionType.isLeaf();
            }

            if (Objects.nonNull(this.alertTemplateTO)) {
                this.alertTemplateTO.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "AlertActionRequestTO(super=" + super.toString() + ", alertActionType=" + this.alertActionType + ", alertTemplateTO=" + this.alertTemplateTO + ", alertId=" + this.alertId + ", accountKey=" + this.accountKey + ")";
    }

    static {
        // Static initializers run in source order, so DEFAULT is already built when this line
        // runs.
        DEFAULT.isLeaf();
    }
}
