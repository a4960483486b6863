/*
 * Holds one action request as four public fields (action type, performer, action id and payload)
 * and moves it between peers through the reader and writer hooks. diff folds another request's
 * values into this one through FieldMerger.merge. merge leaves this object untouched and returns a
 * fresh request, which markIncomplete fills from this one, compared against a complete reference
 * when one is given.
 */
package com.fenvetro.pipestone.api.protocol.data.action;

import com.fenvetro.pipestone.api.protocol.data.Request;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

import java.io.IOException;
import java.util.Objects;

/**
 * Transfer object carrying one action request; fields are public and stay writable until isLeaf()
 * is called.
 */
public class ActionRequest extends Request {

    /**
     * Shared instance with zero ids and NodeHandle.DEFAULT as its payload, frozen by the static
     * block right after the class creates it.
     */
    public static final ActionRequest DEFAULT = new ActionRequest();

    public int actionTypeId;
    public int performerId;
    public int actionId;
    /**
     * The payload can still become null through the four-argument constructor or a received
     * message; isLeaf, equals and hashCode all check for null.
     */
    public NodeHandle payload = NodeHandle.DEFAULT;

    static {
        DEFAULT.isLeaf();
    }

    /**
     * Does not call isLeaf(), so the new request stays writable until its owner freezes it.
     */
    public ActionRequest(int actionTypeId, int performerId, int actionId, NodeHandle payload) {
        this.actionTypeId = actionTypeId;
        this.performerId = performerId;
        this.actionId = actionId;
        this.payload = payload;
    }

    public ActionRequest() {
    }

    @Override
    public boolean isLeaf() {
        // Payload is frozen only when this object was not already frozen, so a repeated isLeaf()
        // leaves the payload untouched and returns false.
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
        ActionRequest that = (ActionRequest) target;
        actionId = FieldMerger.merge(that.actionId, this.actionId);
        actionTypeId = FieldMerger.merge(that.actionTypeId, this.actionTypeId);
        payload = FieldMerger.merge(that.payload, this.payload);
        performerId = FieldMerger.merge(that.performerId, this.performerId);
    }

    @Override
    public void markIncomplete(NodeHandle fieldSetCompleteObj, NodeHandle incompleteObjToFill) {
        super.markIncomplete(fieldSetCompleteObj, incompleteObjToFill);
        ActionRequest completeObj = (ActionRequest) fieldSetCompleteObj;
        ActionRequest target = (ActionRequest) incompleteObjToFill;
        target.actionId = completeObj != null ? FieldMerger.delta(completeObj.actionId, this.actionId) : this.actionId;
        target.actionTypeId = completeObj != null ? FieldMerger.delta(completeObj.actionTypeId, this.actionTypeId) : this.actionTypeId;
        target.payload = completeObj != null ? FieldMerger.delta(completeObj.payload, this.payload) : this.payload;
        target.performerId = completeObj != null ? FieldMerger.delta(completeObj.performerId, this.performerId) : this.performerId;
    }

    public boolean canEqual(Object other) {
        return other instanceof ActionRequest;
    }

    @Override
    public ActionRequest merge(NodeHandle fieldSetCompleteObj) {
        checkImmutable();
        ActionRequest copy = new ActionRequest();
        markIncomplete(fieldSetCompleteObj, copy);
        return copy;
    }

    public int getActionId() {
        return actionId;
    }

    public NodeHandle getPayload() {
        return payload;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ActionRequest)) {
            return false;
        }
        ActionRequest that = (ActionRequest) other;
        // Asking the other object's canEqual lets a subclass that narrows canEqual refuse equality
        // with a plain ActionRequest from either side.
        if (!that.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        if (actionTypeId != that.actionTypeId) {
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
        int result = (((super.hashCode() + 59) * 59 + actionTypeId) * 59 + performerId) * 59 + actionId;
        return result * 59 + (payload == null ? 0 : payload.hashCode());
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        // After the superclass state, fields arrive as actionId, actionTypeId, payload,
        // performerId, the exact order onMessageSent writes them; changing one side alone shifts
        // every later field.
        super.onMessageReceived(reader);
        actionId = reader.readInt();
        actionTypeId = reader.readInt();
        payload = (NodeHandle) reader.readObject();
        performerId = reader.readInt();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeInt(actionId);
        writer.writeInt(actionTypeId);
        writer.writeObject(payload);
        writer.writeInt(performerId);
    }

    @Override
    public String toString() {
        return "ActionRequest(super=" + super.toString() + ", actionTypeId=" + actionTypeId + ", performerId="
                + performerId + ", actionId=" + actionId + ", payload=" + payload + ")";
    }
}
