/*
 * Holds the validation rules for attached orders as twenty-one ParameterRuleTO fields and two
 * boolean flags, on top of what PricedOrderValidationParamsTO already carries. Every overriding
 * method apart from the abstract canEqual also runs the superclass version. The serializers and
 * the merge methods run it before touching this class's fields, so the parent's data always comes
 * first in the stream. onMessageSent and onMessageReceived share one field order and one
 * version-18 gate, and together they define the wire format. diff and markIncomplete pass the rule
 * fields through FieldMerger. equals, hashCode and toString cover every field, with canEqual
 * deciding which concrete types may compare equal.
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

/**
 * Abstract base holding the rules for attached orders. Each rule is a ParameterRuleTO that starts
 * as ParameterRuleTO.DEFAULT, so a new instance never begins with null rules. Subclasses must
 * supply canEqual.
 */
public abstract class AttachOrderValidationParamsTO extends PricedOrderValidationParamsTO {
	/**
	 * Each rule field appears in onMessageSent, onMessageReceived, diff, markIncomplete, equals,
	 * hashCode, isLeaf and toString. Adding or removing one means editing all eight, and in the
	 * two serializers it must sit at the same stream position.
	 */
	public ParameterRuleTO priceOffsetRule = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO plRule = ParameterRuleTO.DEFAULT;

	/**
	 * This is one of seven rule fields, all with PercentOfBalance in their name, that travel on
	 * the wire only from protocol 18. After reading an older stream it keeps its current value,
	 * which is DEFAULT on a fresh instance.
	 */
	public ParameterRuleTO percentOfBalanceRule = ParameterRuleTO.DEFAULT;

	/**
	 * The eighteen slave fields come in buy and sell pairs with the same suffix. They are handled
	 * identically everywhere, so a change to one side of a pair usually needs the same change on
	 * the other.
	 */
	public ParameterRuleTO slaveBuyOffsetRuleOfPrice = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveSellOffsetRuleOfPrice = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveBuyOffsetRuleOfPl = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveSellOffsetRuleOfPl = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveBuyOffsetRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveSellOffsetRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveBuyPriceRuleOfOffset = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveSellPriceRuleOfOffset = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveBuyPriceRuleOfPl = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveSellPriceRuleOfPl = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveBuyPriceRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveSellPriceRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveBuyPlRuleOfPrice = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveSellPlRuleOfPrice = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveBuyPlRuleOfOffset = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveSellPlRuleOfOffset = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveBuyPlRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT;

	public ParameterRuleTO slaveSellPlRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT;

	/**
	 * This flag is written with writeBoolean, so unlike the rule fields it has no version gate and
	 * is present in every stream. diff leaves it alone, while markIncomplete copies it straight to
	 * the target.
	 */
	public boolean priceOffsetEditable;

	/**
	 * It travels right after priceOffsetEditable. In hashCode each of the two flags adds 79 for
	 * true or 97 for false.
	 */
	public boolean priceOffsetMasterByDefault;

	public AttachOrderValidationParamsTO() {
		super();
	}

	/**
	 * The write order here is the wire format. onMessageReceived must consume the same fields in exactly
	 * this order and under the same version checks, or every later field is read out of place.
	 */
	@Override
	public void onMessageSent(DataWriter output) throws IOException {
		// The superclass writes its data first, so this class's fields follow it in the stream,
		// and onMessageReceived calls super before reading for the same reason.
		super.onMessageSent(output);

		// Fields introduced with protocol 18 are written only when the peer's version is at least
		// 18. An older peer's stream then has no slot for them, and onMessageReceived on that side skips
		// them the same way.
		final int protocolVersion = output.getProtocolVersion();
		// Version 18 or later only: this must stay paired with the matching check at the start of
		// onMessageReceived.
		if (protocolVersion >= 18) output.writeObject(percentOfBalanceRule);
		// plRule has no version gate. In a version-17 stream it is the first object after the
		// superclass data; from 18 on, percentOfBalanceRule comes before it.
		output.writeObject(plRule);
		// The two booleans sit between plRule and priceOffsetRule in the stream. Moving them here
		// without moving them in onMessageReceived would shift every following field.
		output.writeBoolean(priceOffsetEditable);
		output.writeBoolean(priceOffsetMasterByDefault);
		// The whole stream follows the alphabetical order of the field names, from
		// percentOfBalanceRule through the booleans to the last slaveSell field. This makes the
		// sequence easy to check against onMessageReceived.
		output.writeObject(priceOffsetRule);
		// The six slave PercentOfBalance rules are gated exactly like percentOfBalanceRule. A
		// version-17 writer therefore emits 14 rule objects and 2 booleans after the superclass
		// data, and a version-18 writer emits 21 rule objects and 2 booleans.
		if (protocolVersion >= 18) output.writeObject(slaveBuyOffsetRuleOfPercentOfBalance);
		output.writeObject(slaveBuyOffsetRuleOfPl);
		output.writeObject(slaveBuyOffsetRuleOfPrice);
		output.writeObject(slaveBuyPlRuleOfOffset);
		if (protocolVersion >= 18) output.writeObject(slaveBuyPlRuleOfPercentOfBalance);
		output.writeObject(slaveBuyPlRuleOfPrice);
		output.writeObject(slaveBuyPriceRuleOfOffset);
		if (protocolVersion >= 18) output.writeObject(slaveBuyPriceRuleOfPercentOfBalance);
		output.writeObject(slaveBuyPriceRuleOfPl);
		if (protocolVersion >= 18) output.writeObject(slaveSellOffsetRuleOfPercentOfBalance);
		output.writeObject(slaveSellOffsetRuleOfPl);
		output.writeObject(slaveSellOffsetRuleOfPrice);
		output.writeObject(slaveSellPlRuleOfOffset);
		if (protocolVersion >= 18) output.writeObject(slaveSellPlRuleOfPercentOfBalance);
		output.writeObject(slaveSellPlRuleOfPrice);
		output.writeObject(slaveSellPriceRuleOfOffset);
		if (protocolVersion >= 18) output.writeObject(slaveSellPriceRuleOfPercentOfBalance);
		// slaveSellPriceRuleOfPl is the last field of this class. Anything a subclass writes after
		// calling super.onMessageSent lands behind it.
		output.writeObject(slaveSellPriceRuleOfPl);
	}

