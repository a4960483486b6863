/*
 * Holds one trade record: account, symbol, identifiers, side, position effect, amounts,
 * currencies, instrument and commissions. It is a transfer object exchanged through DataWriter and
 * DataReader. onMessageSent and onMessageReceived move all 21 fields in one fixed order, leave
 * some out below protocol versions 25, 37 and 68, and refuse anything below 18. diff merges a base
 * record into this one, and markIncomplete writes per-field FieldMerger deltas into a node that
 * merge creates after checkComplete. equals and hashCode cover the same 21 fields, while toString
 * prints amounts through Decimal.format.
 */
package com.fenvetro.mobile.dxplatform.api.trade;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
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

public class TradeHistoryTO extends BaseTransferObject
{
    /**
     * Shared default instance built at class load through the constructor below, so it carries the
     * UNDEFINED enums and the default currencies, instrument and commission list.
     */
    public static final TradeHistoryTO DEFAULT = new TradeHistoryTO();
    public long time;
    public int accountId;
    /**
     * Starts as an empty string rather than null, as does tradeCode; equals and hashCode still
     * handle a null value if one is read or assigned.
     */
    public String symbol = "";
    /**
     * The int orderChainId is on the wire at every supported version, while the long
     * orderChainIdentifier below is only sent and read from protocol version 68.
     */
    public int orderChainId;
    public int tradeId;
    public long orderChainIdentifier;
    /**
     * The long counterpart of tradeId, exchanged only from protocol version 68; otherwise it stays
     * at its current value, 0 on a new record.
     */
    public long tradeIdentifier;
    public String tradeCode = "";
    public TradeSideEnum tradeSide;
    public PositionEffectEnum positionEffect;
    /**
     * quantity, fillPrice, fullCost, settledPL, settledPlPips, size and commission are raw longs;
     * toString and the String helpers render them with Decimal.format.
     */
    public long quantity;
    public long fillPrice;
    public long fullCost;
    public CurrencyTO fullCostCurrency;
    public long settledPL;
    public long settledPlPips;
    public InstrumentTO instrument;
    public long size;
    /**
     * Commission list exchanged only from protocol version 37, while the single commission and
     * commissionCurrency fields travel at every version from 18.
     */
    public ListTO commissions;
    public long commission;
    public CurrencyTO commissionCurrency;

    static {
        // Calls isLeaf on DEFAULT during class initialisation, which also visits its six
        // object-valued children.
        DEFAULT.isLeaf();
    }
    
    
    /**
     * Gives the six object-typed fields non-null defaults, so together with the two string
     * initialisers no reference field of a new record is null; both enums start at UNDEFINED.
     */
    public TradeHistoryTO() {
        this.tradeSide = TradeSideEnum.UNDEFINED;
        this.positionEffect = PositionEffectEnum.UNDEFINED;
        this.fullCostCurrency = CurrencyTO.defaultInstance;
        this.instrument = InstrumentTO.DEFAULT;
        this.commissions = ListTO.getEmpty();
        this.commissionCurrency = CurrencyTO.defaultInstance;
    }
    
    /**
     * Private formatters used only by toString; fullCostString, settledPLString and
     * settledPlPipsString do the same job but are public.
     */
    private String commissionString() {
        return Decimal.format(this.commission);
    }
    
    private String fillPriceString() {
        return Decimal.format(this.fillPrice);
    }
    
    private String quantityString() {
        return Decimal.format(this.quantity);
    }
    
    private String sizeString() {
        return Decimal.format(this.size);
    }
    
