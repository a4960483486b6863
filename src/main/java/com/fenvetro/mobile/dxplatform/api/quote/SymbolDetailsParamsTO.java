/*
 * Holds a symbol, a chart period and range, a studies list and a quantity stored as a long, and
 * moves them to and from the wire and between instances of the same type. onMessageSent and
 * onMessageReceived must handle the fields in one fixed order, with qty present only from protocol
 * version 28. diff, markIncomplete and merge pair this object with an older or base instance
 * through FieldMerger, one field at a time. Every setter runs checkMutable before it assigns, and
 * equals and hashCode cover all five fields plus whatever the base class compares.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class SymbolDetailsParamsTO extends BaseTransferObject
{
	/**
	 * Shared instance built when the class is initialised, holding the field defaults; the static
	 * block calls isLeaf on it once, before any other code can read DEFAULT85.
	 */
	public static final SymbolDetailsParamsTO DEFAULT85 = new SymbolDetailsParamsTO(); static { DEFAULT85.isLeaf();  }
	
	public ChartAggregationPeriodEnum period = ChartAggregationPeriodEnum.AUTO;
	/**
	 * Holds the long that Decimal.fromDouble produces in setQtySize, and is read back as text
	 * through getQtySize; it is 0 on a new object.
	 */
	public long qty;
	public String symbol = "";
	public ChartRangeEnum range = ChartRangeEnum.AUTO;
	public com.fenvetro.pipestone.api.util.ListTO studies = com.fenvetro.pipestone.api.util.ListTO.getEmpty();
	
	public SymbolDetailsParamsTO()
	{ }
	
	@Override
	public void onMessageSent(DataWriter dataWriter) throws IOException
	{		
		super.onMessageSent(dataWriter);
		// Wire order is period, qty, range, studies, symbol, which is alphabetical by field name
		// and not declaration order; onMessageReceived must read in exactly this order with the
		// same version test, or every later field is read from the wrong position.
		int version = dataWriter.getProtocolVersion();
		dataWriter.writeObject(period);
		// qty is only part of the protocol from version 28 on
		if (version >= 28)
			dataWriter.writeLong(qty);
		dataWriter.writeObject(range);
		dataWriter.writeObject(studies);
		dataWriter.writeString(symbol);
	}
	
	@Override
	public void diff(BaseTransferObject old)
	{
		super.diff(old);
		// The cast throws ClassCastException if old is another transfer object type; each field is
		// then replaced by FieldMerger.merge of the old value and the current one.
		SymbolDetailsParamsTO _old = ((SymbolDetailsParamsTO)old);
		period = FieldMerger.merge(_old.period, period);
		qty = FieldMerger.merge(_old.qty, qty);
		range = FieldMerger.merge(_old.range, range);
		studies = FieldMerger.merge(_old.studies, studies);
		symbol = FieldMerger.merge(_old.symbol, symbol);
	}
	
	@Override
	public void markIncomplete(NodeHandle base, NodeHandle result)
	{
		super.markIncomplete(base, result);
		SymbolDetailsParamsTO target = ((SymbolDetailsParamsTO)result);
		SymbolDetailsParamsTO baseParams = ((SymbolDetailsParamsTO)base);
		// With no base, the fields of this object are copied into the target as they stand;
		// otherwise each is copied field by field against the base value.
		target.period = (baseParams != null ? FieldMerger.delta(baseParams.period, period) : period);
		target.qty = (baseParams != null ? FieldMerger.delta(baseParams.qty, qty) : qty);
		target.range = (baseParams != null ? FieldMerger.delta(baseParams.range, range) : range);
		target.studies = (baseParams != null ? FieldMerger.delta(baseParams.studies, studies) : studies);
		target.symbol = (baseParams != null ? FieldMerger.delta(baseParams.symbol, symbol) : symbol);
	}
	
	public boolean canEqual(Object other)
	{
		return (other instanceof SymbolDetailsParamsTO);
	}
	
	@Override
	public SymbolDetailsParamsTO merge(NodeHandle base)
	{
		// checkComplete runs first; a fresh instance is then filled by markIncomplete relative to
		// base, so the caller gets a new object and this method does not reassign this object's
		// fields.
		checkComplete();
		SymbolDetailsParamsTO copy = new SymbolDetailsParamsTO();
		markIncomplete(base, copy);
		return copy;
	}
	
	public ChartAggregationPeriodEnum getPeriod()
	{
		return this.period;
	}
	
	public final String getQtySize()
	{
		return com.fenvetro.pipestone.common.api.Decimal.format(qty);
	}
	
	public ChartRangeEnum getRange()
	{
		return this.range;
	}
	
	public String getSymbol()
	{
		return this.symbol;
	}
	
	public void setPeriod(ChartAggregationPeriodEnum period)
	{
		// If checkMutable throws, period keeps its old value; every setter here uses the same
		// check-then-assign order.
		checkMutable();
		this.period = requireValue(period);
	}
	
	public void setQtySize(double qtySize)
	{
		checkMutable();
		// Converts the double into the long form kept in qty; getQtySize turns it back into text
		// with Decimal.format.
		qty = com.fenvetro.pipestone.common.api.Decimal.fromDouble(qtySize);
	}
	
	public void setRange(ChartRangeEnum range)
	{
		checkMutable();
		this.range = requireValue(range);
	}
	
	public void setStudies(com.fenvetro.pipestone.api.util.ListTO studies)
	{
		checkMutable();
		this.studies = requireValue(studies);
	}
	
	public void setSymbol(String symbol)
	{
		checkMutable();
		this.symbol = requireValue(symbol);
	}
	
	@Override
	public boolean equals(Object that)
	{
		if (that == this)
			return true;
		if (!(that instanceof SymbolDetailsParamsTO))
			return false;
		SymbolDetailsParamsTO other = ((SymbolDetailsParamsTO)that);
		// Asking the other object's canEqual as well keeps equals symmetric when a subclass
		// narrows canEqual.
		if (!other.canEqual(this))
			return false;
		if (!super.equals(that))
			return false;
		Object symbol = this.symbol;
		Object otherSymbol = other.symbol;
		if (symbol == null ? otherSymbol != null : !symbol.equals(otherSymbol))
			return false;
		Object range = this.range;
		Object otherRange = other.range;
		if (range == null ? otherRange != null : !range.equals(otherRange))
			return false;
		Object period = this.period;
		Object otherPeriod = other.period;
		if (period == null ? otherPeriod != null : !period.equals(otherPeriod))
			return false;
		Object studies = this.studies;
		Object otherStudies = other.studies;
		if (studies == null ? otherStudies != null : !studies.equals(otherStudies))
			return false;
		if (qty != other.qty)
			return false;
		return true;
	}
	
	@Override
	public int hashCode()
	{
		// Seeds with super.hashCode() + 59, then folds in each field that equals compares,
		// multiplying by 59 at each step; a null field adds 0.
		int result = super.hashCode() + 59;
		result = result * 59 + (this.symbol == null ? 0 : this.symbol.hashCode());
		result = result * 59 + (this.range == null ? 0 : this.range.hashCode());
		result = result * 59 + (this.period == null ? 0 : this.period.hashCode());
		result = result * 59 + (this.studies == null ? 0 : this.studies.hashCode());
		// Folds the 64-bit qty into 32 bits by XOR of its high and low halves; for example, qty =
		// 4294967297 (2^32 + 1) gives (2^32 + 1) ^ 1 = 2^32, which the int cast turns into 0.
		result = result * 59 + (int)(qty ^ (qty >>> 32));
		return result;
	}
	
	@Override
	public boolean isLeaf()
	{
		// The result depends only on super.isLeaf(); when that returns true, isLeaf is still
		// called on each non-null child field before returning true.
		if (!super.isLeaf())
			return false;
		if (Objects.nonNull(period))
			period.isLeaf();
		if (Objects.nonNull(range))
			range.isLeaf();
		if (Objects.nonNull(studies))
			studies.isLeaf();
		return true;
	}
	
	@Override
	public void onMessageReceived(DataReader dataReader) throws IOException
	{
		super.onMessageReceived(dataReader);
		int version = dataReader.getProtocolVersion();
		period = ((ChartAggregationPeriodEnum)dataReader.readObject());
		// A message below protocol version 28 carries no qty, so qty keeps its current value,
		// which is 0 on a fresh object.
		if (version >= 28)
			qty = dataReader.readLong();
		range = ((ChartRangeEnum)dataReader.readObject());
		studies = ((com.fenvetro.pipestone.api.util.ListTO)dataReader.readObject());
		symbol = dataReader.readString();
	}
	
	@Override
	public String toString()
	{
		// Shows qty through getQtySize, so the quantity appears as Decimal.format text rather than
		// as the raw long.
		return "SymbolDetailsParamsTO(super=" + super.toString() + ", symbol=" + this.symbol + ", range=" + this.range + ", period=" + this.period + ", studies=" + this.studies + ", qtySize=" + getQtySize() + ")";
	}
}