	/**
	 * Folds another instance's rules into this one. For each rule field, the other object's value
	 * goes first and this object's value second into FieldMerger.merge, and the result replaces
	 * this object's field. The cast throws ClassCastException when other is not an
	 * AttachOrderValidationParamsTO. The two booleans are not changed here.
	 */
	@Override
	public void diff(BaseTransferObject other) {
		super.diff(other);
		AttachOrderValidationParamsTO o = (AttachOrderValidationParamsTO) other;
		percentOfBalanceRule = FieldMerger.merge(o.percentOfBalanceRule, this.percentOfBalanceRule);
		plRule = FieldMerger.merge(o.plRule, this.plRule);
		priceOffsetRule = FieldMerger.merge(o.priceOffsetRule, this.priceOffsetRule);
		slaveBuyOffsetRuleOfPercentOfBalance = FieldMerger.merge(o.slaveBuyOffsetRuleOfPercentOfBalance, this.slaveBuyOffsetRuleOfPercentOfBalance);
		slaveBuyOffsetRuleOfPl = FieldMerger.merge(o.slaveBuyOffsetRuleOfPl, this.slaveBuyOffsetRuleOfPl);
		slaveBuyOffsetRuleOfPrice = FieldMerger.merge(o.slaveBuyOffsetRuleOfPrice, this.slaveBuyOffsetRuleOfPrice);
		slaveBuyPlRuleOfOffset = FieldMerger.merge(o.slaveBuyPlRuleOfOffset, this.slaveBuyPlRuleOfOffset);
		slaveBuyPlRuleOfPercentOfBalance = FieldMerger.merge(o.slaveBuyPlRuleOfPercentOfBalance, this.slaveBuyPlRuleOfPercentOfBalance);
		slaveBuyPlRuleOfPrice = FieldMerger.merge(o.slaveBuyPlRuleOfPrice, this.slaveBuyPlRuleOfPrice);
		slaveBuyPriceRuleOfOffset = FieldMerger.merge(o.slaveBuyPriceRuleOfOffset, this.slaveBuyPriceRuleOfOffset);
		slaveBuyPriceRuleOfPercentOfBalance = FieldMerger
				.merge(o.slaveBuyPriceRuleOfPercentOfBalance, this.slaveBuyPriceRuleOfPercentOfBalance);
		slaveBuyPriceRuleOfPl = FieldMerger.merge(o.slaveBuyPriceRuleOfPl, this.slaveBuyPriceRuleOfPl);
		slaveSellOffsetRuleOfPercentOfBalance = FieldMerger
				.merge(o.slaveSellOffsetRuleOfPercentOfBalance, this.slaveSellOffsetRuleOfPercentOfBalance);
		slaveSellOffsetRuleOfPl = FieldMerger.merge(o.slaveSellOffsetRuleOfPl, this.slaveSellOffsetRuleOfPl);
		slaveSellOffsetRuleOfPrice = FieldMerger.merge(o.slaveSellOffsetRuleOfPrice, this.slaveSellOffsetRuleOfPrice);
		slaveSellPlRuleOfOffset = FieldMerger.merge(o.slaveSellPlRuleOfOffset, this.slaveSellPlRuleOfOffset);
		slaveSellPlRuleOfPercentOfBalance = FieldMerger
				.merge(o.slaveSellPlRuleOfPercentOfBalance, this.slaveSellPlRuleOfPercentOfBalance);
		slaveSellPlRuleOfPrice = FieldMerger.merge(o.slaveSellPlRuleOfPrice, this.slaveSellPlRuleOfPrice);
		slaveSellPriceRuleOfOffset = FieldMerger.merge(o.slaveSellPriceRuleOfOffset, this.slaveSellPriceRuleOfOffset);
		slaveSellPriceRuleOfPercentOfBalance = FieldMerger
				.merge(o.slaveSellPriceRuleOfPercentOfBalance, this.slaveSellPriceRuleOfPercentOfBalance);
		slaveSellPriceRuleOfPl = FieldMerger.merge(o.slaveSellPriceRuleOfPl, this.slaveSellPriceRuleOfPl);
	}

