/*
 * Groups five decimal-field descriptors, defaultRule plus four dependency fields, and gives them
 * transfer-object behaviour: equality, hashing, merge, diff, delta, streaming and a cascading
 * isLeaf. Every descriptor starts as the shared DecimalFieldDescriptorTO.DEFAULT, and diff and
 * markIncomplete work on descriptors as whole nested objects through FieldMerger. Streaming
 * refuses protocol versions below 76 on both sides and otherwise writes the descriptors as nested
 * objects in alphabetical order. isLeaf walks from this object into each non-null descriptor, and
 * the static block at the end runs it on DEFAULT.
 */
package com.fenvetro.mobile.dxplatform.api.editor.attach.v2;

import com.fenvetro.mobile.dxplatform.api.editor.cash.DecimalFieldDescriptorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AttachFieldValidationDetailsTO extends BaseTransferObject {
    public DecimalFieldDescriptorTO defaultRule;
    public DecimalFieldDescriptorTO pipsDependency;
    public DecimalFieldDescriptorTO percentOfBalanceDependency;
    public DecimalFieldDescriptorTO projectedPLDependency;
    public DecimalFieldDescriptorTO priceDependency;

    public AttachFieldValidationDetailsTO() {
        // All five fields point to one shared DecimalFieldDescriptorTO.DEFAULT object, not
        // separate copies, until a field is reassigned or read from a stream.
        this.projectedPLDependency = this.priceDependency = this.percentOfBalanceDependency = this.pipsDependency = this.defaultRule = DecimalFieldDescriptorTO.DEFAULT;
    }

    public boolean canEqual(Object other) {
        return other instanceof AttachFieldValidationDetailsTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AttachFieldValidationDetailsTO)) return false;
        final AttachFieldValidationDetailsTO other = (AttachFieldValidationDetailsTO) o;
        // The reverse canEqual check keeps equality symmetric with subclasses; descriptors are
        // then compared by their own equals, so distinct but equal descriptors match.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$defaultRule = this.defaultRule;
        final Object other$defaultRule = other.defaultRule;
        if (this$defaultRule == null ? other$defaultRule != null : !this$defaultRule.equals(other$defaultRule)) return false;
        final Object this$pipsDependency = this.pipsDependency;
        final Object other$pipsDependency = other.pipsDependency;
        if (this$pipsDependency == null ? other$pipsDependency != null : !this$pipsDependency.equals(other$pipsDependency)) return false;
        final Object this$percentOfBalanceDependency = this.percentOfBalanceDependency;
        final Object other$percentOfBalanceDependency = other.percentOfBalanceDependency;
        if (this$percentOfBalanceDependency == null ? other$percentOfBalanceDependency != null : !this$percentOfBalanceDependency.equals(other$percentOfBalanceDependency)) return false;
        final Object this$projectedPLDependency = this.projectedPLDependency;
        final Object other$projectedPLDependency = other.projectedPLDependency;
        if (this$projectedPLDependency == null ? other$projectedPLDependency != null : !this$projectedPLDependency.equals(other$projectedPLDependency)) return false;
        final Object this$priceDependency = this.priceDependency;
        final Object other$priceDependency = other.priceDependency;
        if (this$priceDependency == null ? other$priceDependency != null : !this$priceDependency.equals(other$priceDependency)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Each descriptor's hash, or 0 for null, is folded in declaration order with multiplier
        // 59. Example: a base hash of 0 and five null fields give 59 to the sixth power,
        // 42180533641, which wraps in int arithmetic to -769139319.
        int result = super.hashCode() + PRIME;
        final Object $defaultRule = this.defaultRule;
        result = result * PRIME + ($defaultRule == null ? 0 : $defaultRule.hashCode());
        final Object $pipsDependency = this.pipsDependency;
        result = result * PRIME + ($pipsDependency == null ? 0 : $pipsDependency.hashCode());
        final Object $percentOfBalanceDependency = this.percentOfBalanceDependency;
        result = result * PRIME + ($percentOfBalanceDependency == null ? 0 : $percentOfBalanceDependency.hashCode());
        final Object $projectedPLDependency = this.projectedPLDependency;
        result = result * PRIME + ($projectedPLDependency == null ? 0 : $projectedPLDependency.hashCode());
        final Object $priceDependency = this.priceDependency;
        result = result * PRIME + ($priceDependency == null ? 0 : $priceDependency.hashCode());
        return result;
    }

    @Override
    public AttachFieldValidationDetailsTO merge(NodeHandle patch) {
        this.checkComplete();
        // The constructor fills every field with the shared default descriptor, and markIncomplete
        // then replaces all five.
        AttachFieldValidationDetailsTO node = new AttachFieldValidationDetailsTO();
        this.markIncomplete(patch, node);
        return node;
    }

    /**
     * DEFAULT's fields all refer to DecimalFieldDescriptorTO.DEFAULT; its isLeaf call sits in the
     * static block at the end of the class, which still runs after this assignment because static
     * initializers run in textual order.
     */
    public static final AttachFieldValidationDetailsTO DEFAULT = new AttachFieldValidationDetailsTO();

    /**
     * These getters return the stored reference, which for an object built by the constructor is
     * the shared DecimalFieldDescriptorTO.DEFAULT.
     */
    public DecimalFieldDescriptorTO getDefaultRule() {
        return this.defaultRule;
    }

    public DecimalFieldDescriptorTO getPipsDependency() {
        return this.pipsDependency;
    }

    public DecimalFieldDescriptorTO getPercentOfBalanceDependency() {
        return this.percentOfBalanceDependency;
    }

    public DecimalFieldDescriptorTO getProjectedPLDependency() {
        return this.projectedPLDependency;
    }

    public DecimalFieldDescriptorTO getPriceDependency() {
        return this.priceDependency;
    }

    @Override
    public void diff(BaseTransferObject source) {
        super.diff(source);
        // The cast requires source to be this class; a ClassCastException here comes after
        // super.diff has already run.
        AttachFieldValidationDetailsTO other = (AttachFieldValidationDetailsTO)source;
        // FieldMerger.merge merges nested objects, so a descriptor from the source can merge into the
        // current one rather than simply overwrite it.
        this.defaultRule = FieldMerger.merge(other.defaultRule, this.defaultRule);
        this.percentOfBalanceDependency = FieldMerger.merge(other.percentOfBalanceDependency, this.percentOfBalanceDependency);
        this.pipsDependency = FieldMerger.merge(other.pipsDependency, this.pipsDependency);
        this.priceDependency = FieldMerger.merge(other.priceDependency, this.priceDependency);
        this.projectedPLDependency = FieldMerger.merge(other.projectedPLDependency, this.projectedPLDependency);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle target) {
        super.markIncomplete(base, target);
        // With a null base the copy receives the same descriptor references this object holds, not
        // copies of them; otherwise FieldMerger.delta compares each descriptor pair.
        AttachFieldValidationDetailsTO copy = (AttachFieldValidationDetailsTO)target;
        AttachFieldValidationDetailsTO previous = (AttachFieldValidationDetailsTO)base;
        copy.defaultRule = previous != null ? FieldMerger.delta(previous.defaultRule, this.defaultRule) : this.defaultRule;
        copy.percentOfBalanceDependency = previous != null ? FieldMerger.delta(previous.percentOfBalanceDependency, this.percentOfBalanceDependency) : this.percentOfBalanceDependency;
        copy.pipsDependency = previous != null ? FieldMerger.delta(previous.pipsDependency, this.pipsDependency) : this.pipsDependency;
        copy.priceDependency = previous != null ? FieldMerger.delta(previous.priceDependency, this.priceDependency) : this.priceDependency;
        copy.projectedPLDependency = previous != null ? FieldMerger.delta(previous.projectedPLDependency, this.projectedPLDependency) : this.projectedPLDependency;
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        // Example: a writer on protocol 75 throws InvalidObjectException after the base fields but
        // before any descriptor, while 76 and above write all five.
        int version = out.getProtocolVersion();
        if (version < 76) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        } else {
            // Alphabetical order: defaultRule, percentOfBalanceDependency, pipsDependency, priceDependency, projectedPLDependency.
            // onMessageReceived depends on this exact sequence.
            out.writeObject(this.defaultRule);
            out.writeObject(this.percentOfBalanceDependency);
            out.writeObject(this.pipsDependency);
            out.writeObject(this.priceDependency);
            out.writeObject(this.projectedPLDependency);
        }
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        // The same version gate as onMessageSent, so both sides reject versions below 76 in the same
        // way.
        int version = in.getProtocolVersion();
        if (version < 76) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        } else {
            // Each cast assumes the stream holds a DecimalFieldDescriptorTO at this position, as
            // onMessageSent puts it there.
            this.defaultRule = (DecimalFieldDescriptorTO)in.readObject();
            this.percentOfBalanceDependency = (DecimalFieldDescriptorTO)in.readObject();
            this.pipsDependency = (DecimalFieldDescriptorTO)in.readObject();
            this.priceDependency = (DecimalFieldDescriptorTO)in.readObject();
            this.projectedPLDependency = (DecimalFieldDescriptorTO)in.readObject();
        }
    }

    @Override
    public String toString() {
        return "AttachFieldValidationDetailsTO(super=" + super.toString() + ", defaultRule=" + this.defaultRule + ", pipsDependency=" + this.pipsDependency + ", percentOfBalanceDependency=" + this.percentOfBalanceDependency + ", projectedPLDependency=" + this.projectedPLDependency + ", priceDependency=" + this.priceDependency + ")";
    }

    @Override
    public boolean isLeaf() {
        // Descriptors are visited only when the base check returns true, and null ones are
        // skipped; their own isLeaf results are ignored, so this returns true exactly when
        // super.isLeaf() does.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.defaultRule)) {
                this.defaultRule.isLeaf();
            }

            if (Objects.nonNull(this.percentOfBalanceDependency)) {
                this.percentOfBalanceDependency.isLeaf();
            }

            if (Objects.nonNull(this.pipsDependency)) {
                this.pipsDependency.isLeaf();
            }

            if (Objects.nonNull(this.priceDependency)) {
                this.priceDependency.isLeaf();
            }

            if (Objects.nonNull(this.projectedPLDependency)) {
                this.projectedPLDependency.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    static {
        // On DEFAULT every field is the same shared descriptor, so this call reaches that one
        // object five times, once per field.
        DEFAULT.isLeaf();
    }
}
