/*
 * Wraps a single list of trading-hours entries as a transfer object on BaseTransferObject. The
 * list is written and read as one object at protocol 29 and above, and both sides reject lower
 * versions. merge makes a new instance and fills it through markIncomplete, which delta-encodes
 * the list against a template when one is given. diff folds another instance's list into this one
 * through FieldMerger.merge. equals and hashCode compare the list null-safely after the superclass
 * part.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.tradinghours;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class InstrumentTradingHoursTO extends BaseTransferObject {
	public static final InstrumentTradingHoursTO DEFAULT = new InstrumentTradingHoursTO();
	static {
		DEFAULT.isLeaf();
	}

	/**
	 * Starts as ListTO.getEmpty() and is overwritten by the object read in onMessageReceived,
	 * which is cast to ListTO, so a different type in the stream fails with ClassCastException.
	 */
	public ListTO tradingHours = ListTO.getEmpty();

	public ListTO getTradingHours() {
		return this.tradingHours;
	}

	public boolean canEqual(Object o) {
		return o instanceof InstrumentTradingHoursTO;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof InstrumentTradingHoursTO)) {
			return false;
		}
		InstrumentTradingHoursTO other = (InstrumentTradingHoursTO) o;
		// The reverse canEqual call keeps equals symmetric for subclasses that override canEqual.
		if (!other.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		ListTO thisTradingHours = this.tradingHours;
		ListTO otherTradingHours = other.tradingHours;
		if (thisTradingHours == null ? otherTradingHours != null : !thisTradingHours.equals(otherTradingHours)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode() + 59;
		// A null list contributes 0, matching equals, which counts two null lists as equal.
		return result * 59 + (tradingHours == null ? 0 : tradingHours.hashCode());
	}

	@Override
	public String toString() {
		return "InstrumentTradingHoursTO(super=" + super.toString() + ", tradingHours=" + tradingHours + ")";
	}

	// Validation
	@Override
	public boolean isLeaf() {
		if (!super.isLeaf()) {
			return false;
		}
		if (Objects.nonNull(tradingHours)) {
			// The list's own isLeaf result is not part of the return value; only the superclass
			// check can make this return false.
			tradingHours.isLeaf();
		}
		return true;
	}

	// Serialization\Deserialization
	@Override
	public void onMessageReceived(DataReader reader) throws IOException {
		super.onMessageReceived(reader);
		final int version = reader.getProtocolVersion();
		// The superclass read runs before this check, so by the time a low version is rejected
		// that part of the stream has already been consumed.
		if (version < 29) {
			throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol " + "version " + version);
		}
		tradingHours = (ListTO) reader.readObject();
	}

	@Override
	public void onMessageSent(DataWriter writer) throws IOException {
		super.onMessageSent(writer);
		final int version = writer.getProtocolVersion();
		if (version < 29) {
			throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol " + "version " + version);
		}
		writer.writeObject(tradingHours);
	}

	// Data Merging
	@Override
	public InstrumentTradingHoursTO merge(NodeHandle uninitialized) {
		// The copy receives the list directly when uninitialized is null, and otherwise the result
		// of FieldMerger.delta against that template's list.
		checkComplete();
		InstrumentTradingHoursTO copy = new InstrumentTradingHoursTO();
		markIncomplete(uninitialized, copy);
		return copy;
	}

	@Override
	public void diff(BaseTransferObject other) {
		super.diff(other);
		InstrumentTradingHoursTO src = (InstrumentTradingHoursTO)other;
		// src's list is passed first and this object's list second, and the result replaces
		// this.tradingHours.
		this.tradingHours = FieldMerger.merge(src.tradingHours, this.tradingHours);
	}

	@Override
	public void markIncomplete(NodeHandle base, NodeHandle result) {
		super.markIncomplete(base, result);
		InstrumentTradingHoursTO target = (InstrumentTradingHoursTO)result;
		InstrumentTradingHoursTO baseInstrumentTradingHours = (InstrumentTradingHoursTO)base;
		target.tradingHours = baseInstrumentTradingHours != null ? FieldMerger.delta(baseInstrumentTradingHours.tradingHours, tradingHours) : tradingHours;
	}
}
