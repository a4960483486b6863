/*
 * Groups one expression with a left and a right bound object, nesting the other two classes of
 * this package. The three are written as objects in the order expression, left bound, right bound,
 * and read back in that same order, with no version gating at this level. diff, markIncomplete and
 * merge apply the same per-field FieldMerger pattern to the three nested objects. equals, hashCode
 * and isLeaf walk the same three fields and recurse into them when they are non-null.
 */
package com.fenvetro.mobile.dxplatform.api.order.validation;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ParameterRuleTO extends BaseTransferObject {

    /**
     * Constructed at class load, so ParameterRuleExpressionTO and ParameterRuleBoundTO are
     * initialized first through their DEFAULT references in the instance initializer.
     */
    public static final ParameterRuleTO DEFAULT = new ParameterRuleTO();

    public ParameterRuleExpressionTO defaultValueExpression;
    public ParameterRuleBoundTO leftBound;
    public ParameterRuleBoundTO rightBound;

    static {
        // The discarded result matters less than the call itself, which reaches the expression and
        // both bounds when super.isLeaf() is true.
        DEFAULT.isLeaf();
    }

    {
        defaultValueExpression = ParameterRuleExpressionTO.DEFAULT;
        // Both bounds hold the same shared DEFAULT reference, so on a fresh instance a change made
        // in place through leftBound is also seen through rightBound and by every other object
        // still holding that default.
        rightBound = leftBound = ParameterRuleBoundTO.DEFAULT;
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        // The reader expects exactly this sequence; reordering these writes without matching
        // onMessageReceived sends each object to the wrong field or fails its cast.
        dataWriter.writeObject(defaultValueExpression);
        dataWriter.writeObject(leftBound);
        dataWriter.writeObject(rightBound);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        ParameterRuleTO _base = (ParameterRuleTO) base;
        // base must be a ParameterRuleTO, or the cast above throws; each nested object is replaced
        // by the merge of the base's value with this one.
        defaultValueExpression = FieldMerger.merge(_base.defaultValueExpression, defaultValueExpression);
        leftBound = FieldMerger.merge(_base.leftBound, leftBound);
        rightBound = FieldMerger.merge(_base.rightBound, rightBound);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle incomplete) {
        super.markIncomplete(base, incomplete);
        ParameterRuleTO _incomplete = (ParameterRuleTO) incomplete;
        ParameterRuleTO _base = (ParameterRuleTO) base;
        // With a null base, the nested objects are handed over by reference instead of as deltas.
        _incomplete.defaultValueExpression = ((_base != null) ? FieldMerger.delta(_base.defaultValueExpression, defaultValueExpression) : defaultValueExpression);
        _incomplete.leftBound = ((_base != null) ? FieldMerger.delta(_base.leftBound, leftBound) : leftBound);
        _incomplete.rightBound = ((_base != null) ? FieldMerger.delta(_base.rightBound, rightBound) : rightBound);
    }

    public boolean canEqual(final Object other) {
        return other instanceof ParameterRuleTO;
    }

    @Override
    public ParameterRuleTO merge(NodeHandle emptyBase) {
        // The check runs before the new target is created, so an incomplete source fails without
        // building anything.
        checkComplete();
        ParameterRuleTO incomplete = new ParameterRuleTO();
        markIncomplete(emptyBase, incomplete);
        return incomplete;
    }

    public ParameterRuleExpressionTO getDefaultValueExpression() {
        return defaultValueExpression;
    }

    public ParameterRuleBoundTO getLeftBound() {
        return leftBound;
    }

    public ParameterRuleBoundTO getRightBound() {
        return rightBound;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ParameterRuleTO))
            return false;
        final ParameterRuleTO other = (ParameterRuleTO) o;
        // The other object's canEqual is consulted so that a subclass redefining it can keep
        // equals symmetric.
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        final java.lang.Object this$defaultValueExpression = this.defaultValueExpression;
        final java.lang.Object other$defaultValueExpression = other.defaultValueExpression;
        if (this$defaultValueExpression == null ? other$defaultValueExpression != null : !this$defaultValueExpression.equals(other$defaultValueExpression))
            return false;
        final java.lang.Object this$leftBound = this.leftBound;
        final java.lang.Object other$leftBound = other.leftBound;
        if (this$leftBound == null ? other$leftBound != null : !this$leftBound.equals(other$leftBound))
            return false;
        final java.lang.Object this$rightBound = this.rightBound;
        final java.lang.Object other$rightBound = other.rightBound;
        if (this$rightBound == null ? other$rightBound != null : !this$rightBound.equals(other$rightBound))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines super's hash, plus 59, with the expression, left bound and right bound hashes
        // in that order, each step multiplying by 59 and using 0 for null.
        int result = super.hashCode() + 59;
        final java.lang.Object $defaultValueExpression = this.defaultValueExpression;
        result = result * 59 + ($defaultValueExpression == null ? 0 : $defaultValueExpression.hashCode());
        final java.lang.Object $leftBound = this.leftBound;
        result = result * 59 + ($leftBound == null ? 0 : $leftBound.hashCode());
        final java.lang.Object $rightBound = this.rightBound;
        result = result * 59 + ($rightBound == null ? 0 : $rightBound.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // Only when super reports true are the three nested objects told, and their answers never
        // change the result.
        if (super.isLeaf()) {
            if (Objects.nonNull(defaultValueExpression)) {
                defaultValueExpression.isLeaf();
            }
            if (Objects.nonNull(leftBound)) {
                leftBound.isLeaf();
            }
            if (Objects.nonNull(rightBound)) {
                rightBound.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // Mirrors the write order; an object of an unexpected type in the stream throws
        // ClassCastException at the matching cast.
        defaultValueExpression = (ParameterRuleExpressionTO) dataReader.readObject();
        leftBound = (ParameterRuleBoundTO) dataReader.readObject();
        rightBound = (ParameterRuleBoundTO) dataReader.readObject();
    }

    @Override
    public String toString() {
        return "ParameterRuleTO(" +
                "super=" + super.toString() +
                ", defaultValueExpression=" + defaultValueExpression +
                ", leftBound=" + leftBound +
                ", rightBound=" + rightBound +
                ')';
    }
}
