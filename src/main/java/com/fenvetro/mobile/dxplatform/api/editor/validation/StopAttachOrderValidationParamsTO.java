/*
 * Adds a default stop type, three editability and trailing flags, and buy and sell base-price
 * rules to AttachOrderValidationParamsTO, and moves them through a versioned stream, a diff merge
 * and a delta build, each step calling the superclass first. Writer and reader agree on one
 * sequence: the stop type, then the two rules only from protocol version 69, then three booleans.
 * merge checks completeness and returns a new instance built by markIncomplete against a base.
 * DEFAULT is also the initial stopLossParams value in ProtectedOrderValidationParamsTO.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class StopAttachOrderValidationParamsTO extends AttachOrderValidationParamsTO {
	/**
	 * Merged by diff and turned into a delta by markIncomplete like the two rules, unlike the
	 * three flags below, which diff leaves alone.
	 */
	public StopTypeEnum defaultStopType = StopTypeEnum.DEFAULT;
	public boolean trailingFlagEditable;
	public boolean trailingByDefault;
	public boolean stopTypeEditable;

	// the base price rules are only transferred from protocol version 69 on
	public ParameterRuleTO slBasePriceBuyRule = ParameterRuleTO.DEFAULT;
	/**
	 * Below version 69 neither rule is read, so on a fresh instance both stay at
	 * ParameterRuleTO.DEFAULT.
	 */
	public ParameterRuleTO slBasePriceSellRule = ParameterRuleTO.DEFAULT;

	/**
	 * Shared instance; the static block runs isLeaf on it once when the class is initialized.
	 */
	public static final StopAttachOrderValidationParamsTO DEFAULT = new StopAttachOrderValidationParamsTO();

	static {
		DEFAULT.isLeaf();
	}

	/**
	 * Example: at version 68 the part after the superclass is the stop type, stopTypeEditable,
	 * trailingByDefault, trailingFlagEditable; at version 69 the buy and sell rules sit between
	 * the stop type and those flags.
	 */
	@Override
	public void onMessageSent(DataWriter writer) throws IOException {
		super.onMessageSent(writer);
		int version = writer.getProtocolVersion();
		writer.writeObject(defaultStopType);
		// The base-price rules exist on the wire only from version 69. onMessageReceived gates on the
		// same check so the following booleans line up.
		if (version >= 69) {
			writer.writeObject(slBasePriceBuyRule);
		}
		if (version >= 69) {
			writer.writeObject(slBasePriceSellRule);
		}
		// These three flags must stay in this order to match onMessageReceived.
		writer.writeBoolean(stopTypeEditable);
		writer.writeBoolean(trailingByDefault);
		writer.writeBoolean(trailingFlagEditable);
	}

	/**
	 * Merges the incoming stop type and both rules into this object with FieldMerger.merge; the
	 * three flags are not merged. The argument must be this type or the cast throws.
	 */
	@Override
	public void diff(BaseTransferObject object) {
		super.diff(object);
		StopAttachOrderValidationParamsTO to = (StopAttachOrderValidationParamsTO) object;
		defaultStopType = FieldMerger.merge(to.defaultStopType, defaultStopType);
		slBasePriceBuyRule = FieldMerger.merge(to.slBasePriceBuyRule, slBasePriceBuyRule);
		slBasePriceSellRule = FieldMerger.merge(to.slBasePriceSellRule, slBasePriceSellRule);
	}

	/**
	 * With a base, the stop type and both rules become FieldMerger.delta against the base values;
	 * without one they are copied as is. The three flags are copied either way.
	 */
	@Override
	public void markIncomplete(NodeHandle base, NodeHandle result) {
		super.markIncomplete(base, result);
		StopAttachOrderValidationParamsTO target = (StopAttachOrderValidationParamsTO) result;
		StopAttachOrderValidationParamsTO baseParams = (StopAttachOrderValidationParamsTO) base;
		target.defaultStopType = baseParams != null
				? FieldMerger.delta(baseParams.defaultStopType, defaultStopType) : defaultStopType;
		target.slBasePriceBuyRule = baseParams != null
				? FieldMerger.delta(baseParams.slBasePriceBuyRule, slBasePriceBuyRule) : slBasePriceBuyRule;
		target.slBasePriceSellRule = baseParams != null
				? FieldMerger.delta(baseParams.slBasePriceSellRule, slBasePriceSellRule) : slBasePriceSellRule;
		target.stopTypeEditable = stopTypeEditable;
		target.trailingByDefault = trailingByDefault;
		target.trailingFlagEditable = trailingFlagEditable;
	}

	@Override
	public boolean canEqual(Object o) {
		return o instanceof StopAttachOrderValidationParamsTO;
	}

	/**
	 * Runs checkComplete, then fills a new instance via markIncomplete; with a null base this
	 * class's fields are copied unchanged.
	 */
	@Override
	public StopAttachOrderValidationParamsTO merge(NodeHandle base) {
		checkComplete();
		StopAttachOrderValidationParamsTO to = new StopAttachOrderValidationParamsTO();
		markIncomplete(base, to);
		return to;
	}

	/**
	 * Compares the flags first, then the nested objects null-safely; the same six fields feed
	 * hashCode.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof StopAttachOrderValidationParamsTO)) {
			return false;
		}
		StopAttachOrderValidationParamsTO to = (StopAttachOrderValidationParamsTO) o;
		if (!to.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		if (trailingFlagEditable != to.trailingFlagEditable) {
			return false;
		}
		if (trailingByDefault != to.trailingByDefault) {
			return false;
		}
		if (stopTypeEditable != to.stopTypeEditable) {
			return false;
		}
		StopTypeEnum defaultStopType = this.defaultStopType;
		StopTypeEnum otherDefaultStopType = to.defaultStopType;
		if (defaultStopType == null ? otherDefaultStopType != null : !defaultStopType.equals(otherDefaultStopType)) {
			return false;
		}
		ParameterRuleTO slBasePriceBuyRule = this.slBasePriceBuyRule;
		ParameterRuleTO otherBuyRule = to.slBasePriceBuyRule;
		if (slBasePriceBuyRule == null ? otherBuyRule != null : !slBasePriceBuyRule.equals(otherBuyRule)) {
			return false;
		}
		ParameterRuleTO slBasePriceSellRule = this.slBasePriceSellRule;
		ParameterRuleTO otherSellRule = to.slBasePriceSellRule;
		if (slBasePriceSellRule == null ? otherSellRule != null : !slBasePriceSellRule.equals(otherSellRule)) {
			return false;
		}
		return true;
	}

	/**
	 * Folds the fields in equals order with multiplier 59: a true flag contributes 79, a false one
	 * 97, and a null object 0.
	 */
	@Override
	public int hashCode() {
		int result = (((super.hashCode() + 59) * 59 + (trailingFlagEditable ? 79 : 97)) * 59 + (trailingByDefault ? 79 : 97)) * 59
				+ (stopTypeEditable ? 79 : 97);
		StopTypeEnum defaultStopType = this.defaultStopType;
		int withStopType = result * 59 + (defaultStopType == null ? 0 : defaultStopType.hashCode());
		ParameterRuleTO slBasePriceBuyRule = this.slBasePriceBuyRule;
		int withBuyRule = withStopType * 59 + (slBasePriceBuyRule == null ? 0 : slBasePriceBuyRule.hashCode());
		ParameterRuleTO slBasePriceSellRule = this.slBasePriceSellRule;
		return withBuyRule * 59 + (slBasePriceSellRule != null ? slBasePriceSellRule.hashCode() : 0);
	}

	@Override
	public boolean isLeaf() {
		if (super.isLeaf()) {
			// The stop type has its own isLeaf and is frozen along with the rules.
			if (Objects.nonNull(defaultStopType)) {
				defaultStopType.isLeaf();
			}
			if (Objects.nonNull(slBasePriceBuyRule)) {
				slBasePriceBuyRule.isLeaf();
			}
			if (Objects.nonNull(slBasePriceSellRule)) {
				slBasePriceSellRule.isLeaf();
			}
			return true;
		}
		return false;
	}

	/**
	 * The version check has to match the writer's, or the three booleans would be read from where
	 * the rule objects were written. A wrong object type at any position throws ClassCastException
	 * at the cast.
	 */
	@Override
	public void onMessageReceived(DataReader reader) throws IOException {
		super.onMessageReceived(reader);
		int version = reader.getProtocolVersion();
		defaultStopType = (StopTypeEnum) reader.readObject();
		if (version >= 69) {
			slBasePriceBuyRule = (ParameterRuleTO) reader.readObject();
		}
		if (version >= 69) {
			slBasePriceSellRule = (ParameterRuleTO) reader.readObject();
		}
		stopTypeEditable = reader.readBoolean();
		trailingByDefault = reader.readBoolean();
		trailingFlagEditable = reader.readBoolean();
	}

	@Override
	public String toString() {
		return "StopAttachOrderValidationParamsTO(super=" + super.toString() + ", trailingFlagEditable=" + trailingFlagEditable
				+ ", trailingByDefault=" + trailingByDefault + ", stopTypeEditable=" + stopTypeEditable + ", defaultStopType="
				+ defaultStopType + ", slBasePriceBuyRule=" + slBasePriceBuyRule + ", slBasePriceSellRule="
				+ slBasePriceSellRule + ")";
	}
}
