/*
 * Adds three trailing-related rules and two trailing-mode flags to PricedOrderValidationParamsTO
 * and takes them through the stream layout, diff merge, delta build, equality and isLeaf, each
 * step calling the superclass first. No field here is gated on protocol version, so every version
 * writes and reads all five. merge runs checkComplete and then builds a new instance through
 * markIncomplete. Getters expose each field, which is also public.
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

public class StopOrderValidationParamsTO extends PricedOrderValidationParamsTO {
	/**
	 * The three rules start as the shared ParameterRuleTO.DEFAULT; diff merges them and
	 * markIncomplete turns them into deltas, unlike the two flags.
	 */
	public ParameterRuleTO slaveBuyPriceRuleOfTrailing = ParameterRuleTO.DEFAULT;
	public ParameterRuleTO slaveSellPriceRuleOfTrailing = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO trailingValueRule = ParameterRuleTO.DEFAULT;
	public boolean trailingModeSwitchable;
	public boolean defaultTrailingModeEnabled;

	/**
	 * Shared instance, put through isLeaf once when the class is initialized.
	 */
	public static final StopOrderValidationParamsTO DEFAULT = new StopOrderValidationParamsTO();

	static {
		DEFAULT.isLeaf();
	}

	/**
	 * The order after the superclass is defaultTrailingModeEnabled, buy rule, sell rule,
	 * trailingModeSwitchable, trailingValueRule: two booleans interleaved with three objects, so
	 * swapping any pair changes which reader call sees which value.
	 */
	@Override
	public void onMessageSent(DataWriter writer) throws IOException {
		super.onMessageSent(writer);
		// Fields are written in alphabetical order. onMessageReceived must read them in exactly this
		// order, because the stream has no names.
		writer.writeBoolean(defaultTrailingModeEnabled);
		writer.writeObject(slaveBuyPriceRuleOfTrailing);
		writer.writeObject(slaveSellPriceRuleOfTrailing);
		writer.writeBoolean(trailingModeSwitchable);
		writer.writeObject(trailingValueRule);
	}

	@Override
	public void diff(BaseTransferObject object) {
		super.diff(object);
		StopOrderValidationParamsTO to = (StopOrderValidationParamsTO) object;
		// Only the three rules are merged. trailingModeSwitchable and defaultTrailingModeEnabled
		// are left unchanged by diff.
		slaveBuyPriceRuleOfTrailing = FieldMerger.merge(to.slaveBuyPriceRuleOfTrailing, slaveBuyPriceRuleOfTrailing);
		slaveSellPriceRuleOfTrailing = FieldMerger.merge(to.slaveSellPriceRuleOfTrailing, slaveSellPriceRuleOfTrailing);
		trailingValueRule = FieldMerger.merge(to.trailingValueRule, trailingValueRule);
	}

	/**
	 * The flags are copied straight across. Each rule becomes FieldMerger.delta of the base's rule
	 * and this one's when a base is given, or this one's rule when base is null. Result must be
	 * non-null and of this type.
	 */
	@Override
	public void markIncomplete(NodeHandle base, NodeHandle result) {
		super.markIncomplete(base, result);
		StopOrderValidationParamsTO target = (StopOrderValidationParamsTO) result;
		StopOrderValidationParamsTO baseParams = (StopOrderValidationParamsTO) base;
		target.defaultTrailingModeEnabled = defaultTrailingModeEnabled;
		target.slaveBuyPriceRuleOfTrailing = baseParams != null
				? FieldMerger.delta(baseParams.slaveBuyPriceRuleOfTrailing, slaveBuyPriceRuleOfTrailing)
				: slaveBuyPriceRuleOfTrailing;
		target.slaveSellPriceRuleOfTrailing = baseParams != null
				? FieldMerger.delta(baseParams.slaveSellPriceRuleOfTrailing, slaveSellPriceRuleOfTrailing)
				: slaveSellPriceRuleOfTrailing;
		target.trailingModeSwitchable = trailingModeSwitchable;
		target.trailingValueRule = baseParams != null
				? FieldMerger.delta(baseParams.trailingValueRule, trailingValueRule) : trailingValueRule;
	}

	@Override
	public boolean canEqual(Object o) {
		return o instanceof StopOrderValidationParamsTO;
	}

	/**
	 * checkComplete runs before the new object is built; the return type narrows to this class, so
	 * callers need no cast.
	 */
	@Override
	public StopOrderValidationParamsTO merge(NodeHandle base) {
		checkComplete();
		StopOrderValidationParamsTO to = new StopOrderValidationParamsTO();
		markIncomplete(base, to);
		return to;
	}

	public ParameterRuleTO getSlaveBuyPriceRuleOfTrailing() {
		return slaveBuyPriceRuleOfTrailing;
	}

	public ParameterRuleTO getSlaveSellPriceRuleOfTrailing() {
		return slaveSellPriceRuleOfTrailing;
	}

	public ParameterRuleTO getTrailingValueRule() {
		return trailingValueRule;
	}

	public boolean isDefaultTrailingModeEnabled() {
		return defaultTrailingModeEnabled;
	}

	public boolean isTrailingModeSwitchable() {
		return trailingModeSwitchable;
	}

	/**
	 * Only an object that is a StopOrderValidationParamsTO and accepts this one through its
	 * canEqual can be equal; rules compare null-safely, flags by value.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof StopOrderValidationParamsTO)) {
			return false;
		}
		StopOrderValidationParamsTO to = (StopOrderValidationParamsTO) o;
		if (!to.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		ParameterRuleTO buyRule = slaveBuyPriceRuleOfTrailing;
		ParameterRuleTO otherBuyRule = to.slaveBuyPriceRuleOfTrailing;
		if (buyRule == null ? otherBuyRule != null : !buyRule.equals(otherBuyRule)) {
			return false;
		}
		ParameterRuleTO sellRule = slaveSellPriceRuleOfTrailing;
		ParameterRuleTO otherSellRule = to.slaveSellPriceRuleOfTrailing;
		if (sellRule == null ? otherSellRule != null : !sellRule.equals(otherSellRule)) {
			return false;
		}
		ParameterRuleTO valueRule = trailingValueRule;
		ParameterRuleTO otherValueRule = to.trailingValueRule;
		if (valueRule == null ? otherValueRule != null : !valueRule.equals(otherValueRule)) {
			return false;
		}
		if (trailingModeSwitchable != to.trailingModeSwitchable) {
			return false;
		}
		return defaultTrailingModeEnabled == to.defaultTrailingModeEnabled;
	}

	/**
	 * Covers the same five fields as equals, plus the superclass hash: a null rule adds 0 and each
	 * flag adds 79 if true or 97 if false, with 59 as multiplier at every step.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode() + 59;
		ParameterRuleTO buyRule = slaveBuyPriceRuleOfTrailing;
		int withBuyRule = result * 59 + (buyRule == null ? 0 : buyRule.hashCode());
		ParameterRuleTO sellRule = slaveSellPriceRuleOfTrailing;
		int withSellRule = withBuyRule * 59 + (sellRule == null ? 0 : sellRule.hashCode());
		ParameterRuleTO valueRule = trailingValueRule;
		return ((withSellRule * 59 + (valueRule != null ? valueRule.hashCode() : 0)) * 59 + (trailingModeSwitchable ? 79 : 97)) * 59
				+ (defaultTrailingModeEnabled ? 79 : 97);
	}

	/**
	 * Passes through the superclass result; when it is true, this also calls isLeaf on each
	 * non-null rule and ignores what they return.
	 */
	@Override
	public boolean isLeaf() {
		if (super.isLeaf()) {
			if (Objects.nonNull(slaveBuyPriceRuleOfTrailing)) {
				slaveBuyPriceRuleOfTrailing.isLeaf();
			}
			if (Objects.nonNull(slaveSellPriceRuleOfTrailing)) {
				slaveSellPriceRuleOfTrailing.isLeaf();
			}
			if (Objects.nonNull(trailingValueRule)) {
				trailingValueRule.isLeaf();
			}
			return true;
		}
		return false;
	}

	/**
	 * A stream object of the wrong type at any rule position throws ClassCastException at the
	 * cast; all five values are read at every protocol version.
	 */
	@Override
	public void onMessageReceived(DataReader reader) throws IOException {
		super.onMessageReceived(reader);
		// The read order must mirror onMessageSent exactly.
		defaultTrailingModeEnabled = reader.readBoolean();
		slaveBuyPriceRuleOfTrailing = (ParameterRuleTO) reader.readObject();
		slaveSellPriceRuleOfTrailing = (ParameterRuleTO) reader.readObject();
		trailingModeSwitchable = reader.readBoolean();
		trailingValueRule = (ParameterRuleTO) reader.readObject();
	}

	/**
	 * Lists rules before flags, matching equals rather than the stream order.
	 */
	@Override
	public String toString() {
		return "StopOrderValidationParamsTO(super=" + super.toString() + ", slaveBuyPriceRuleOfTrailing=" + slaveBuyPriceRuleOfTrailing
				+ ", slaveSellPriceRuleOfTrailing=" + slaveSellPriceRuleOfTrailing + ", trailingValueRule=" + trailingValueRule
				+ ", trailingModeSwitchable=" + trailingModeSwitchable + ", defaultTrailingModeEnabled=" + defaultTrailingModeEnabled
				+ ")";
	}
}
