/*
 * Carries the outcome of an action (action id, performer and payload) and reaches handlers through
 * Response.Visitor. It freezes, diffs, copies through merge, compares and moves across the wire
 * the same way the request type does, only without an action type field.
 */
package com.fenvetro.pipestone.api.protocol.data.action;

import com.fenvetro.pipestone.api.protocol.data.Response;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

import java.io.IOException;
import java.util.Objects;

public class ActionResult extends Response {

    /**
     * Built by the implicit no-argument constructor, so it holds zero ids and NodeHandle.DEFAULT,
     * then frozen by the static block.
     */
    public static final ActionResult DEFAULT = new ActionResult();

    public int performerId;
    public int actionId;
    public NodeHandle payload = NodeHandle.DEFAULT;

    static {
        DEFAULT.isLeaf();
    }

    @Override
    public void accept(Response.Visitor visitor) {
        // Double dispatch: the visitor receives this object through its action-result callback.
        visitor.visitActionResult(this);
    }

    @Override
    public boolean isLeaf() {
        // Only the call that first freezes this object also freezes the payload, and a null
        // payload is skipped.
        if (super.isLeaf()) {
            if (Objects.nonNull(payload)) {
                payload.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void diff(BaseTransferObject target) {
        super.diff(target);
        ActionResult that = (ActionResult) target;
        actionId = FieldMerger.merge(that.actionId, this.actionId);
        payload = FieldMerger.merge(that.payload, this.payload);
        performerId = FieldMerger.merge(that.performerId, this.performerId);
    }

    @Override
    public void markIncomplete(NodeHandle fieldSetCompleteObj, NodeHandle incompleteObjToFill) {
        super.markIncomplete(fieldSetCompleteObj, incompleteObjToFill);
        ActionResult completeObj = (ActionResult) fieldSetCompleteObj;
        ActionResult target = (ActionResult) incompleteObjToFill;
        // A null complete object copies this object's values straight into the target; otherwise
        // each field comes from FieldMerger.delta of the complete value and this one.
        target.actionId = completeObj != null ? FieldMerger.delta(completeObj.actionId, this.actionId) : this.actionId;
        target.payload = completeObj != null ? FieldMerger.delta(completeObj.payload, this.payload) : this.payload;
        target.performerId = completeObj != null ? FieldMerger.delta(completeObj.performerId, this.performerId) : this.performerId;
    }

    public boolean canEqual(Object other) {
        return other instanceof ActionResult;
    }

    @Override
    public ActionResult merge(NodeHandle fieldSetCompleteObj) {
        checkImmutable();
        ActionResult copy = new ActionResult();
        markIncomplete(fieldSetCompleteObj, copy);
        return copy;
    }

    public int getActionId() {
        return actionId;
    }

    public NodeHandle getPayload() {
        return payload;
    }

    public int getPerformerId() {
        return performerId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ActionResult)) {
            return false;
        }
        ActionResult that = (ActionResult) other;
        // Calling the other object's canEqual keeps equality symmetric when a subclass narrows it.
        if (!that.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        if (performerId != that.performerId) {
            return false;
        }
        if (actionId != that.actionId) {
            return false;
        }
        return payload == null ? that.payload == null : payload.equals(that.payload);
    }

    @Override
    public int hashCode() {
        // Worked example: with super.hashCode() 0, performerId 1, actionId 2 and a null payload,
        // ((0 + 59) * 59 + 1) * 59 + 2 = 205440, then 205440 * 59 + 0 = 12120960; larger values
        // wrap in int arithmetic.
        int result = ((super.hashCode() + 59) * 59 + performerId) * 59 + actionId;
        return result * 59 + (payload == null ? 0 : payload.hashCode());
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        // The read order actionId, payload, performerId must match the write order in
        // onMessageSent; the payload is cast to NodeHandle, so any other object read here throws
        // ClassCastException.
        super.onMessageReceived(reader);
        actionId = reader.readInt();
        payload = (NodeHandle) reader.readObject();
        performerId = reader.readInt();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeInt(actionId);
        writer.writeObject(payload);
        writer.writeInt(performerId);
    }

    @Override
    public String toString() {
        return "ActionResult(super=" + super.toString() + ", performerId=" + performerId + ", actionId=" + actionId
                + ", payload=" + payload + ")";
    }

}
