/*
 * Represents one chart candle as six long values plus a ListTO of study values, all serialised in
 * a fixed order through DataReader and DataWriter. diff merges another candle's fields into this
 * one, markIncomplete writes per-field deltas into a target candle, and merge builds a new candle
 * from those deltas after checkComplete. isLeaf is extended to reach into the study list, and the
 * longs are rendered through Decimal.format both by the format methods and by toString.
 */
package com.fenvetro.mobile.dxplatform.api.chart;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Single candle in chart. Contains open/high/low/close/volume values and study values.
 */
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@Getter
public class CandleTO extends BaseTransferObject {
    /**
     * Shared default candle; isLeaf is called on it once in the static block, which also reaches
     * its empty study list.
     */
    public static final CandleTO DEFAULT15 = new CandleTO();

    /**
     * The six longs are raw encoded values; the format methods below turn them into text through
     * Decimal.format.
     */
    public long timestamp;
    public long open;
    public long high;
    public long low;
    public long close;
    public long volume;
    /**
     * Starts as the shared empty ListTO rather than null, although a read can later replace it
     * with whatever object arrives.
     */
    public ListTO multiStudyValues = ListTO.getEmpty();

    static {

        DEFAULT15.isLeaf();
    }

    public boolean canEqual(final Object other) {
        return other instanceof CandleTO;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Fields travel in alphabetical order (close, high, low, multiStudyValues, open,
        // timestamp, volume), not in declaration order, and onMessageSent must write exactly the
        // same sequence.
        this.close = reader.readLong();
        this.high = reader.readLong();
        this.low = reader.readLong();
        // The object read is cast to ListTO, so any other type in this position throws
        // ClassCastException.
        this.multiStudyValues = (ListTO)reader.readObject();
        this.open = reader.readLong();
        this.timestamp = reader.readLong();
        this.volume = reader.readLong();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeLong(this.close);
        writer.writeLong(this.high);
        writer.writeLong(this.low);
        writer.writeObject(this.multiStudyValues);
        writer.writeLong(this.open);
        writer.writeLong(this.timestamp);
        writer.writeLong(this.volume);
    }

    @Override
    public void diff(BaseTransferObject into) {
        super.diff(into);
        CandleTO to = (CandleTO)into;
        // Every field, the study list included, is replaced by FieldMerger.merge of the incoming
        // candle's value and the current one.
        this.close = FieldMerger.merge(to.close, this.close);
        this.high = FieldMerger.merge(to.high, this.high);
        this.low = FieldMerger.merge(to.low, this.low);
        this.multiStudyValues = FieldMerger.merge(to.multiStudyValues, this.multiStudyValues);
        this.open = FieldMerger.merge(to.open, this.open);
        this.timestamp = FieldMerger.merge(to.timestamp, this.timestamp);
        this.volume = FieldMerger.merge(to.volume, this.volume);
    }

    @Override
    public void markIncomplete(NodeHandle self, NodeHandle delta) {
        super.markIncomplete(self, delta);
        CandleTO payload = (CandleTO)delta;
        CandleTO targetDelta = (CandleTO)self;
        // A null self copies each value unchanged; otherwise each field holds FieldMerger.delta
        // against self, applied the same way to the primitive longs and to the study list.
        payload.close = (targetDelta != null) ? FieldMerger.delta(targetDelta.close, this.close) : this.close;
        payload.high = (targetDelta != null) ? FieldMerger.delta(targetDelta.high, this.high) : this.high;
        payload.low = (targetDelta != null) ? FieldMerger.delta(targetDelta.low, this.low) : this.low;
        payload.multiStudyValues = (targetDelta != null) ? FieldMerger.delta(targetDelta.multiStudyValues, this.multiStudyValues) : this.multiStudyValues;
        payload.open = (targetDelta != null) ? FieldMerger.delta(targetDelta.open, this.open) : this.open;
        payload.timestamp = (targetDelta != null) ? FieldMerger.delta(targetDelta.timestamp, this.timestamp) : this.timestamp;
        payload.volume = (targetDelta != null) ? FieldMerger.delta(targetDelta.volume, this.volume) : this.volume;
    }

    @Override
    public CandleTO merge(NodeHandle merge) {
        // checkComplete is called first; the returned candle is a new object filled by
        // markIncomplete.
        checkComplete();
        CandleTO to = new CandleTO();
        markIncomplete(merge, to);
        return to;
    }

    @Override
    public boolean isLeaf() {
        // The study list is touched only when the superclass reports a leaf, and a null list is
        // skipped; the method returns the superclass answer either way.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.multiStudyValues)) {
                this.multiStudyValues.isLeaf();
            }
            return true;
        }
        return false;
    }

    public final String formatClose() {
        return Decimal.format(this.close);
    }

    public final String formatHigh() {
        return Decimal.format(this.high);
    }

    public final String formatLow() {
        return Decimal.format(this.low);
    }

    public final String formatOpen() {
        return Decimal.format(this.open);
    }

    /**
     * The timestamp goes through the same Decimal.format as the price values, so it is printed in
     * that format rather than as a date.
     */
    public final String formatTimestamp() {
        return Decimal.format(this.timestamp);
    }

    public final String formatVolume() {
        return Decimal.format(this.volume);
    }

    @Override
    public String toString() {
        // Replaces a generated toString so that the longs appear through the format methods, while
        // the study list uses its own toString.
        return "CandleTO(super=" + super.toString() + ", timestamp=" + formatTimestamp() + ", open=" + formatOpen()
                + ", high=" + formatHigh() + ", low=" + formatLow() + ", close=" + formatClose() + ", volume="
                + formatVolume() + ", multiStudyValues=" + this.multiStudyValues + ")";
    }
}
