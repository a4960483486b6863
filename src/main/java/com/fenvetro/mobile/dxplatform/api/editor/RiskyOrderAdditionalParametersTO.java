/*
 * Holds four string values for a risky-order confirmation and runs them through the
 * transfer-object lifecycle: value equality and hashing, guarded setters, field-wise diff and
 * delta building, and binary streaming. merge builds a new instance whose fields markIncomplete
 * fills from this object and the given patch, so the result depends on both. diff folds a source
 * object into this one field by field through FieldMerger.merge. onMessageSent and
 * onMessageReceived share one alphabetical field order, which is the wire contract between the two
 * ends.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class RiskyOrderAdditionalParametersTO extends BaseTransferObject {
    /**
     * equals compares this flag as text, so "false" and "FALSE" count as different values.
     */
    public String confirmationWasRequested = "false";  // yes, string field for boolean.
    public String confirmationText = "";
    public String confirmationReply = "";
    public String tradeCost = "";

    /**
     * equals calls this on the other object, so a subclass that overrides canEqual to refuse this
     * class cannot be equal to a plain instance, which keeps equals symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof RiskyOrderAdditionalParametersTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RiskyOrderAdditionalParametersTO)) return false;
        final RiskyOrderAdditionalParametersTO other = (RiskyOrderAdditionalParametersTO) o;
        if (!other.canEqual(this)) return false;
        // Base-class state must match before the four strings are compared, and a null field
        // equals only a null field.
        if (!super.equals(o)) return false;
        final Object this$confirmationWasRequested = this.confirmationWasRequested;
        final Object other$confirmationWasRequested = other.confirmationWasRequested;
        if (this$confirmationWasRequested == null ? other$confirmationWasRequested != null : !this$confirmationWasRequested.equals(other$confirmationWasRequested)) return false;
        final Object this$confirmationText = this.confirmationText;
        final Object other$confirmationText = other.confirmationText;
        if (this$confirmationText == null ? other$confirmationText != null : !this$confirmationText.equals(other$confirmationText)) return false;
        final Object this$confirmationReply = this.confirmationReply;
        final Object other$confirmationReply = other.confirmationReply;
        if (this$confirmationReply == null ? other$confirmationReply != null : !this$confirmationReply.equals(other$confirmationReply)) return false;
        final Object this$tradeCost = this.tradeCost;
        final Object other$tradeCost = other.tradeCost;
        if (this$tradeCost == null ? other$tradeCost != null : !this$tradeCost.equals(other$tradeCost)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash plus 59, then for each field in declaration order multiplies
        // by 59 and adds the field's hash, or 0 for null, wrapping on int overflow. Example: a
        // base hash of 0 and four null fields give 59 to the fifth power, 714924299.
        final int PRIME = 59;
        int result = super.hashCode() + PRIME;
        final Object $confirmationWasRequested = this.confirmationWasRequested;
        result = result * PRIME + ($confirmationWasRequested == null ? 0 : $confirmationWasRequested.hashCode());
        final Object $confirmationText = this.confirmationText;
        result = result * PRIME + ($confirmationText == null ? 0 : $confirmationText.hashCode());
        final Object $confirmationReply = this.confirmationReply;
        result = result * PRIME + ($confirmationReply == null ? 0 : $confirmationReply.hashCode());
        final Object $tradeCost = this.tradeCost;
        result = result * PRIME + ($tradeCost == null ? 0 : $tradeCost.hashCode());
        return result;
    }

    @Override
    public RiskyOrderAdditionalParametersTO merge(NodeHandle patch) {
        // Whatever checkComplete enforces on this object runs before any copy is built.
        this.checkComplete();
        // The new node starts from default values, but markIncomplete then sets all four fields,
        // so none of those defaults survive.
        RiskyOrderAdditionalParametersTO node = new RiskyOrderAdditionalParametersTO();
        this.markIncomplete(patch, node);
        return node;
    }

    public static final RiskyOrderAdditionalParametersTO DEFAULT = new RiskyOrderAdditionalParametersTO();

    static {
        // Static initializers run in textual order, so DEFAULT is already assigned when isLeaf
        // runs on it once at class initialization.
        DEFAULT.isLeaf();
    }

    public void setConfirmationWasRequested(String confirmationWasRequested) {
        // Each setter calls checkMutable before assigning and passes the value through
        // requireValue, so both base-class checks run before the field changes.
        this.checkMutable();
        this.confirmationWasRequested = BaseTransferObject.requireValue(confirmationWasRequested);
    }

    public void setConfirmationText(String confirmationText) {
        this.checkMutable();
        this.confirmationText = BaseTransferObject.requireValue(confirmationText);
    }

    public void setConfirmationReply(String confirmationReply) {
        this.checkMutable();
        this.confirmationReply = BaseTransferObject.requireValue(confirmationReply);
    }

    public void setTradeCost(String tradeCost) {
        this.checkMutable();
        this.tradeCost = BaseTransferObject.requireValue(tradeCost);
    }

    @Override
    public void diff(BaseTransferObject source) {
        super.diff(source);
        // The cast requires source to be this class; a ClassCastException here comes after
        // super.diff has already run.
        RiskyOrderAdditionalParametersTO other = (RiskyOrderAdditionalParametersTO)source;
        // FieldMerger.merge takes the source value first and the current value second; each field
        // is handled on its own, so the alphabetical order here does not change the outcome.
        this.confirmationReply = FieldMerger.merge(other.confirmationReply, this.confirmationReply);
        this.confirmationText = FieldMerger.merge(other.confirmationText, this.confirmationText);
        this.confirmationWasRequested = FieldMerger.merge(other.confirmationWasRequested, this.confirmationWasRequested);
        this.tradeCost = FieldMerger.merge(other.tradeCost, this.tradeCost);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle target) {
        super.markIncomplete(base, target);
        // target must be a non-null instance of this class because its fields are assigned
        // directly; base may be null, as a null reference casts without error.
        RiskyOrderAdditionalParametersTO copy = (RiskyOrderAdditionalParametersTO)target;
        RiskyOrderAdditionalParametersTO previous = (RiskyOrderAdditionalParametersTO)base;
        // A null base means there is nothing to diff against, so values are copied as they are.
        // Otherwise each value goes through FieldMerger.delta against the base.
        copy.confirmationReply = previous != null ? FieldMerger.delta(previous.confirmationReply, this.confirmationReply) : this.confirmationReply;
        copy.confirmationText = previous != null ? FieldMerger.delta(previous.confirmationText, this.confirmationText) : this.confirmationText;
        copy.confirmationWasRequested = previous != null ? FieldMerger.delta(previous.confirmationWasRequested, this.confirmationWasRequested) : this.confirmationWasRequested;
        copy.tradeCost = previous != null ? FieldMerger.delta(previous.tradeCost, this.tradeCost) : this.tradeCost;
    }

    /**
     * The write order is alphabetical by field name, not declaration order. onMessageReceived must use
     * exactly the same sequence, or the strings land in the wrong fields.
     */
    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        // The base class writes its fields first, so onMessageReceived must consume them first
        // too.
        super.onMessageSent(out);
        out.writeString(this.confirmationReply);
        out.writeString(this.confirmationText);
        out.writeString(this.confirmationWasRequested);
        out.writeString(this.tradeCost);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        // Mirrors onMessageSent: reply, text, requested, cost.
        this.confirmationReply = in.readString();
        this.confirmationText = in.readString();
        this.confirmationWasRequested = in.readString();
        this.tradeCost = in.readString();
    }

    @Override
    public String toString() {
        return "RiskyOrderAdditionalParametersTO(super=" + super.toString() + ", confirmationWasRequested=" + this.confirmationWasRequested + ", confirmationText=" + this.confirmationText + ", confirmationReply=" + this.confirmationReply + ", tradeCost=" + this.tradeCost + ")";
    }
}
