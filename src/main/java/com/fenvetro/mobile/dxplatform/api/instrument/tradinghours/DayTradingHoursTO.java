/*
 * Holds one day's trading-hours record (day number, start and end times, a list of time ranges and
 * a tradable flag) as a transfer object built on BaseTransferObject. onMessageSent and
 * onMessageReceived write and read the fields in one fixed order that depends on the protocol
 * version, so the two must change together. merge builds a new copy through markIncomplete, which
 * fills each field either directly or through FieldMerger.delta against a template. diff folds
 * another instance's fields into this one through FieldMerger.merge. equals, hashCode and toString
 * cover the same five fields after the superclass part.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.tradinghours;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class DayTradingHoursTO extends BaseTransferObject {
	public static final DayTradingHoursTO DEFAULT = new DayTradingHoursTO();
	static {
		// Runs isLeaf on the shared DEFAULT instance once, when the class loads.
		DEFAULT.isLeaf();
	}

	public int day;

	public int getDay() {
		return this.day;
	}

	public long timeStart;

	/**
	 * Returns the text produced by Decimal.format for timeStart rather than the raw long, which
	 * stays reachable through the public field.
	 */
	public final String getTimeStart() {
		return Decimal.format(this.timeStart);
	}

	public long timeEnd;

	public final String getTimeEnd() {
		return Decimal.format(this.timeEnd);
	}

	/**
	 * Starts as ListTO.getEmpty(), and onMessageReceived replaces it only at protocol 35 and
	 * above, so a read at an older version leaves the field as it was.
	 */
	public ListTO timeRanges = ListTO.getEmpty();

	public ListTO getTimeRanges() {
		return this.timeRanges;
	}

	public boolean isTradable;

	public boolean isTradable() {
		return this.isTradable;
	}

	public boolean canEqual(Object o) {
		return o instanceof DayTradingHoursTO;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof DayTradingHoursTO)) {
			return false;
		}
		DayTradingHoursTO other = (DayTradingHoursTO) o;
		// Asking other.canEqual(this) keeps equality symmetric when a subclass narrows canEqual.
		if (!other.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		if (day != other.day) {
			return false;
		}
		if (timeStart != other.timeStart) {
			return false;
		}
		if (timeEnd != other.timeEnd) {
			return false;
		}
		ListTO thisTimeRanges = this.timeRanges;
		ListTO otherTimeRanges = other.timeRanges;
		if (thisTimeRanges == null ? otherTimeRanges != null : !thisTimeRanges.equals(otherTimeRanges)) {
			return false;
		}
		return isTradable == other.isTradable;
	}

	@Override
	public int hashCode() {
		int result = (super.hashCode() + 59) * 59 + this.day;
		// Each long is folded to an int by XOR of its high and low 32-bit halves; for example,
		// timeStart = 1L << 32 gives (int) 0x100000001L = 1.
		result = result * 59 + (int) (timeStart ^ timeStart >>> 32);
		result = result * 59 + (int) (timeEnd ^ timeEnd >>> 32);
		result = result * 59 + (timeRanges == null ? 0 : timeRanges.hashCode());
		// The flag adds 79 when true and 97 when false.
		return result * 59 + (isTradable ? 79 : 97);
	}

	@Override
	public String toString() {
		return "DayTradingHoursTO(super=" + super.toString() + ", day=" + day + ", timeStart=" + getTimeStart()
				+ ", timeEnd=" + getTimeEnd() + ", timeRanges=" + timeRanges + ", isTradable=" + isTradable + ")";
	}

	// Validation
	@Override
	public boolean isLeaf() {
		if (!super.isLeaf()) {
			return false;
		}
		// A null list is skipped, and the list's own isLeaf result does not change the return
		// value, which is true whenever the superclass check passes.
		if (Objects.nonNull(timeRanges)) {
			timeRanges.isLeaf();
		}
		return true;
	}

	// Serialization\Deserialization
	@Override
	public void onMessageReceived(DataReader reader) throws IOException {
		super.onMessageReceived(reader);
		final int version = reader.getProtocolVersion();
		// Versions below 29 throw InvalidObjectException, after the superclass read has already
		// run.
		if (version < 29) {
			throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol " + "version " + version);
		}
		// The read order must mirror onMessageSent: day, isTradable, timeEnd, timeRanges only from
		// version 35, then timeStart. At version 30 the stream holds an int, a boolean, a long and
		// a long.
		day = reader.readInt();
		isTradable = reader.readBoolean();
		timeEnd = reader.readLong();
		if (version >= 35) {
			timeRanges = (ListTO) reader.readObject();
		}
		timeStart = reader.readLong();
	}

	@Override
	public void onMessageSent(DataWriter writer) throws IOException {
		super.onMessageSent(writer);
		final int version = writer.getProtocolVersion();
		if (version < 29) {
			throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol " + "version " + version);
		}
		writer.writeInt(day);
		writer.writeBoolean(isTradable);
		writer.writeLong(timeEnd);
		if (version >= 35) {
			writer.writeObject(timeRanges);
		}
		writer.writeLong(timeStart);
	}

	// Data Merging
	@Override
	public DayTradingHoursTO merge(NodeHandle uninitialized) {
		// checkComplete runs before the copy is made, and the copy then receives this object's
		// values, delta-encoded against uninitialized when that is non-null.
		checkComplete();
		DayTradingHoursTO copy = new DayTradingHoursTO();
		markIncomplete(uninitialized, copy);
		return copy;
	}

	@Override
	public void diff(BaseTransferObject other) {
		super.diff(other);
		DayTradingHoursTO src = (DayTradingHoursTO)other;
		// Only day, timeEnd, timeRanges and timeStart pass through FieldMerger.merge, with src's
		// value first; isTradable keeps this object's value.
		this.day = FieldMerger.merge(src.day, this.day);
		this.timeEnd = FieldMerger.merge(src.timeEnd, this.timeEnd);
		this.timeRanges = FieldMerger.merge(src.timeRanges, this.timeRanges);
		this.timeStart = FieldMerger.merge(src.timeStart, this.timeStart);
	}

	@Override
	public void markIncomplete(NodeHandle base, NodeHandle result) {
		super.markIncomplete(base, result);
		DayTradingHoursTO target = (DayTradingHoursTO)result;
		DayTradingHoursTO baseDayTradingHours = (DayTradingHoursTO)base;
		target.day = baseDayTradingHours != null ? FieldMerger.delta(baseDayTradingHours.day, day) : day;
		// isTradable is copied as it is even when a template is given, unlike the other four
		// fields.
		target.isTradable = isTradable;
		target.timeEnd = baseDayTradingHours != null ? FieldMerger.delta(baseDayTradingHours.timeEnd, timeEnd) : timeEnd;
		target.timeRanges = baseDayTradingHours != null ? FieldMerger.delta(baseDayTradingHours.timeRanges, timeRanges) : timeRanges;
		target.timeStart = baseDayTradingHours != null ? FieldMerger.delta(baseDayTradingHours.timeStart, timeStart) : timeStart;
	}
}
