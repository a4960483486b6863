/*
 * Adds a quantity rule and a quantity-editable flag on top of OrderValidationParamsTO and carries
 * them through the stream, diff, delta, equality and isLeaf steps, each calling the superclass
 * first. The class is abstract and declares canEqual abstract, so each concrete subclass supplies
 * the type check that equals relies on for symmetry. New instances share ParameterRuleTO.DEFAULT
 * until a read or merge replaces it.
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

public abstract class SizedOrderValidationParamsTO extends OrderValidationParamsTO {
	public ParameterRuleTO quantityRule = ParameterRuleTO.DEFAULT;

	public boolean quantityEditable = false;

	@Override
	public void onMessageSent(DataWriter writer) throws IOException {
		super.onMessageSent(writer);
		// The write order is the flag first, then the rule. onMessageReceived must read them in that
		// same order.
		writer.writeBoolean(quantityEditable);
		writer.writeObject(quantityRule);
	}

	@Override
	public void diff(BaseTransferObject object) {
		super.diff(object);
		// Only the rule is merged. quantityEditable is left unchanged by diff.
		quantityRule = FieldMerger.merge(((SizedOrderValidationParamsTO) object).quantityRule, quantityRule);
	}

	/**
	 * The flag is copied as is; the rule becomes a delta against the base's rule, or a plain copy
	 * when base is null.
	 */
	@Override
	public void markIncomplete(NodeHandle base, NodeHandle result) {
		super.markIncomplete(base, result);
		SizedOrderValidationParamsTO target = (SizedOrderValidationParamsTO) result;
		SizedOrderValidationParamsTO baseParams = (SizedOrderValidationParamsTO) base;
		target.quantityEditable = quantityEditable;
		target.quantityRule = baseParams != null
				? FieldMerger.delta(baseParams.quantityRule, quantityRule) : quantityRule;
	}

	public ParameterRuleTO getQuantityRule() {
		return quantityRule;
	}

	public boolean isQuantityEditable() {
		return quantityEditable;
	}

	/**
	 * The to.canEqual(this) call lets a subclass refuse comparison with this class's other
	 * subclasses.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof SizedOrderValidationParamsTO)) {
			return false;
		}
		SizedOrderValidationParamsTO to = (SizedOrderValidationParamsTO) o;
		if (!to.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		ParameterRuleTO quantityRule = this.quantityRule;
		ParameterRuleTO otherQuantityRule = to.quantityRule;
		if (quantityRule == null ? otherQuantityRule != null : !quantityRule.equals(otherQuantityRule)) {
			return false;
		}
		return quantityEditable == to.quantityEditable;
	}

	/**
	 * Uses the same two fields as equals: quantityEditable adds 79 when true and 97 when false,
	 * and a null rule adds 0.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode() + 59;
		ParameterRuleTO quantityRule = this.quantityRule;
		return (result * 59 + (quantityRule == null ? 0 : quantityRule.hashCode())) * 59 + (quantityEditable ? 79 : 97);
	}

	@Override
	public boolean isLeaf() {
		if (super.isLeaf()) {
			if (Objects.nonNull(quantityRule)) {
				quantityRule.isLeaf();
			}
			return true;
		}
		return false;
	}

	/**
	 * Reads the flag, then the rule, right after the superclass part; a wrong object type in the
	 * stream throws ClassCastException at the cast.
	 */
	@Override
	public void onMessageReceived(DataReader reader) throws IOException {
		super.onMessageReceived(reader);
		quantityEditable = reader.readBoolean();
		quantityRule = (ParameterRuleTO) reader.readObject();
	}

	@Override
	public String toString() {
		return "SizedOrderValidationParamsTO(super=" + super.toString() + ", quantityRule=" + quantityRule
				+ ", quantityEditable=" + quantityEditable + ")";
	}

	/**
	 * Abstract so that each subclass names its own type; equals here calls it on the other object.
	 */
	@Override
	public abstract boolean canEqual(Object other);
}
