/*
 * Describes an arithmetic node of an alert expression: a left part and a right part held as
 * NodeHandle, joined by an ArithmeticOperatorEnum. The three are written after the superclass's
 * fields in left, operator, right order and read back in that order. diff folds an older copy in
 * with FieldMerger.merge. merge checks completeness and fills a new instance through
 * markIncomplete with FieldMerger.delta. equals and hashCode cover all three fields.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ArithmeticExpressionTO extends AlertExpressionTO {
    /**
     * Built through the constructor, so both parts start as ErrorTO.EMPTY.
     */
    public static final ArithmeticExpressionTO DEFAULT = new ArithmeticExpressionTO();
    public NodeHandle leftPart;
    public ArithmeticOperatorEnum operator = ArithmeticOperatorEnum.DEFAULT;
    public NodeHandle rightPart;

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        // onMessageReceived reads left, operator, right in this exact order after the superclass;
        // changing one side alone misreads the stream.
        super.onMessageSent(out);
        out.writeObject(leftPart);
        out.writeObject(operator);
        out.writeObject(rightPart);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        leftPart = (NodeHandle) in.readObject();
        operator = (ArithmeticOperatorEnum) in.readObject();
        rightPart = (NodeHandle) in.readObject();
    }

    @Override
    public void diff(BaseTransferObject POld) {
        super.diff(POld);
        // The cast requires POld to be an ArithmeticExpressionTO, otherwise ClassCastException.
        ArithmeticExpressionTO old = (ArithmeticExpressionTO) POld;
        leftPart = FieldMerger.merge(old.leftPart, leftPart);
        operator = FieldMerger.merge(old.operator, operator);
        rightPart = FieldMerger.merge(old.rightPart, rightPart);
    }

    @Override
    public void markIncomplete(NodeHandle PSrc, NodeHandle POut) {
        // Writes only into POut. A null source copies this object's three fields as they are;
        // otherwise each field becomes FieldMerger.delta(source value, this value).
        super.markIncomplete(PSrc, POut);
        ArithmeticExpressionTO target = (ArithmeticExpressionTO) POut;
        ArithmeticExpressionTO source = (ArithmeticExpressionTO) PSrc;
        target.leftPart = (source != null) ? FieldMerger.delta(source.leftPart, leftPart) : leftPart;
        target.operator = (source != null) ? FieldMerger.delta(source.operator, operator) : operator;
        target.rightPart = (source != null) ? FieldMerger.delta(source.rightPart, rightPart) : rightPart;
    }

    @Override
    public boolean canEqual(Object POther) {
        return POther instanceof ArithmeticExpressionTO;
    }

    @Override
    public ArithmeticExpressionTO merge(NodeHandle PSrc) {
        // checkComplete must pass before the new instance is created.
        checkComplete();
        ArithmeticExpressionTO POut = new ArithmeticExpressionTO();
        markIncomplete(PSrc, POut);
        return POut;
    }

    @Override
    public int hashCode() {
        // The fields are hashed as left, right, operator, which differs from the wire order.
        // Reordering these lines changes hash values but not equality.
        int result = super.hashCode() + 59;
        result = 59 * result + (this.leftPart == null ? 0 : this.leftPart.hashCode());
        result = 59 * result + (this.rightPart == null ? 0 : this.rightPart.hashCode());
        result = 59 * result + (this.operator == null ? 0 : this.operator.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object O) {
        if (O == this) {
            return true;
        } else if (!(O instanceof ArithmeticExpressionTO)) {
            return false;
        }
        ArithmeticExpressionTO other = (ArithmeticExpressionTO) O;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(O)) {
            return false;
        }
        if (this.leftPart == null ? other.leftPart != null : !this.leftPart.equals(other.leftPart)) {
            return false;
        }
        if (this.rightPart == null ? other.rightPart != null : !this.rightPart.equals(other.rightPart)) {
            return false;
        }
        if (this.operator == null ? other.operator != null : !this.operator.equals(other.operator)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isLeaf() {
        // The result depends only on super.isLeaf(); the calls on non-null fields leave it
        // unchanged.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.leftPart)) {
                this.leftPart.isLeaf();
            }

            if (Objects.nonNull(this.operator)) {
                this.operator.isLeaf();
            }

            if (Objects.nonNull(this.rightPart)) {
                this.rightPart.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    public ArithmeticExpressionTO() {
        // Both parts are set to the same ErrorTO.EMPTY reference rather than null, so a new
        // instance never hashes them as 0.
        this.leftPart = this.rightPart = ErrorTO.EMPTY;
    }

    @Override
    public String toString() {
        return "ArithmeticExpressionTO(super=" + super.toString() + ", leftPart=" + this.leftPart + ", rightPart=" + this.rightPart + ", operator=" + this.operator + ")";
    }

    static {
        DEFAULT.isLeaf();
    }
}
