/*
 * Holds one time range as a pair of long values, start and end, in a transfer object on
 * BaseTransferObject. It can be serialized only from protocol 35, and both the write and the read
 * put timeEnd before timeStart. merge copies this object into a new instance through
 * markIncomplete. diff merges another instance's two times into this one through
 * FieldMerger.merge.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.tradinghours;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class TimeRangeTO extends BaseTransferObject {
	public static final TimeRangeTO DEFAULT = new TimeRangeTO();
	static {
		DEFAULT.isLeaf();
	}

	public long timeStart;

	/**
	 * Unlike DayTradingHoursTO, the public getters return the raw long; Decimal.format is applied
	 * only by the private helpers that toString uses.
	 */
	public long getTimeStart() {
		return this.timeStart;
	}

	private String formatTimeStart() {
		return Decimal.format(this.timeStart);
	}

	public long timeEnd;

	public long getTimeEnd() {
		return this.timeEnd;
	}

	private String formatTimeEnd() {
		return Decimal.format(this.timeEnd);
	}

	public boolean canEqual(Object o) {
		return o instanceof TimeRangeTO;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof TimeRangeTO)) {
			return false;
		}
		TimeRangeTO other = (TimeRangeTO) o;
		// Checking other.canEqual(this) keeps equality symmetric when a subclass narrows canEqual.
		if (!other.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		if (timeStart != other.timeStart) {
			return false;
		}
		return timeEnd == other.timeEnd;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode() + 59;
		// Each long is folded to an int by XOR of its high and low halves; for example, timeEnd =
		// -1 gives -1 ^ 0xFFFFFFFFL = 0xFFFFFFFF00000000L, which casts to 0.
		result = result * 59 + (int) (timeStart ^ timeStart >>> 32);
		return result * 59 + (int) (timeEnd ^ timeEnd >>> 32);
	}

	@Override
	public String toString() {
		return "TimeRangeTO(super=" + super.toString() + ", timeStart=" + formatTimeStart() + ", timeEnd=" + formatTimeEnd() + ")";
	}

	// Serialization\Deserialization
	@Override
	public void onMessageReceived(DataReader reader) throws IOException {
		super.onMessageReceived(reader);
		final int version = reader.getProtocolVersion();
		// Versions below 35 throw InvalidObjectException, the same version at which
		// DayTradingHoursTO starts writing its range list.
		if (version < 35) {
			throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol " + "version " + version);
		}
		// timeEnd is read before timeStart to mirror onMessageSent; changing the order on only one
		// side would swap the two values.
		timeEnd = reader.readLong();
		timeStart = reader.readLong();
	}

	@Override
	public void onMessageSent(DataWriter writer) throws IOException {
		super.onMessageSent(writer);
		final int version = writer.getProtocolVersion();
		if (version < 35) {
			throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol " + "version " + version);
		}
		writer.writeLong(timeEnd);
		writer.writeLong(timeStart);
	}

	// Data Merging
	@Override
	public TimeRangeTO merge(NodeHandle uninitialized) {
		// checkComplete runs first, and then a blank instance receives this object's times through
		// markIncomplete.
		checkComplete();
		TimeRangeTO copy = new TimeRangeTO();
		markIncomplete(uninitialized, copy);
		return copy;
	}

	@Override
	public void diff(BaseTransferObject other) {
		super.diff(other);
		TimeRangeTO src = (TimeRangeTO)other;
		this.timeEnd = FieldMerger.merge(src.timeEnd, this.timeEnd);
		// For both fields, src's value is passed first and this object's value second.
		this.timeStart = FieldMerger.merge(src.timeStart, this.timeStart);
	}

	@Override
	public void markIncomplete(NodeHandle base, NodeHandle result) {
		super.markIncomplete(base, result);
		TimeRangeTO target = (TimeRangeTO)result;
		TimeRangeTO baseTimeRange = (TimeRangeTO)base;
		// With a template each time is chosen through FieldMerger.delta; with a null template
		// the current value is copied.
		target.timeEnd = baseTimeRange != null ? FieldMerger.delta(baseTimeRange.timeEnd, timeEnd) : timeEnd;
		target.timeStart = baseTimeRange != null ? FieldMerger.delta(baseTimeRange.timeStart, timeStart) : timeStart;
	}
}