	/**
	 * Writes the fields in ascending name order, accountId first and tradeSide last, and
	 * onMessageReceived mirrors that order exactly. A field added, moved or gated differently on
	 * one side only shifts every later read on the other.
	 */
	@Override
	public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        int protocolVersion = out.getProtocolVersion();
        // The minimum-version check runs after the superclass hook has already been called.
        if (protocolVersion < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        out.writeInt(this.accountId);
        out.writeLong(this.commission);
        out.writeObject(this.commissionCurrency);
        // Version gates by example: at protocol 30, instrument and size are written, but
        // commissions, orderChainIdentifier and tradeIdentifier are not.
        if (protocolVersion >= 37) {
            out.writeObject(this.commissions);
        }
        
        out.writeLong(this.fillPrice);
        out.writeLong(this.fullCost);
        out.writeObject(this.fullCostCurrency);
        
        if (protocolVersion >= 25) {
            out.writeObject(this.instrument);
        }
        
        out.writeInt(this.orderChainId);
        // orderChainIdentifier follows orderChainId directly, and tradeIdentifier follows tradeId,
        // both from version 68.
        if (protocolVersion >= 68) {
            out.writeLong(this.orderChainIdentifier);
        }
        out.writeObject(this.positionEffect);
        out.writeLong(this.quantity);
        out.writeLong(this.settledPL);
        out.writeLong(this.settledPlPips);
        // size shares the version-25 gate with instrument but sits much later in the stream, after
        // settledPlPips.
        if (protocolVersion >= 25) {
            out.writeLong(this.size);
        }
        out.writeString(this.symbol);
        out.writeLong(this.time);
        out.writeString(this.tradeCode);
        
        // tradeId and the optional tradeIdentifier come after the two strings, and tradeSide
        // always closes the record.
        out.writeInt(this.tradeId);
        if (protocolVersion >= 68) {
            out.writeLong(this.tradeIdentifier);
        }
        out.writeObject(this.tradeSide);
    }
    
