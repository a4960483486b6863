/*
 * Carries a quote search request, made of a text substring and a search type, as a transfer object
 * for a message stream. On the wire the search type is written first and the substring second,
 * which is the reverse of the order used by equals, hashCode and toString. diff folds a common
 * base into both fields. merge builds a new instance holding per-field deltas against that base,
 * or the plain values when the base is null. Both fields default to non-null values: an empty
 * string and InstrumentsSearchTypeEnum.DEFAULT.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class QuotesSearchRequestTO extends BaseTransferObject {
    public String substring = "";

    public InstrumentsSearchTypeEnum searchType = InstrumentsSearchTypeEnum.DEFAULT;

    @Override
    public void onMessageSent(DataWriter output) throws IOException {
        super.onMessageSent(output);
        // The search type goes before the substring, and onMessageReceived reads them in this same
        // order, so changing only one side would swap how the bytes are decoded.
        output.writeObject(this.searchType);
        output.writeString(this.substring);
    }

    @Override
    public void diff(BaseTransferObject common) {
        super.diff(common);
        QuotesSearchRequestTO commonTyped = (QuotesSearchRequestTO) common;
        this.searchType = FieldMerger.merge(commonTyped.searchType, this.searchType);
        this.substring = FieldMerger.merge(commonTyped.substring, this.substring);
    }

    @Override
    public void markIncomplete(NodeHandle common, NodeHandle inc) {
        super.markIncomplete(common, inc);
        QuotesSearchRequestTO commonTyped = (QuotesSearchRequestTO) common;
        QuotesSearchRequestTO incTyped = (QuotesSearchRequestTO) inc;
        // Each field is handled on its own, so a null base copies both current values into the new
        // instance unchanged.
        incTyped.searchType = commonTyped != null ? FieldMerger.delta(commonTyped.searchType, this.searchType) : this.searchType;
        incTyped.substring = commonTyped != null ? FieldMerger.delta(commonTyped.substring, this.substring) : this.substring;
    }

    public boolean canEqual(Object other) {
        return other instanceof QuotesSearchRequestTO;
    }

    public QuotesSearchRequestTO merge(NodeHandle common) {
        this.checkComplete();
        QuotesSearchRequestTO inc = new QuotesSearchRequestTO();
        this.markIncomplete(common, inc);

        return inc;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof QuotesSearchRequestTO)) return false;
        final QuotesSearchRequestTO other = (QuotesSearchRequestTO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows what
        // it accepts.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$substring = this.substring;
        final Object other$substring = other.substring;
        if (this$substring == null ? other$substring != null : !this$substring.equals(other$substring)) return false;
        final Object this$searchType = this.searchType;
        final Object other$searchType = other.searchType;
        if (this$searchType == null ? other$searchType != null : !this$searchType.equals(other$searchType))
            return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode() + 59;
        final Object $substring = this.substring;
        result = result * 59 + ($substring == null ? 0 : $substring.hashCode());
        final Object $searchType = this.searchType;
        // Fields are folded in the order substring then searchType, each step multiplying by 59,
        // so swapping them changes the hash.
        result = result * 59 + ($searchType == null ? 0 : $searchType.hashCode());

        return result;
    }

    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(searchType)) {
                // Only the search type is visited, not the String substring, and the nested result
                // is discarded.
                searchType.isLeaf();
            }

            return true;
        }

        return false;
    }

    @Override
    public void onMessageReceived(DataReader input) throws IOException {
        super.onMessageReceived(input);
        this.searchType = (InstrumentsSearchTypeEnum) input.readObject();
        this.substring = input.readString();
    }

    public String toString() {
        return "QuotesSearchRequestTO(super=" + super.toString() + ", substring=" + this.substring + ", searchType=" + this.searchType + ")";
    }

    public QuotesSearchRequestTO() {

    }

    public static final com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchRequestTO instance = new com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchRequestTO();

    static {
        com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchRequestTO
                .instance
                .isLeaf();
    }
}
