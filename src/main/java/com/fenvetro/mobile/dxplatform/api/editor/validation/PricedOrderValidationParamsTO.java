/*
 * Abstract base holding the shared priced-order validation data: buy and sell price rules, a
 * required-margin rule, a cash-account parameter object, a default side and two editable flags. It
 * leaves canEqual to the concrete subclasses. Every hook calls the sized-order parent first. The
 * stream layout follows field-name order, sends cashAccountOrderValidation only from protocol
 * version 39 on, and writes the flags as raw booleans. diff merges only the five object fields,
 * while markIncomplete also copies the two flags straight across.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public abstract class PricedOrderValidationParamsTO extends SizedOrderValidationParamsTO {
    /**
     * Redeclared abstract so each concrete subclass must name its own type; equals relies on this
     * to keep different subclasses apart.
     */
    @Override
    public abstract boolean canEqual(final Object other);

    public ParameterRuleTO buyPriceRule = ParameterRuleTO.DEFAULT;

    public ParameterRuleTO sellPriceRule = ParameterRuleTO.DEFAULT;

    public ParameterRuleTO requiredMarginRule = ParameterRuleTO.DEFAULT;

    /**
     * Starts as CashAccountOrderValidationParamsTO.defaultInstance; this is also the value a fresh
     * receiver keeps when reading a stream below version 39.
     */
    public CashAccountOrderValidationParamsTO cashAccountOrderValidation = CashAccountOrderValidationParamsTO.defaultInstance;

    public OrderOperationEnum defaultSide = OrderOperationEnum.DEFAULT;

    /**
     * Both flags default to false. diff never touches them, while markIncomplete always copies
     * them as they are.
     */
    public boolean priceEditable;
    public boolean sideEditable;

    public ParameterRuleTO getBuyPriceRule() {
        return buyPriceRule;
    }

    public CashAccountOrderValidationParamsTO getCashAccountOrderValidation() {
        return cashAccountOrderValidation;
    }

    public OrderOperationEnum getDefaultSide() {
        return defaultSide;
    }

    public ParameterRuleTO getRequiredMarginRule() {
        return requiredMarginRule;
    }

    public ParameterRuleTO getSellPriceRule() {
        return sellPriceRule;
    }

    public boolean isPriceEditable() {
        return priceEditable;
    }

    public boolean isSideEditable() {
        return sideEditable;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PricedOrderValidationParamsTO)) return false;
        final PricedOrderValidationParamsTO other = (PricedOrderValidationParamsTO) o;
        // The reverse canEqual call keeps a.equals(b) and b.equals(a) in agreement between
        // subclasses.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$buyPriceRule = this.getBuyPriceRule();
        final Object other$buyPriceRule = other.getBuyPriceRule();
        if (this$buyPriceRule == null ? other$buyPriceRule != null : !this$buyPriceRule.equals(other$buyPriceRule)) return false;
        final Object this$sellPriceRule = this.getSellPriceRule();
        final Object other$sellPriceRule = other.getSellPriceRule();
        if (this$sellPriceRule == null ? other$sellPriceRule != null : !this$sellPriceRule.equals(other$sellPriceRule)) return false;
        final Object this$requiredMarginRule = this.getRequiredMarginRule();
        final Object other$requiredMarginRule = other.getRequiredMarginRule();
        if (this$requiredMarginRule == null ? other$requiredMarginRule != null : !this$requiredMarginRule.equals(other$requiredMarginRule)) return false;
        final Object this$cashAccountOrderValidation = this.getCashAccountOrderValidation();
        final Object other$cashAccountOrderValidation = other.getCashAccountOrderValidation();
        if (this$cashAccountOrderValidation == null ? other$cashAccountOrderValidation != null : !this$cashAccountOrderValidation.equals(other$cashAccountOrderValidation)) return false;
        // The comparison order differs from the wire order, but every field must match either way,
        // so the result is the same.
        if (this.isPriceEditable() != other.isPriceEditable()) return false;
        final Object this$defaultSide = this.getDefaultSide();
        final Object other$defaultSide = other.getDefaultSide();
        if (this$defaultSide == null ? other$defaultSide != null : !this$defaultSide.equals(other$defaultSide)) return false;
        if (this.isSideEditable() != other.isSideEditable()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = PRIME + super.hashCode();
        final Object $buyPriceRule = this.getBuyPriceRule();
        result = result * PRIME + ($buyPriceRule == null ? 0 : $buyPriceRule.hashCode());
        final Object $sellPriceRule = this.getSellPriceRule();
        result = result * PRIME + ($sellPriceRule == null ? 0 : $sellPriceRule.hashCode());
        final Object $requiredMarginRule = this.getRequiredMarginRule();
        result = result * PRIME + ($requiredMarginRule == null ? 0 : $requiredMarginRule.hashCode());
        final Object $cashAccountOrderValidation = this.getCashAccountOrderValidation();
        result = result * PRIME + ($cashAccountOrderValidation == null ? 0 : $cashAccountOrderValidation.hashCode());
        // Each flag adds 79 when true and 97 when false, so flipping priceEditable changes the
        // running value by 18 before the later multiplications.
        result = result * PRIME + (this.isPriceEditable() ? 79 : 97);
        final Object $defaultSide = this.getDefaultSide();
        result = result * PRIME + ($defaultSide == null ? 0 : $defaultSide.hashCode());
        result = result * PRIME + (this.isSideEditable() ? 79 : 97);
        return result;
    }

    @Override
    public void onMessageSent(final DataWriter out) throws IOException {
        super.onMessageSent(out);
        // The wire order is alphabetical by field name and must match onMessageReceived exactly,
        // including the version guard.
        final int version = out.getProtocolVersion();
        out.writeObject(buyPriceRule);
        // Example: at version 38 the cash-account object is skipped, and defaultSide follows
        // buyPriceRule directly; at 39 or above it sits between them.
        if (version >= 39) {
            out.writeObject(cashAccountOrderValidation);
        }
        out.writeObject(defaultSide);
        // Flags are written as primitives, not objects, so onMessageReceived must use readBoolean in the
        // same positions.
        out.writeBoolean(priceEditable);
        // requiredMarginRule and sellPriceRule follow priceEditable in field-name order, and
        // sideEditable comes last.
        out.writeObject(requiredMarginRule);
        out.writeObject(sellPriceRule);
        out.writeBoolean(sideEditable);
    }

    @Override
    public void diff(final BaseTransferObject from) {
        super.diff(from);
        // A from of another type throws ClassCastException after super.diff has run; the two
        // boolean flags are not merged here.
        final PricedOrderValidationParamsTO f = (PricedOrderValidationParamsTO) from;
        buyPriceRule = FieldMerger.merge(f.buyPriceRule, buyPriceRule);
        cashAccountOrderValidation = FieldMerger.merge(f.cashAccountOrderValidation, cashAccountOrderValidation);
        defaultSide = FieldMerger.merge(f.defaultSide, defaultSide);
        requiredMarginRule = FieldMerger.merge(f.requiredMarginRule, requiredMarginRule);
        sellPriceRule = FieldMerger.merge(f.sellPriceRule, sellPriceRule);
    }

    @Override
    public void markIncomplete(final NodeHandle from, final NodeHandle to) {
        super.markIncomplete(from, to);
        final PricedOrderValidationParamsTO f = (PricedOrderValidationParamsTO) from;
        final PricedOrderValidationParamsTO t = (PricedOrderValidationParamsTO) to;
        // With a null f, each object field is copied as is; otherwise it holds the
        // FieldMerger.delta of f's value against this one.
        t.buyPriceRule = (f != null)
                ? FieldMerger.delta(f.buyPriceRule, buyPriceRule)
                : buyPriceRule;
        t.cashAccountOrderValidation = (f != null)
                ? FieldMerger.delta(f.cashAccountOrderValidation, cashAccountOrderValidation)
                : cashAccountOrderValidation;
        t.defaultSide = (f != null)
                ? FieldMerger.delta(f.defaultSide, defaultSide)
                : defaultSide;
        // The flag is copied directly, with no delta, whether or not f is null.
        t.priceEditable = priceEditable;
        t.requiredMarginRule = (f != null)
                ? FieldMerger.delta(f.requiredMarginRule, requiredMarginRule)
                : requiredMarginRule;
        t.sellPriceRule = (f != null)
                ? FieldMerger.delta(f.sellPriceRule, sellPriceRule)
                : sellPriceRule;
        t.sideEditable = sideEditable;
    }

    @Override
    public boolean isLeaf() {
        if (!super.isLeaf()) { return false; }
        if (Objects.nonNull(this.buyPriceRule)) { this.buyPriceRule.isLeaf(); }
        // Each non-null child, including the defaultSide enum, gets an isLeaf call, but the value
        // returned depends only on super.isLeaf().
        if (Objects.nonNull(this.cashAccountOrderValidation)) { this.cashAccountOrderValidation.isLeaf(); }
        if (Objects.nonNull(this.defaultSide)) { this.defaultSide.isLeaf(); }
        if (Objects.nonNull(this.requiredMarginRule)) { this.requiredMarginRule.isLeaf(); }
        if (Objects.nonNull(this.sellPriceRule)) { this.sellPriceRule.isLeaf(); }
        return true;
    }

    @Override
    public void onMessageReceived(final DataReader in) throws IOException {
        super.onMessageReceived(in);
        final int version = in.getProtocolVersion();
        buyPriceRule = (ParameterRuleTO) in.readObject();
        // Below version 39 nothing is read here, so cashAccountOrderValidation keeps its current
        // value; on a fresh instance that is CashAccountOrderValidationParamsTO.defaultInstance.
        if (version >= 39) {
            cashAccountOrderValidation = (CashAccountOrderValidationParamsTO) in.readObject();
        }
        defaultSide = (OrderOperationEnum) in.readObject();
        // Position matters: this boolean follows defaultSide exactly as in onMessageSent.
        priceEditable = in.readBoolean();
        requiredMarginRule = (ParameterRuleTO) in.readObject();
        sellPriceRule = (ParameterRuleTO) in.readObject();
        // The last primitive read; it must stay last to mirror onMessageSent, or any later field
        // would be misread.
        sideEditable = in.readBoolean();
    }

    @Override
    public String toString() {
        // Fields appear in declaration order here, not in wire order.
        return "PricedOrderValidationParamsTO(super=" + super.toString() + ", buyPriceRule=" + this.getBuyPriceRule() + ", sellPriceRule=" + this.getSellPriceRule() + ", requiredMarginRule=" + this.getRequiredMarginRule() + ", cashAccountOrderValidation=" + this.getCashAccountOrderValidation() + ", priceEditable=" + this.isPriceEditable() + ", defaultSide=" + this.getDefaultSide() + ", sideEditable=" + this.isSideEditable() + ")";
    }
}
