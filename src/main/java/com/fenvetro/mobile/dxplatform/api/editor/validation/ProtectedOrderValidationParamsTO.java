/*
 * Carries an order-parameter object, a take-profit and a stop-loss parameter object (each paired
 * with a toggle flag and a default flag), and bid and ask longs through a versioned binary stream,
 * a diff merge and a delta build. onMessageSent and onMessageReceived walk one shared field
 * sequence after the superclass part, with ask and bid present only from protocol version 51.
 * merge checks completeness, then fills a new instance through markIncomplete against a base. New
 * instances share the DEFAULT objects of the three nested types until a read or merge replaces
 * them.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ProtectedOrderValidationParamsTO extends OrderValidationParamsTO {
	/**
	 * Declared as the priced base type, so onMessageReceived accepts any
	 * PricedOrderValidationParamsTO subtype here, not only the market one it starts with.
	 */
	public PricedOrderValidationParamsTO orderParams = MarketOrderValidationParamsTO.DEFAULT;

	public boolean takeProfitToggleEnabled;
	public boolean defaultTakeProfitEnabled;
	public LimitAttachOrderValidationParamsTO takeProfitParams = LimitAttachOrderValidationParamsTO.DEFAULT;

	public boolean stopLossToggleEnabled;
	public boolean defaultStopLossEnabled;
	public StopAttachOrderValidationParamsTO stopLossParams = StopAttachOrderValidationParamsTO.DEFAULT;

	// bid and ask are only transferred from protocol version 51 on
	public long bid;
	public long ask;

	/**
	 * Built once; the static block then calls isLeaf on it, which reaches its three nested objects
	 * only if the superclass check returns true.
	 */
	public static final ProtectedOrderValidationParamsTO DEFAULT = new ProtectedOrderValidationParamsTO();

	static {
		DEFAULT.isLeaf();
	}

	/**
	 * Ask is written before bid. At version 51 or later the sequence after the superclass is ask,
	 * bid, then the flags and objects below; at version 50 it starts directly at
	 * defaultStopLossEnabled.
	 */
	@Override
	public void onMessageSent(DataWriter writer) throws IOException {
		super.onMessageSent(writer);
		int version = writer.getProtocolVersion();
		if (version >= 51) {
			writer.writeLong(ask);
		}
		if (version >= 51) {
			writer.writeLong(bid);
		}
		// The field order here must match onMessageReceived exactly, because the stream carries no field
		// names. Reordering either method alone shifts every later value.
		writer.writeBoolean(defaultStopLossEnabled);
		writer.writeBoolean(defaultTakeProfitEnabled);
		writer.writeObject(orderParams);
		writer.writeObject(stopLossParams);
		writer.writeBoolean(stopLossToggleEnabled);
		writer.writeObject(takeProfitParams);
		writer.writeBoolean(takeProfitToggleEnabled);
	}

	/**
	 * Merges the incoming instance's ask, bid and three nested objects into this one with
	 * FieldMerger.merge, incoming value first; the four flags are left unchanged. An argument of
	 * another type fails at the cast.
	 */
	@Override
	public void diff(BaseTransferObject object) {
		super.diff(object);
		ProtectedOrderValidationParamsTO to = (ProtectedOrderValidationParamsTO) object;
		ask = FieldMerger.merge(to.ask, ask);
		bid = FieldMerger.merge(to.bid, bid);
		orderParams = FieldMerger.merge(to.orderParams, orderParams);
		stopLossParams = FieldMerger.merge(to.stopLossParams, stopLossParams);
		takeProfitParams = FieldMerger.merge(to.takeProfitParams, takeProfitParams);
	}

	/**
	 * Writes into result: with a null base every field is copied as is, otherwise ask, bid and the
	 * three nested objects become FieldMerger.delta of the base value and this one, while the four
	 * flags are copied either way.
	 */
	@Override
	public void markIncomplete(NodeHandle base, NodeHandle result) {
		super.markIncomplete(base, result);
		ProtectedOrderValidationParamsTO target = (ProtectedOrderValidationParamsTO) result;
		ProtectedOrderValidationParamsTO baseParams = (ProtectedOrderValidationParamsTO) base;
		target.ask = baseParams != null ? FieldMerger.delta(baseParams.ask, ask) : ask;
		target.bid = baseParams != null ? FieldMerger.delta(baseParams.bid, bid) : bid;
		target.defaultStopLossEnabled = defaultStopLossEnabled;
		target.defaultTakeProfitEnabled = defaultTakeProfitEnabled;
		target.orderParams = baseParams != null
				? FieldMerger.delta(baseParams.orderParams, orderParams) : orderParams;
		target.stopLossParams = baseParams != null
				? FieldMerger.delta(baseParams.stopLossParams, stopLossParams) : stopLossParams;
		target.stopLossToggleEnabled = stopLossToggleEnabled;
		target.takeProfitParams = baseParams != null
				? FieldMerger.delta(baseParams.takeProfitParams, takeProfitParams) : takeProfitParams;
		target.takeProfitToggleEnabled = takeProfitToggleEnabled;
	}

	@Override
	public boolean canEqual(Object o) {
		return o instanceof ProtectedOrderValidationParamsTO;
	}

	/**
	 * Runs checkComplete before anything is built, then returns a new instance filled by
	 * markIncomplete, so a null base gives a copy of this class's fields.
	 */
	@Override
	public ProtectedOrderValidationParamsTO merge(NodeHandle base) {
		checkComplete();
		ProtectedOrderValidationParamsTO to = new ProtectedOrderValidationParamsTO();
		markIncomplete(base, to);
		return to;
	}

	/**
	 * Calling canEqual on the other object keeps the test symmetric with subclasses; nested
	 * objects compare null-safely.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof ProtectedOrderValidationParamsTO)) {
			return false;
		}
		ProtectedOrderValidationParamsTO to = (ProtectedOrderValidationParamsTO) o;
		if (!to.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		PricedOrderValidationParamsTO orderParams = this.orderParams;
		PricedOrderValidationParamsTO otherOrderParams = to.orderParams;
		if (orderParams == null ? otherOrderParams != null : !orderParams.equals(otherOrderParams)) {
			return false;
		}
		if (takeProfitToggleEnabled != to.takeProfitToggleEnabled) {
			return false;
		}
		if (defaultTakeProfitEnabled != to.defaultTakeProfitEnabled) {
			return false;
		}
		LimitAttachOrderValidationParamsTO takeProfitParams = this.takeProfitParams;
		LimitAttachOrderValidationParamsTO otherTakeProfitParams = to.takeProfitParams;
		if (takeProfitParams == null ? otherTakeProfitParams != null : !takeProfitParams.equals(otherTakeProfitParams)) {
			return false;
		}
		if (stopLossToggleEnabled != to.stopLossToggleEnabled) {
			return false;
		}
		if (defaultStopLossEnabled != to.defaultStopLossEnabled) {
			return false;
		}
		StopAttachOrderValidationParamsTO stopLossParams = this.stopLossParams;
		StopAttachOrderValidationParamsTO otherStopLossParams = to.stopLossParams;
		if (stopLossParams == null ? otherStopLossParams != null : !stopLossParams.equals(otherStopLossParams)) {
			return false;
		}
		if (bid != to.bid) {
			return false;
		}
		return ask == to.ask;
	}

	/**
	 * Uses the same fields as equals, with 59 as multiplier, 79 or 97 for a flag and 0 for a null
	 * object. Each long folds as low word XOR high word: bid 0x100000002 gives 2 ^ 1 = 3.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode() + 59;
		PricedOrderValidationParamsTO orderParams = this.orderParams;
		int withTakeProfitFlags = ((result * 59 + (orderParams == null ? 0 : orderParams.hashCode())) * 59
				+ (takeProfitToggleEnabled ? 79 : 97)) * 59 + (defaultTakeProfitEnabled ? 79 : 97);
		LimitAttachOrderValidationParamsTO takeProfitParams = this.takeProfitParams;
		int withStopLossFlags = ((withTakeProfitFlags * 59 + (takeProfitParams == null ? 0 : takeProfitParams.hashCode())) * 59
				+ (stopLossToggleEnabled ? 79 : 97)) * 59 + (defaultStopLossEnabled ? 79 : 97);
		StopAttachOrderValidationParamsTO stopLossParams = this.stopLossParams;
		int withStopLossParams = withStopLossFlags * 59 + (stopLossParams != null ? stopLossParams.hashCode() : 0);
		long bid = this.bid;
		long ask = this.ask;
		return (withStopLossParams * 59 + (int) (bid ^ bid >>> 32)) * 59 + (int) (ask ^ ask >>> 32);
	}

	/**
	 * Returns the superclass answer; only when it is true are isLeaf calls made on each non-null
	 * nested object, whose own results are ignored.
	 */
	@Override
	public boolean isLeaf() {
		if (super.isLeaf()) {
			if (Objects.nonNull(orderParams)) {
				orderParams.isLeaf();
			}
			if (Objects.nonNull(stopLossParams)) {
				stopLossParams.isLeaf();
			}
			if (Objects.nonNull(takeProfitParams)) {
				takeProfitParams.isLeaf();
			}
			return true;
		}
		return false;
	}

	/**
	 * Below version 51, ask and bid are not read and keep their current values, which are 0 on a
	 * new instance. A stream object of another type at a nested position throws ClassCastException
	 * at its cast.
	 */
	@Override
	public void onMessageReceived(DataReader reader) throws IOException {
		super.onMessageReceived(reader);
		int version = reader.getProtocolVersion();
		if (version >= 51) {
			ask = reader.readLong();
		}
		if (version >= 51) {
			bid = reader.readLong();
		}
		defaultStopLossEnabled = reader.readBoolean();
		defaultTakeProfitEnabled = reader.readBoolean();
		orderParams = (PricedOrderValidationParamsTO) reader.readObject();
		stopLossParams = (StopAttachOrderValidationParamsTO) reader.readObject();
		stopLossToggleEnabled = reader.readBoolean();
		takeProfitParams = (LimitAttachOrderValidationParamsTO) reader.readObject();
		takeProfitToggleEnabled = reader.readBoolean();
	}

	@Override
	public String toString() {
		return "ProtectedOrderValidationParamsTO(super=" + super.toString() + ", orderParams=" + orderParams
				+ ", takeProfitToggleEnabled=" + takeProfitToggleEnabled + ", defaultTakeProfitEnabled=" + defaultTakeProfitEnabled
				+ ", takeProfitParams=" + takeProfitParams + ", stopLossToggleEnabled=" + stopLossToggleEnabled
				+ ", defaultStopLossEnabled=" + defaultStopLossEnabled + ", stopLossParams=" + stopLossParams + ", bid="
				+ bid + ", ask=" + ask + ")";
	}
}
