/*
 * Describes an order entry type as an enum value plus a key-value parameter set, both defaulting
 * to shared empty instances. It follows the same transfer-object pattern as its siblings: ordered
 * serialization after the base data, merge and markIncomplete building a delta copy against a
 * mergee, diff folding a mergee back in, and equals and hashCode covering both fields. Only type
 * has a setter, and that setter checks mutability first.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OrderEntryTypeTO extends BaseTransferObject {
    /**
     * Shared default; its isLeaf call in the static block runs once at class initialization.
     */
    public static final OrderEntryTypeTO EMPTY = new OrderEntryTypeTO();

    static {
        EMPTY.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // Written as parameters then type; onMessageReceived reads in the same order, and a swap
        // would make its casts fail.
        writer.writeObject(parameters);
        writer.writeObject(type);
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        parameters = (KeyValuesTO)reader.readObject();
        type = (OrderEntryTypeEnum)reader.readObject();
    }

    public KeyValuesTO getParameters() {
        return this.parameters;
    }

    public OrderEntryTypeEnum getType() {
        return this.type;
    }

    /**
     * Defaults to the enum's EMPTY constant instead of null.
     */
    public OrderEntryTypeEnum type = OrderEntryTypeEnum.EMPTY;

    /**
     * Defaults to the shared KeyValuesTO default instance; it has no setter, only direct field
     * access.
     */
    public KeyValuesTO parameters = KeyValuesTO.defaultInstance;

    public void setType(final OrderEntryTypeEnum type) {
        // checkMutable runs before any state changes, so a failing check leaves the old type in
        // place.
        checkMutable();
        // The argument passes through requireValue before it is stored.
        this.type = requireValue(type);
    }

    @Override
    public OrderEntryTypeTO merge(NodeHandle mergee) {
        checkComplete();
        final OrderEntryTypeTO copy = new OrderEntryTypeTO();
        markIncomplete(mergee, copy);
        return copy;
    }

    @Override
    public void markIncomplete(NodeHandle mergee, NodeHandle copy) {
        super.markIncomplete(mergee, copy);
        final OrderEntryTypeTO typedCopy = (OrderEntryTypeTO) copy;
        final OrderEntryTypeTO typedMergee = (OrderEntryTypeTO) mergee;
        // With a null mergee, the copy takes the current parameters and type unchanged; otherwise
        // each field is the FieldMerger.delta of the mergee's value and this one's.
        typedCopy.parameters = typedMergee != null ? FieldMerger.delta(typedMergee.parameters, parameters) : parameters;
        typedCopy.type = typedMergee != null ? FieldMerger.delta(typedMergee.type, type) : type;
    }

    @Override
    public void diff(BaseTransferObject mergee) {
        super.diff(mergee);
        // The cast requires an OrderEntryTypeTO; a null mergee is not handled here, unlike in
        // markIncomplete.
        final OrderEntryTypeTO typedMergee = (OrderEntryTypeTO) mergee;
        parameters = FieldMerger.merge(typedMergee.parameters, parameters);
        type = FieldMerger.merge(typedMergee.type, type);
    }

    public boolean canEqual(Object other) {
        return other instanceof OrderEntryTypeTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderEntryTypeTO)) {
            return false;
        }
        final OrderEntryTypeTO other = (OrderEntryTypeTO) o;
        // Delegates to the other object's canEqual, so a subclass that narrows canEqual keeps
        // equality symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (type == null ? other.type != null : !type.equals(other.type)) {
            return false;
        }
        if (parameters == null ? other.parameters != null : !parameters.equals(other.parameters)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Base hash plus 59, then type and parameters are each folded in with a factor of 59; null
        // adds 0.
        int result = super.hashCode() + 59;
        result = result * 59 + (type == null ? 0 : type.hashCode());
        return result * 59 + (parameters == null ? 0 : parameters.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // Recursion into parameters and type happens only when the base class reports a leaf; the
        // children's results are discarded.
        if (super.isLeaf()) {
            if (Objects.nonNull(parameters)) {
                parameters.isLeaf();
            }
            if (Objects.nonNull(type)) {
                type.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "OrderEntryTypeTO(super=" + super.toString() + ", type=" + type + ", parameters=" + parameters + ")";
    }

}