	/**
	 * Folds each of the 21 fields of the base record into this one with FieldMerger.merge after
	 * the superclass does its part. base must be a TradeHistoryTO, or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void diff(BaseTransferObject base) {
        super.diff(base);
        TradeHistoryTO other = (TradeHistoryTO)base;
        // Every merge call takes the base record's value first and this object's value second;
        // keep that argument order when adding fields.
        this.accountId = FieldMerger.merge(other.accountId, this.accountId);        
        this.commission = FieldMerger.merge(other.commission, this.commission);
        this.commissionCurrency = FieldMerger.merge(other.commissionCurrency, this.commissionCurrency);
        this.commissions = FieldMerger.merge(other.commissions, this.commissions);
        
        this.fillPrice = FieldMerger.merge(other.fillPrice, this.fillPrice);
        this.fullCost = FieldMerger.merge(other.fullCost, this.fullCost);
        this.fullCostCurrency = FieldMerger.merge(other.fullCostCurrency, this.fullCostCurrency);
        
        this.instrument = FieldMerger.merge(other.instrument, this.instrument);
        this.orderChainId = FieldMerger.merge(other.orderChainId, this.orderChainId);
        this.orderChainIdentifier = FieldMerger.merge(other.orderChainIdentifier, this.orderChainIdentifier);
        this.positionEffect = FieldMerger.merge(other.positionEffect, this.positionEffect);
        this.quantity = FieldMerger.merge(other.quantity, this.quantity);
        this.settledPL = FieldMerger.merge(other.settledPL, this.settledPL);
        this.settledPlPips = FieldMerger.merge(other.settledPlPips, this.settledPlPips);
        this.size = FieldMerger.merge(other.size, this.size);
        this.symbol = FieldMerger.merge(other.symbol, this.symbol);
        this.time = FieldMerger.merge(other.time, this.time);
        this.tradeCode = FieldMerger.merge(other.tradeCode, this.tradeCode);
        
        this.tradeId = FieldMerger.merge(other.tradeId, this.tradeId);
        this.tradeIdentifier = FieldMerger.merge(other.tradeIdentifier, this.tradeIdentifier);
        this.tradeSide = FieldMerger.merge(other.tradeSide, this.tradeSide);
    }
    
	@Override
	public void markIncomplete(NodeHandle baseHandle, NodeHandle node) {
        // Fills the target node rather than this object. With a base handle each field becomes
        // FieldMerger.delta(base value, own value). With a null base the node gets this object's
        // values as they are, and object fields share references.
        super.markIncomplete(baseHandle, node);
        TradeHistoryTO target = (TradeHistoryTO)node;
        // Both casts expect TradeHistoryTO arguments; a null baseHandle casts to null without
        // error and selects the copy branch in each line below.
        TradeHistoryTO other = (TradeHistoryTO)baseHandle;
        target.accountId = other != null ? FieldMerger.delta(other.accountId, this.accountId) : this.accountId;
        target.commission = other != null ? FieldMerger.delta(other.commission, this.commission) : this.commission;
        target.commissionCurrency = other != null ? FieldMerger.delta(other.commissionCurrency, this.commissionCurrency) : this.commissionCurrency;
        target.commissions = other != null ? FieldMerger.delta(other.commissions, this.commissions) : this.commissions;
        
        target.fillPrice = other != null ? FieldMerger.delta(other.fillPrice, this.fillPrice) : this.fillPrice;
        target.fullCost =  other != null ? FieldMerger.delta(other.fullCost, this.fullCost) : this.fullCost;
        target.fullCostCurrency = other != null ? FieldMerger.delta(other.fullCostCurrency, this.fullCostCurrency) : this.fullCostCurrency;
        
        target.instrument = other != null ? FieldMerger.delta(other.instrument, this.instrument) : this.instrument;
        target.orderChainId = other != null ? FieldMerger.delta(other.orderChainId, this.orderChainId) : this.orderChainId;
        target.orderChainIdentifier = other != null ? FieldMerger.delta(other.orderChainIdentifier, this.orderChainIdentifier) : this.orderChainIdentifier;
        target.positionEffect = other != null ? FieldMerger.delta(other.positionEffect, this.positionEffect) : this.positionEffect;
        target.quantity = other != null ? FieldMerger.delta(other.quantity, this.quantity) : this.quantity;
        target.settledPL = other != null ? FieldMerger.delta(other.settledPL, this.settledPL) : this.settledPL;
        target.settledPlPips = other != null ? FieldMerger.delta(other.settledPlPips, this.settledPlPips) : this.settledPlPips;
        target.size = other != null ? FieldMerger.delta(other.size, this.size) : this.size;
        target.symbol = other != null ? FieldMerger.delta(other.symbol, this.symbol) : this.symbol;
        target.time = other != null ? FieldMerger.delta(other.time, this.time) : this.time;
        target.tradeCode = other != null ? FieldMerger.delta(other.tradeCode, this.tradeCode) : this.tradeCode;
        
        target.tradeId = other != null ? FieldMerger.delta(other.tradeId, this.tradeId) : this.tradeId;
        target.tradeIdentifier = other != null ? FieldMerger.delta(other.tradeIdentifier, this.tradeIdentifier) : this.tradeIdentifier;
        target.tradeSide = other != null ? FieldMerger.delta(other.tradeSide, this.tradeSide) : this.tradeSide;
    }
    
    /**
     * Lets a subclass refuse equality with plain TradeHistoryTO objects by overriding this check.
     */
    public boolean canEqual(Object other) {
        return other instanceof TradeHistoryTO;
    }
    @Override
    public TradeHistoryTO merge(NodeHandle baseHandle) {
        // Requires a complete object before anything is built; the new node starts from
        // constructor defaults, and markIncomplete then overwrites all 21 fields.
        this.checkComplete();
        TradeHistoryTO node = new TradeHistoryTO();
        // markIncomplete runs on this object, so the deltas are taken from this object's values
        // against the base handle.
        this.markIncomplete(baseHandle, node);
        return node;
    }
    /**
     * Plain accessors with no checks; there are no setters, so fields change only through direct
     * public access, diff, markIncomplete or decoding.
     */
    public int getAccountId() {
        return this.accountId;
    }
    public ListTO getCommissions() {
        return this.commissions;
    }
    public long getFillPrice() {
        return this.fillPrice;
    }
    public long getFullCost() {
        return this.fullCost;
    }
    
