/*
 * Holds one quote as long fields for prices, volumes, changes and timestamps, plus nested objects
 * for the instrument, three directions and a map of price changes. onMessageSent writes every
 * field after the base part in a fixed order that onMessageReceived reads back, adding midPrice
 * and priceChanges from protocol version 20 and spread from 21. diff folds another quote into this
 * one through FieldMerger.merge. merge(base) calls checkComplete and then has markIncomplete fill
 * a new quote with FieldMerger.delta values against base. The String getters and toString render
 * the longs through Decimal.format.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.api.util.DecimalMapTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class QuoteTO extends BaseTransferObject {
    /**
     * Shared instance with default values; its fields are public and settable, so any assignment
     * to them is seen by every holder of EMPTY.
     */
    public static final QuoteTO EMPTY = new QuoteTO();

    static {
        // Runs the isLeaf override once while the class initializes, so the call also reaches
        // EMPTY's nested defaults: instrument, the three directions and priceChanges.
        EMPTY.isLeaf();
    }

    /**
     * Starts as InstrumentTO.DEFAULT, not null. A new quote can therefore be written and hashed
     * without null checks, though the readers still allow null.
     */
    public InstrumentTO instrument = InstrumentTO.DEFAULT;

    /**
     * bid and the other price, volume and change fields are kept as raw longs and turned into text
     * only through Decimal.format in the String getters; the three timestamps have no such getter.
     */
    public long bid;

    public long ask;

    public long last;

    /**
     * Starts as QuoteDirection.EMPTY rather than null, as do askDirection and lastDirection, yet
     * onMessageReceived assigns whatever readObject returns, which is why equals, hashCode and
     * isLeaf check these fields for null.
     */
    public QuoteDirection bidDirection = QuoteDirection.EMPTY;

    public QuoteDirection askDirection = QuoteDirection.EMPTY;

    public QuoteDirection lastDirection = QuoteDirection.EMPTY;

    public long bidVolume;

    public long askVolume;

    public long lastVolume;

    public long percentChange;

    public long netChange;

    public long spread;

    public long bidTimestamp;

    public long askTimestamp;

    public long lastTimestamp;

    public long dailyHigh;

    public long dailyLow;

    public long dayVolume;

    public long dayTurnover;

    public long highLimitPrice;

    public long lowLimitPrice;

    public long settlementPrice;

    public long openPrice;

    public long closePrice;

    public long dayClosePrice;

    public long midPrice;

    /**
     * Each quote gets its own map. It crosses the wire only at protocol version 20 or later, so a
     * freshly built quote read from an older stream keeps this initial map, and its midPrice
     * likewise stays 0.
     */
    public DecimalMapTO priceChanges = new DecimalMapTO(10);

    /**
     * Writes the base part first, then the fields in alphabetical name order rather than
     * declaration order. onMessageReceived reads in exactly this sequence with the same version
     * checks, so any reordering, insertion or new gate has to be made at the same position in both
     * methods, or each later field is read from the wrong bytes.
     */
    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // The writer's protocol version picks the optional fields: at 21 or above every field goes
        // out, at 20 midPrice and priceChanges are written but spread is not, and below 20 all
        // three are left out.
        int version = writer.getProtocolVersion();
        writer.writeLong(ask);
        writer.writeObject(askDirection);
        writer.writeLong(askTimestamp);
        writer.writeLong(askVolume);
        writer.writeLong(bid);
        writer.writeObject(bidDirection);
        writer.writeLong(bidTimestamp);
        writer.writeLong(bidVolume);
        writer.writeLong(closePrice);
        writer.writeLong(dailyHigh);
        writer.writeLong(dailyLow);
        writer.writeLong(dayClosePrice);
        writer.writeLong(dayTurnover);
        writer.writeLong(dayVolume);
        writer.writeLong(highLimitPrice);
        writer.writeObject(instrument);
        writer.writeLong(last);
        writer.writeObject(lastDirection);
        writer.writeLong(lastTimestamp);
        writer.writeLong(lastVolume);
        writer.writeLong(lowLimitPrice);
        // midPrice sits between lowLimitPrice and netChange in the stream, and priceChanges sits
        // between percentChange and settlementPrice.
        if (version >= 20) {
            writer.writeLong(midPrice);
        }

        writer.writeLong(netChange);
        writer.writeLong(openPrice);
        writer.writeLong(percentChange);
        if (version >= 20) {
            writer.writeObject(priceChanges);
        }

        writer.writeLong(settlementPrice);
        // spread is the last value in the stream and the only one that needs version 21.
        if (version >= 21) {
            writer.writeLong(spread);
        }

    }

    /**
     * Reads the fields in onMessageSent's order and under the same version checks, taking the
     * version from the reader. Fields skipped for an older version are not assigned, so they keep
     * the values the object already had: 0, or the initial map, on a new object. Each cast throws
     * ClassCastException if the stream holds another type at that position.
     */
    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        int version = reader.getProtocolVersion();
        ask = reader.readLong();
        askDirection = (QuoteDirection) reader.readObject();
        askTimestamp = reader.readLong();
        askVolume = reader.readLong();
        bid = reader.readLong();
        bidDirection = (QuoteDirection) reader.readObject();
        bidTimestamp = reader.readLong();
        bidVolume = reader.readLong();
        closePrice = reader.readLong();
        dailyHigh = reader.readLong();
        dailyLow = reader.readLong();
        dayClosePrice = reader.readLong();
        dayTurnover = reader.readLong();
        dayVolume = reader.readLong();
        highLimitPrice = reader.readLong();
        instrument = (InstrumentTO) reader.readObject();
        last = reader.readLong();
        lastDirection = (QuoteDirection) reader.readObject();
        lastTimestamp = reader.readLong();
        lastVolume = reader.readLong();
        lowLimitPrice = reader.readLong();
        if (version >= 20) {
            // At version 20 or above midPrice is read here; at 19 the next long read goes straight
            // into netChange instead.
            midPrice = reader.readLong();
        }

        netChange = reader.readLong();
        openPrice = reader.readLong();
        percentChange = reader.readLong();
        if (version >= 20) {
            priceChanges = (DecimalMapTO) reader.readObject();
        }

        settlementPrice = reader.readLong();
        if (version >= 21) {
            spread = reader.readLong();
        }

    }

    /**
     * Assigns FieldMerger.merge(other's value, this value) back into every field of this object,
     * after the base part. base has to be a non-null QuoteTO: the cast fails for other types and
     * the first field read fails on null. Every field uses the same argument order, with other
     * first.
     */
    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        QuoteTO other = (QuoteTO) base;
        ask = FieldMerger.merge(other.ask, ask);
        askDirection = FieldMerger.merge(other.askDirection, askDirection);
        askTimestamp = FieldMerger.merge(other.askTimestamp, askTimestamp);
        askVolume = FieldMerger.merge(other.askVolume, askVolume);
        bid = FieldMerger.merge(other.bid, bid);
        bidDirection = FieldMerger.merge(other.bidDirection, bidDirection);
        bidTimestamp = FieldMerger.merge(other.bidTimestamp, bidTimestamp);
        bidVolume = FieldMerger.merge(other.bidVolume, bidVolume);
        closePrice = FieldMerger.merge(other.closePrice, closePrice);
        dailyHigh = FieldMerger.merge(other.dailyHigh, dailyHigh);
        dailyLow = FieldMerger.merge(other.dailyLow, dailyLow);
        dayClosePrice = FieldMerger.merge(other.dayClosePrice, dayClosePrice);
        dayTurnover = FieldMerger.merge(other.dayTurnover, dayTurnover);
        dayVolume = FieldMerger.merge(other.dayVolume, dayVolume);
        highLimitPrice = FieldMerger.merge(other.highLimitPrice, highLimitPrice);
        instrument = FieldMerger.merge(other.instrument, instrument);
        last = FieldMerger.merge(other.last, last);
        lastDirection = FieldMerger.merge(other.lastDirection, lastDirection);
        lastTimestamp = FieldMerger.merge(other.lastTimestamp, lastTimestamp);
        lastVolume = FieldMerger.merge(other.lastVolume, lastVolume);
        lowLimitPrice = FieldMerger.merge(other.lowLimitPrice, lowLimitPrice);
        midPrice = FieldMerger.merge(other.midPrice, midPrice);
        netChange = FieldMerger.merge(other.netChange, netChange);
        openPrice = FieldMerger.merge(other.openPrice, openPrice);
        percentChange = FieldMerger.merge(other.percentChange, percentChange);
        priceChanges = FieldMerger.merge(other.priceChanges, priceChanges);
        settlementPrice = FieldMerger.merge(other.settlementPrice, settlementPrice);
        spread = FieldMerger.merge(other.spread, spread);
    }

    /**
     * Fills handle, which has to be a QuoteTO, field by field. With a parent, which also has to be
     * a QuoteTO, each value is FieldMerger.delta(parent value, this value); with a null parent the
     * handle simply receives this object's values. None of this object's own fields are assigned
     * here. Every field is handled, including the version-gated ones, regardless of any protocol
     * version.
     */
    @Override
    public void markIncomplete(NodeHandle parent, NodeHandle handle) {
        super.markIncomplete(parent, handle);
        QuoteTO target = (QuoteTO) handle;
        QuoteTO base = (QuoteTO) parent;
        target.ask = base != null ? FieldMerger.delta(base.ask, this.ask) : this.ask;
        target.askDirection = base != null ? FieldMerger.delta(base.askDirection, this.askDirection) : this.askDirection;
        target.askTimestamp = base != null ? FieldMerger.delta(base.askTimestamp, this.askTimestamp) : this.askTimestamp;
        target.askVolume = base != null ? FieldMerger.delta(base.askVolume, this.askVolume) : this.askVolume;
        target.bid = base != null ? FieldMerger.delta(base.bid, this.bid) : this.bid;
        target.bidDirection = base != null ? FieldMerger.delta(base.bidDirection, this.bidDirection) : this.bidDirection;
        target.bidTimestamp = base != null ? FieldMerger.delta(base.bidTimestamp, this.bidTimestamp) : this.bidTimestamp;
        target.bidVolume = base != null ? FieldMerger.delta(base.bidVolume, this.bidVolume) : this.bidVolume;
        target.closePrice = base != null ? FieldMerger.delta(base.closePrice, this.closePrice) : this.closePrice;
        target.dailyHigh = base != null ? FieldMerger.delta(base.dailyHigh, this.dailyHigh) : this.dailyHigh;
        target.dailyLow = base != null ? FieldMerger.delta(base.dailyLow, this.dailyLow) : this.dailyLow;
        target.dayClosePrice = base != null ? FieldMerger.delta(base.dayClosePrice, this.dayClosePrice) : this.dayClosePrice;
        target.dayTurnover = base != null ? FieldMerger.delta(base.dayTurnover, this.dayTurnover) : this.dayTurnover;
        target.dayVolume = base != null ? FieldMerger.delta(base.dayVolume, this.dayVolume) : this.dayVolume;
        target.highLimitPrice = base != null ? FieldMerger.delta(base.highLimitPrice, this.highLimitPrice) : this.highLimitPrice;
        target.instrument = base != null ? FieldMerger.delta(base.instrument, this.instrument) : this.instrument;
        target.last = base != null ? FieldMerger.delta(base.last, this.last) : this.last;
        target.lastDirection = base != null ? FieldMerger.delta(base.lastDirection, this.lastDirection) : this.lastDirection;
        target.lastTimestamp = base != null ? FieldMerger.delta(base.lastTimestamp, this.lastTimestamp) : this.lastTimestamp;
        target.lastVolume = base != null ? FieldMerger.delta(base.lastVolume, this.lastVolume) : this.lastVolume;
        target.lowLimitPrice = base != null ? FieldMerger.delta(base.lowLimitPrice, this.lowLimitPrice) : this.lowLimitPrice;
        target.midPrice = base != null ? FieldMerger.delta(base.midPrice, this.midPrice) : this.midPrice;
        target.netChange = base != null ? FieldMerger.delta(base.netChange, this.netChange) : this.netChange;
        target.openPrice = base != null ? FieldMerger.delta(base.openPrice, this.openPrice) : this.openPrice;
        target.percentChange = base != null ? FieldMerger.delta(base.percentChange, this.percentChange) : this.percentChange;
        target.priceChanges = base != null ? FieldMerger.delta(base.priceChanges, this.priceChanges) : this.priceChanges;
        target.settlementPrice = base != null ? FieldMerger.delta(base.settlementPrice, this.settlementPrice) : this.settlementPrice;
        target.spread = base != null ? FieldMerger.delta(base.spread, this.spread) : this.spread;
    }

    /**
     * The String getters hand the raw long to Decimal.format and live beside the Lombok getters,
     * so getAsk still returns the long while getAskString returns its formatted text; toString
     * uses these getters.
     */
    public final String getAskString() {
        return Decimal.format(this.ask);
    }

    public final String getAskVolumeString() {
        return Decimal.format(this.askVolume);
    }

    public final String getBidString() {
        return Decimal.format(this.bid);
    }

    public final String getBidVolumeString() {
        return Decimal.format(this.bidVolume);
    }

    public final String getClosePriceString() {
        return Decimal.format(this.closePrice);
    }

    public final String getDailyHighString() {
        return Decimal.format(this.dailyHigh);
    }

    public final String getDailyLowString() {
        return Decimal.format(this.dailyLow);
    }

    public final String getDayClosePriceString() {
        return Decimal.format(this.dayClosePrice);
    }

    public final String getDayTurnoverString() {
        return Decimal.format(this.dayTurnover);
    }

    public final String getDayVolumeString() {
        return Decimal.format(this.dayVolume);
    }

    public final String getHighLimitPriceString() {
        return Decimal.format(this.highLimitPrice);
    }

    public final String getLastString() {
        return Decimal.format(this.last);
    }

    public final String getLastVolumeString() {
        return Decimal.format(this.lastVolume);
    }

    public final String getLowLimitPriceString() {
        return Decimal.format(this.lowLimitPrice);
    }

    /**
     * Formats whatever midPrice holds, which is 0 on a new quote filled from a stream below
     * version 20; getSpreadString likewise shows 0 below version 21.
     */
    public final String getMidPriceString() {
        return Decimal.format(this.midPrice);
    }

    public final String getNetChangeString() {
        return Decimal.format(this.netChange);
    }

    public final String getOpenPriceString() {
        return Decimal.format(this.openPrice);
    }

    public final String getPercentChangeString() {
        return Decimal.format(this.percentChange);
    }

    public final String getSettlementPriceString() {
        return Decimal.format(this.settlementPrice);
    }

    public final String getSpreadString() {
        return Decimal.format(this.spread);
    }

    /**
     * Returns exactly what super.isLeaf() returns. Only when that is true does it call isLeaf on
     * each nested object that is not null, and their results are ignored. The null checks let it
     * run on a quote whose nested fields are null.
     */
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.askDirection)) {
                this.askDirection.isLeaf();
            }

            if (Objects.nonNull(this.bidDirection)) {
                this.bidDirection.isLeaf();
            }

            if (Objects.nonNull(this.instrument)) {
                this.instrument.isLeaf();
            }

            if (Objects.nonNull(this.lastDirection)) {
                this.lastDirection.isLeaf();
            }

            if (Objects.nonNull(this.priceChanges)) {
                this.priceChanges.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Calls checkComplete before copying, then returns a new QuoteTO that markIncomplete fills
     * from this object and base. base has to be a QuoteTO or null, because markIncomplete casts
     * it, and a null base yields a plain copy of the field values.
     */
    @Override
    public QuoteTO merge(NodeHandle base) {
        this.checkComplete();
        // The fresh quote's initializer defaults never reach the caller, since markIncomplete
        // assigns every one of its fields.
        QuoteTO copy = new QuoteTO();
        this.markIncomplete(base, copy);
        return copy;
    }

    /**
     * Checks the base class through super.equals, then every field in declaration order: longs by
     * value, nested objects by equals, with both-null counting as a match. other.canEqual(this)
     * keeps the result symmetric when a subclass overrides canEqual to accept only its own type.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof QuoteTO)) {
            return false;
        } else {
            QuoteTO other = (QuoteTO) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                // The labelled block exits by break when both instruments are null or equal; every
                // other case falls through to return false. The three direction checks below use
                // the same shape.
                instrumentCheck:
                {
                    Object this$instrument = this.instrument;
                    Object other$instrument = other.instrument;
                    if (this$instrument == null) {
                        if (other$instrument == null) {
                            break instrumentCheck;
                        }
                    } else if (this$instrument.equals(other$instrument)) {
                        break instrumentCheck;
                    }

                    return false;
                }

                // Long fields are compared with != and the first mismatch returns false, so later
                // fields are not examined.
                if (this.bid != other.bid) {
                    return false;
                } else if (this.ask != other.ask) {
                    return false;
                } else if (this.last != other.last) {
                    return false;
                } else {
                    bidDirectionCheck:
                    {
                        Object this$bidDirection = this.bidDirection;
                        Object other$bidDirection = other.bidDirection;
                        if (this$bidDirection == null) {
                            if (other$bidDirection == null) {
                                break bidDirectionCheck;
                            }
                        } else if (this$bidDirection.equals(other$bidDirection)) {
                            break bidDirectionCheck;
                        }

                        return false;
                    }

                    askDirectionCheck:
                    {
                        Object this$askDirection = this.askDirection;
                        Object other$askDirection = other.askDirection;
                        if (this$askDirection == null) {
                            if (other$askDirection == null) {
                                break askDirectionCheck;
                            }
                        } else if (this$askDirection.equals(other$askDirection)) {
                            break askDirectionCheck;
                        }

                        return false;
                    }

                    lastDirectionCheck:
                    {
                        Object this$lastDirection = this.lastDirection;
                        Object other$lastDirection = other.lastDirection;
                        if (this$lastDirection == null) {
                            if (other$lastDirection == null) {
                                break lastDirectionCheck;
                            }
                        } else if (this$lastDirection.equals(other$lastDirection)) {
                            break lastDirectionCheck;
                        }

                        return false;
                    }

                    if (this.bidVolume != other.bidVolume) {
                        return false;
                    } else if (this.askVolume != other.askVolume) {
                        return false;
                    } else if (this.lastVolume != other.lastVolume) {
                        return false;
                    } else if (this.percentChange != other.percentChange) {
                        return false;
                    } else if (this.netChange != other.netChange) {
                        return false;
                    } else if (this.spread != other.spread) {
                        return false;
                    } else if (this.bidTimestamp != other.bidTimestamp) {
                        return false;
                    } else if (this.askTimestamp != other.askTimestamp) {
                        return false;
                    } else if (this.lastTimestamp != other.lastTimestamp) {
                        return false;
                    } else if (this.dailyHigh != other.dailyHigh) {
                        return false;
                    } else if (this.dailyLow != other.dailyLow) {
                        return false;
                    } else if (this.dayVolume != other.dayVolume) {
                        return false;
                    } else if (this.dayTurnover != other.dayTurnover) {
                        return false;
                    } else if (this.highLimitPrice != other.highLimitPrice) {
                        return false;
                    } else if (this.lowLimitPrice != other.lowLimitPrice) {
                        return false;
                    } else if (this.settlementPrice != other.settlementPrice) {
                        return false;
                    } else if (this.openPrice != other.openPrice) {
                        return false;
                    } else if (this.closePrice != other.closePrice) {
                        return false;
                    } else if (this.dayClosePrice != other.dayClosePrice) {
                        return false;
                    } else if (this.midPrice != other.midPrice) {
                        return false;
                    } else {
                        // priceChanges is compared by its own equals, so two quotes match only
                        // when their maps do.
                        Object this$priceChanges = this.priceChanges;
                        Object other$priceChanges = other.priceChanges;
                        if (this$priceChanges == null) {
                            if (other$priceChanges != null) {
                                return false;
                            }
                        } else if (!this$priceChanges.equals(other$priceChanges)) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }
    }

    /**
     * A subclass that overrides this to test for its own type makes equals refuse to match it with
     * a plain QuoteTO from either side.
     */
    public boolean canEqual(Object other) {
        return other instanceof QuoteTO;
    }

    /**
     * Covers the same fields as equals, so equal quotes give equal hashes. Each long is folded to
     * an int by XORing its upper 32 bits into the lower ones: for bid = 0x100000002, bid >>> 32 is
     * 1, the XOR gives 0x100000003, and the int cast keeps 3. Each step multiplies the running
     * value by 59 and adds the next part, wrapping on overflow.
     */
    @Override
    public int hashCode() {
        // Starts from the base hash plus 59, then multiplies by 59 before adding the instrument's
        // hash, which is 0 for a null instrument.
        int result = super.hashCode() + 59;
        result = result * 59;
        Object $instrument = this.instrument;
        result += $instrument == null ? 0 : $instrument.hashCode();
        long $bid = this.bid;
        result = result * 59 + (int) ($bid >>> 32 ^ $bid);
        long $ask = this.ask;
        result = result * 59 + (int) ($ask >>> 32 ^ $ask);
        long $last = this.last;
        result = result * 59 + (int) ($last >>> 32 ^ $last);
        Object $bidDirection = this.bidDirection;
        result = result * 59 + ($bidDirection == null ? 0 : $bidDirection.hashCode());
        Object $askDirection = this.askDirection;
        result = result * 59 + ($askDirection == null ? 0 : $askDirection.hashCode());
        Object $lastDirection = this.lastDirection;
        result = result * 59 + ($lastDirection == null ? 0 : $lastDirection.hashCode());
        long $bidVolume = this.bidVolume;
        result = result * 59 + (int) ($bidVolume >>> 32 ^ $bidVolume);
        long $askVolume = this.askVolume;
        result = result * 59 + (int) ($askVolume >>> 32 ^ $askVolume);
        long $lastVolume = this.lastVolume;
        result = result * 59 + (int) ($lastVolume >>> 32 ^ $lastVolume);
        long $percentChange = this.percentChange;
        result = result * 59 + (int) ($percentChange >>> 32 ^ $percentChange);
        long $netChange = this.netChange;
        result = result * 59 + (int) ($netChange >>> 32 ^ $netChange);
        long $spread = this.spread;
        result = result * 59 + (int) ($spread >>> 32 ^ $spread);
        long $bidTimestamp = this.bidTimestamp;
        result = result * 59 + (int) ($bidTimestamp >>> 32 ^ $bidTimestamp);
        long $askTimestamp = this.askTimestamp;
        result = result * 59 + (int) ($askTimestamp >>> 32 ^ $askTimestamp);
        long $lastTimestamp = this.lastTimestamp;
        result = result * 59 + (int) ($lastTimestamp >>> 32 ^ $lastTimestamp);
        long $dailyHigh = this.dailyHigh;
        result = result * 59 + (int) ($dailyHigh >>> 32 ^ $dailyHigh);
        long $dailyLow = this.dailyLow;
        result = result * 59 + (int) ($dailyLow >>> 32 ^ $dailyLow);
        long $dayVolume = this.dayVolume;
        result = result * 59 + (int) ($dayVolume >>> 32 ^ $dayVolume);
        long $dayTurnover = this.dayTurnover;
        result = result * 59 + (int) ($dayTurnover >>> 32 ^ $dayTurnover);
        long $highLimitPrice = this.highLimitPrice;
        result = result * 59 + (int) ($highLimitPrice >>> 32 ^ $highLimitPrice);
        long $lowLimitPrice = this.lowLimitPrice;
        result = result * 59 + (int) ($lowLimitPrice >>> 32 ^ $lowLimitPrice);
        long $settlementPrice = this.settlementPrice;
        result = result * 59 + (int) ($settlementPrice >>> 32 ^ $settlementPrice);
        long $openPrice = this.openPrice;
        result = result * 59 + (int) ($openPrice >>> 32 ^ $openPrice);
        long $closePrice = this.closePrice;
        result = result * 59 + (int) ($closePrice >>> 32 ^ $closePrice);
        long $dayClosePrice = this.dayClosePrice;
        result = result * 59 + (int) ($dayClosePrice >>> 32 ^ $dayClosePrice);
        long $midPrice = this.midPrice;
        result = result * 59 + (int) ($midPrice >>> 32 ^ $midPrice);
        Object $priceChanges = this.priceChanges;
        result = result * 59 + ($priceChanges == null ? 0 : $priceChanges.hashCode());
        return result;
    }

    /**
     * Prints prices, volumes and changes through their formatting getters, but the three
     * timestamps as raw longs; nested objects use their own toString, and a null one appears as
     * the text null.
     */
    @Override
    public String toString() {
        return "QuoteTO(super=" + super.toString() + ", instrument=" + this.instrument + ", bid=" + this.getBidString()
                + ", ask=" + this.getAskString() + ", last=" + this.getLastString() + ", bidDirection="
                + this.bidDirection + ", askDirection=" + this.askDirection + ", lastDirection=" + this.lastDirection
                + ", bidVolume=" + this.getBidVolumeString() + ", askVolume=" + this.getAskVolumeString()
                + ", lastVolume=" + this.getLastVolumeString() + ", percentChange=" + this.getPercentChangeString()
                + ", netChange=" + this.getNetChangeString() + ", spread=" + this.getSpreadString()
                + ", bidTimestamp=" + this.bidTimestamp + ", askTimestamp=" + this.askTimestamp
                + ", lastTimestamp=" + this.lastTimestamp + ", dailyHigh=" + this.getDailyHighString()
                + ", dailyLow=" + this.getDailyLowString() + ", dayVolume=" + this.getDayVolumeString()
                + ", dayTurnover=" + this.getDayTurnoverString() + ", highLimitPrice="
                + this.getHighLimitPriceString() + ", lowLimitPrice=" + this.getLowLimitPriceString()
                + ", settlementPrice=" + this.getSettlementPriceString() + ", openPrice=" + this.getOpenPriceString()
                + ", closePrice=" + this.getClosePriceString() + ", dayClosePrice=" + this.getDayClosePriceString()
                + ", midPrice=" + this.getMidPriceString() + ", priceChanges=" + this.priceChanges + ")";
    }
}