	/**
	 * Fills other from this object, measured against seed. With a seed, each rule becomes
	 * FieldMerger.delta(seed value, this value). With a null seed, other simply receives this
	 * object's rule references, so both objects then point at the same rule instances. Both
	 * handles are cast to this class, so another type throws ClassCastException.
	 */
	@Override
	public void markIncomplete(NodeHandle seed, NodeHandle other) {
		super.markIncomplete(seed, other);
		AttachOrderValidationParamsTO to = (AttachOrderValidationParamsTO) other;
		AttachOrderValidationParamsTO s = (AttachOrderValidationParamsTO) seed;
		// Example: if seed's percentOfBalanceRule is A and this one holds B, other gets delta(A,
		// B). If seed is null, other gets B itself.
		to.percentOfBalanceRule = s != null ? FieldMerger.delta(s.percentOfBalanceRule, this.percentOfBalanceRule)
				: this.percentOfBalanceRule;
		to.plRule = s != null ? FieldMerger.delta(s.plRule, this.plRule) : this.plRule;
		// The booleans bypass FieldMerger and are copied unchanged whether or not a seed is given.
		to.priceOffsetEditable = this.priceOffsetEditable;
		to.priceOffsetMasterByDefault = this.priceOffsetMasterByDefault;
		to.priceOffsetRule = s != null ? FieldMerger.delta(s.priceOffsetRule, this.priceOffsetRule) : this.priceOffsetRule;
		to.slaveBuyOffsetRuleOfPercentOfBalance = s != null
				? FieldMerger.delta(s.slaveBuyOffsetRuleOfPercentOfBalance, this.slaveBuyOffsetRuleOfPercentOfBalance)
				: this.slaveBuyOffsetRuleOfPercentOfBalance;
		to.slaveBuyOffsetRuleOfPl = s != null ? FieldMerger.delta(s.slaveBuyOffsetRuleOfPl, this.slaveBuyOffsetRuleOfPl)
				: this.slaveBuyOffsetRuleOfPl;
		to.slaveBuyOffsetRuleOfPrice = s != null
				? FieldMerger.delta(s.slaveBuyOffsetRuleOfPrice, this.slaveBuyOffsetRuleOfPrice)
				: this.slaveBuyOffsetRuleOfPrice;
		to.slaveBuyPlRuleOfOffset = s != null
				? FieldMerger.delta(s.slaveBuyPlRuleOfOffset, this.slaveBuyPlRuleOfOffset)
				: this.slaveBuyPlRuleOfOffset;
		to.slaveBuyPlRuleOfPercentOfBalance = s != null
				? FieldMerger.delta(s.slaveBuyPlRuleOfPercentOfBalance, this.slaveBuyPlRuleOfPercentOfBalance)
				: this.slaveBuyPlRuleOfPercentOfBalance;
		to.slaveBuyPlRuleOfPrice = s != null ? FieldMerger.delta(s.slaveBuyPlRuleOfPrice, this.slaveBuyPlRuleOfPrice)
				: this.slaveBuyPlRuleOfPrice;
		to.slaveBuyPriceRuleOfOffset = s != null
				? FieldMerger.delta(s.slaveBuyPriceRuleOfOffset, this.slaveBuyPriceRuleOfOffset)
				: this.slaveBuyPriceRuleOfOffset;
		to.slaveBuyPriceRuleOfPercentOfBalance = s != null
				? FieldMerger.delta(s.slaveBuyPriceRuleOfPercentOfBalance, this.slaveBuyPriceRuleOfPercentOfBalance)
				: this.slaveBuyPriceRuleOfPercentOfBalance;
		to.slaveBuyPriceRuleOfPl = s != null ? FieldMerger.delta(s.slaveBuyPriceRuleOfPl, this.slaveBuyPriceRuleOfPl)
				: this.slaveBuyPriceRuleOfPl;
		to.slaveSellOffsetRuleOfPercentOfBalance = s != null
				? FieldMerger.delta(s.slaveSellOffsetRuleOfPercentOfBalance, this.slaveSellOffsetRuleOfPercentOfBalance)
				: this.slaveSellOffsetRuleOfPercentOfBalance;
		to.slaveSellOffsetRuleOfPl = s != null ? FieldMerger.delta(s.slaveSellOffsetRuleOfPl, this.slaveSellOffsetRuleOfPl)
				: this.slaveSellOffsetRuleOfPl;
		to.slaveSellOffsetRuleOfPrice = s != null
				? FieldMerger.delta(s.slaveSellOffsetRuleOfPrice, this.slaveSellOffsetRuleOfPrice)
				: this.slaveSellOffsetRuleOfPrice;
		to.slaveSellPlRuleOfOffset = s != null
				? FieldMerger.delta(s.slaveSellPlRuleOfOffset, this.slaveSellPlRuleOfOffset)
				: this.slaveSellPlRuleOfOffset;
		to.slaveSellPlRuleOfPercentOfBalance = s != null
				? FieldMerger.delta(s.slaveSellPlRuleOfPercentOfBalance, this.slaveSellPlRuleOfPercentOfBalance)
				: this.slaveSellPlRuleOfPercentOfBalance;
		to.slaveSellPlRuleOfPrice = s != null ? FieldMerger.delta(s.slaveSellPlRuleOfPrice, this.slaveSellPlRuleOfPrice)
				: this.slaveSellPlRuleOfPrice;
		to.slaveSellPriceRuleOfOffset = s != null
				? FieldMerger.delta(s.slaveSellPriceRuleOfOffset, this.slaveSellPriceRuleOfOffset)
				: this.slaveSellPriceRuleOfOffset;
		to.slaveSellPriceRuleOfPercentOfBalance = s != null
				? FieldMerger.delta(s.slaveSellPriceRuleOfPercentOfBalance, this.slaveSellPriceRuleOfPercentOfBalance)
				: this.slaveSellPriceRuleOfPercentOfBalance;
		to.slaveSellPriceRuleOfPl = s != null ? FieldMerger.delta(s.slaveSellPriceRuleOfPl, this.slaveSellPriceRuleOfPl)
				: this.slaveSellPriceRuleOfPl;
	}

