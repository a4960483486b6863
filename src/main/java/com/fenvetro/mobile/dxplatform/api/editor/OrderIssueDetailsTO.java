/*
 * Holds one issued order id string, defaulting to an empty string, as a transfer object. It writes
 * and reads the id right after the base class's data. merge produces a copy whose id
 * markIncomplete derives against a mergee, and diff replaces the id with FieldMerger.merge of the
 * mergee's value. equals and hashCode cover the base state plus the id.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OrderIssueDetailsTO extends BaseTransferObject {
    public static final OrderIssueDetailsTO EMPTY = new OrderIssueDetailsTO();

    static {
        EMPTY.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // Must stay in step with readString in onMessageReceived; the id is the only field this
        // class adds to the stream.
        writer.writeString(issuedOrderId);
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        issuedOrderId = reader.readString();
    }

    /**
     * Starts as an empty string, so equals and hashCode normally see a non-null value, though the
     * public field can still be set to null.
     */
    public String issuedOrderId = "";

    @Override
    public OrderIssueDetailsTO merge(NodeHandle mergee) {
        // checkComplete guards the source before the copy is built; the returned object is always
        // new.
        checkComplete();
        final OrderIssueDetailsTO copy = new OrderIssueDetailsTO();
        markIncomplete(mergee, copy);
        return copy;
    }

    @Override
    public void markIncomplete(NodeHandle mergee, NodeHandle copy) {
        super.markIncomplete(mergee, copy);
        final OrderIssueDetailsTO typedCopy = (OrderIssueDetailsTO) copy;
        final OrderIssueDetailsTO typedMergee = (OrderIssueDetailsTO) mergee;
        // String fields merge through FieldMerger.delta. With a null mergee, the
        // current id is kept.
        typedCopy.issuedOrderId = typedMergee != null ? FieldMerger.delta(typedMergee.issuedOrderId, issuedOrderId) : issuedOrderId;
    }

    @Override
    public void diff(BaseTransferObject mergee) {
        super.diff(mergee);
        // The cast requires an OrderIssueDetailsTO; a null mergee is not checked here.
        final OrderIssueDetailsTO typedMergee = (OrderIssueDetailsTO) mergee;
        issuedOrderId = FieldMerger.merge(typedMergee.issuedOrderId, issuedOrderId);
    }

    public boolean canEqual(Object other) {
        return other instanceof OrderIssueDetailsTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderIssueDetailsTO)) {
            return false;
        }
        final OrderIssueDetailsTO other = (OrderIssueDetailsTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // A null id equals only another null id; otherwise String.equals compares content.
        if (issuedOrderId == null ? other.issuedOrderId != null : !issuedOrderId.equals(other.issuedOrderId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        // Folds the id's hash into the base hash seeded with 59; a null id adds 0.
        return result * 59 + (issuedOrderId == null ? 0 : issuedOrderId.hashCode());
    }

    @Override
    public String toString() {
        return "OrderIssueDetailsTO(super=" + super.toString() + ", issuedOrderId=" + issuedOrderId + ")";
    }
}
