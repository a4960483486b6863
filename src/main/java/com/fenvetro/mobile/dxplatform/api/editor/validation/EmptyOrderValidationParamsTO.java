/*
 * Adds no fields to the order validation parameters. Its overrides only narrow equality to this
 * type, build merged copies of this type and label toString, so all data handling comes from the
 * parent.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.NodeHandle;

public class EmptyOrderValidationParamsTO extends OrderValidationParamsTO {
    public static final EmptyOrderValidationParamsTO DEFAULT = new EmptyOrderValidationParamsTO();

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof EmptyOrderValidationParamsTO;
    }

    @Override
    public EmptyOrderValidationParamsTO merge(final NodeHandle nil) {
        checkComplete();
        EmptyOrderValidationParamsTO _t = new EmptyOrderValidationParamsTO();
        // checkComplete runs first; the new instance is then filled only by the parent's
        // markIncomplete, since this class has no fields of its own.
        markIncomplete(nil, _t);
        return _t;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EmptyOrderValidationParamsTO)) return false;
        final EmptyOrderValidationParamsTO other = (EmptyOrderValidationParamsTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Example: a parent hash of 10 gives 59 + 10 = 69.
        int result = PRIME + super.hashCode();
        return result;
    }

    static {
        // Runs once at class initialisation, after DEFAULT exists; the result is discarded.
        DEFAULT.isLeaf();
    }

    @Override
    public String toString() {
        return "EmptyOrderValidationParamsTO(super=" + super.toString() + ")";
    }
}