	/**
	 * Two instances are equal only when canEqual accepts this object, the superclass fields match,
	 * and all twenty-one rules and both booleans match. The rules are compared null-safely with
	 * their own equals.
	 */
	@Override
	public boolean equals(Object o) {
		// When o is this same reference, the method returns before canEqual and super.equals are
		// ever called.
		if (o == this) {
			return true;
		}
		// instanceof is false for null, so equals(null) returns false here without reading any
		// field.
		if (!(o instanceof AttachOrderValidationParamsTO)) {
			return false;
		}
		final AttachOrderValidationParamsTO other = (AttachOrderValidationParamsTO) o;
		// canEqual is called on the other object rather than on this one. A subclass that narrows
		// canEqual therefore makes both a.equals(b) and b.equals(a) return false, which keeps
		// equals symmetric.
		if (!other.canEqual(this)) {
			return false;
		}
		// super.equals receives the original o, so the superclass applies its own checks to the
		// same argument.
		if (!super.equals(o)) {
			return false;
		}
		final Object this$priceOffsetRule = this.priceOffsetRule;
		final Object other$priceOffsetRule = other.priceOffsetRule;
		if (this$priceOffsetRule == null ? other$priceOffsetRule != null
				: !this$priceOffsetRule.equals(other$priceOffsetRule)) {
			return false;
		}
		final Object this$plRule = this.plRule;
		final Object other$plRule = other.plRule;
		// Example: if this.plRule is null and other.plRule is DEFAULT, the condition is true and
		// equals returns false. If both are null, the check passes.
		if (this$plRule == null ? other$plRule != null : !this$plRule.equals(other$plRule)) {
			return false;
		}
		final Object this$percentOfBalanceRule = this.percentOfBalanceRule;
		final Object other$percentOfBalanceRule = other.percentOfBalanceRule;
		if (this$percentOfBalanceRule == null ? other$percentOfBalanceRule != null
				: !this$percentOfBalanceRule.equals(other$percentOfBalanceRule)) {
			return false;
		}
		final Object this$slaveBuyOffsetRuleOfPrice = this.slaveBuyOffsetRuleOfPrice;
		final Object other$slaveBuyOffsetRuleOfPrice = other.slaveBuyOffsetRuleOfPrice;
		if (this$slaveBuyOffsetRuleOfPrice == null ? other$slaveBuyOffsetRuleOfPrice != null
				: !this$slaveBuyOffsetRuleOfPrice.equals(other$slaveBuyOffsetRuleOfPrice)) {
			return false;
		}
		final Object this$slaveSellOffsetRuleOfPrice = this.slaveSellOffsetRuleOfPrice;
		final Object other$slaveSellOffsetRuleOfPrice = other.slaveSellOffsetRuleOfPrice;
		if (this$slaveSellOffsetRuleOfPrice == null ? other$slaveSellOffsetRuleOfPrice != null
				: !this$slaveSellOffsetRuleOfPrice.equals(other$slaveSellOffsetRuleOfPrice)) {
			return false;
		}
		final Object this$slaveBuyOffsetRuleOfPl = this.slaveBuyOffsetRuleOfPl;
		final Object other$slaveBuyOffsetRuleOfPl = other.slaveBuyOffsetRuleOfPl;
		if (this$slaveBuyOffsetRuleOfPl == null ? other$slaveBuyOffsetRuleOfPl != null
				: !this$slaveBuyOffsetRuleOfPl.equals(other$slaveBuyOffsetRuleOfPl)) {
			return false;
		}
		final Object this$slaveSellOffsetRuleOfPl = this.slaveSellOffsetRuleOfPl;
		final Object other$slaveSellOffsetRuleOfPl = other.slaveSellOffsetRuleOfPl;
		if (this$slaveSellOffsetRuleOfPl == null ? other$slaveSellOffsetRuleOfPl != null
				: !this$slaveSellOffsetRuleOfPl.equals(other$slaveSellOffsetRuleOfPl)) {
			return false;
		}
		final Object this$slaveBuyOffsetRuleOfPercentOfBalance = this.slaveBuyOffsetRuleOfPercentOfBalance;
		final Object other$slaveBuyOffsetRuleOfPercentOfBalance = other.slaveBuyOffsetRuleOfPercentOfBalance;
		if (this$slaveBuyOffsetRuleOfPercentOfBalance == null ? other$slaveBuyOffsetRuleOfPercentOfBalance != null
				: !this$slaveBuyOffsetRuleOfPercentOfBalance.equals(other$slaveBuyOffsetRuleOfPercentOfBalance)) {
			return false;
		}
		final Object this$slaveSellOffsetRuleOfPercentOfBalance = this.slaveSellOffsetRuleOfPercentOfBalance;
		final Object other$slaveSellOffsetRuleOfPercentOfBalance = other.slaveSellOffsetRuleOfPercentOfBalance;
		if (this$slaveSellOffsetRuleOfPercentOfBalance == null ? other$slaveSellOffsetRuleOfPercentOfBalance != null
				: !this$slaveSellOffsetRuleOfPercentOfBalance.equals(other$slaveSellOffsetRuleOfPercentOfBalance)) {
			return false;
		}
		final Object this$slaveBuyPriceRuleOfOffset = this.slaveBuyPriceRuleOfOffset;
		final Object other$slaveBuyPriceRuleOfOffset = other.slaveBuyPriceRuleOfOffset;
		if (this$slaveBuyPriceRuleOfOffset == null ? other$slaveBuyPriceRuleOfOffset != null
				: !this$slaveBuyPriceRuleOfOffset.equals(other$slaveBuyPriceRuleOfOffset)) {
			return false;
		}
		final Object this$slaveSellPriceRuleOfOffset = this.slaveSellPriceRuleOfOffset;
		final Object other$slaveSellPriceRuleOfOffset = other.slaveSellPriceRuleOfOffset;
		if (this$slaveSellPriceRuleOfOffset == null ? other$slaveSellPriceRuleOfOffset != null
				: !this$slaveSellPriceRuleOfOffset.equals(other$slaveSellPriceRuleOfOffset)) {
			return false;
		}
		final Object this$slaveBuyPriceRuleOfPl = this.slaveBuyPriceRuleOfPl;
		final Object other$slaveBuyPriceRuleOfPl = other.slaveBuyPriceRuleOfPl;
		if (this$slaveBuyPriceRuleOfPl == null ? other$slaveBuyPriceRuleOfPl != null
				: !this$slaveBuyPriceRuleOfPl.equals(other$slaveBuyPriceRuleOfPl)) {
			return false;
		}
		final Object this$slaveSellPriceRuleOfPl = this.slaveSellPriceRuleOfPl;
		final Object other$slaveSellPriceRuleOfPl = other.slaveSellPriceRuleOfPl;
		if (this$slaveSellPriceRuleOfPl == null ? other$slaveSellPriceRuleOfPl != null
				: !this$slaveSellPriceRuleOfPl.equals(other$slaveSellPriceRuleOfPl)) {
			return false;
		}
		final Object this$slaveBuyPriceRuleOfPercentOfBalance = this.slaveBuyPriceRuleOfPercentOfBalance;
		final Object other$slaveBuyPriceRuleOfPercentOfBalance = other.slaveBuyPriceRuleOfPercentOfBalance;
		if (this$slaveBuyPriceRuleOfPercentOfBalance == null ? other$slaveBuyPriceRuleOfPercentOfBalance != null
				: !this$slaveBuyPriceRuleOfPercentOfBalance.equals(other$slaveBuyPriceRuleOfPercentOfBalance)) {
			return false;
		}
		final Object this$slaveSellPriceRuleOfPercentOfBalance = this.slaveSellPriceRuleOfPercentOfBalance;
		final Object other$slaveSellPriceRuleOfPercentOfBalance = other.slaveSellPriceRuleOfPercentOfBalance;
		if (this$slaveSellPriceRuleOfPercentOfBalance == null ? other$slaveSellPriceRuleOfPercentOfBalance != null
				: !this$slaveSellPriceRuleOfPercentOfBalance.equals(other$slaveSellPriceRuleOfPercentOfBalance)) {
			return false;
		}
		final Object this$slaveBuyPlRuleOfPrice = this.slaveBuyPlRuleOfPrice;
		final Object other$slaveBuyPlRuleOfPrice = other.slaveBuyPlRuleOfPrice;
		if (this$slaveBuyPlRuleOfPrice == null ? other$slaveBuyPlRuleOfPrice != null
				: !this$slaveBuyPlRuleOfPrice.equals(other$slaveBuyPlRuleOfPrice)) {
			return false;
		}
		final Object this$slaveSellPlRuleOfPrice = this.slaveSellPlRuleOfPrice;
		final Object other$slaveSellPlRuleOfPrice = other.slaveSellPlRuleOfPrice;
		if (this$slaveSellPlRuleOfPrice == null ? other$slaveSellPlRuleOfPrice != null
				: !this$slaveSellPlRuleOfPrice.equals(other$slaveSellPlRuleOfPrice)) {
			return false;
		}
		final Object this$slaveBuyPlRuleOfOffset = this.slaveBuyPlRuleOfOffset;
		final Object other$slaveBuyPlRuleOfOffset = other.slaveBuyPlRuleOfOffset;
		if (this$slaveBuyPlRuleOfOffset == null ? other$slaveBuyPlRuleOfOffset != null
				: !this$slaveBuyPlRuleOfOffset.equals(other$slaveBuyPlRuleOfOffset)) {
			return false;
		}
		final Object this$slaveSellPlRuleOfOffset = this.slaveSellPlRuleOfOffset;
		final Object other$slaveSellPlRuleOfOffset = other.slaveSellPlRuleOfOffset;
		if (this$slaveSellPlRuleOfOffset == null ? other$slaveSellPlRuleOfOffset != null
				: !this$slaveSellPlRuleOfOffset.equals(other$slaveSellPlRuleOfOffset)) {
			return false;
		}
		final Object this$slaveBuyPlRuleOfPercentOfBalance = this.slaveBuyPlRuleOfPercentOfBalance;
		final Object other$slaveBuyPlRuleOfPercentOfBalance = other.slaveBuyPlRuleOfPercentOfBalance;
		if (this$slaveBuyPlRuleOfPercentOfBalance == null ? other$slaveBuyPlRuleOfPercentOfBalance != null
				: !this$slaveBuyPlRuleOfPercentOfBalance.equals(other$slaveBuyPlRuleOfPercentOfBalance)) {
			return false;
		}
		final Object this$slaveSellPlRuleOfPercentOfBalance = this.slaveSellPlRuleOfPercentOfBalance;
		final Object other$slaveSellPlRuleOfPercentOfBalance = other.slaveSellPlRuleOfPercentOfBalance;
		if (this$slaveSellPlRuleOfPercentOfBalance == null ? other$slaveSellPlRuleOfPercentOfBalance != null
				: !this$slaveSellPlRuleOfPercentOfBalance.equals(other$slaveSellPlRuleOfPercentOfBalance)) {
			return false;
		}
		// The booleans are compared last, after every rule has matched.
		return this.priceOffsetEditable == other.priceOffsetEditable
				&& this.priceOffsetMasterByDefault == other.priceOffsetMasterByDefault;
	}

