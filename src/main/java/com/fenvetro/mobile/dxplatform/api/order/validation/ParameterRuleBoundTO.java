/*
 * Carries an int, two expression objects and a boolean flag between peers, and serializes them in
 * a fixed order: the int, the left expression, the right expression, then the flag only when the
 * protocol version is 54 or higher. diff folds the int and both expressions against a base through
 * FieldMerger.merge. markIncomplete writes per-field deltas, or the raw values when there is no
 * base, into a target object. merge runs checkComplete first and then markIncomplete into a fresh
 * instance, so the writer and reader must keep the same field order.
 */
package com.fenvetro.mobile.dxplatform.api.order.validation;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ParameterRuleBoundTO extends BaseTransferObject {

    /**
     * Built at class load; the instance initializer runs during this construction, so the shared
     * instance holds ParameterRuleExpressionTO.DEFAULT on both sides and false, before the static
     * block below runs.
     */
    public static final ParameterRuleBoundTO DEFAULT = new ParameterRuleBoundTO();

    public ParameterRuleExpressionTO expressionLeft;
    public int boundSign;
    public ParameterRuleExpressionTO expressionRight;
    public boolean isHintBound;

    static {
        // The result is discarded; the call is made for its effect and reaches the two expressions
        // only when super.isLeaf() returns true.
        DEFAULT.isLeaf();
    }

    {
        // Both sides point at the one shared expression instance, so every new object, including
        // the one built in merge, starts with non-null expressions.
        expressionRight = expressionLeft = ParameterRuleExpressionTO.DEFAULT;
        isHintBound = false;
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        // The version is fetched once so the optional trailing field can be gated after the three
        // unconditional writes.
        int v = dataWriter.getProtocolVersion();
        dataWriter.writeInt(boundSign);
        dataWriter.writeObject(expressionLeft);
        dataWriter.writeObject(expressionRight);
        {
            // isHintBound is only transferred from protocol version 54 on
            if (v >= 54) {
                dataWriter.writeBoolean(isHintBound);
            }
        }
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        ParameterRuleBoundTO _base = (ParameterRuleBoundTO) base;
        // The cast is unchecked, so a base of any other class fails with ClassCastException before
        // any field is touched.
        boundSign = FieldMerger.merge(_base.boundSign, boundSign);
        expressionLeft = FieldMerger.merge(_base.expressionLeft, expressionLeft);
        expressionRight = FieldMerger.merge(_base.expressionRight, expressionRight);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle incomplete) {
        super.markIncomplete(base, incomplete);
        ParameterRuleBoundTO _incomplete = (ParameterRuleBoundTO) incomplete;
        ParameterRuleBoundTO _base = (ParameterRuleBoundTO) base;
        // With a null base each field is copied whole; otherwise only the delta against the base
        // is stored. isHintBound takes no delta and is copied as is in both cases.
        _incomplete.boundSign = (_base != null) ? FieldMerger.delta(_base.boundSign, boundSign) : boundSign;
        _incomplete.expressionLeft = ((_base != null) ? FieldMerger.delta(_base.expressionLeft, expressionLeft) : expressionLeft);
        _incomplete.expressionRight = ((_base != null) ? FieldMerger.delta(_base.expressionRight, expressionRight) : expressionRight);
        _incomplete.isHintBound = isHintBound;
    }

    public boolean canEqual(final Object other) {
        return other instanceof ParameterRuleBoundTO;
    }

    @Override
    public ParameterRuleBoundTO merge(NodeHandle emptyBase) {
        // The completeness check comes first, and the result is always a new instance filled
        // against emptyBase.
        checkComplete();
        ParameterRuleBoundTO incomplete = new ParameterRuleBoundTO();
        markIncomplete(emptyBase, incomplete);
        return incomplete;
    }

    public int getBoundSign() {
        return boundSign;
    }

    public ParameterRuleExpressionTO getExpressionLeft() {
        return expressionLeft;
    }

    public ParameterRuleExpressionTO getExpressionRight() {
        return expressionRight;
    }

    public boolean isHintBound() {
        return isHintBound;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ParameterRuleBoundTO))
            return false;
        final ParameterRuleBoundTO other = (ParameterRuleBoundTO) o;
        // Asking the other object lets a subclass that overrides canEqual refuse equality with
        // this class, which keeps equals symmetric.
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        final Object this$expressionLeft = this.expressionLeft;
        final Object other$expressionLeft = other.expressionLeft;
        if (this$expressionLeft == null ? other$expressionLeft != null : !this$expressionLeft.equals(other$expressionLeft))
            return false;
        if (boundSign != other.boundSign) return false;
        final Object this$expressionRight = this.expressionRight;
        final Object other$expressionRight = other.expressionRight;
        if (this$expressionRight == null ? other$expressionRight != null : !this$expressionRight.equals(other$expressionRight))
            return false;
        if (isHintBound != other.isHintBound) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at super's hash plus 59 and multiplies by 59 before each field; null contributes
        // 0 and the flag 79 or 97. Example with super hash 0, null expressions, boundSign 1 and
        // the flag false: 59, then 3481, then 205380, then 12117420, then 714927877.
        int result = super.hashCode() + 59;
        final Object $expressionLeft = this.expressionLeft;
        result = result * 59 + ($expressionLeft == null ? 0 : $expressionLeft.hashCode());
        result = result * 59 + boundSign;
        final Object $expressionRight = this.expressionRight;
        result = result * 59 + ($expressionRight == null ? 0 : $expressionRight.hashCode());
        result = result * 59 + (isHintBound ? 79 : 97);
        return result;
    }

    @Override
    public boolean isLeaf() {
        // Only a true answer from super passes the call on to the non-null expressions, whose own
        // results are ignored; the answer returned is always super's.
        if (super.isLeaf()) {
            if (Objects.nonNull(expressionLeft)) {
                expressionLeft.isLeaf();
            }
            if (Objects.nonNull(expressionRight)) {
                expressionRight.isLeaf();
            }

            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int v = dataReader.getProtocolVersion();
        // Reads in exactly the order onMessageSent writes; a stream object of another type makes
        // the casts throw ClassCastException.
        boundSign = dataReader.readInt();
        expressionLeft = (ParameterRuleExpressionTO) dataReader.readObject();
        expressionRight = (ParameterRuleExpressionTO) dataReader.readObject();
        {
            // isHintBound is only transferred from protocol version 54 on
            if (v >= 54) {
                // Below version 54 nothing is read, so the flag keeps its current value, which is
                // false on a freshly constructed instance.
                isHintBound = dataReader.readBoolean();
            }
        }
    }

    @Override
    public String toString() {
        return "ParameterRuleBoundTO(" +
                "super=" + super.toString() +
                ", expressionLeft=" + expressionLeft +
                ", boundSign=" + boundSign +
                ", expressionRight=" + expressionRight +
                ", isHintBound=" + isHintBound +
                ')';
    }
}
