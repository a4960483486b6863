/*
 * Describes one alert as a transfer object: its id, account key, status, creation, expiration and
 * triggering timestamps, description and condition text, trigger and current context, and a list
 * of notification types. onMessageSent and onMessageReceived stream every field in the same
 * alphabetical order, with nested objects going through writeObject and readObject and cast on the
 * way in. diff folds another node's values into this one. merge builds a new AlertTO whose fields
 * markIncomplete fills with deltas against a base, or with this alert's values when there is no
 * base. isLeaf extends the base check to the nested account key, status, notification list and
 * trigger context.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AlertTO extends BaseTransferObject {

    /**
     * Shared default instance; calling isLeaf in the static block also reaches its nested default
     * objects, because the override cascades to them.
     */
    public static final AlertTO DEFAULT_INSTANCE = new AlertTO();

    static {
        DEFAULT_INSTANCE.isLeaf();
    }

    /**
     * Compared first in equals and hashed first after the base hash.
     */
    public long alertId;

    /**
     * Object fields start at the referenced defaults rather than null, yet equals, hashCode and
     * isLeaf still null-check them.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT4;

    public AlertStatusEnum alertStatus = AlertStatusEnum.DEFAULT;

    /**
     * The three timestamps are plain longs passed through unchanged on the wire and in merges;
     * this class applies no unit conversion.
     */
    public long creationTimestamp;

    public long expirationTimestamp;

    public long triggeringTimestamp;

    public String description = "";

    public String condition = "";

    /**
     * A structured object, whereas currentContext is a plain string; only this one is visited by
     * isLeaf.
     */
    public KeyValuesTO triggerContext = KeyValuesTO.defaultInstance;

    public String currentContext = "";

    /**
     * The container is untyped here; onMessageReceived casts only the list itself, not its
     * elements.
     */
    public ListTO notificationTypes = ListTO.getEmpty();

    @Override
    public void onMessageSent(final DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // Alphabetical by field name; onMessageReceived must read in the same sequence, so a new
        // field has to be placed at the same position in both methods.
        writer.writeObject(this.accountKey);
        writer.writeLong(this.alertId);
        writer.writeObject(this.alertStatus);
        writer.writeString(this.condition);
        writer.writeLong(this.creationTimestamp);
        writer.writeString(this.currentContext);
        writer.writeString(this.description);
        writer.writeLong(this.expirationTimestamp);
        writer.writeObject(this.notificationTypes);
        writer.writeObject(this.triggerContext);
        writer.writeLong(this.triggeringTimestamp);
    }

    @Override
    public void diff(final BaseTransferObject base) {
        super.diff(base);
        // Diffs every field against the other node in wire order; object fields and strings use
        // the generic FieldMerger.merge and primitives their typed variant.
        var other = (AlertTO) base;
        // Assumes base is a non-null AlertTO: any other type fails the cast above, and null fails
        // here on the first field read.
        this.accountKey = FieldMerger.merge(other.accountKey, this.accountKey);
        this.alertId = FieldMerger.merge(other.alertId, this.alertId);
        this.alertStatus = FieldMerger.merge(other.alertStatus, this.alertStatus);
        this.condition = FieldMerger.merge(other.condition, this.condition);
        this.creationTimestamp = FieldMerger.merge(other.creationTimestamp, this.creationTimestamp);
        this.currentContext = FieldMerger.merge(other.currentContext, this.currentContext);
        this.description = FieldMerger.merge(other.description, this.description);
        this.expirationTimestamp = FieldMerger.merge(other.expirationTimestamp, this.expirationTimestamp);
        this.notificationTypes = FieldMerger.merge(other.notificationTypes, this.notificationTypes);
        this.triggerContext = FieldMerger.merge(other.triggerContext, this.triggerContext);
        this.triggeringTimestamp = FieldMerger.merge(other.triggeringTimestamp, this.triggeringTimestamp);
    }

    @Override
    public void markIncomplete(final NodeHandle base, final NodeHandle result) {
        super.markIncomplete(base, result);
        // result must be an AlertTO; merge ensures this by passing a fresh instance.
        var target = (AlertTO) result;
        var baseAlert = (AlertTO) base;
        // Each field is either the delta from the base's value or, with no base, this alert's own
        // value, so a null base yields a full copy of all eleven fields.
        target.accountKey = (baseAlert != null ? FieldMerger.delta(baseAlert.accountKey, this.accountKey) : this.accountKey);
        target.alertId = (baseAlert != null ? FieldMerger.delta(baseAlert.alertId, this.alertId) : this.alertId);
        target.alertStatus = (baseAlert != null ? FieldMerger.delta(baseAlert.alertStatus, this.alertStatus) : this.alertStatus);
        target.condition = (baseAlert != null ? FieldMerger.delta(baseAlert.condition, this.condition) : this.condition);
        target.creationTimestamp = (baseAlert != null ? FieldMerger.delta(baseAlert.creationTimestamp, this.creationTimestamp) : this.creationTimestamp);
        target.currentContext = (baseAlert != null ? FieldMerger.delta(baseAlert.currentContext, this.currentContext) : this.currentContext);
        target.description = (baseAlert != null ? FieldMerger.delta(baseAlert.description, this.description) : this.description);
        target.expirationTimestamp = (baseAlert != null ? FieldMerger.delta(baseAlert.expirationTimestamp, this.expirationTimestamp) : this.expirationTimestamp);
        target.notificationTypes = (baseAlert != null ? FieldMerger.delta(baseAlert.notificationTypes, this.notificationTypes) : this.notificationTypes);
        target.triggerContext = (baseAlert != null ? FieldMerger.delta(baseAlert.triggerContext, this.triggerContext) : this.triggerContext);
        target.triggeringTimestamp = (baseAlert != null ? FieldMerger.delta(baseAlert.triggeringTimestamp, this.triggeringTimestamp) : this.triggeringTimestamp);
    }

    public boolean canEqual(final Object other) {
        return other instanceof AlertTO;
    }

    @Override
    public AlertTO merge(final NodeHandle base) {
        // Fails early through checkComplete before building the copy; the new AlertTO starts from
        // field defaults, and markIncomplete then overwrites all eleven fields.
        checkComplete();
        final AlertTO copy = new AlertTO();
        markIncomplete(base, copy);
        return copy;
    }

    /**
     * Only three fields have getters; the rest are read directly as public fields.
     */
    public long getAlertId() {
        return this.alertId;
    }

    public String getCondition() {
        return this.condition;
    }

    public long getTriggeringTimestamp() {
        return this.triggeringTimestamp;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AlertTO)) {
            return false;
        }
        final AlertTO other = (AlertTO) o;
        // The reverse canEqual call stops a subclass that narrows canEqual from comparing equal to
        // a plain AlertTO in one direction only.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // The primitive id check runs before the object comparisons; each reference field is
        // compared null-safely, so two nulls count as equal.
        if (this.alertId != other.alertId) {
            return false;
        }
        final Object this$accountKey = this.accountKey;
        final Object other$accountKey = other.accountKey;
        if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey)) {
            return false;
        }
        final Object this$alertStatus = this.alertStatus;
        final Object other$alertStatus = other.alertStatus;
        if (this$alertStatus == null ? other$alertStatus != null : !this$alertStatus.equals(other$alertStatus)) {
            return false;
        }
        if (this.creationTimestamp != other.creationTimestamp) {
            return false;
        }
        if (this.expirationTimestamp != other.expirationTimestamp) {
            return false;
        }
        if (this.triggeringTimestamp != other.triggeringTimestamp) {
            return false;
        }
        final Object this$description = this.description;
        final Object other$description = other.description;
        if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
            return false;
        }
        final Object this$condition = this.condition;
        final Object other$condition = other.condition;
        if (this$condition == null ? other$condition != null : !this$condition.equals(other$condition)) {
            return false;
        }
        final Object this$triggerContext = this.triggerContext;
        final Object other$triggerContext = other.triggerContext;
        if (this$triggerContext == null ? other$triggerContext != null : !this$triggerContext.equals(other$triggerContext)) {
            return false;
        }
        final Object this$currentContext = this.currentContext;
        final Object other$currentContext = other.currentContext;
        if (this$currentContext == null ? other$currentContext != null : !this$currentContext.equals(other$currentContext)) {
            return false;
        }
        final Object this$notificationTypes = this.notificationTypes;
        final Object other$notificationTypes = other.notificationTypes;
        return !(this$notificationTypes == null ? other$notificationTypes != null : !this$notificationTypes.equals(other$notificationTypes));
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Fields are hashed in the same order equals checks them. Longs are folded by xoring their
        // high and low halves, so an alertId of 5 contributes 5 because its high half is zero, and
        // a null reference contributes 0.
        int result = super.hashCode() + PRIME;
        final long $alertId = this.alertId;
        result = result * PRIME + (int) ($alertId ^ $alertId >>> 32);
        final Object $accountKey = this.accountKey;
        result = result * PRIME + ($accountKey == null ? 0 : $accountKey.hashCode());
        final Object $alertStatus = this.alertStatus;
        result = result * PRIME + ($alertStatus == null ? 0 : $alertStatus.hashCode());
        final long $creationTimestamp = this.creationTimestamp;
        result = result * PRIME + (int) ($creationTimestamp ^ $creationTimestamp >>> 32);
        final long $expirationTimestamp = this.expirationTimestamp;
        result = result * PRIME + (int) ($expirationTimestamp ^ $expirationTimestamp >>> 32);
        final long $triggeringTimestamp = this.triggeringTimestamp;
        result = result * PRIME + (int) ($triggeringTimestamp ^ $triggeringTimestamp >>> 32);
        final Object $description = this.description;
        result = result * PRIME + ($description == null ? 0 : $description.hashCode());
        final Object $condition = this.condition;
        result = result * PRIME + ($condition == null ? 0 : $condition.hashCode());
        final Object $triggerContext = this.triggerContext;
        result = result * PRIME + ($triggerContext == null ? 0 : $triggerContext.hashCode());
        final Object $currentContext = this.currentContext;
        result = result * PRIME + ($currentContext == null ? 0 : $currentContext.hashCode());
        final Object $notificationTypes = this.notificationTypes;
        result = result * PRIME + ($notificationTypes == null ? 0 : $notificationTypes.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // Nested objects are visited only when the base check passes; their own results are
        // ignored, and the method returns true whenever the base does. Strings and primitives need
        // no visit.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.accountKey)) {
                this.accountKey.isLeaf();
            }
            if (Objects.nonNull(this.alertStatus)) {
                this.alertStatus.isLeaf();
            }
            if (Objects.nonNull(this.notificationTypes)) {
                this.notificationTypes.isLeaf();
            }
            if (Objects.nonNull(this.triggerContext)) {
                this.triggerContext.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Casts follow the writer's order; a stream holding a different object type at this
        // position throws ClassCastException.
        this.accountKey = (AccountKeyTO) reader.readObject();
        this.alertId = reader.readLong();
        this.alertStatus = (AlertStatusEnum) reader.readObject();
        this.condition = reader.readString();
        this.creationTimestamp = reader.readLong();
        this.currentContext = reader.readString();
        this.description = reader.readString();
        this.expirationTimestamp = reader.readLong();
        this.notificationTypes = (ListTO) reader.readObject();
        this.triggerContext = (KeyValuesTO) reader.readObject();
        // Last read; if it throws, the fields assigned before it keep their new values.
        this.triggeringTimestamp = reader.readLong();
    }

    @Override
    public String toString() {
        // Prints the raw long timestamps and relies on each nested object's own toString.
        return "AlertTO(super=" + super.toString() + ", alertId=" + this.alertId + ", accountKey=" + this.accountKey
                + ", alertStatus=" + this.alertStatus + ", creationTimestamp=" + this.creationTimestamp
                + ", expirationTimestamp=" + this.expirationTimestamp + ", triggeringTimestamp=" + this.triggeringTimestamp
                + ", description=" + this.description + ", condition=" + this.condition
                + ", triggerContext=" + this.triggerContext + ", currentContext=" + this.currentContext
                + ", notificationTypes=" + this.notificationTypes + ")";
    }

}
