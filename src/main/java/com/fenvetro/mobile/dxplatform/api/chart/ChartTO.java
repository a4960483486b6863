/*
 * Holds one chart as parallel per-bar series (timestamp, open, high, low, close, volume),
 * per-study plot series, an instrument, a study list and a separate candle. Index i in every
 * series and in every plot of multiStudyValues describes the same bar. hasConsistentLengths checks
 * that rule, and getBarCount relies on it. BaseTransferObject supplies mutable and immutable
 * states: setCandle and the getMutable* accessors call checkMutable first, so edits go through
 * copy(). Wire reading and writing, diff, markIncomplete and merge all handle the same ten fields,
 * and reading and writing must keep one field order.
 */
package com.fenvetro.mobile.dxplatform.api.chart;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ChartTO extends BaseTransferObject {

    /**
     * Shared default instance; the static block at the end calls isLeaf on it once the class is
     * initialized.
     */
    public static final ChartTO EMPTY = new ChartTO();

    public InstrumentTO instrument = InstrumentTO.DEFAULT;

    public ListTO studies = ListTO.getEmpty();

    /**
     * Bar times; this series and the five price and volume series below must all have the same
     * length, one entry per bar.
     */
    public LongListTO timestamp;

    public LongListTO open;

    public LongListTO high;

    public LongListTO low;

    public LongListTO close;

    public LongListTO volume;

    /**
     * List of studies, each a ListTO of LongListTO plots holding one value per bar;
     * hasConsistentLengths casts to exactly these types.
     */
    public ListTO multiStudyValues;

    /**
     * Values for the last bar, kept apart from the series; OptimizedChartTO.mergeCandle writes
     * them into the last index and treats CandleTO.DEFAULT15 as nothing to merge.
     */
    public CandleTO candle;

    /**
     * Returns the mutable form produced by asMutable, cast back to ChartTO; setCandle and every
     * getMutable* call need it because they check mutability.
     */
    public ChartTO copy() {
        return (ChartTO) super.asMutable();
    }

    public CandleTO getCandle() {
        return this.candle;
    }

    public LongListTO getClose() {
        return this.close;
    }

    public int getBarCount() {
        // Throws instead of returning a count that only open agrees with; a chart whose lists are
        // all empty passes and yields open.size().
        if (!hasConsistentLengths()) {
            throw new IllegalStateException("Validation failed: lengths of data lists are not equal, or plots count inconsistent");
        }
        return this.open.size();
    }

    public LongListTO getHigh() {
        return this.high;
    }

    public InstrumentTO getInstrument() {
        return this.instrument;
    }

    public LongListTO getLow() {
        return this.low;
    }

    public ListTO getMultiStudyValues() {
        return this.multiStudyValues;
    }

    public LongListTO getOpen() {
        return this.open;
    }

    public ListTO getStudies() {
        return this.studies;
    }

    public LongListTO getTimestamp() {
        return this.timestamp;
    }

    public LongListTO getVolume() {
        return this.volume;
    }

    public void setCandle(CandleTO candle) {
        checkMutable();
        // checkMutable above runs first, so an immutable chart is rejected before requireValue
        // checks the argument.
        this.candle = BaseTransferObject.requireValue(candle);
    }

    /**
     * Every series starts as the same LongListTO.EMPTY and the study values start empty, so a new
     * chart passes hasConsistentLengths; the candle starts as DEFAULT15, the value mergeCandle
     * treats as empty.
     */
    public ChartTO() {
        this.timestamp = LongListTO.EMPTY;
        this.open = LongListTO.EMPTY;
        this.high = LongListTO.EMPTY;
        this.low = LongListTO.EMPTY;
        this.close = LongListTO.EMPTY;
        this.volume = LongListTO.EMPTY;
        this.multiStudyValues = ListTO.getEmpty();
        this.candle = CandleTO.DEFAULT15;
    }

    @Override
    public boolean isLeaf() {
        // Only the base check decides the result; isLeaf is called on each non-null field, but
        // those return values do not change what this returns.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.candle)) {
                this.candle.isLeaf();
            }
            if (Objects.nonNull(this.close)) {
                this.close.isLeaf();
            }
            if (Objects.nonNull(this.high)) {
                this.high.isLeaf();
            }
            if (Objects.nonNull(this.instrument)) {
                this.instrument.isLeaf();
            }
            if (Objects.nonNull(this.low)) {
                this.low.isLeaf();
            }
            if (Objects.nonNull(this.multiStudyValues)) {
                this.multiStudyValues.isLeaf();
            }
            if (Objects.nonNull(this.open)) {
                this.open.isLeaf();
            }
            if (Objects.nonNull(this.studies)) {
                this.studies.isLeaf();
            }
            if (Objects.nonNull(this.timestamp)) {
                this.timestamp.isLeaf();
            }
            if (Objects.nonNull(this.volume)) {
                this.volume.isLeaf();
            }
            return true;
        }
        return false;
    }

    public boolean hasConsistentLengths() {
        final int openSize = open.size();
        // The five other series are compared to open with short-circuit &&; example: open 5, high
        // 5, low 4 stops at low and gives false.
        boolean consistent = openSize == high.size() && openSize == low.size() && openSize == close.size()
                && openSize == volume.size() && openSize == timestamp.size();
        // Each plot of each study must also match open; &= keeps looping after a mismatch, so
        // every plot is still visited and cast. Example: open 3 with one study whose plots have
        // lengths 3 and 2 gives false. Empty multiStudyValues skips the loop.
        for (final Object study : multiStudyValues) {
            for (final Object plot : (ListTO) study) {
                consistent &= openSize == ((LongListTO) plot).size();
            }
        }
        return consistent;
    }

    /**
     * Replaces close with the result of copyList and returns that same object, so writes to the
     * returned list are what this chart holds afterwards; the other getMutable* series accessors
     * work the same way.
     */
    public LongListTO getMutableClose() {
        checkMutable();
        return close = close.copyList();
    }

    public LongListTO getMutableHigh() {
        checkMutable();
        return high = high.copyList();
    }

    public LongListTO getMutableLow() {
        checkMutable();
        return low = low.copyList();
    }

    public LongListTO getMutableOpen() {
        checkMutable();
        return open = open.copyList();
    }

    /**
     * Only the outer study list is replaced; the studies and plots inside are the objects the old
     * list held, so use getMutableMultiStudyValue to change one study.
     */
    public ListTO getMutableMultiStudyValues() {
        checkMutable();
        return multiStudyValues = multiStudyValues.copyList();
    }

    /**
     * Copies both levels before returning: first the outer study list, then the study at
     * studyIndex. This keeps a list shared with another chart from being changed. studyIndex must
     * be within the study count.
     */
    public ListTO getMutableMultiStudyValue(int studyIndex) {
        checkMutable();
        // The assignment inside the expression runs before get, so the study is read from the
        // replaced outer list.
        ListTO studyValues = ((ListTO) (multiStudyValues = multiStudyValues.copyList()).get(studyIndex)).copyList();
        // Stores the replaced study back at its index, so later reads of multiStudyValues see the
        // list returned to the caller.
        multiStudyValues.set(studyIndex, studyValues);
        return studyValues;
    }

    public LongListTO getMutableTimestamp() {
        checkMutable();
        return timestamp = timestamp.copyList();
    }

    public LongListTO getMutableVolume() {
        checkMutable();
        return volume = volume.copyList();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ChartTO))
            return false;
        ChartTO other = (ChartTO)o;
        // canEqual lets a subclass that overrides it refuse equality, which keeps equals
        // symmetric.
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        // Each field is compared null-safely: both null counts as equal, exactly one null does
        // not.
        Object this$instrument = this.instrument, other$instrument = other.instrument;
        if ((this$instrument == null) ? (other$instrument != null) : !this$instrument.equals(other$instrument))
            return false;
        Object this$studies = this.studies, other$studies = other.studies;
        if ((this$studies == null) ? (other$studies != null) : !this$studies.equals(other$studies))
            return false;
        Object this$timestamp = this.timestamp, other$timestamp = other.timestamp;
        if ((this$timestamp == null) ? (other$timestamp != null) : !this$timestamp.equals(other$timestamp))
            return false;
        Object this$open = this.open, other$open = other.open;
        if ((this$open == null) ? (other$open != null) : !this$open.equals(other$open))
            return false;
        Object this$high = this.high, other$high = other.high;
        if ((this$high == null) ? (other$high != null) : !this$high.equals(other$high))
            return false;
        Object this$low = this.low, other$low = other.low;
        if ((this$low == null) ? (other$low != null) : !this$low.equals(other$low))
            return false;
        Object this$close = this.close, other$close = other.close;
        if ((this$close == null) ? (other$close != null) : !this$close.equals(other$close))
            return false;
        Object this$volume = this.volume, other$volume = other.volume;
        if ((this$volume == null) ? (other$volume != null) : !this$volume.equals(other$volume))
            return false;
        Object this$multiStudyValues = this.multiStudyValues, other$multiStudyValues = other.multiStudyValues;
        if ((this$multiStudyValues == null) ? (other$multiStudyValues != null) : !this$multiStudyValues.equals(other$multiStudyValues))
            return false;
        Object this$candle = this.candle, other$candle = other.candle;
        return !((this$candle == null) ? (other$candle != null) : !this$candle.equals(other$candle));
    }

    public boolean canEqual(Object other) {
        return other instanceof ChartTO;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        // Starts from the base hash plus 59, then folds in each field as result*59 + hash, with 0
        // for null, in the same field order as equals.
        int result = super.hashCode() + PRIME;
        Object $instrument = this.instrument;
        result = result * 59 + (($instrument == null) ? 0 : $instrument.hashCode());
        Object $studies = this.studies;
        result = result * 59 + (($studies == null) ? 0 : $studies.hashCode());
        Object $timestamp = this.timestamp;
        result = result * 59 + (($timestamp == null) ? 0 : $timestamp.hashCode());
        Object $open = this.open;
        result = result * 59 + (($open == null) ? 0 : $open.hashCode());
        Object $high = this.high;
        result = result * 59 + (($high == null) ? 0 : $high.hashCode());
        Object $low = this.low;
        result = result * 59 + (($low == null) ? 0 : $low.hashCode());
        Object $close = this.close;
        result = result * 59 + (($close == null) ? 0 : $close.hashCode());
        Object $volume = this.volume;
        result = result * 59 + (($volume == null) ? 0 : $volume.hashCode());
        Object $multiStudyValues = this.multiStudyValues;
        result = result * 59 + (($multiStudyValues == null) ? 0 : $multiStudyValues.hashCode());
        Object $candle = this.candle;
        return result * 59 + (($candle == null) ? 0 : $candle.hashCode());
    }

    @Override
    public void onMessageReceived(DataReader r) throws IOException {
        // The base part is read first, then the ten fields in the order onMessageSent writes them;
        // changing the order on one side only would put values into the wrong fields. Each cast
        // throws ClassCastException if the stream holds another type.
        super.onMessageReceived(r);
        this.candle = (CandleTO) r.readObject();
        this.close = (LongListTO) r.readObject();
        this.high = (LongListTO) r.readObject();
        this.instrument = (InstrumentTO) r.readObject();
        this.low = (LongListTO) r.readObject();
        this.multiStudyValues = (ListTO) r.readObject();
        this.open = (LongListTO) r.readObject();
        this.studies = (ListTO) r.readObject();
        this.timestamp = (LongListTO) r.readObject();
        this.volume = (LongListTO) r.readObject();
    }

    @Override
    public void onMessageSent(DataWriter w) throws IOException {
        super.onMessageSent(w);
        // The field order here is the wire format and must match onMessageReceived.
        w.writeObject(this.candle);
        w.writeObject(this.close);
        w.writeObject(this.high);
        w.writeObject(this.instrument);
        w.writeObject(this.low);
        w.writeObject(this.multiStudyValues);
        w.writeObject(this.open);
        w.writeObject(this.studies);
        w.writeObject(this.timestamp);
        w.writeObject(this.volume);
    }

    @Override
    public void diff(BaseTransferObject raw) {
        super.diff(raw);
        // raw must be a ChartTO or this cast throws ClassCastException; each field then becomes
        // FieldMerger.merge of the incoming value and the current one.
        ChartTO diff = (ChartTO)raw;
        this.candle = FieldMerger.merge(diff.candle, this.candle);
        this.close = FieldMerger.merge(diff.close, this.close);
        this.high = FieldMerger.merge(diff.high, this.high);
        this.instrument = FieldMerger.merge(diff.instrument, this.instrument);
        this.low = FieldMerger.merge(diff.low, this.low);
        this.multiStudyValues = FieldMerger.merge(diff.multiStudyValues, this.multiStudyValues);
        this.open = FieldMerger.merge(diff.open, this.open);
        this.studies = FieldMerger.merge(diff.studies, this.studies);
        this.timestamp = FieldMerger.merge(diff.timestamp, this.timestamp);
        this.volume = FieldMerger.merge(diff.volume, this.volume);
    }

    @Override
    public void markIncomplete(NodeHandle ref, NodeHandle hook) {
        // hook is filled field by field: with no ref it takes this chart's values as they are,
        // otherwise FieldMerger.delta of ref's value and this chart's value. Both ref and hook
        // must be ChartTO.
        super.markIncomplete(ref, hook);
        ((ChartTO)hook).candle = (ref == null) ? this.candle :
                FieldMerger.delta(((ChartTO)ref).candle, this.candle);
        ((ChartTO)hook).close = (ref == null) ? this.close :
                FieldMerger.delta(((ChartTO)ref).close, this.close);
        ((ChartTO)hook).high = (ref == null) ? this.high :
                FieldMerger.delta(((ChartTO)ref).high, this.high);
        ((ChartTO)hook).instrument = (ref == null) ? this.instrument :
                FieldMerger.delta(((ChartTO)ref).instrument, this.instrument);
        ((ChartTO)hook).low = (ref == null) ? this.low :
                FieldMerger.delta(((ChartTO)ref).low, this.low);
        ((ChartTO)hook).multiStudyValues = (ref == null) ? this.multiStudyValues :
                FieldMerger.delta(((ChartTO)ref).multiStudyValues, this.multiStudyValues);
        ((ChartTO)hook).open = (ref == null) ? this.open :
                FieldMerger.delta(((ChartTO)ref).open, this.open);
        ((ChartTO)hook).studies = (ref == null) ? this.studies :
                FieldMerger.delta(((ChartTO)ref).studies, this.studies);
        ((ChartTO)hook).timestamp = (ref == null) ? this.timestamp :
                FieldMerger.delta(((ChartTO)ref).timestamp, this.timestamp);
        ((ChartTO)hook).volume = (ref == null) ? this.volume :
                FieldMerger.delta(((ChartTO)ref).volume, this.volume);
    }

    @Override
    public ChartTO merge(NodeHandle ref) {
        // checkComplete runs first; the result is a fresh ChartTO filled by markIncomplete, and
        // this chart is left unchanged.
        checkComplete();
        ChartTO hook = new ChartTO();
        markIncomplete(ref, hook);
        return hook;
    }

    @Override
    public String toString() {
        return "ChartTO(super=" + super.toString() + ", instrument=" + this.instrument + ", studies=" + this.studies
                + ", timestamp=" + this.timestamp + ", open=" + this.open + ", high=" + this.high + ", low=" + this.low
                + ", close=" + this.close + ", volume=" + this.volume + ", multiStudyValues=" + this.multiStudyValues
                + ", candle=" + this.candle + ")";
    }

    static {
        // Runs after EMPTY is assigned above, because static fields and static blocks initialize
        // in source order.
        EMPTY.isLeaf();
    }
}
