/*
 * Carries the reply to an order-editor request as one of three payloads: validation details, issue
 * details or an error, each starting at its type's EMPTY instance. The payloads are written and
 * read in one fixed order after the base class's own data, so both directions must change
 * together. accept picks one payload for a visitor by testing them in priority order against their
 * EMPTY values. merge returns a new instance whose fields markIncomplete fills through
 * FieldMerger.delta against a mergee, while diff writes a mergee's fields back into this instance
 * through FieldMerger.merge.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import app.core.ResponseVisitor;

public class OrderEditorResponse extends BaseTransferObject {
    /**
     * Shared default instance; accept treats a response equal to it as having no payload and
     * throws.
     */
    public static final OrderEditorResponse EMPTY = new OrderEditorResponse();

    static {
        // isLeaf runs once on EMPTY when the class initializes, and its boolean result is
        // discarded.
        EMPTY.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // The order error, issueDetails, validationDetails must match onMessageReceived exactly,
        // or the reader will cast the wrong object and throw ClassCastException.
        writer.writeObject(error);
        writer.writeObject(issueDetails);
        writer.writeObject(validationDetails);
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        error = (ErrorTO)reader.readObject();
        issueDetails = (OrderIssueDetailsTO)reader.readObject();
        validationDetails = (OrderValidationDetailsTO)reader.readObject();
    }

    /**
     * Each payload starts at its type's EMPTY value, which accept reads as "not present".
     */
    public OrderValidationDetailsTO validationDetails = OrderValidationDetailsTO.EMPTY;
    public OrderIssueDetailsTO issueDetails = OrderIssueDetailsTO.EMPTY;
    public ErrorTO error = ErrorTO.EMPTY;

    public ErrorTO getError() {
        return error;
    }

    public OrderValidationDetailsTO getValidationDetails() {
        return validationDetails;
    }

    /**
     * Hands the visitor exactly one payload, chosen by priority: validation details first, then
     * issue details, then error.
     */
    public void accept(ResponseVisitor responseVisitor) {
        // Uses equals rather than identity, so a payload whose content equals EMPTY counts as
        // absent. Example: with both validationDetails and error set, only visitValidationDetails
        // is called and the error is never visited.
        if (!getValidationDetails().equals(OrderValidationDetailsTO.EMPTY)) {
            responseVisitor.visitValidationDetails(this.validationDetails);
        } else if (!issueDetails.equals(OrderIssueDetailsTO.EMPTY)) {
            responseVisitor.visitIssueDetails(this.issueDetails);
        } else if (!error.equals(ErrorTO.EMPTY)) {
            responseVisitor.visitError(this.error);
        } else {
            // Reached when all three payloads equal their EMPTY values, as on a freshly
            // constructed response.
            throw new IllegalStateException("Response is empty");
        }
    }

    @Override
    public OrderEditorResponse merge(NodeHandle mergee) {
        // checkComplete runs before the copy is made; this instance's own fields are only read,
        // never assigned.
        checkComplete();
        final OrderEditorResponse copy = new OrderEditorResponse();
        markIncomplete(mergee, copy);
        return copy;
    }

    @Override
    public void markIncomplete(NodeHandle mergee, NodeHandle copy) {
        // The base class handles its own state first; the casts then require both arguments to be
        // OrderEditorResponse instances.
        super.markIncomplete(mergee, copy);
        final OrderEditorResponse typedCopy = (OrderEditorResponse) copy;
        final OrderEditorResponse typedMergee = (OrderEditorResponse) mergee;
        // A null mergee means there is nothing to compare against, so the copy takes this
        // instance's current value unchanged.
        typedCopy.error = typedMergee != null ? FieldMerger.delta(typedMergee.error, error) : error;
        typedCopy.issueDetails = typedMergee != null ? FieldMerger.delta(typedMergee.issueDetails, issueDetails) : issueDetails;
        typedCopy.validationDetails = typedMergee != null ? FieldMerger.delta(typedMergee.validationDetails, validationDetails) : validationDetails;
    }

    @Override
    public void diff(BaseTransferObject mergee) {
        super.diff(mergee);
        // The cast requires an OrderEditorResponse; unlike markIncomplete, a null mergee is not
        // checked here.
        final OrderEditorResponse typedMergee = (OrderEditorResponse) mergee;
        // Each field is replaced by FieldMerger.merge of the mergee's value and this one's, so
        // this instance is changed in place.
        error = FieldMerger.merge(typedMergee.error, error);
        issueDetails = FieldMerger.merge(typedMergee.issueDetails, issueDetails);
        validationDetails = FieldMerger.merge(typedMergee.validationDetails, validationDetails);
    }

    public boolean canEqual(Object other) {
        return other instanceof OrderEditorResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderEditorResponse)) {
            return false;
        }
        final OrderEditorResponse other = (OrderEditorResponse) o;
        // Asking the other object whether it accepts this one lets a subclass that overrides
        // canEqual refuse a base-class instance, which keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (validationDetails == null ? other.validationDetails != null : !validationDetails.equals(other.validationDetails)) {
            return false;
        }
        if (issueDetails == null ? other.issueDetails != null : !issueDetails.equals(other.issueDetails)) {
            return false;
        }
        if (error == null ? other.error != null : !error.equals(other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeded with the base hash plus 59, then each field is folded in by multiplying by 59. A
        // null field adds 0, in the same order that equals compares the fields.
        int result = super.hashCode() + 59;
        result = result * 59 + (validationDetails == null ? 0 : validationDetails.hashCode());
        result = result * 59 + (issueDetails == null ? 0 : issueDetails.hashCode());
        return result * 59 + (error == null ? 0 : error.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // Child isLeaf calls happen only when the base class reports a leaf; their results are
        // ignored and true is returned.
        if (super.isLeaf()) {
            if (Objects.nonNull(error)) {
                error.isLeaf();
            }
            if (Objects.nonNull(issueDetails)) {
                issueDetails.isLeaf();
            }
            if (Objects.nonNull(validationDetails)) {
                validationDetails.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "OrderEditorResponse(super=" + super.toString() + ", validationDetails=" + validationDetails
                + ", issueDetails=" + issueDetails + ", error=" + error + ")";
    }
}