    /**
     * Formats the raw fullCost long with Decimal.format; toString uses it.
     */
    public final String fullCostString() {
        return Decimal.format(this.fullCost);
    }
    public CurrencyTO getFullCostCurrency() {
        return this.fullCostCurrency;
    }
    public InstrumentTO getInstrument() {
        return this.instrument;
    }
    public long getOrderChainIdentifier() {
        return this.orderChainIdentifier;
    }
    
    public PositionEffectEnum getPositionEffect() {
        return this.positionEffect;
    }
    public long getQuantity() {
        return this.quantity;
    }
    public long getSettledPL() {
        return this.settledPL;
    }
    
    /**
     * settledPL and settledPlPips get the same Decimal.format rendering as the other amount
     * fields.
     */
    public final String settledPLString() {
        return Decimal.format(this.settledPL);
    }
    public long getSettledPlPips() {
        return this.settledPlPips;
    }
    
    public final String settledPlPipsString() {
        return Decimal.format(this.settledPlPips);
    }
    
    public long getSize() {
        return this.size;
    }
    
    /**
     * Compares the same 21 fields as hashCode: longs and ints by value, and object fields with
     * null-aware equals. It stops at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TradeHistoryTO)) {
            return false;
        } else {
            TradeHistoryTO other = (TradeHistoryTO)o;
            // Asking the other side's canEqual keeps the check symmetric when one side is a
            // subclass that narrows canEqual.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else if (this.time != other.time) {
                return false;
            } else if (this.accountId != other.accountId) {
                return false;
            } else {
                Object this$symbol = this.symbol;
                Object other$symbol = other.symbol;
                if (this$symbol == null) {
                    if (other$symbol != null) {
                        return false;
                    }
                } else if (!this$symbol.equals(other$symbol)) {
                    return false;
                }
                
                // The int and long forms of each identifier are compared separately, so records
                // that differ only in orderChainIdentifier are unequal.
                if (this.orderChainId != other.orderChainId) {
                    return false;
                } else if (this.tradeId != other.tradeId) {
                    return false;
                } else if (this.orderChainIdentifier != other.orderChainIdentifier) {
                    return false;
                } else if (this.tradeIdentifier != other.tradeIdentifier) {
                    return false;
                } else {
                    Object this$tradeCode = this.tradeCode;
                    Object other$tradeCode = other.tradeCode;
                    if (this$tradeCode == null) {
                        if (other$tradeCode != null) {
                            return false;
                        }
                    } else if (!this$tradeCode.equals(other$tradeCode)) {
                        return false;
                    }
                    
                    Object this$tradeSide = this.tradeSide;
                    Object other$tradeSide = other.tradeSide;
                    if (this$tradeSide == null) {
                        if (other$tradeSide != null) {
                            return false;
                        }
                    } else if (!this$tradeSide.equals(other$tradeSide)) {
                        return false;
                    }
                    
                    Object this$positionEffect = this.positionEffect;
                    Object other$positionEffect = other.positionEffect;
                    if (this$positionEffect == null) {
                        if (other$positionEffect != null) {
                            return false;
                        }
                    } else if (!this$positionEffect.equals(other$positionEffect)) {
                        return false;
                    }
                    
                    if (this.quantity != other.quantity) {
                        return false;
                    } else if (this.fillPrice != other.fillPrice) {
                        return false;
                    } else if (this.fullCost != other.fullCost) {
                        return false;
                    } else {
                        Object this$fullCostCurrency = this.fullCostCurrency;
                        Object other$fullCostCurrency = other.fullCostCurrency;
                        if (this$fullCostCurrency == null) {
                            if (other$fullCostCurrency != null) {
                                return false;
                            }
                        } else if (!this$fullCostCurrency.equals(other$fullCostCurrency)) {
                            return false;
                        }
                        
                        if (this.settledPL != other.settledPL) {
                            return false;
                        } else if (this.settledPlPips != other.settledPlPips) {
                            return false;
                        } else {
                            Object this$instrument = this.instrument;
                            Object other$instrument = other.instrument;
                            if (this$instrument == null) {
                                if (other$instrument != null) {
                                    return false;
                                }
                            } else if (!this$instrument.equals(other$instrument)) {
                                return false;
                            }
                            
                            if (this.size != other.size) {
                                return false;
                            } else {
                                Object this$commissions = this.commissions;
                                Object other$commissions = other.commissions;
                                // The commission list is compared through its own equals, after a
                                // null check on this side.
                                if (this$commissions == null) {
                                    if (other$commissions != null) {
                                        return false;
                                    }
                                } else if (!this$commissions.equals(other$commissions)) {
                                    return false;
                                }
                                
                                if (this.commission != other.commission) {
                                    return false;
                                } else {
                                    Object this$commissionCurrency = this.commissionCurrency;
                                    Object other$commissionCurrency = other.commissionCurrency;
                                    if (this$commissionCurrency == null) {
                                        if (other$commissionCurrency != null) {
                                            return false;
                                        }
                                    } else if (!this$commissionCurrency.equals(other$commissionCurrency)) {
                                        return false;
                                    }
                                    
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public long getTime() {
        return this.time;
    }
    
    public String getSymbol() {
        return this.symbol;
    }
    
    public String getTradeCode() {
        return this.tradeCode;
    }
    
    public long getTradeIdentifier() {
        return this.tradeIdentifier;
    }
    public TradeSideEnum getTradeSide() {
        return this.tradeSide;
    }

    
    /**
     * Starts from the superclass hash plus 59, then for each field multiplies by 59 and adds that
     * field's hash, with null counting as 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        // Longs are folded by XOR of their high and low halves: time = (2L << 32) | 7 gives 7 ^ 2
        // = 5 before the cast to int.
        result = result * 59 + (int)(this.time ^ this.time >>> 32);
        result = result * 59 + this.accountId;
        Object $symbol = this.symbol;
        result = result * 59 + ($symbol == null ? 0 : $symbol.hashCode());
        result = result * 59 + this.orderChainId;
        result = result * 59 + this.tradeId;
        result = result * 59 + (int)(this.orderChainIdentifier ^ this.orderChainIdentifier >>> 32);
        result = result * 59 + (int)(this.tradeIdentifier ^ this.tradeIdentifier >>> 32);
        Object $tradeCode = this.tradeCode;
        result = result * 59 + ($tradeCode == null ? 0 : $tradeCode.hashCode());
        Object $tradeSide = this.tradeSide;
        result = result * 59 + ($tradeSide == null ? 0 : $tradeSide.hashCode());
        Object $positionEffect = this.positionEffect;
        result = result * 59 + ($positionEffect == null ? 0 : $positionEffect.hashCode());
        result = result * 59 + (int)(this.quantity ^ this.quantity >>> 32);
        result = result * 59 + (int)(this.fillPrice ^ this.fillPrice >>> 32);
        result = result * 59 + (int)(this.fullCost ^ this.fullCost >>> 32);
        Object $fullCostCurrency = this.fullCostCurrency;
        result = result * 59 + ($fullCostCurrency == null ? 0 : $fullCostCurrency.hashCode());
        result = result * 59 + (int)(this.settledPL ^ this.settledPL >>> 32);
        result = result * 59 + (int)(this.settledPlPips ^ this.settledPlPips >>> 32);
        Object $instrument = this.instrument;
        result = result * 59 + ($instrument == null ? 0 : $instrument.hashCode());
        result = result * 59 + (int)(this.size ^ this.size >>> 32);
        Object $commissions = this.commissions;
        result = result * 59 + ($commissions == null ? 0 : $commissions.hashCode());
        result = result * 59 + (int)(this.commission ^ this.commission >>> 32);
        Object $commissionCurrency = this.commissionCurrency;
        // commissionCurrency is mixed in last, matching its place at the end of equals.
        return result * 59 + ($commissionCurrency == null ? 0 : $commissionCurrency.hashCode());
    }

    /**
     * Returns false when the superclass does. Otherwise it calls isLeaf on each non-null object
     * child (both currencies, commissions, instrument and both enums) and returns true whatever
     * those calls return.
     */
    @Override
    public boolean isLeaf() {
        if (!super.isLeaf()) {
            return false;
        } else {
            // The null checks skip any child that decoding or direct assignment has set to null.
            if (Objects.nonNull(this.commissionCurrency)) {
                this.commissionCurrency.isLeaf();
            }
            if (Objects.nonNull(this.commissions)) {
                this.commissions.isLeaf();
            }
            if (Objects.nonNull(this.fullCostCurrency)) {
                this.fullCostCurrency.isLeaf();
            }
            if (Objects.nonNull(this.instrument)) {
                this.instrument.isLeaf();
            }
            if (Objects.nonNull(this.positionEffect)) {
                this.positionEffect.isLeaf();
            }
            if (Objects.nonNull(this.tradeSide)) {
                this.tradeSide.isLeaf();
            }
            return true;
        }
    }