	/**
	 * equals calls this on the argument, so the argument's class decides whether the two objects
	 * can be equal at all.
	 */
	@Override
	public abstract boolean canEqual(Object other);

	/**
	 * Mixes the superclass hash with every field that equals compares, so equal objects get equal
	 * hashes. Each step is result = result * 59 + h, where h is the rule's hashCode or 0 for null.
	 * The arithmetic is int and wraps on overflow without throwing.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		// The hash starts from super.hashCode() + 59. For example, a superclass hash of 0 gives 59
		// before the first rule is mixed in.
		int result = super.hashCode() + PRIME;
		// The fields are mixed in the same order equals compares them. Reordering these lines
		// changes every hash value but not its agreement with equals.
		final Object $priceOffsetRule = this.priceOffsetRule;
		result = result * PRIME + (($priceOffsetRule == null) ? 0 : $priceOffsetRule.hashCode());
		final Object $plRule = this.plRule;
		result = result * PRIME + (($plRule == null) ? 0 : $plRule.hashCode());
		final Object $percentOfBalanceRule = this.percentOfBalanceRule;
		result = result * PRIME + (($percentOfBalanceRule == null) ? 0 : $percentOfBalanceRule.hashCode());
		final Object $slaveBuyOffsetRuleOfPrice = this.slaveBuyOffsetRuleOfPrice;
		result = result * PRIME + (($slaveBuyOffsetRuleOfPrice == null) ? 0 : $slaveBuyOffsetRuleOfPrice.hashCode());
		final Object $slaveSellOffsetRuleOfPrice = this.slaveSellOffsetRuleOfPrice;
		result = result * PRIME + (($slaveSellOffsetRuleOfPrice == null) ? 0 : $slaveSellOffsetRuleOfPrice.hashCode());
		final Object $slaveBuyOffsetRuleOfPl = this.slaveBuyOffsetRuleOfPl;
		result = result * PRIME + (($slaveBuyOffsetRuleOfPl == null) ? 0 : $slaveBuyOffsetRuleOfPl.hashCode());
		final Object $slaveSellOffsetRuleOfPl = this.slaveSellOffsetRuleOfPl;
		result = result * PRIME + (($slaveSellOffsetRuleOfPl == null) ? 0 : $slaveSellOffsetRuleOfPl.hashCode());
		final Object $slaveBuyOffsetRuleOfPercentOfBalance = this.slaveBuyOffsetRuleOfPercentOfBalance;
		result = result * PRIME + (($slaveBuyOffsetRuleOfPercentOfBalance == null) ? 0
				: $slaveBuyOffsetRuleOfPercentOfBalance.hashCode());
		final Object $slaveSellOffsetRuleOfPercentOfBalance = this.slaveSellOffsetRuleOfPercentOfBalance;
		result = result * PRIME + (($slaveSellOffsetRuleOfPercentOfBalance == null) ? 0
				: $slaveSellOffsetRuleOfPercentOfBalance.hashCode());
		final Object $slaveBuyPriceRuleOfOffset = this.slaveBuyPriceRuleOfOffset;
		result = result * PRIME + (($slaveBuyPriceRuleOfOffset == null) ? 0 : $slaveBuyPriceRuleOfOffset.hashCode());
		final Object $slaveSellPriceRuleOfOffset = this.slaveSellPriceRuleOfOffset;
		result = result * PRIME + (($slaveSellPriceRuleOfOffset == null) ? 0 : $slaveSellPriceRuleOfOffset.hashCode());
		final Object $slaveBuyPriceRuleOfPl = this.slaveBuyPriceRuleOfPl;
		result = result * PRIME + (($slaveBuyPriceRuleOfPl == null) ? 0 : $slaveBuyPriceRuleOfPl.hashCode());
		final Object $slaveSellPriceRuleOfPl = this.slaveSellPriceRuleOfPl;
		result = result * PRIME + (($slaveSellPriceRuleOfPl == null) ? 0 : $slaveSellPriceRuleOfPl.hashCode());
		final Object $slaveBuyPriceRuleOfPercentOfBalance = this.slaveBuyPriceRuleOfPercentOfBalance;
		result = result * PRIME + (($slaveBuyPriceRuleOfPercentOfBalance == null) ? 0
				: $slaveBuyPriceRuleOfPercentOfBalance.hashCode());
		final Object $slaveSellPriceRuleOfPercentOfBalance = this.slaveSellPriceRuleOfPercentOfBalance;
		result = result * PRIME + (($slaveSellPriceRuleOfPercentOfBalance == null) ? 0
				: $slaveSellPriceRuleOfPercentOfBalance.hashCode());
		final Object $slaveBuyPlRuleOfPrice = this.slaveBuyPlRuleOfPrice;
		result = result * PRIME + (($slaveBuyPlRuleOfPrice == null) ? 0 : $slaveBuyPlRuleOfPrice.hashCode());
		final Object $slaveSellPlRuleOfPrice = this.slaveSellPlRuleOfPrice;
		result = result * PRIME + (($slaveSellPlRuleOfPrice == null) ? 0 : $slaveSellPlRuleOfPrice.hashCode());
		final Object $slaveBuyPlRuleOfOffset = this.slaveBuyPlRuleOfOffset;
		result = result * PRIME + (($slaveBuyPlRuleOfOffset == null) ? 0 : $slaveBuyPlRuleOfOffset.hashCode());
		final Object $slaveSellPlRuleOfOffset = this.slaveSellPlRuleOfOffset;
		result = result * PRIME + (($slaveSellPlRuleOfOffset == null) ? 0 : $slaveSellPlRuleOfOffset.hashCode());
		final Object $slaveBuyPlRuleOfPercentOfBalance = this.slaveBuyPlRuleOfPercentOfBalance;
		result = result * PRIME + (($slaveBuyPlRuleOfPercentOfBalance == null) ? 0
				: $slaveBuyPlRuleOfPercentOfBalance.hashCode());
		final Object $slaveSellPlRuleOfPercentOfBalance = this.slaveSellPlRuleOfPercentOfBalance;
		result = result * PRIME + (($slaveSellPlRuleOfPercentOfBalance == null) ? 0
				: $slaveSellPlRuleOfPercentOfBalance.hashCode());
		// Example: if result is 10 just before this line, priceOffsetEditable true gives 10*59+79
		// = 669. priceOffsetMasterByDefault false then gives 669*59+97 = 39568.
		result = result * PRIME + (this.priceOffsetEditable ? 79 : 97);
		result = result * PRIME + (this.priceOffsetMasterByDefault ? 79 : 97);
		return result;
	}

	/**
	 * The result depends on super.isLeaf() alone. It returns false when that is false; otherwise
	 * it returns true after calling isLeaf on each non-null rule in alphabetical field order. The
	 * CashAccountOrderValidationParamsTO static block uses this same method on its shared
	 * instance.
	 */
	@Override
	public boolean isLeaf() {
		if (!super.isLeaf()) {
			return false;
		}
		// The nonNull guard means a rule field that holds null is skipped instead of raising
		// NullPointerException.
		if (Objects.nonNull(this.percentOfBalanceRule)) {
			this.percentOfBalanceRule.isLeaf();
		}
		if (Objects.nonNull(this.plRule)) {
			this.plRule.isLeaf();
		}
		if (Objects.nonNull(this.priceOffsetRule)) {
			this.priceOffsetRule.isLeaf();
		}
		if (Objects.nonNull(this.slaveBuyOffsetRuleOfPercentOfBalance)) {
			this.slaveBuyOffsetRuleOfPercentOfBalance.isLeaf();
		}
		if (Objects.nonNull(this.slaveBuyOffsetRuleOfPl)) {
			this.slaveBuyOffsetRuleOfPl.isLeaf();
		}
		if (Objects.nonNull(this.slaveBuyOffsetRuleOfPrice)) {
			this.slaveBuyOffsetRuleOfPrice.isLeaf();
		}
		if (Objects.nonNull(this.slaveBuyPlRuleOfOffset)) {
			this.slaveBuyPlRuleOfOffset.isLeaf();
		}
		if (Objects.nonNull(this.slaveBuyPlRuleOfPercentOfBalance)) {
			this.slaveBuyPlRuleOfPercentOfBalance.isLeaf();
		}
		if (Objects.nonNull(this.slaveBuyPlRuleOfPrice)) {
			this.slaveBuyPlRuleOfPrice.isLeaf();
		}
		if (Objects.nonNull(this.slaveBuyPriceRuleOfOffset)) {
			this.slaveBuyPriceRuleOfOffset.isLeaf();
		}
		if (Objects.nonNull(this.slaveBuyPriceRuleOfPercentOfBalance)) {
			this.slaveBuyPriceRuleOfPercentOfBalance.isLeaf();
		}
		if (Objects.nonNull(this.slaveBuyPriceRuleOfPl)) {
			this.slaveBuyPriceRuleOfPl.isLeaf();
		}
		if (Objects.nonNull(this.slaveSellOffsetRuleOfPercentOfBalance)) {
			this.slaveSellOffsetRuleOfPercentOfBalance.isLeaf();
		}
		if (Objects.nonNull(this.slaveSellOffsetRuleOfPl)) {
			this.slaveSellOffsetRuleOfPl.isLeaf();
		}
		if (Objects.nonNull(this.slaveSellOffsetRuleOfPrice)) {
			this.slaveSellOffsetRuleOfPrice.isLeaf();
		}
		if (Objects.nonNull(this.slaveSellPlRuleOfOffset)) {
			this.slaveSellPlRuleOfOffset.isLeaf();
		}
		if (Objects.nonNull(this.slaveSellPlRuleOfPercentOfBalance)) {
			this.slaveSellPlRuleOfPercentOfBalance.isLeaf();
		}
		if (Objects.nonNull(this.slaveSellPlRuleOfPrice)) {
			this.slaveSellPlRuleOfPrice.isLeaf();
		}
		if (Objects.nonNull(this.slaveSellPriceRuleOfOffset)) {
			this.slaveSellPriceRuleOfOffset.isLeaf();
		}
		if (Objects.nonNull(this.slaveSellPriceRuleOfPercentOfBalance)) {
			this.slaveSellPriceRuleOfPercentOfBalance.isLeaf();
		}
		if (Objects.nonNull(this.slaveSellPriceRuleOfPl)) {
			this.slaveSellPriceRuleOfPl.isLeaf();
		}
		// This line is reached only when super.isLeaf() returned true.
		return true;
	}

