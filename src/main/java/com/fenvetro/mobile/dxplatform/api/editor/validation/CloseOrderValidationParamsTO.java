/*
 * Adds one margin rule, requiredMarginRule, to the sized-order validation parameters and handles
 * it in each hook the parent defines: equality, hashing, stream writing and reading, diff merging,
 * delta building and leaf checks. Each override calls the parent first and then deals with the
 * rule. As a result, the parent's data always comes first on the wire and in the hash. merge
 * returns a fresh instance whose rule is filled in by markIncomplete.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class CloseOrderValidationParamsTO extends SizedOrderValidationParamsTO {
    /**
     * Shared default instance; the static block below calls isLeaf on it once the class is
     * initialised.
     */
    public static final CloseOrderValidationParamsTO DEFAULT = new CloseOrderValidationParamsTO();

    /**
     * Starts as the shared ParameterRuleTO.DEFAULT, so a freshly constructed instance never holds
     * null here; only a read or merge can replace it.
     */
    public ParameterRuleTO requiredMarginRule = ParameterRuleTO.DEFAULT;

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof CloseOrderValidationParamsTO;
    }

    @Override
    public CloseOrderValidationParamsTO merge(final NodeHandle nil) {
        checkComplete();
        CloseOrderValidationParamsTO _t = new CloseOrderValidationParamsTO();
        markIncomplete(nil, _t);
        return _t;
    }

    public ParameterRuleTO getRequiredMarginRule() {
        return requiredMarginRule;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CloseOrderValidationParamsTO)) return false;
        final CloseOrderValidationParamsTO other = (CloseOrderValidationParamsTO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$requiredMarginRule = this.getRequiredMarginRule();
        final Object other$requiredMarginRule = other.getRequiredMarginRule();
        if (this$requiredMarginRule == null ? other$requiredMarginRule != null : !this$requiredMarginRule.equals(other$requiredMarginRule)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = PRIME + super.hashCode();
        final Object $requiredMarginRule = this.getRequiredMarginRule();
        // Example: a parent hash of 1 and a rule hash of 2 give (59 + 1) * 59 + 2 = 3542; a null
        // rule adds 0.
        result = result * PRIME + ($requiredMarginRule == null ? 0 : $requiredMarginRule.hashCode());
        return result;
    }

    static {
        // Static initialisers run in textual order, so DEFAULT is already constructed here; the
        // boolean returned is not kept.
        DEFAULT.isLeaf();
    }

    @Override
    public void onMessageSent(final DataWriter out) throws IOException {
        super.onMessageSent(out);
        // Written after the parent's fields; onMessageReceived must read in exactly this order.
        out.writeObject(requiredMarginRule);
    }

    @Override
    public void diff(final BaseTransferObject from) {
        super.diff(from);
        // The cast expects the same type; any other argument throws ClassCastException after
        // super.diff has already run.
        final CloseOrderValidationParamsTO f = (CloseOrderValidationParamsTO) from;
        requiredMarginRule = FieldMerger.merge(f.requiredMarginRule, requiredMarginRule);
    }

    @Override
    public void markIncomplete(final NodeHandle from, final NodeHandle to) {
        super.markIncomplete(from, to);
        // from may be null, as merge passes its argument straight through, and casting null
        // succeeds; the null case is handled in the assignment below.
        final CloseOrderValidationParamsTO f = (CloseOrderValidationParamsTO) from;
        final CloseOrderValidationParamsTO t = (CloseOrderValidationParamsTO) to;
        t.requiredMarginRule = (f != null)
                ? FieldMerger.delta(f.requiredMarginRule, requiredMarginRule)
                : requiredMarginRule;
    }

    @Override
    public boolean isLeaf() {
        if (!super.isLeaf()) { return false; }
        // The rule's own isLeaf result is not used; what this returns depends only on
        // super.isLeaf().
        if (Objects.nonNull(this.requiredMarginRule)) { this.requiredMarginRule.isLeaf(); }
        return true;
    }

    @Override
    public void onMessageReceived(final DataReader in) throws IOException {
        super.onMessageReceived(in);
        // Reads exactly one object after the parent's fields, with no version guard, matching
        // onMessageSent; an object of another type throws ClassCastException.
        requiredMarginRule = (ParameterRuleTO) in.readObject();
    }

    @Override
    public String toString() {
        return "CloseOrderValidationParamsTO(super=" + super.toString() + ", requiredMarginRule=" + this.getRequiredMarginRule() + ")";
    }
}