	/**
	 * Reads fields in exactly the order onMessageSent writes them and must stay in step with it.
	 * Fields behind an unmet version gate stay unread and keep their current values, which on a
	 * new record are the constructor defaults.
	 */
	@Override
	public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        int protocolVersion = in.getProtocolVersion();
        if (protocolVersion < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        this.accountId = in.readInt();
        this.commission = in.readLong();
        // The casts throw ClassCastException if the stream yields an object of another type at
        // this position.
        this.commissionCurrency = (CurrencyTO)in.readObject();
        // The commission list is read only from version 37; older messages leave the empty default
        // list in a new record.
        if (protocolVersion >= 37) {
            this.commissions = (ListTO)in.readObject();
        }

        this.fillPrice = in.readLong();
        this.fullCost = in.readLong();
        this.fullCostCurrency = (CurrencyTO)in.readObject();
        // instrument and, further down, size are present only from version 25.
        if (protocolVersion >= 25) {
            this.instrument = (InstrumentTO)in.readObject();
        }

        this.orderChainId = in.readInt();
        // Mirrors the version-68 gate on the writer side for orderChainIdentifier.
        if (protocolVersion >= 68) {
        	orderChainIdentifier = in.readLong();
        }        
        this.positionEffect = (PositionEffectEnum)in.readObject();
        this.quantity = in.readLong();
        this.settledPL = in.readLong();
        this.settledPlPips = in.readLong();
        
        if (protocolVersion >= 25) {
            this.size = in.readLong();
        }
        
        this.symbol = in.readString();
        // The wire order follows field names rather than declaration order, so time is read after
        // symbol here.
        this.time = in.readLong();
        this.tradeCode = in.readString();
        
        this.tradeId = in.readInt();
        if (protocolVersion >= 68) {
        	this.tradeIdentifier = in.readLong();
        }                
        this.tradeSide = (TradeSideEnum)in.readObject();
    }
    @Override
    public String toString() {
        // Prints amounts through the Decimal.format helpers rather than as raw longs, while equals
        // and hashCode work on the raw values.
        return "TradeHistoryTO(super=" + super.toString() + ", time=" + this.time + ", accountId=" + this.accountId + ", symbol=" + this.symbol + ", orderChainId=" + this.orderChainId + ", tradeId=" + this.tradeId + ", orderChainIdentifier=" + this.orderChainIdentifier + ", tradeIdentifier=" + this.tradeIdentifier + ", tradeCode=" + this.tradeCode + ", tradeSide=" + this.tradeSide + ", positionEffect=" + this.positionEffect + ", quantity=" + this.quantityString() + ", fillPrice=" + this.fillPriceString() + ", fullCost=" + this.fullCostString() + ", fullCostCurrency=" + this.fullCostCurrency + ", settledPL=" + this.settledPLString() + ", settledPlPips=" + this.settledPlPipsString() + ", instrument=" + this.instrument + ", size=" + this.sizeString() + ", commissions=" + this.commissions + ", commission=" + this.commissionString() + ", commissionCurrency=" + this.commissionCurrency + ")";
    }
    
}
