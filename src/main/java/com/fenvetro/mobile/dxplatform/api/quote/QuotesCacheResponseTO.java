/*
 * Wraps a single ListTO, quotesList, in a transfer object. The list is written after the base part
 * by onMessageSent and read back from the same place by onMessageReceived. diff folds another
 * response's list into this one with FieldMerger.merge. merge(base) builds a new response whose
 * list markIncomplete sets to FieldMerger.delta against the base, or to this list when base is
 * null.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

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
public class QuotesCacheResponseTO extends BaseTransferObject {
    /**
     * Shared instance; the static block runs isLeaf once on it, which also reaches its default
     * list.
     */
    public static final QuotesCacheResponseTO EMPTY = new QuotesCacheResponseTO();

    static {
        EMPTY.isLeaf();
    }

    /**
     * Starts as the list ListTO.getEmpty() returns rather than null; onMessageReceived replaces it
     * with whatever the reader yields, so equals, hashCode and isLeaf still check for null.
     */
    public ListTO quotesList = ListTO.getEmpty();

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.quotesList)) {
                this.quotesList.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public QuotesCacheResponseTO merge(NodeHandle base) {
        this.checkComplete();
        QuotesCacheResponseTO copy = new QuotesCacheResponseTO();
        this.markIncomplete(base, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof QuotesCacheResponseTO)) {
            return false;
        } else {
            QuotesCacheResponseTO other = (QuotesCacheResponseTO) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                Object this$quotesList = this.quotesList;
                Object other$quotesList = other.quotesList;
                if (this$quotesList == null) {
                    if (other$quotesList != null) {
                        return false;
                    }
                } else if (!this$quotesList.equals(other$quotesList)) {
                    return false;
                }

                return true;
            }
        }
    }

    public boolean canEqual(Object other) {
        return other instanceof QuotesCacheResponseTO;
    }

    /**
     * Takes the base hash plus 59, multiplies by 59, then adds the list's hash, or 0 for a null
     * list; a base hash of 1 with a null list gives 60 × 59 = 3540.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = (result + 59) * 59;
        Object $quotesList = this.quotesList;
        result += $quotesList == null ? 0 : $quotesList.hashCode();
        return result;
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeObject(this.quotesList);
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.quotesList = (ListTO) reader.readObject();
    }

    /**
     * base has to be a non-null QuotesCacheResponseTO: the cast fails for other types and the
     * field read fails on null.
     */
    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        QuotesCacheResponseTO other = (QuotesCacheResponseTO) base;
        this.quotesList = FieldMerger.merge(other.quotesList, this.quotesList);
    }

    /**
     * handle has to be a QuotesCacheResponseTO and parent either null or one; this object's own
     * list is only read.
     */
    @Override
    public void markIncomplete(NodeHandle parent, NodeHandle handle) {
        super.markIncomplete(parent, handle);
        QuotesCacheResponseTO target = (QuotesCacheResponseTO) handle;
        QuotesCacheResponseTO base = (QuotesCacheResponseTO) parent;
        target.quotesList = base != null ? FieldMerger.delta(base.quotesList, this.quotesList) : this.quotesList;
    }

    @Override
    public String toString() {
        return "QuotesCacheResponseTO(super=" + super.toString() + ", quotesList=" + this.quotesList + ")";
    }
}
