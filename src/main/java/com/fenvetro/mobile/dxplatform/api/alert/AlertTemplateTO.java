/*
 * Describes an alert template as a transfer object: an alert type, a list of conditions with a
 * boolean operator, a free-form expression string, notification types, an expiration timestamp and
 * a description. The seven fields travel over the wire in alphabetical order, written by
 * onMessageSent and read back in the same order by onMessageReceived. diff merges another
 * template's values into this one field by field. merge returns a new template that markIncomplete
 * fills with per-field deltas against a base, or with plain copies when the base is null. isLeaf
 * passes through to the four nested objects.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.mobile.dxplatform.api.alert.expression.BooleanOperatorEnum;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AlertTemplateTO extends BaseTransferObject {

    /**
     * Shared default; the static isLeaf call cascades into its default enums and empty lists.
     */
    public static final AlertTemplateTO DEFAULT_INSTANCE = new AlertTemplateTO();

    static {
        DEFAULT_INSTANCE.isLeaf();
    }

    public AlertTypeEnum alertType = AlertTypeEnum.DEFAULT;

    /**
     * Carried independently of conditions and expression; this class applies no logic linking
     * them.
     */
    public BooleanOperatorEnum conditionsLogic = BooleanOperatorEnum.DEFAULT;

    public ListTO conditions = ListTO.getEmpty();

    /**
     * Free-form string carried alongside the condition list; this class never parses it.
     */
    public String expression = "";

    public ListTO notificationTypes = ListTO.getEmpty();

    /**
     * Plain long, copied and compared as is; no unit is applied here.
     */
    public long expirationTimestamp;

    public String description = "";

    @Override
    public void onMessageSent(final DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // Alphabetical by field name, which puts conditions between alertType and conditionsLogic;
        // onMessageReceived must follow the same sequence.
        writer.writeObject(this.alertType);
        writer.writeObject(this.conditions);
        writer.writeObject(this.conditionsLogic);
        writer.writeString(this.description);
        writer.writeLong(this.expirationTimestamp);
        writer.writeString(this.expression);
        writer.writeObject(this.notificationTypes);
    }

    @Override
    public void diff(final BaseTransferObject base) {
        super.diff(base);
        // base must be a non-null AlertTemplateTO: the cast rejects other types, and null fails on
        // the first field read. Each field becomes FieldMerger.merge of the other template's value
        // and this one's.
        var other = (AlertTemplateTO) base;
        this.alertType = FieldMerger.merge(other.alertType, this.alertType);
        this.conditions = FieldMerger.merge(other.conditions, this.conditions);
        this.conditionsLogic = FieldMerger.merge(other.conditionsLogic, this.conditionsLogic);
        this.description = FieldMerger.merge(other.description, this.description);
        this.expirationTimestamp = FieldMerger.merge(other.expirationTimestamp, this.expirationTimestamp);
        this.expression = FieldMerger.merge(other.expression, this.expression);
        this.notificationTypes = FieldMerger.merge(other.notificationTypes, this.notificationTypes);
    }

    @Override
    public void markIncomplete(final NodeHandle base, final NodeHandle result) {
        super.markIncomplete(base, result);
        var target = (AlertTemplateTO) result;
        var baseTemplate = (AlertTemplateTO) base;
        // With a non-null base each field is the FieldMerger.delta from the base value; with a
        // null base all seven fields are copied straight from this template into result.
        target.alertType = (baseTemplate != null ? FieldMerger.delta(baseTemplate.alertType, this.alertType) : this.alertType);
        target.conditions = (baseTemplate != null ? FieldMerger.delta(baseTemplate.conditions, this.conditions) : this.conditions);
        target.conditionsLogic = (baseTemplate != null ? FieldMerger.delta(baseTemplate.conditionsLogic, this.conditionsLogic) : this.conditionsLogic);
        target.description = (baseTemplate != null ? FieldMerger.delta(baseTemplate.description, this.description) : this.description);
        target.expirationTimestamp = (baseTemplate != null ? FieldMerger.delta(baseTemplate.expirationTimestamp, this.expirationTimestamp) : this.expirationTimestamp);
        target.expression = (baseTemplate != null ? FieldMerger.delta(baseTemplate.expression, this.expression) : this.expression);
        target.notificationTypes = (baseTemplate != null ? FieldMerger.delta(baseTemplate.notificationTypes, this.notificationTypes) : this.notificationTypes);
    }

    public boolean canEqual(final Object other) {
        return other instanceof AlertTemplateTO;
    }

    @Override
    public AlertTemplateTO merge(final NodeHandle base) {
        // checkComplete gates the merge; the returned template is new, and markIncomplete fills it
        // rather than altering this one.
        checkComplete();
        final AlertTemplateTO copy = new AlertTemplateTO();
        markIncomplete(base, copy);
        return copy;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AlertTemplateTO)) {
            return false;
        }
        final AlertTemplateTO other = (AlertTemplateTO) o;
        // The reversed canEqual call keeps equality symmetric across subclasses.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // References are compared null-safely with equals, so two null fields match; the order
        // differs from the wire order, but the field set is the same seven.
        final Object this$alertType = this.alertType;
        final Object other$alertType = other.alertType;
        if (this$alertType == null ? other$alertType != null : !this$alertType.equals(other$alertType)) {
            return false;
        }
        final Object this$conditionsLogic = this.conditionsLogic;
        final Object other$conditionsLogic = other.conditionsLogic;
        if (this$conditionsLogic == null ? other$conditionsLogic != null : !this$conditionsLogic.equals(other$conditionsLogic)) {
            return false;
        }
        final Object this$conditions = this.conditions;
        final Object other$conditions = other.conditions;
        if (this$conditions == null ? other$conditions != null : !this$conditions.equals(other$conditions)) {
            return false;
        }
        final Object this$expression = this.expression;
        final Object other$expression = other.expression;
        if (this$expression == null ? other$expression != null : !this$expression.equals(other$expression)) {
            return false;
        }
        final Object this$notificationTypes = this.notificationTypes;
        final Object other$notificationTypes = other.notificationTypes;
        if (this$notificationTypes == null ? other$notificationTypes != null : !this$notificationTypes.equals(other$notificationTypes)) {
            return false;
        }
        if (this.expirationTimestamp != other.expirationTimestamp) {
            return false;
        }
        final Object this$description = this.description;
        final Object other$description = other.description;
        return !(this$description == null ? other$description != null : !this$description.equals(other$description));
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // The hash starts from the base hash plus 59 and multiplies by 59 before adding each
        // field. A null reference adds 0, and the long timestamp is folded by xoring its halves,
        // so 1L << 32 contributes 1.
        int result = super.hashCode() + PRIME;
        final Object $alertType = this.alertType;
        result = result * PRIME + ($alertType == null ? 0 : $alertType.hashCode());
        final Object $conditionsLogic = this.conditionsLogic;
        result = result * PRIME + ($conditionsLogic == null ? 0 : $conditionsLogic.hashCode());
        final Object $conditions = this.conditions;
        result = result * PRIME + ($conditions == null ? 0 : $conditions.hashCode());
        final Object $expression = this.expression;
        result = result * PRIME + ($expression == null ? 0 : $expression.hashCode());
        final Object $notificationTypes = this.notificationTypes;
        result = result * PRIME + ($notificationTypes == null ? 0 : $notificationTypes.hashCode());
        final long $expirationTimestamp = this.expirationTimestamp;
        result = result * PRIME + (int) ($expirationTimestamp ^ $expirationTimestamp >>> 32);
        final Object $description = this.description;
        result = result * PRIME + ($description == null ? 0 : $description.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // Only the four object fields are visited, and only after the base check passes;
        // expression and description are strings and need no visit. The result is true whenever
        // the base returns true.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.alertType)) {
                this.alertType.isLeaf();
            }
            if (Objects.nonNull(this.conditions)) {
                this.conditions.isLeaf();
            }
            if (Objects.nonNull(this.conditionsLogic)) {
                this.conditionsLogic.isLeaf();
            }

            if (Objects.nonNull(this.notificationTypes)) {
                this.notificationTypes.isLeaf();
            }

            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Casts assume the sender wrote these types at these positions; a mismatch surfaces as
        // ClassCastException after the earlier fields are already assigned.
        this.alertType = (AlertTypeEnum) reader.readObject();
        this.conditions = (ListTO) reader.readObject();
        this.conditionsLogic = (BooleanOperatorEnum) reader.readObject();
        this.description = reader.readString();
        this.expirationTimestamp = reader.readLong();
        this.expression = reader.readString();
        this.notificationTypes = (ListTO) reader.readObject();
    }

    @Override
    public String toString() {
        // Lists and enums print through their own toString.
        return "AlertTemplateTO(super=" + super.toString() + ", alertType=" + this.alertType
                + ", conditionsLogic=" + this.conditionsLogic + ", conditions=" + this.conditions
                + ", expression=" + this.expression + ", notificationTypes=" + this.notificationTypes
                + ", expirationTimestamp=" + this.expirationTimestamp + ", description=" + this.description + ")";
    }

}
