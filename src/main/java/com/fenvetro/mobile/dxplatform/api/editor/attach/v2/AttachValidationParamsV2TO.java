/*
 * Extends the order validation parameters with four attach detail groups and a price-offset flag,
 * adding them to the equality, hashing, merge, diff, delta and streaming that the base class
 * already does for its own fields. Each group starts as the shared
 * AttachFieldValidationDetailsTO.DEFAULT, and isLeaf cascades through the groups down into their
 * descriptors. Streaming handles the base fields first, then refuses versions below 76 on both
 * sides, and otherwise puts the groups and the flag in alphabetical order. diff leaves the flag
 * alone, and markIncomplete copies it directly.
 */
package com.fenvetro.mobile.dxplatform.api.editor.attach.v2;

import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AttachValidationParamsV2TO extends OrderValidationParamsTO {
    public AttachFieldValidationDetailsTO percentOfBalanceDetails;
    public AttachFieldValidationDetailsTO priceDetails;
    public AttachFieldValidationDetailsTO pipsDetails;
    public AttachFieldValidationDetailsTO projectedPLDetails;
    /**
     * No initializer, so it starts as Java's false; the constructor sets only the four groups.
     */
    public boolean priceOffsetMasterByDefault;

    public AttachValidationParamsV2TO() {
        // Referencing AttachFieldValidationDetailsTO.DEFAULT first initializes that class, so its
        // DEFAULT and static isLeaf call are complete before this constructor stores the reference
        // in all four fields.
        this.percentOfBalanceDetails = this.priceDetails = this.pipsDetails = this.projectedPLDetails = AttachFieldValidationDetailsTO.DEFAULT;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof AttachValidationParamsV2TO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AttachValidationParamsV2TO)) return false;
        final AttachValidationParamsV2TO other = (AttachValidationParamsV2TO) o;
        if (!other.canEqual(this)) return false;
        // super.equals covers the inherited validation fields; the groups then follow in
        // declaration order and the flag comes last.
        if (!super.equals(o)) return false;
        final Object this$percentOfBalanceDetails = this.percentOfBalanceDetails;
        final Object other$percentOfBalanceDetails = other.percentOfBalanceDetails;
        if (this$percentOfBalanceDetails == null ? other$percentOfBalanceDetails != null : !this$percentOfBalanceDetails.equals(other$percentOfBalanceDetails)) return false;
        final Object this$priceDetails = this.priceDetails;
        final Object other$priceDetails = other.priceDetails;
        if (this$priceDetails == null ? other$priceDetails != null : !this$priceDetails.equals(other$priceDetails)) return false;
        final Object this$pipsDetails = this.pipsDetails;
        final Object other$pipsDetails = other.pipsDetails;
        if (this$pipsDetails == null ? other$pipsDetails != null : !this$pipsDetails.equals(other$pipsDetails)) return false;
        final Object this$projectedPLDetails = this.projectedPLDetails;
        final Object other$projectedPLDetails = other.projectedPLDetails;
        if (this$projectedPLDetails == null ? other$projectedPLDetails != null : !this$projectedPLDetails.equals(other$projectedPLDetails)) return false;
        if (this.priceOffsetMasterByDefault != other.priceOffsetMasterByDefault) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode() + PRIME;
        final Object $percentOfBalanceDetails = this.percentOfBalanceDetails;
        result = result * PRIME + ($percentOfBalanceDetails == null ? 0 : $percentOfBalanceDetails.hashCode());
        final Object $priceDetails = this.priceDetails;
        result = result * PRIME + ($priceDetails == null ? 0 : $priceDetails.hashCode());
        final Object $pipsDetails = this.pipsDetails;
        result = result * PRIME + ($pipsDetails == null ? 0 : $pipsDetails.hashCode());
        final Object $projectedPLDetails = this.projectedPLDetails;
        result = result * PRIME + ($projectedPLDetails == null ? 0 : $projectedPLDetails.hashCode());
        // The flag is folded last, adding 79 when true and 97 when false, matching its last place
        // in equals.
        result = result * PRIME + (this.priceOffsetMasterByDefault ? 79 : 97);
        return result;
    }

    @Override
    public AttachValidationParamsV2TO merge(NodeHandle patch) {
        this.checkComplete();
        // The constructor's shared default groups are all replaced by markIncomplete, which also
        // sets the flag.
        AttachValidationParamsV2TO node = new AttachValidationParamsV2TO();
        this.markIncomplete(patch, node);
        return node;
    }

    public static final AttachValidationParamsV2TO DEFAULT = new AttachValidationParamsV2TO();

    public AttachFieldValidationDetailsTO getPercentOfBalanceDetails() {
        return this.percentOfBalanceDetails;
    }

    public AttachFieldValidationDetailsTO getPriceDetails() {
        return this.priceDetails;
    }

    public AttachFieldValidationDetailsTO getPipsDetails() {
        return this.pipsDetails;
    }

    public AttachFieldValidationDetailsTO getProjectedPLDetails() {
        return this.projectedPLDetails;
    }

    public boolean isPriceOffsetMasterByDefault() {
        return this.priceOffsetMasterByDefault;
    }

    @Override
    public void diff(BaseTransferObject source) {
        super.diff(source);
        // The flag is left out here, so after diff it keeps this object's value while the four
        // groups go through FieldMerger.merge.
        AttachValidationParamsV2TO other = (AttachValidationParamsV2TO)source;
        this.percentOfBalanceDetails = FieldMerger.merge(other.percentOfBalanceDetails, this.percentOfBalanceDetails);
        this.pipsDetails = FieldMerger.merge(other.pipsDetails, this.pipsDetails);
        this.priceDetails = FieldMerger.merge(other.priceDetails, this.priceDetails);
        this.projectedPLDetails = FieldMerger.merge(other.projectedPLDetails, this.projectedPLDetails);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle target) {
        super.markIncomplete(base, target);
        AttachValidationParamsV2TO copy = (AttachValidationParamsV2TO)target;
        AttachValidationParamsV2TO previous = (AttachValidationParamsV2TO)base;
        copy.percentOfBalanceDetails = previous != null ? FieldMerger.delta(previous.percentOfBalanceDetails, this.percentOfBalanceDetails) : this.percentOfBalanceDetails;
        copy.pipsDetails = previous != null ? FieldMerger.delta(previous.pipsDetails, this.pipsDetails) : this.pipsDetails;
        copy.priceDetails = previous != null ? FieldMerger.delta(previous.priceDetails, this.priceDetails) : this.priceDetails;
        // Copied as is even with a non-null base, so every delta carries the current flag.
        copy.priceOffsetMasterByDefault = this.priceOffsetMasterByDefault;
        copy.projectedPLDetails = previous != null ? FieldMerger.delta(previous.projectedPLDetails, this.projectedPLDetails) : this.projectedPLDetails;
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        // The subclass fields require protocol version 76 or higher. The base fields are written
        // first, so a failure comes after super.onMessageSent has already run.
        int version = out.getProtocolVersion();
        if (version < 76) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        } else {
            out.writeObject(this.percentOfBalanceDetails);
            out.writeObject(this.pipsDetails);
            out.writeObject(this.priceDetails);
            // The boolean sits in alphabetical position between priceDetails and
            // projectedPLDetails. onMessageReceived must match this order.
            out.writeBoolean(this.priceOffsetMasterByDefault);
            out.writeObject(this.projectedPLDetails);
        }
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        // super.onMessageReceived has already consumed the base fields when a version below 76
        // throws; version 75 fails here, while 76 goes on to read the groups.
        int version = in.getProtocolVersion();
        if (version < 76) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        } else {
            // Each cast relies on onMessageSent having written an AttachFieldValidationDetailsTO
            // at this position; any other object type gives a ClassCastException.
            this.percentOfBalanceDetails = (AttachFieldValidationDetailsTO)in.readObject();
            this.pipsDetails = (AttachFieldValidationDetailsTO)in.readObject();
            this.priceDetails = (AttachFieldValidationDetailsTO)in.readObject();
            // Read at the same position onMessageSent placed the flag.
            this.priceOffsetMasterByDefault = in.readBoolean();
            this.projectedPLDetails = (AttachFieldValidationDetailsTO)in.readObject();
        }
    }

    @Override
    public String toString() {
        return "AttachValidationParamsV2TO(super=" + super.toString() + ", percentOfBalanceDetails=" + this.percentOfBalanceDetails + ", priceDetails=" + this.priceDetails + ", pipsDetails=" + this.pipsDetails + ", projectedPLDetails=" + this.projectedPLDetails + ", priceOffsetMasterByDefault=" + this.priceOffsetMasterByDefault + ")";
    }

    @Override
    public boolean isLeaf() {
        // A false super.isLeaf() stops the walk and returns false; otherwise each non-null group's
        // isLeaf cascades into its descriptors, and those results are ignored.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.percentOfBalanceDetails)) {
                this.percentOfBalanceDetails.isLeaf();
            }

            if (Objects.nonNull(this.pipsDetails)) {
                this.pipsDetails.isLeaf();
            }

            if (Objects.nonNull(this.priceDetails)) {
                this.priceDetails.isLeaf();
            }

            if (Objects.nonNull(this.projectedPLDetails)) {
                this.projectedPLDetails.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    static {
        // DEFAULT's four groups are the same AttachFieldValidationDetailsTO.DEFAULT object, so
        // this cascade visits that object four times.
        DEFAULT.isLeaf();
    }
}
