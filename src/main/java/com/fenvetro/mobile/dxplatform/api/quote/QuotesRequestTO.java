/*
 * Carries a StringListTO of instruments as its only field of its own. onMessageSent writes it
 * after the base part and onMessageReceived reads it from the same position. diff combines another
 * request's list into this one through FieldMerger.merge. merge(base) checks completeness, then
 * has markIncomplete fill a new request with FieldMerger.delta of the base list and this list, or
 * with this list itself when base is null.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.api.util.StringListTO;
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
public class QuotesRequestTO extends BaseTransferObject {
    /**
     * Shared default request; the static block calls isLeaf on it once at class initialization,
     * which also reaches its StringListTO.EMPTY list.
     */
    public static final QuotesRequestTO EMPTY = new QuotesRequestTO();

    static {
        EMPTY.isLeaf();
    }

    /**
     * Default is the shared StringListTO.EMPTY instance, so new requests all point to one list
     * until a value is assigned or read.
     */
    public StringListTO instruments = StringListTO.EMPTY;

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.instruments)) {
                this.instruments.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public QuotesRequestTO merge(NodeHandle base) {
        this.checkComplete();
        QuotesRequestTO copy = new QuotesRequestTO();
        this.markIncomplete(base, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof QuotesRequestTO)) {
            return false;
        } else {
            QuotesRequestTO other = (QuotesRequestTO) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                Object this$instruments = this.instruments;
                Object other$instruments = other.instruments;
                if (this$instruments == null) {
                    if (other$instruments != null) {
                        return false;
                    }
                } else if (!this$instruments.equals(other$instruments)) {
                    return false;
                }

                return true;
            }
        }
    }

    public boolean canEqual(Object other) {
        return other instanceof QuotesRequestTO;
    }

    /**
     * Mixes the base hash with the list's: (base + 59) × 59 plus the list hash, or 0 when it is
     * null; a base hash of 2 with a null list gives 61 × 59 = 3599.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = (result + 59) * 59;
        Object $instruments = this.instruments;
        result += $instruments == null ? 0 : $instruments.hashCode();
        return result;
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeObject(this.instruments);
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.instruments = (StringListTO) reader.readObject();
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        QuotesRequestTO other = (QuotesRequestTO) base;
        this.instruments = FieldMerger.merge(other.instruments, this.instruments);
    }

    /**
     * handle has to be a QuotesRequestTO and parent either null or one; with a null parent the
     * handle gets this object's list unchanged.
     */
    @Override
    public void markIncomplete(NodeHandle parent, NodeHandle handle) {
        super.markIncomplete(parent, handle);
        QuotesRequestTO target = (QuotesRequestTO) handle;
        QuotesRequestTO base = (QuotesRequestTO) parent;
        target.instruments = base != null ? FieldMerger.delta(base.instruments, this.instruments) : this.instruments;
    }

    @Override
    public String toString() {
        return "QuotesRequestTO(super=" + super.toString() + ", instruments=" + this.instruments + ")";
    }
}
