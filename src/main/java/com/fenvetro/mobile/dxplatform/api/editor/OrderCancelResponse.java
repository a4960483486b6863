/*
 * Carries the ErrorTO result of a cancel, defaulting to ErrorTO.EMPTY, and moves it through
 * DataWriter and DataReader as one nested object. diff and markIncomplete merge that single field,
 * or turn it into a delta, against a base. merge calls checkComplete and fills a fresh response.
 * isLeaf runs the base check first and passes the call on to the error only when the base check
 * returns true.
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

public class OrderCancelResponse extends BaseTransferObject {

    public final static OrderCancelResponse INSTANCE;
    public ErrorTO error = ErrorTO.EMPTY;

    static {
        INSTANCE = new OrderCancelResponse();
        INSTANCE.isLeaf();
    }

    @Override
    public void onMessageSent(final DataWriter rn) throws IOException {
        super.onMessageSent(rn);
        // The error is written as a whole object; onMessageReceived reads it back with readObject
        // and casts it, so both sides must stay in step.
        rn.writeObject(this.error);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        final OrderCancelResponse other = ((OrderCancelResponse) base);
        this.error = FieldMerger.merge(other.error, this.error);
    }

    @Override
    public void markIncomplete(NodeHandle nodeHandle, NodeHandle mergedTO) {
        super.markIncomplete(nodeHandle, mergedTO);
        final OrderCancelResponse merged = (OrderCancelResponse) mergedTO;
        final OrderCancelResponse base = (OrderCancelResponse) nodeHandle;
        // With no base, the merged response shares this error object; otherwise it gets
        // FieldMerger.delta of the two errors.
        merged.error = base != null ? FieldMerger.delta(base.error, this.error) : this.error;
    }

    public boolean canEqual(Object other) {
        return other instanceof OrderCancelResponse;
    }

    @Override
    public OrderCancelResponse merge(final NodeHandle nodeHandle) {
        checkComplete();
        final OrderCancelResponse merged = new OrderCancelResponse();
        markIncomplete(nodeHandle, merged);
        return merged;

    }

    public ErrorTO getError() {
        return this.error;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderCancelResponse)) {
            return false;
        }
        final OrderCancelResponse other = (OrderCancelResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // A null error equals only another null error; otherwise ErrorTO.equals decides.
        if (this.error == null ? other.error != null : !this.error.equals(other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        // A null error adds 0, which matches equals, where two null errors count as equal.
        return result * 59 + (this.error == null ? 0 : this.error.hashCode());
    }

    @Override
    public boolean isLeaf() {
        boolean result = super.isLeaf();
        if (result) {
            // The null check skips the nested call when the public error field holds null; the
            // value returned is always the base result.
            if (Objects.nonNull(this.error)) {
                this.error.isLeaf();
            }
        }
        return result;
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.error = (ErrorTO) reader.readObject();
    }

    @Override
    public String toString() {
        return "OrderCancelResponse(super=" + super.toString() + ", error=" + this.error + ")";
    }
}
