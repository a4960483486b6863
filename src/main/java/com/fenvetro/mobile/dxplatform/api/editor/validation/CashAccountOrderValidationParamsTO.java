/*
 * Holds three ParameterRuleTO fields, for buy cost, commission and sell cost, each starting as
 * ParameterRuleTO.DEFAULT, along with one shared defaultInstance. The serializers refuse any
 * protocol below 39 in both directions; otherwise they move the three rules in one fixed order
 * after the superclass data. diff and markIncomplete combine the rules through FieldMerger. merge
 * builds a new instance from this one against a seed by running checkComplete and then
 * markIncomplete.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class CashAccountOrderValidationParamsTO
		extends BaseTransferObject {
	/**
	 * Static initializers run in textual order, so this instance exists by the time the static
	 * block below calls isLeaf on it during class initialization.
	 */
	public static final CashAccountOrderValidationParamsTO defaultInstance = new CashAccountOrderValidationParamsTO();

	public ParameterRuleTO buyProscpectiveCostRule = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO commissionRule = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO sellProscpectiveCostRule = ParameterRuleTO.DEFAULT;

	static {
		defaultInstance.isLeaf();
	}

	public CashAccountOrderValidationParamsTO() {
		super();
	}

	@Override
	public void onMessageSent(DataWriter output) throws IOException {
		super.onMessageSent(output);
		final int protocolVersion = output.getProtocolVersion();
		// Example: at version 38 this throws InvalidObjectException after super.onMessageSent has
		// already written the superclass fields. At 39 and above the three rules follow.
		if (protocolVersion < 39) {
			throw new InvalidObjectException(
					"Unable to serialize/deserialize this class for protocol version " + protocolVersion);
		}
		// Wire order is buy, commission, sell. onMessageReceived must use the same order.
		output.writeObject(buyProscpectiveCostRule);
		output.writeObject(commissionRule);
		output.writeObject(sellProscpectiveCostRule);
	}

	@Override
	public void diff(BaseTransferObject other) {
		// Each rule becomes FieldMerger.merge(other's value, this value). The cast throws
		// ClassCastException for any other type.
		super.diff(other);
		CashAccountOrderValidationParamsTO o = (CashAccountOrderValidationParamsTO) other;
		buyProscpectiveCostRule = FieldMerger.merge(o.buyProscpectiveCostRule,
				this.buyProscpectiveCostRule);
		commissionRule = FieldMerger.merge(o.commissionRule, this.commissionRule);
		sellProscpectiveCostRule = FieldMerger.merge(o.sellProscpectiveCostRule,
				this.sellProscpectiveCostRule);
	}

	@Override
	public void markIncomplete(NodeHandle seed, NodeHandle other) {
		super.markIncomplete(seed, other);
		CashAccountOrderValidationParamsTO to = (CashAccountOrderValidationParamsTO) other;
		CashAccountOrderValidationParamsTO s = (CashAccountOrderValidationParamsTO) seed;
		// Without a seed the target shares this object's rule references. With a seed it gets
		// FieldMerger.delta(seed value, this value).
		to.buyProscpectiveCostRule = (s != null) ? FieldMerger
				.delta(s.buyProscpectiveCostRule, this.buyProscpectiveCostRule)
				: this.buyProscpectiveCostRule;
		to.commissionRule = (s != null) ? FieldMerger.delta(s.commissionRule,
				this.commissionRule) : this.commissionRule;
		to.sellProscpectiveCostRule = (s != null) ? FieldMerger
				.delta(s.sellProscpectiveCostRule, this.sellProscpectiveCostRule)
				: this.sellProscpectiveCostRule;
	}

	/**
	 * Accepts any instance of this class or a subclass. equals calls it on the other object, so a
	 * subclass can narrow it.
	 */
	public boolean canEqual(Object other) {
		return other instanceof CashAccountOrderValidationParamsTO;
	}

	@Override
	public CashAccountOrderValidationParamsTO merge(NodeHandle seed) {
		// checkComplete runs before anything else. The fresh instance res is then filled by
		// markIncomplete, with this object as the source, and returned.
		checkComplete();
		CashAccountOrderValidationParamsTO res = new CashAccountOrderValidationParamsTO();
		markIncomplete(seed, res);
		return res;
	}

	public ParameterRuleTO getBuyProscpectiveCostRule() {
		return this.buyProscpectiveCostRule;
	}

	public ParameterRuleTO getCommissionRule() {
		return this.commissionRule;
	}

	public ParameterRuleTO getSellProscpectiveCostRule() {
		return this.sellProscpectiveCostRule;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CashAccountOrderValidationParamsTO))
			return false;
		CashAccountOrderValidationParamsTO other = (CashAccountOrderValidationParamsTO) o;
		if (!other.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		// Rules are compared in the order buy, sell, commission. That differs from the wire order,
		// which has no effect on the result.
		Object this$buyProscpectiveCostRule = this.buyProscpectiveCostRule;
		Object other$buyProscpectiveCostRule = other.buyProscpectiveCostRule;
		if ((this$buyProscpectiveCostRule == null)
				? (other$buyProscpectiveCostRule != null)
						: !this$buyProscpectiveCostRule.equals(other$buyProscpectiveCostRule)) {
			return false;
		}
		Object this$sellProscpectiveCostRule = this.sellProscpectiveCostRule;
		Object other$sellProscpectiveCostRule = other.sellProscpectiveCostRule;
		if ((this$sellProscpectiveCostRule == null)
				? (other$sellProscpectiveCostRule != null)
						: !this$sellProscpectiveCostRule.equals(other$sellProscpectiveCostRule)) {
			return false;
		}
		Object this$commissionRule = this.commissionRule;
		Object other$commissionRule = other.commissionRule;
		if ((this$commissionRule == null)
				? (other$commissionRule != null)
						: !this$commissionRule.equals(other$commissionRule)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int PRIME = 59;
		// Example: if the superclass hash is 0, result starts at 59. With all three rules null it
		// then becomes 3481, then 205379, then 12117361.
		int result = super.hashCode() + PRIME;
		Object $buyProscpectiveCostRule = this.buyProscpectiveCostRule;
		result = result * PRIME + (($buyProscpectiveCostRule == null) ? 0
				: $buyProscpectiveCostRule.hashCode());
		Object $sellProscpectiveCostRule = this.sellProscpectiveCostRule;
		result = result * PRIME + (($sellProscpectiveCostRule == null) ? 0
				: $sellProscpectiveCostRule.hashCode());
		Object $commissionRule = this.commissionRule;
		result = result * PRIME
				+ (($commissionRule == null) ? 0 : $commissionRule.hashCode());
		return result;
	}

	@Override
	public boolean isLeaf() {
		// As in the attach-order class, the outcome depends only on super.isLeaf(). Each non-null
		// rule has its isLeaf called.
		if (!super.isLeaf()) {
			return false;
		}
		if (Objects.nonNull(this.buyProscpectiveCostRule)) {
			this.buyProscpectiveCostRule.isLeaf();
		}
		if (Objects.nonNull(this.commissionRule)) {
			this.commissionRule.isLeaf();
		}
		if (Objects.nonNull(this.sellProscpectiveCostRule)) {
			this.sellProscpectiveCostRule.isLeaf();
		}
		return true;
	}

	@Override
	public void onMessageReceived(DataReader input) throws IOException {
		super.onMessageReceived(input);
		int protocolVersion = input.getProtocolVersion();
		// The same version-39 limit as onMessageSent, so a stream from an older peer is rejected
		// before any field of this class is read.
		if (protocolVersion < 39) {
			throw new InvalidObjectException(
					"Unable to serialize/deserialize this class for protocol version " + protocolVersion);
		}
		// Rules are read in the same buy, commission, sell order that onMessageSent writes them. A
		// change on either side must be made on both.
		this.buyProscpectiveCostRule = (ParameterRuleTO) input.readObject();
		this.commissionRule = (ParameterRuleTO) input.readObject();
		this.sellProscpectiveCostRule = (ParameterRuleTO) input.readObject();
	}

	@Override
	public String toString() {
		return "CashAccountOrderValidationParamsTO(super=" + super.toString()
				+ ", buyProscpectiveCostRule=" + this.buyProscpectiveCostRule
				+ ", sellProscpectiveCostRule=" + this.sellProscpectiveCostRule
				+ ", commissionRule=" + this.commissionRule + ")";
	}
}
