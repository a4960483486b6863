/*
 * Adds two ParameterRuleTO fields, tpBasePriceBuyRule and tpBasePriceSellRule, to the attach-order
 * validation parameters; each starts as ParameterRuleTO.DEFAULT. Every hook calls the parent first
 * and then handles the buy rule before the sell rule, so the parent's data leads in the stream and
 * in the hash. Writing and reading skip both rules when the stream's protocol version is below 69,
 * and the receiver then keeps whatever values it already holds. merge builds a fresh copy whose
 * rules come from markIncomplete.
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

public class LimitAttachOrderValidationParamsTO extends AttachOrderValidationParamsTO {
    /**
     * Shared default instance, run through isLeaf once by the static block below.
     */
    public static final LimitAttachOrderValidationParamsTO DEFAULT = new LimitAttachOrderValidationParamsTO();

    public ParameterRuleTO tpBasePriceBuyRule = ParameterRuleTO.DEFAULT;

    public ParameterRuleTO tpBasePriceSellRule = ParameterRuleTO.DEFAULT;

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof LimitAttachOrderValidationParamsTO;
    }

    @Override
    public LimitAttachOrderValidationParamsTO merge(final NodeHandle nil) {
        // checkComplete must pass first. The copy then gets each rule as is when nil is null, or
        // as the FieldMerger.delta against nil's rule otherwise.
        checkComplete();
        LimitAttachOrderValidationParamsTO _t = new LimitAttachOrderValidationParamsTO();
        markIncomplete(nil, _t);
        return _t;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LimitAttachOrderValidationParamsTO)) return false;
        final LimitAttachOrderValidationParamsTO other = (LimitAttachOrderValidationParamsTO) o;
        // The reverse canEqual check keeps equality symmetric across subclasses that narrow
        // canEqual.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$tpBasePriceBuyRule = this.tpBasePriceBuyRule;
        final Object other$tpBasePriceBuyRule = other.tpBasePriceBuyRule;
        if (this$tpBasePriceBuyRule == null ? other$tpBasePriceBuyRule != null : !this$tpBasePriceBuyRule.equals(other$tpBasePriceBuyRule)) return false;
        final Object this$tpBasePriceSellRule = this.tpBasePriceSellRule;
        final Object other$tpBasePriceSellRule = other.tpBasePriceSellRule;
        if (this$tpBasePriceSellRule == null ? other$tpBasePriceSellRule != null : !this$tpBasePriceSellRule.equals(other$tpBasePriceSellRule)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = PRIME + super.hashCode();
        final Object $tpBasePriceBuyRule = this.tpBasePriceBuyRule;
        result = result * PRIME + ($tpBasePriceBuyRule == null ? 0 : $tpBasePriceBuyRule.hashCode());
        final Object $tpBasePriceSellRule = this.tpBasePriceSellRule;
        // Example: a parent hash of 1, a buy hash of 2 and a sell hash of 3 give ((59 + 1) * 59 +
        // 2) * 59 + 3 = 3542 * 59 + 3 = 208981; a null rule adds 0.
        result = result * PRIME + ($tpBasePriceSellRule == null ? 0 : $tpBasePriceSellRule.hashCode());
        return result;
    }

    static {
        // DEFAULT is already built when this runs, because static initialisers run in textual
        // order.
        DEFAULT.isLeaf();
    }

    @Override
    public void onMessageSent(final DataWriter out) throws IOException {
        super.onMessageSent(out);
        // The version comes from the writer, not from this object. At version 68 nothing is added
        // after the parent's data; at 69 or above, the buy rule and then the sell rule follow.
        final int version = out.getProtocolVersion();
        // The two guards must stay identical to those in onMessageReceived, or the reader will lose its
        // place in the stream.
        if (version >= 69) {
            out.writeObject(tpBasePriceBuyRule);
        }
        if (version >= 69) {
            out.writeObject(tpBasePriceSellRule);
        }
    }

    @Override
    public void diff(final BaseTransferObject from) {
        super.diff(from);
        // A from of another type throws ClassCastException after super.diff has run; the buy rule
        // is merged before the sell rule.
        final LimitAttachOrderValidationParamsTO f = (LimitAttachOrderValidationParamsTO) from;
        tpBasePriceBuyRule = FieldMerger.merge(f.tpBasePriceBuyRule, tpBasePriceBuyRule);
        tpBasePriceSellRule = FieldMerger.merge(f.tpBasePriceSellRule, tpBasePriceSellRule);
    }

    @Override
    public void markIncomplete(final NodeHandle from, final NodeHandle to) {
        super.markIncomplete(from, to);
        final LimitAttachOrderValidationParamsTO f = (LimitAttachOrderValidationParamsTO) from;
        final LimitAttachOrderValidationParamsTO t = (LimitAttachOrderValidationParamsTO) to;
        // When f is null, both rules are copied as they are; otherwise each holds the
        // FieldMerger.delta of f's rule against this one.
        t.tpBasePriceBuyRule = (f != null)
                ? FieldMerger.delta(f.tpBasePriceBuyRule, tpBasePriceBuyRule)
                : tpBasePriceBuyRule;
        t.tpBasePriceSellRule = (f != null)
                ? FieldMerger.delta(f.tpBasePriceSellRule, tpBasePriceSellRule)
                : tpBasePriceSellRule;
    }

    @Override
    public boolean isLeaf() {
        if (!super.isLeaf()) { return false; }
        // Each non-null rule gets an isLeaf call, but the value returned depends only on
        // super.isLeaf().
        if (Objects.nonNull(this.tpBasePriceBuyRule)) { this.tpBasePriceBuyRule.isLeaf(); }
        if (Objects.nonNull(this.tpBasePriceSellRule)) { this.tpBasePriceSellRule.isLeaf(); }
        return true;
    }

    @Override
    public void onMessageReceived(final DataReader in) throws IOException {
        super.onMessageReceived(in);
        final int version = in.getProtocolVersion();
        // On a stream below version 69 nothing is read. A freshly constructed receiver therefore
        // keeps ParameterRuleTO.DEFAULT for both rules.
        if (version >= 69) {
            tpBasePriceBuyRule = (ParameterRuleTO) in.readObject();
        }
        if (version >= 69) {
            tpBasePriceSellRule = (ParameterRuleTO) in.readObject();
        }
    }

    @Override
    public String toString() {
        return "LimitAttachOrderValidationParamsTO(super=" + super.toString() + ", tpBasePriceBuyRule=" + this.tpBasePriceBuyRule + ", tpBasePriceSellRule=" + this.tpBasePriceSellRule + ")";
    }
}
