/*
 * Bundles an editor action with a context, an order template and parameters into one request, and
 * moves all four as nested objects through DataWriter and DataReader. prepareOrder, modifyOrder
 * and checkOrder differ only in the OrderEditorActionEnum value they pass to setRequest, which
 * replaces all four fields after checkMutable. A new request starts out pointing at shared default
 * objects, including OrderEditorContextTO.INSTANCE and OrderEditorParametersTO.INSTANCE. isLeaf
 * passes the call to all four nested values when the base check returns true, and merge builds a
 * fresh request after checkComplete.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OrderEditorRequest extends BaseTransferObject {

    public final static OrderEditorRequest INSTANCE;
    public OrderEditorActionEnum action = OrderEditorActionEnum.DEFAULT;
    /**
     * These defaults are the same objects for every new request, so changing a default's public
     * fields in place would affect every request still using it; setRequest swaps references
     * instead.
     */
    public OrderEditorContextTO context = OrderEditorContextTO.INSTANCE;
    /**
     * The template default is a MarketOrderTemplateTO stored under the wider OrderTemplateTO type,
     * so any template subtype can be set later.
     */
    public OrderTemplateTO template = MarketOrderTemplateTO.DEFAULT;
    public OrderEditorParametersTO parameters = OrderEditorParametersTO.INSTANCE;

    static {
        INSTANCE = new OrderEditorRequest();
        INSTANCE.isLeaf();
    }

    @Override
    public void onMessageSent(final DataWriter rn) throws IOException {
        super.onMessageSent(rn);
        // The write order is action, context, parameters, template, which differs from the
        // declaration order. onMessageReceived reads back in this same order, so the two lists
        // must stay matched.
        rn.writeObject(this.action);
        rn.writeObject(this.context);
        rn.writeObject(this.parameters);
        rn.writeObject(this.template);
    }

    /**
     * Each nested object is diffed as a whole through FieldMerger.merge rather than field by field here.
     */
    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        final OrderEditorRequest other = ((OrderEditorRequest) base);
        this.action = FieldMerger.merge(other.action, this.action);
        this.context = FieldMerger.merge(other.context, this.context);
        this.parameters = FieldMerger.merge(other.parameters, this.parameters);
        this.template = FieldMerger.merge(other.template, this.template);
    }

    /**
     * Without a nodeHandle the merged request shares this object's nested objects; otherwise each
     * pair goes through FieldMerger.delta.
     */
    @Override
    public void markIncomplete(NodeHandle nodeHandle, NodeHandle mergedTO) {
        super.markIncomplete(nodeHandle, mergedTO);
        final OrderEditorRequest merged = (OrderEditorRequest) mergedTO;
        final OrderEditorRequest base = (OrderEditorRequest) nodeHandle;
        merged.action = base != null ? FieldMerger.delta(base.action, this.action) : this.action;
        merged.context = base != null ? FieldMerger.delta(base.context, this.context) : this.context;
        merged.parameters = base != null ? FieldMerger.delta(base.parameters, this.parameters) : this.parameters;
        merged.template = base != null ? FieldMerger.delta(base.template, this.template) : this.template;
    }

    public boolean canEqual(Object other) {
        return other instanceof OrderEditorRequest;
    }

    @Override
    public OrderEditorRequest merge(final NodeHandle nodeHandle) {
        checkComplete();
        // markIncomplete overwrites all four fields, so the new request keeps none of its own
        // defaults.
        final OrderEditorRequest merged = new OrderEditorRequest();
        markIncomplete(nodeHandle, merged);
        return merged;

    }

    public void prepareOrder(OrderEditorContextTO context, OrderTemplateTO template, OrderEditorParametersTO parameters) {
        // The three helpers set only PREPARE, MODIFY and CHECK; other OrderEditorActionEnum values
        // can be passed to setRequest directly.
        setRequest(context, template, parameters, OrderEditorActionEnum.PREPARE);
    }

    public void modifyOrder(OrderEditorContextTO context, OrderTemplateTO template, OrderEditorParametersTO parameters) {
        setRequest(context, template, parameters, OrderEditorActionEnum.MODIFY);
    }

    public void checkOrder(OrderEditorContextTO context, OrderTemplateTO template, OrderEditorParametersTO parameters) {
        setRequest(context, template, parameters, OrderEditorActionEnum.CHECK);
    }

    /**
     * Marking this final keeps subclasses from changing how the three helpers fill the request.
     */
    public final void setRequest(OrderEditorContextTO context, OrderTemplateTO template, OrderEditorParametersTO parameters, OrderEditorActionEnum action) {
        checkMutable();
        // Fields are assigned one at a time, so if requireValue throws on a later argument, the
        // earlier fields already hold their new values.
        this.context = requireValue(context);
        this.template = requireValue(template);
        this.parameters = requireValue(parameters);
        this.action = requireValue(action);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderEditorRequest)) {
            return false;
        }
        final OrderEditorRequest other = (OrderEditorRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // equals compares action, context, template and parameters in turn, each null-safe, and
        // hashCode folds them in the same order, so equal requests hash alike.
        if (this.action == null ? other.action != null : !this.action.equals(other.action)) {
            return false;
        }
        if (this.context == null ? other.context != null : !this.context.equals(other.context)) {
            return false;
        }
        if (this.template == null ? other.template != null : !this.template.equals(other.template)) {
            return false;
        }
        if (this.parameters == null ? other.parameters != null : !this.parameters.equals(other.parameters)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + (this.action == null ? 0 : this.action.hashCode());
        result = result * 59 + (this.context == null ? 0 : this.context.hashCode());
        result = result * 59 + (this.template == null ? 0 : this.template.hashCode());
        return result * 59 + (this.parameters == null ? 0 : this.parameters.hashCode());
    }

    @Override
    public boolean isLeaf() {
        boolean result = super.isLeaf();
        if (result) {
            // Unlike setRequest, which does not call isLeaf, this walks the four nested values.
            // Each is null-checked because the public fields can be set to null directly.
            if (Objects.nonNull(this.action)) {
                this.action.isLeaf();
            }
            if (Objects.nonNull(this.context)) {
                this.context.isLeaf();
            }
            if (Objects.nonNull(this.parameters)) {
                this.parameters.isLeaf();
            }
            if (Objects.nonNull(this.template)) {
                this.template.isLeaf();
            }
        }
        return result;
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Each object read is cast to its field type, so the stream must hold the four objects in
        // the write order above, or a ClassCastException follows.
        this.action = (OrderEditorActionEnum) reader.readObject();
        this.context = (OrderEditorContextTO) reader.readObject();
        this.parameters = (OrderEditorParametersTO) reader.readObject();
        this.template = (OrderTemplateTO) reader.readObject();
    }

    @Override
    public String toString() {
        return "OrderEditorRequest(super=" + super.toString() + ", action=" + this.action + ", context="
                + this.context + ", template=" + this.template + ", parameters=" + this.parameters + ")";
    }
}
