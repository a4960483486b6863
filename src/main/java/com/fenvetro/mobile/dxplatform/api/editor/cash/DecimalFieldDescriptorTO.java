/*
 * Describes one decimal editor field: a ParameterRuleTO for buy orders, another for sell orders,
 * and a readOnly flag that starts true. Each instance is written as buy rule, flag, sell rule and
 * read back in the same order. The five descriptor fields of AbstractCashOrderValidationParamsTO
 * start out as this class's shared DEFAULT instance.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * Editor decimal field parameters
 */
@SuppressWarnings("PMD.TooManyMethods")
public class DecimalFieldDescriptorTO extends BaseTransferObject {

    /**
     * Shared starting instance with both rules at ParameterRuleTO.DEFAULT and readOnly true;
     * isLeaf is called on it once at class initialisation.
     */
    public static final DecimalFieldDescriptorTO DEFAULT = new DecimalFieldDescriptorTO();

    static {
        DEFAULT.isLeaf();
    }

    /**
     * Rule applied to the field for buy orders.
     */
    public ParameterRuleTO buyRule = ParameterRuleTO.DEFAULT;

    /**
     * It has no getter. diff leaves it untouched, and markIncomplete copies it straight to the
     * target without a delta.
     */
    public boolean readOnly = true;

    /**
     * Rule applied to the field for sell orders.
     */
    public ParameterRuleTO sellRule = ParameterRuleTO.DEFAULT;

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        int version = out.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        // The boolean sits between the two rule objects, so onMessageReceived must read buy rule,
        // flag, sell rule in exactly this order.
        out.writeObject(this.buyRule);
        out.writeBoolean(this.readOnly);
        out.writeObject(this.sellRule);
    }

    /**
     * Only buyRule and sellRule are merged from the argument; this object's readOnly stays as it
     * was.
     */
    @Override
    public void diff(BaseTransferObject to) {
        super.diff(to);
        DecimalFieldDescriptorTO sto = (DecimalFieldDescriptorTO) to;
        this.buyRule = FieldMerger.merge(sto.buyRule, this.buyRule);
        this.sellRule = FieldMerger.merge(sto.sellRule, this.sellRule);
    }

    /**
     * The rules become FieldMerger.delta of the from value and this value, or plain copies when
     * from is null. readOnly is copied in both cases.
     */
    @Override
    public void markIncomplete(NodeHandle from, NodeHandle to) {
        super.markIncomplete(from, to);
        DecimalFieldDescriptorTO tto = (DecimalFieldDescriptorTO) to;
        DecimalFieldDescriptorTO tfrom = (DecimalFieldDescriptorTO) from;
        tto.buyRule = tfrom != null ? FieldMerger.delta(tfrom.buyRule, this.buyRule) : this.buyRule;
        tto.readOnly = this.readOnly;
        tto.sellRule = tfrom != null ? FieldMerger.delta(tfrom.sellRule, this.sellRule) : this.sellRule;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {return true;}
        if (!(o instanceof DecimalFieldDescriptorTO)) {return false;}
        DecimalFieldDescriptorTO other = (DecimalFieldDescriptorTO) o;
        if (!other.canEqual(this)) {return false;}
        if (!super.equals(o)) {return false;}
        Object this$buyRule = this.buyRule;
        Object other$buyRule = other.buyRule;
        if (this$buyRule == null ? other$buyRule != null : !this$buyRule.equals(other$buyRule)) {return false;}
        Object this$sellRule = this.sellRule;
        Object other$sellRule = other.sellRule;
        if (this$sellRule == null ? other$sellRule != null : !this$sellRule.equals(other$sellRule)) {return false;}
        // readOnly is compared last, after both rules match or are both null.
        return this.readOnly == other.readOnly;
    }

    public boolean canEqual(Object other) {
        return other instanceof DecimalFieldDescriptorTO;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        Object $buyRule = this.buyRule;
        result = result * 59 + ($buyRule == null ? 0 : $buyRule.hashCode());
        Object $sellRule = this.sellRule;
        result = result * 59 + ($sellRule == null ? 0 : $sellRule.hashCode());
        // The flag adds 79 when true and 97 when false, so two descriptors that differ only in
        // readOnly get hashes 18 apart.
        result = result * 59 + (this.readOnly ? 79 : 97);
        return result;
    }

    @Override
    public boolean isLeaf() {
        // Each non-null rule gets isLeaf only after the superclass answers true, and the answer is
        // true whatever the rules return.
        if(super.isLeaf()) {
            if(Objects.nonNull(buyRule)){
                this.buyRule.isLeaf();
            }
            if(Objects.nonNull(sellRule)){
                this.sellRule.isLeaf();
            }

            return true;
        }

        return false;
    }

    public ParameterRuleTO getBuyRule() {
        return buyRule;
    }

    public ParameterRuleTO getSellRule() {
        return sellRule;
    }

    @Override
    public DecimalFieldDescriptorTO merge(NodeHandle from) {
        // checkComplete runs on this descriptor before a fresh one is filled through
        // markIncomplete.
        checkComplete();
        DecimalFieldDescriptorTO result = new DecimalFieldDescriptorTO();
        markIncomplete(from, result);
        return result;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        int version = in.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        // A rule of another type in the stream throws ClassCastException; the flag is read between
        // the two rules to match the write order.
        this.buyRule = (ParameterRuleTO) in.readObject();
        this.readOnly = in.readBoolean();
        this.sellRule = (ParameterRuleTO) in.readObject();
    }

    @Override
    public String toString() {
        return "DecimalFieldDescriptorTO(super=" + super.toString() + ", buyRule=" + this.buyRule + ", sellRule=" + this.sellRule + ", readOnly=" + this.readOnly + ")";
    }

}
