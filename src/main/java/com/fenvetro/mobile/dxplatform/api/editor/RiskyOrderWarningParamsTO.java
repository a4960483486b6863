/*
 * Carries the values for a risky-order warning, one boolean and four strings, with equality and
 * hashing, merge into a new copy, field-wise diff and delta, and binary streaming. merge builds a
 * new instance and lets markIncomplete fill it against the patch. The boolean is handled apart
 * from the strings: diff leaves it unchanged, markIncomplete copies it as is, and the stream
 * carries it as a boolean at its alphabetical slot between instrumentType and tradeCost.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class RiskyOrderWarningParamsTO extends BaseTransferObject {
    /**
     * Starts as true rather than Java's false default; a copy made by merge gets its value from
     * markIncomplete, not from this initializer.
     */
    public boolean isConvenient = true;
    public String instrumentSymbol = "";
    public String instrumentType = "";
    public String tradeCost = "";
    public String accountCurrency = "";

    public boolean canEqual(Object other) {
        return other instanceof RiskyOrderWarningParamsTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RiskyOrderWarningParamsTO)) return false;
        final RiskyOrderWarningParamsTO other = (RiskyOrderWarningParamsTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        // The flag is compared by value before the four strings, each of which equals another only
        // if both are null or String.equals holds.
        if (this.isConvenient != other.isConvenient) return false;
        final Object this$instrumentSymbol = this.instrumentSymbol;
        final Object other$instrumentSymbol = other.instrumentSymbol;
        if (this$instrumentSymbol == null ? other$instrumentSymbol != null : !this$instrumentSymbol.equals(other$instrumentSymbol)) return false;
        final Object this$instrumentType = this.instrumentType;
        final Object other$instrumentType = other.instrumentType;
        if (this$instrumentType == null ? other$instrumentType != null : !this$instrumentType.equals(other$instrumentType)) return false;
        final Object this$tradeCost = this.tradeCost;
        final Object other$tradeCost = other.tradeCost;
        if (this$tradeCost == null ? other$tradeCost != null : !this$tradeCost.equals(other$tradeCost)) return false;
        final Object this$accountCurrency = this.accountCurrency;
        final Object other$accountCurrency = other.accountCurrency;
        if (this$accountCurrency == null ? other$accountCurrency != null : !this$accountCurrency.equals(other$accountCurrency)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode() + PRIME;
        // A boolean adds 79 when true and 97 when false. Example: a base hash of 0 starts the
        // result at 59, and a true flag makes it 59 × 59 + 79 = 3560 before the strings are folded
        // in.
        result = result * PRIME + (this.isConvenient ? 79 : 97);
        final Object $instrumentSymbol = this.instrumentSymbol;
        result = result * PRIME + ($instrumentSymbol == null ? 0 : $instrumentSymbol.hashCode());
        final Object $instrumentType = this.instrumentType;
        result = result * PRIME + ($instrumentType == null ? 0 : $instrumentType.hashCode());
        final Object $tradeCost = this.tradeCost;
        result = result * PRIME + ($tradeCost == null ? 0 : $tradeCost.hashCode());
        final Object $accountCurrency = this.accountCurrency;
        result = result * PRIME + ($accountCurrency == null ? 0 : $accountCurrency.hashCode());
        return result;
    }

    @Override
    public RiskyOrderWarningParamsTO merge(NodeHandle patch) {
        // checkComplete runs before the copy exists, and markIncomplete then sets all five fields
        // on it, the flag included.
        this.checkComplete();
        RiskyOrderWarningParamsTO node = new RiskyOrderWarningParamsTO();
        this.markIncomplete(patch, node);
        return node;
    }

    public static final RiskyOrderWarningParamsTO DEFAULT = new RiskyOrderWarningParamsTO();

    static {
        // DEFAULT is already assigned here, since static initializers run in textual order.
        DEFAULT.isLeaf();
    }

    @Override
    public void diff(BaseTransferObject source) {
        super.diff(source);
        // The cast requires source to be this class; isConvenient is not merged, so after diff it
        // keeps this object's value.
        RiskyOrderWarningParamsTO other = (RiskyOrderWarningParamsTO)source;
        this.accountCurrency = FieldMerger.merge(other.accountCurrency, this.accountCurrency);
        this.instrumentSymbol = FieldMerger.merge(other.instrumentSymbol, this.instrumentSymbol);
        this.instrumentType = FieldMerger.merge(other.instrumentType, this.instrumentType);
        this.tradeCost = FieldMerger.merge(other.tradeCost, this.tradeCost);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle target) {
        super.markIncomplete(base, target);
        RiskyOrderWarningParamsTO copy = (RiskyOrderWarningParamsTO)target;
        RiskyOrderWarningParamsTO previous = (RiskyOrderWarningParamsTO)base;
        copy.accountCurrency = previous != null ? FieldMerger.delta(previous.accountCurrency, this.accountCurrency) : this.accountCurrency;
        copy.instrumentSymbol = previous != null ? FieldMerger.delta(previous.instrumentSymbol, this.instrumentSymbol) : this.instrumentSymbol;
        copy.instrumentType = previous != null ? FieldMerger.delta(previous.instrumentType, this.instrumentType) : this.instrumentType;
        // The flag bypasses FieldMerger.delta even when base is non-null, so every delta carries
        // the current value.
        copy.isConvenient = this.isConvenient;
        copy.tradeCost = previous != null ? FieldMerger.delta(previous.tradeCost, this.tradeCost) : this.tradeCost;
    }

    /**
     * The stream order is alphabetical, and the boolean sits between instrumentType and tradeCost.
     * Keep onMessageReceived in the same order.
     */
    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        // The base class's fields precede these five on the stream, and onMessageReceived reads
        // them in the same place.
        super.onMessageSent(out);
        out.writeString(this.accountCurrency);
        out.writeString(this.instrumentSymbol);
        out.writeString(this.instrumentType);
        out.writeBoolean(this.isConvenient);
        out.writeString(this.tradeCost);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        this.accountCurrency = in.readString();
        this.instrumentSymbol = in.readString();
        this.instrumentType = in.readString();
        // Must read the boolean at the same position onMessageSent wrote it.
        this.isConvenient = in.readBoolean();
        this.tradeCost = in.readString();
    }

    @Override
    public String toString() {
        return "RiskyOrderWarningParamsTO(super=" + super.toString() + ", isConvenient=" + this.isConvenient + ", instrumentSymbol=" + this.instrumentSymbol + ", instrumentType=" + this.instrumentType + ", tradeCost=" + this.tradeCost + ", accountCurrency=" + this.accountCurrency + ")";
    }
}