	/**
	 * Reads the fields in the exact order onMessageSent writes them, under the same version-18
	 * checks.
	 */
	@Override
	public void onMessageReceived(final DataReader input) throws IOException {
		// Superclass data is read first, mirroring onMessageSent, so this method starts reading
		// exactly where the superclass fields end.
		super.onMessageReceived(input);
		final int protocolVersion = input.getProtocolVersion();
		// Below version 18 the field keeps whatever it held before the read. That is
		// ParameterRuleTO.DEFAULT on a fresh instance, but it can be an earlier value on a reused
		// one.
		this.percentOfBalanceRule = protocolVersion >= 18 ? ((ParameterRuleTO) input.readObject())
				: this.percentOfBalanceRule;
		// Each readObject result is cast to ParameterRuleTO, so any other object type at this
		// position throws ClassCastException. If readObject returns null, the field becomes null,
		// which equals, hashCode and isLeaf all tolerate.
		this.plRule = (ParameterRuleTO) input.readObject();
		// Booleans are read here, between plRule and priceOffsetRule, matching their place in
		// onMessageSent.
		this.priceOffsetEditable = input.readBoolean();
		this.priceOffsetMasterByDefault = input.readBoolean();
		this.priceOffsetRule = (ParameterRuleTO) input.readObject();
		// This uses the same keep-current-value fallback as percentOfBalanceRule. For a version-17
		// stream, the next object read goes straight into slaveBuyOffsetRuleOfPl.
		this.slaveBuyOffsetRuleOfPercentOfBalance = protocolVersion >= 18
				? ((ParameterRuleTO) input.readObject())
				: this.slaveBuyOffsetRuleOfPercentOfBalance;
		this.slaveBuyOffsetRuleOfPl = (ParameterRuleTO) input.readObject();
		this.slaveBuyOffsetRuleOfPrice = (ParameterRuleTO) input.readObject();
		this.slaveBuyPlRuleOfOffset = (ParameterRuleTO) input.readObject();
		this.slaveBuyPlRuleOfPercentOfBalance = protocolVersion >= 18
				? ((ParameterRuleTO) input.readObject())
				: this.slaveBuyPlRuleOfPercentOfBalance;
		this.slaveBuyPlRuleOfPrice = (ParameterRuleTO) input.readObject();
		this.slaveBuyPriceRuleOfOffset = (ParameterRuleTO) input.readObject();
		this.slaveBuyPriceRuleOfPercentOfBalance = protocolVersion >= 18
				? ((ParameterRuleTO) input.readObject())
				: this.slaveBuyPriceRuleOfPercentOfBalance;
		this.slaveBuyPriceRuleOfPl = (ParameterRuleTO) input.readObject();
		this.slaveSellOffsetRuleOfPercentOfBalance = protocolVersion >= 18
				? ((ParameterRuleTO) input.readObject())
				: this.slaveSellOffsetRuleOfPercentOfBalance;
		this.slaveSellOffsetRuleOfPl = (ParameterRuleTO) input.readObject();
		this.slaveSellOffsetRuleOfPrice = (ParameterRuleTO) input.readObject();
		this.slaveSellPlRuleOfOffset = (ParameterRuleTO) input.readObject();
		this.slaveSellPlRuleOfPercentOfBalance = protocolVersion >= 18
				? ((ParameterRuleTO) input.readObject())
				: this.slaveSellPlRuleOfPercentOfBalance;
		this.slaveSellPlRuleOfPrice = (ParameterRuleTO) input.readObject();
		this.slaveSellPriceRuleOfOffset = (ParameterRuleTO) input.readObject();
		this.slaveSellPriceRuleOfPercentOfBalance = protocolVersion >= 18
				? ((ParameterRuleTO) input.readObject())
				: this.slaveSellPriceRuleOfPercentOfBalance;
		// This is the last read and pairs with the last write in onMessageSent. A subclass reading
		// its own fields after calling super starts right after it.
		this.slaveSellPriceRuleOfPl = (ParameterRuleTO) input.readObject();
	}

