/*
 * Carries two lists, an int list and a long list, both starting as the shared EMPTY instances of
 * their types. On the wire the int list goes first and then the long list, with no version gating.
 * diff and markIncomplete combine or take deltas per list through FieldMerger, and merge checks
 * completeness and then fills a new instance by markIncomplete. The other classes in this package
 * hold instances of this one as their expressions.
 */
package com.fenvetro.mobile.dxplatform.api.order.validation;

import com.fenvetro.pipestone.api.util.IntListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ParameterRuleExpressionTO extends BaseTransferObject {

    /**
     * Constructed at class load with both lists set to their EMPTY instances by the instance
     * initializer.
     */
    public static final ParameterRuleExpressionTO DEFAULT = new ParameterRuleExpressionTO();

    public LongListTO values;
    public IntListTO tokens;

    static {
        DEFAULT.isLeaf();
    }

    {
        // New instances never start with null lists, so the merge and delta calls get a real
        // starting value.
        values = LongListTO.EMPTY;
        tokens = IntListTO.EMPTY;
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        // The order here differs from the field order in equals and toString, but only this order
        // and the one in onMessageReceived have to match.
        dataWriter.writeObject(tokens);
        dataWriter.writeObject(values);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        ParameterRuleExpressionTO _base = (ParameterRuleExpressionTO) base;
        // The base is cast without a check; each list becomes the result of merging the base's
        // list with this one.
        tokens = FieldMerger.merge(_base.tokens, tokens);
        values = FieldMerger.merge(_base.values, values);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle incomplete) {
        super.markIncomplete(base, incomplete);
        ParameterRuleExpressionTO _incomplete = (ParameterRuleExpressionTO) incomplete;
        ParameterRuleExpressionTO _base = (ParameterRuleExpressionTO) base;
        // A null base copies both lists as they stand; otherwise each holds only its delta from
        // the base.
        _incomplete.tokens = (_base != null) ? FieldMerger.delta(_base.tokens, tokens) : tokens;
        _incomplete.values = (_base != null) ? FieldMerger.delta(_base.values, values) : values;
    }

    public boolean canEqual(final Object other) {
        return other instanceof ParameterRuleExpressionTO;
    }

    @Override
    public ParameterRuleExpressionTO merge(NodeHandle emptyBase) {
        // Fails in checkComplete before a new instance is created.
        checkComplete();
        ParameterRuleExpressionTO incomplete = new ParameterRuleExpressionTO();
        markIncomplete(emptyBase, incomplete);
        return incomplete;
    }

    public IntListTO getTokens() {
        return this.tokens;
    }

    public LongListTO getValues() {
        return this.values;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ParameterRuleExpressionTO)) return false;
        final ParameterRuleExpressionTO other = (ParameterRuleExpressionTO) o;
        // The reverse check lets a subclass with its own canEqual decline equality and keeps the
        // relation symmetric.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final java.lang.Object this$values = this.values;
        final java.lang.Object other$values = other.values;
        if (this$values == null ? other$values != null : !this$values.equals(other$values)) return false;
        final java.lang.Object this$tokens = this.tokens;
        final java.lang.Object other$tokens = other.tokens;
        if (this$tokens == null ? other$tokens != null : !this$tokens.equals(other$tokens)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as the other classes here: super's hash plus 59, then times 59 plus
        // each field's hash, with 0 for null, long list first.
        int result = super.hashCode() + 59;
        final java.lang.Object $values = this.values;
        result = result * 59 + ($values == null ? 0 : $values.hashCode());
        final java.lang.Object $tokens = this.tokens;
        result = result * 59 + ($tokens == null ? 0 : $tokens.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // The result of super decides the answer; the nested lists are told only when it is true,
        // and their results are ignored.
        if (super.isLeaf()) {
            if (Objects.nonNull(tokens)) {
                tokens.isLeaf();
            }
            if (Objects.nonNull(values)) {
                values.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // Reads in the write order; a wrong type in the stream makes the casts throw
        // ClassCastException.
        tokens = (IntListTO) dataReader.readObject();
        values = (LongListTO) dataReader.readObject();
    }

    @Override
    public String toString() {
        return "ParameterRuleExpressionTO(" +
                "super=" + super.toString() +
                ", values=" + values +
                ", tokens=" + tokens +
                ')';
    }
}
