/*
 * Extends the sized-order validation parameters with two ListTO values, availableTypes and params,
 * each starting as ListTO.getEmpty(). Every override handles the parent's data first and then the
 * two lists, availableTypes before params. This order holds for equality, hashing, stream writing
 * and reading, diff and delta building. Both lists are always written and read, with no protocol
 * version check. merge returns a fresh copy filled through markIncomplete.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OcoOrderValidationParamsTO extends SizedOrderValidationParamsTO {
    /**
     * Shared default instance, passed through isLeaf once by the static block below.
     */
    public static final OcoOrderValidationParamsTO DEFAULT = new OcoOrderValidationParamsTO();

    /**
     * Starts from ListTO.getEmpty(), so a fresh instance holds a non-null list until a read or
     * merge replaces it.
     */
    public ListTO availableTypes = ListTO.getEmpty();

    public ListTO params = ListTO.getEmpty();

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof OcoOrderValidationParamsTO;
    }

    @Override
    public OcoOrderValidationParamsTO merge(final NodeHandle nil) {
        // checkComplete must pass before the copy is made. markIncomplete then gives each list as
        // is when nil is null, or as the FieldMerger.delta against nil's list otherwise.
        checkComplete();
        OcoOrderValidationParamsTO _t = new OcoOrderValidationParamsTO();
        markIncomplete(nil, _t);
        return _t;
    }

    public ListTO getAvailableTypes() {
        return availableTypes;
    }

    public ListTO getParams() {
        return params;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OcoOrderValidationParamsTO)) return false;
        final OcoOrderValidationParamsTO other = (OcoOrderValidationParamsTO) o;
        // Asking other.canEqual(this) as well keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$availableTypes = this.getAvailableTypes();
        final Object other$availableTypes = other.getAvailableTypes();
        if (this$availableTypes == null ? other$availableTypes != null : !this$availableTypes.equals(other$availableTypes)) return false;
        final Object this$params = this.getParams();
        final Object other$params = other.getParams();
        if (this$params == null ? other$params != null : !this$params.equals(other$params)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = PRIME + super.hashCode();
        final Object $availableTypes = this.getAvailableTypes();
        result = result * PRIME + ($availableTypes == null ? 0 : $availableTypes.hashCode());
        final Object $params = this.getParams();
        // Example: a parent hash of 1, an availableTypes hash of 2 and a params hash of 3 give
        // ((59 + 1) * 59 + 2) * 59 + 3 = 208981; a null list adds 0.
        result = result * PRIME + ($params == null ? 0 : $params.hashCode());
        return result;
    }

    static {
        // Static initialisers run in order, so DEFAULT exists by now; the result is not kept.
        DEFAULT.isLeaf();
    }

    @Override
    public void onMessageSent(final DataWriter out) throws IOException {
        super.onMessageSent(out);
        // availableTypes is written first, then params; onMessageReceived reads them back in this same
        // order.
        out.writeObject(availableTypes);
        out.writeObject(params);
    }

    @Override
    public void diff(final BaseTransferObject from) {
        super.diff(from);
        // The cast requires the same type; anything else throws ClassCastException after
        // super.diff has run.
        final OcoOrderValidationParamsTO f = (OcoOrderValidationParamsTO) from;
        availableTypes = FieldMerger.merge(f.availableTypes, availableTypes);
        params = FieldMerger.merge(f.params, params);
    }

    @Override
    public void markIncomplete(final NodeHandle from, final NodeHandle to) {
        super.markIncomplete(from, to);
        final OcoOrderValidationParamsTO f = (OcoOrderValidationParamsTO) from;
        final OcoOrderValidationParamsTO t = (OcoOrderValidationParamsTO) to;
        // With a null f, both lists are carried over unchanged; otherwise each holds the
        // FieldMerger.delta of f's list against this one.
        t.availableTypes = (f != null)
                ? FieldMerger.delta(f.availableTypes, availableTypes)
                : availableTypes;
        t.params = (f != null)
                ? FieldMerger.delta(f.params, params)
                : params;
    }

    @Override
    public boolean isLeaf() {
        if (!super.isLeaf()) { return false; }
        // Each non-null list has isLeaf called on it, but the value returned depends only on
        // super.isLeaf().
        if (Objects.nonNull(this.availableTypes)) { this.availableTypes.isLeaf(); }
        if (Objects.nonNull(this.params)) { this.params.isLeaf(); }
        return true;
    }

    @Override
    public void onMessageReceived(final DataReader in) throws IOException {
        super.onMessageReceived(in);
        // Reads availableTypes and then params right after the parent's fields; an object that is
        // not a ListTO throws ClassCastException.
        availableTypes = (ListTO) in.readObject();
        params = (ListTO) in.readObject();
    }

    @Override
    public String toString() {
        return "OcoOrderValidationParamsTO(super=" + super.toString() + ", availableTypes=" + this.getAvailableTypes() + ", params=" + this.getParams() + ")";
    }
}
