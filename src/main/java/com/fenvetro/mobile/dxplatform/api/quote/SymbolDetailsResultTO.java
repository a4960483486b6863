/*
 * Holds a chart, a quote, instrument details, a candle price setting, an aggregation period and a
 * range, each starting at a shared empty, default or AUTO constant. onMessageSent and
 * onMessageReceived move the six fields in one fixed order, with instrumentDetails present only
 * from protocol version 29. diff, markIncomplete and merge combine this object with an older or
 * base instance through FieldMerger, one field at a time. merge returns a fresh copy. The class
 * declares only getters, so its values change through deserialisation, diff, markIncomplete or
 * direct writes to the public fields.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.chart.OptimizedChartTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class SymbolDetailsResultTO extends BaseTransferObject
{
	/**
	 * Shared instance built when the class is initialised; the static block calls isLeaf on it
	 * once, before other code can read DEFAULT86.
	 */
	public static final SymbolDetailsResultTO DEFAULT86 = new SymbolDetailsResultTO(); static { DEFAULT86.isLeaf();  }
	
	/**
	 * Starting at shared constants rather than null means a new object that is sent unchanged
	 * writes these constants.
	 */
	public com.fenvetro.mobile.dxplatform.api.chart.OptimizedChartTO chart = com.fenvetro.mobile.dxplatform.api.chart.OptimizedChartTO.EMPTY;
	public com.fenvetro.mobile.dxplatform.api.quote.QuoteTO quote = com.fenvetro.mobile.dxplatform.api.quote.QuoteTO.EMPTY;
	/**
	 * Starts at InstrumentDetailsTO.DEFAULT and stays there when a fresh object reads a message
	 * below protocol version 29.
	 */
	public com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO instrumentDetails = com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO.DEFAULT;
	public com.fenvetro.mobile.dxplatform.api.quote.CandlePriceEnum candlePrice = com.fenvetro.mobile.dxplatform.api.quote.CandlePriceEnum.DEFAULT;
	public ChartAggregationPeriodEnum aggregation = ChartAggregationPeriodEnum.AUTO;
	public ChartRangeEnum range = ChartRangeEnum.AUTO;
	
	public SymbolDetailsResultTO()
	{ }
	
	@Override
	public void onMessageSent(DataWriter dataWriter) throws IOException
	{		
		super.onMessageSent(dataWriter);
		// Wire order is aggregation, candlePrice, chart, instrumentDetails, quote, range,
		// alphabetical by field name rather than declaration order; onMessageReceived must mirror
		// both this order and the version-29 test exactly, or each later field is read from the
		// wrong position.
		int version = dataWriter.getProtocolVersion();
		dataWriter.writeObject(aggregation);
		dataWriter.writeObject(candlePrice);
		dataWriter.writeObject(chart);
		// instrument details are only part of the protocol from version 29 on
		if (version >= 29)
			dataWriter.writeObject(instrumentDetails);
		dataWriter.writeObject(quote);
		dataWriter.writeObject(range);
	}
	
	@Override
	public void diff(BaseTransferObject old)
	{
		super.diff(old);
		// The cast throws ClassCastException for any other transfer object type; each field is
		// then replaced by FieldMerger.merge of the old value and the current one.
		SymbolDetailsResultTO _old = ((SymbolDetailsResultTO)old);
		aggregation = FieldMerger.merge(_old.aggregation, aggregation);
		candlePrice = FieldMerger.merge(_old.candlePrice, candlePrice);
		chart = FieldMerger.merge(_old.chart, chart);
		instrumentDetails = FieldMerger.merge(_old.instrumentDetails, instrumentDetails);
		quote = FieldMerger.merge(_old.quote, quote);
		range = FieldMerger.merge(_old.range, range);
	}
	
	@Override
	public void markIncomplete(NodeHandle base, NodeHandle result)
	{
		super.markIncomplete(base, result);
		SymbolDetailsResultTO target = ((SymbolDetailsResultTO)result);
		SymbolDetailsResultTO baseResult = ((SymbolDetailsResultTO)base);
		// With a null base, the current values are copied into the target as they stand;
		// otherwise FieldMerger.delta decides each field from the base value and this
		// one.
		target.aggregation = (baseResult != null ? FieldMerger.delta(baseResult.aggregation, aggregation) : aggregation);
		target.candlePrice = (baseResult != null ? FieldMerger.delta(baseResult.candlePrice, candlePrice) : candlePrice);
		target.chart = (baseResult != null ? FieldMerger.delta(baseResult.chart, chart) : chart);
		target.instrumentDetails = (baseResult != null ? FieldMerger.delta(baseResult.instrumentDetails, instrumentDetails) : instrumentDetails);
		target.quote = (baseResult != null ? FieldMerger.delta(baseResult.quote, quote) : quote);
		target.range = (baseResult != null ? FieldMerger.delta(baseResult.range, range) : range);
	}
	
	public boolean canEqual(Object other)
	{
		return (other instanceof SymbolDetailsResultTO);
	}
	
	@Override
	public SymbolDetailsResultTO merge(NodeHandle base)
	{
		// checkComplete must pass first; the result is a new instance that markIncomplete fills
		// relative to base, and this method does not reassign this object's own fields.
		checkComplete();
		SymbolDetailsResultTO copy = new SymbolDetailsResultTO();
		markIncomplete(base, copy);
		return copy;
	}
	
	/**
	 * Each getter returns the stored reference as it is; none of them calls checkMutable or any
	 * other check.
	 */
	public ChartAggregationPeriodEnum getAggregation()
	{
		return this.aggregation;
	}
	
	public CandlePriceEnum getCandlePrice()
	{
		return this.candlePrice;
	}
	
	public OptimizedChartTO getChart()
	{
		return this.chart;
	}
	
	public com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO getInstrumentDetails()
	{
		return this.instrumentDetails;
	}
	
	public QuoteTO getQuote()
	{
		return this.quote;
	}
	
	public ChartRangeEnum getRange()
	{
		return this.range;
	}
	
	@Override
	public boolean equals(Object that)
	{
		if (that == this)
			return true;
		if (!(that instanceof SymbolDetailsResultTO))
			return false;
		SymbolDetailsResultTO other = ((SymbolDetailsResultTO)that);
		// Asking the other object's canEqual as well keeps equals symmetric when a subclass
		// narrows canEqual.
		if (!other.canEqual(this))
			return false;
		if (!super.equals(that))
			return false;
		// Fields are compared in declaration order, starting with chart; the first mismatch
		// returns false, and two null fields count as equal.
		Object chart = this.chart;
		Object otherChart = other.chart;
		if (chart == null ? otherChart != null : !chart.equals(otherChart))
			return false;
		Object quote = this.quote;
		Object otherQuote = other.quote;
		if (quote == null ? otherQuote != null : !quote.equals(otherQuote))
			return false;
		Object instrumentDetails = this.instrumentDetails;
		Object otherInstrumentDetails = other.instrumentDetails;
		if (instrumentDetails == null ? otherInstrumentDetails != null : !instrumentDetails.equals(otherInstrumentDetails))
			return false;
		Object candlePrice = this.candlePrice;
		Object otherCandlePrice = other.candlePrice;
		if (candlePrice == null ? otherCandlePrice != null : !candlePrice.equals(otherCandlePrice))
			return false;
		Object aggregation = this.aggregation;
		Object otherAggregation = other.aggregation;
		if (aggregation == null ? otherAggregation != null : !aggregation.equals(otherAggregation))
			return false;
		Object range = this.range;
		Object otherRange = other.range;
		if (range == null ? otherRange != null : !range.equals(otherRange))
			return false;
		return true;
	}
	
	@Override
	public int hashCode()
	{
		// Seeds with super.hashCode() + 59 and multiplies by 59 before adding each field, in the
		// order equals compares them; a null field adds 0, so an object whose fields are all null
		// hashes to (super.hashCode() + 59) * 59^6 in wrapping int arithmetic.
		int result = super.hashCode() + 59;
		result = result * 59 + (this.chart == null ? 0 : this.chart.hashCode());
		result = result * 59 + (this.quote == null ? 0 : this.quote.hashCode());
		result = result * 59 + (this.instrumentDetails == null ? 0 : this.instrumentDetails.hashCode());
		result = result * 59 + (this.candlePrice == null ? 0 : this.candlePrice.hashCode());
		result = result * 59 + (this.aggregation == null ? 0 : this.aggregation.hashCode());
		result = result * 59 + (this.range == null ? 0 : this.range.hashCode());
		return result;
	}
	
	@Override
	public boolean isLeaf()
	{
		// The result depends only on super.isLeaf(); when that returns true, isLeaf is still
		// called on each of the six fields that is non-null, and the method then returns true.
		if (!super.isLeaf())
			return false;
		if (Objects.nonNull(aggregation))
			aggregation.isLeaf();
		if (Objects.nonNull(candlePrice))
			candlePrice.isLeaf();
		if (Objects.nonNull(chart))
			chart.isLeaf();
		if (Objects.nonNull(instrumentDetails))
			instrumentDetails.isLeaf();
		if (Objects.nonNull(quote))
			quote.isLeaf();
		if (Objects.nonNull(range))
			range.isLeaf();
		return true;
	}
	
	@Override
	public void onMessageReceived(DataReader dataReader) throws IOException
	{
		super.onMessageReceived(dataReader);
		int version = dataReader.getProtocolVersion();
		aggregation = ((ChartAggregationPeriodEnum)dataReader.readObject());
		candlePrice = ((CandlePriceEnum)dataReader.readObject());
		chart = ((OptimizedChartTO)dataReader.readObject());
		// A message below protocol version 29 carries no instrument details, so the field keeps
		// its current value and the next value read goes to quote.
		if (version >= 29)
			instrumentDetails = ((com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO)dataReader.readObject());
		quote = ((QuoteTO)dataReader.readObject());
		// range is read last, matching its last place in onMessageSent.
		range = ((ChartRangeEnum)dataReader.readObject());
	}
	
	@Override
	public String toString()
	{
		// Lists fields in declaration order, not wire order; string concatenation prints a null
		// field as "null" instead of throwing.
		return "SymbolDetailsResultTO(super=" + super.toString() + ", chart=" + this.chart + ", quote=" + this.quote + ", instrumentDetails=" + this.instrumentDetails + ", candlePrice=" + this.candlePrice + ", aggregation=" + this.aggregation + ", range=" + this.range + ")";
	}
}