	/**
	 * Prints the superclass text first and then every field in the order equals uses, not the wire
	 * order, so the output does not show the stream layout.
	 */
	@Override
	public String toString() {
		return "AttachOrderValidationParamsTO(super=" + super.toString() + ", priceOffsetRule=" + this.priceOffsetRule
				+ ", plRule=" + this.plRule + ", percentOfBalanceRule=" + this.percentOfBalanceRule
				+ ", slaveBuyOffsetRuleOfPrice=" + this.slaveBuyOffsetRuleOfPrice + ", slaveSellOffsetRuleOfPrice="
				+ this.slaveSellOffsetRuleOfPrice + ", slaveBuyOffsetRuleOfPl=" + this.slaveBuyOffsetRuleOfPl
				+ ", slaveSellOffsetRuleOfPl=" + this.slaveSellOffsetRuleOfPl
				+ ", slaveBuyOffsetRuleOfPercentOfBalance=" + this.slaveBuyOffsetRuleOfPercentOfBalance
				+ ", slaveSellOffsetRuleOfPercentOfBalance=" + this.slaveSellOffsetRuleOfPercentOfBalance
				+ ", slaveBuyPriceRuleOfOffset=" + this.slaveBuyPriceRuleOfOffset + ", slaveSellPriceRuleOfOffset="
				+ this.slaveSellPriceRuleOfOffset + ", slaveBuyPriceRuleOfPl=" + this.slaveBuyPriceRuleOfPl
				+ ", slaveSellPriceRuleOfPl=" + this.slaveSellPriceRuleOfPl
				+ ", slaveBuyPriceRuleOfPercentOfBalance=" + this.slaveBuyPriceRuleOfPercentOfBalance
				+ ", slaveSellPriceRuleOfPercentOfBalance=" + this.slaveSellPriceRuleOfPercentOfBalance
				+ ", slaveBuyPlRuleOfPrice=" + this.slaveBuyPlRuleOfPrice + ", slaveSellPlRuleOfPrice="
				+ this.slaveSellPlRuleOfPrice + ", slaveBuyPlRuleOfOffset=" + this.slaveBuyPlRuleOfOffset
				+ ", slaveSellPlRuleOfOffset=" + this.slaveSellPlRuleOfOffset
				+ ", slaveBuyPlRuleOfPercentOfBalance=" + this.slaveBuyPlRuleOfPercentOfBalance
				+ ", slaveSellPlRuleOfPercentOfBalance=" + this.slaveSellPlRuleOfPercentOfBalance
				+ ", priceOffsetEditable=" + this.priceOffsetEditable + ", priceOffsetMasterByDefault="
				+ this.priceOffsetMasterByDefault + ")";
	}
}
