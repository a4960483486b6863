/*
 * Carries a buy-side and a sell-side ParameterRuleTO on top of the fields of
 * AttachValidationParamsV2TO, and moves them through the framework's diff, markIncomplete, isLeaf
 * and wire-format hooks. Each hook calls the superclass first and then handles the two rules,
 * always buy before sell. merge calls checkComplete, then creates a new instance and fills it
 * through markIncomplete against the given base. The shared DEFAULT instance is the initial
 * takeProfitParams of ProtectedOrderValidationParamsV2TO.
 */
package com.fenvetro.mobile.dxplatform.api.editor.attach.v2;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import lombok.Getter;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class LimitAttachOrderValidationParamsV2TO extends AttachValidationParamsV2TO {

    /**
     * The static initializer runs isLeaf on DEFAULT once when the class loads. Holders that start
     * from DEFAULT share this one instance by reference until they assign their own.
     */
    public static final LimitAttachOrderValidationParamsV2TO DEFAULT = new LimitAttachOrderValidationParamsV2TO();
    static {
        DEFAULT.isLeaf();
    }

    /**
     * Both rules start as the shared ParameterRuleTO.DEFAULT reference rather than a per-instance
     * object. isLeaf, equals and hashCode all accept either field being null.
     */
    @Getter
    public ParameterRuleTO tpBasePriceBuyRule = ParameterRuleTO.DEFAULT;
    @Getter
    public ParameterRuleTO tpBasePriceSellRule = ParameterRuleTO.DEFAULT;

    @Override
    public void diff(BaseTransferObject _from) {
        // The cast expects _from to be this class or a subclass. Any other BaseTransferObject
        // throws ClassCastException, and by then the superclass has already merged its own fields.
        super.diff(_from);
        LimitAttachOrderValidationParamsV2TO other = ((LimitAttachOrderValidationParamsV2TO) (_from));
        tpBasePriceBuyRule = FieldMerger.merge(other.tpBasePriceBuyRule, tpBasePriceBuyRule);
        tpBasePriceSellRule = FieldMerger.merge(other.tpBasePriceSellRule, tpBasePriceSellRule);
    }

    /**
     * Fills result with the difference from base, or with the full field values when base is
     * null.
     */
    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        LimitAttachOrderValidationParamsV2TO target = (LimitAttachOrderValidationParamsV2TO) result;
        // Java allows a cast of null, so a null base reaches the ternaries below instead of
        // failing here.
        LimitAttachOrderValidationParamsV2TO baseParams = (LimitAttachOrderValidationParamsV2TO) base;
        // Null base means there is no base to diff against, so the current rule is passed through
        // unchanged.
        target.tpBasePriceBuyRule = (baseParams != null) ? FieldMerger.delta(baseParams.tpBasePriceBuyRule, tpBasePriceBuyRule) : tpBasePriceBuyRule;
        target.tpBasePriceSellRule = (baseParams != null) ? FieldMerger.delta(baseParams.tpBasePriceSellRule, tpBasePriceSellRule) : tpBasePriceSellRule;
    }

    @Override
    public boolean canEqual(Object other) {
        // equals asks the other object whether it accepts this one. A subclass that narrows
        // canEqual therefore makes equality fail in both directions against a plain instance.
        return other instanceof LimitAttachOrderValidationParamsV2TO;
    }

    /**
     * Resolves the nested transfer objects once the superclass has resolved this one.
     *
     * @return whether the superclass resolved this object.
     */
    @Override
    public boolean isLeaf() {
        boolean cascadingUpdate = super.isLeaf();
        if (cascadingUpdate) {
            if (Objects.nonNull(tpBasePriceBuyRule)) {
                tpBasePriceBuyRule.isLeaf();
            }
            if (Objects.nonNull(tpBasePriceSellRule)) {
                tpBasePriceSellRule.isLeaf();
            }
        }
        return cascadingUpdate;
    }

    @Override
    public void onMessageReceived(DataReader _input) throws IOException {
        super.onMessageReceived(_input);
        int version = _input.getProtocolVersion();
        // This check runs after the superclass read, so for version 75 or lower the inherited
        // fields are consumed before the exception. Version 76 and above go on to the two rule
        // reads.
        if (version < 76) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        // Read order must match the write order in onMessageSent: buy rule, then sell rule.
        tpBasePriceBuyRule = (ParameterRuleTO) _input.readObject();
        tpBasePriceSellRule = (ParameterRuleTO) _input.readObject();
    }

    @Override
    public void onMessageSent(DataWriter _output) throws IOException {
        super.onMessageSent(_output);
        int version = _output.getProtocolVersion();
        // Same version floor as onMessageReceived, so both directions reject the same protocol versions.
        if (version < 76) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        // The rules go through writeObject, so each one carries its own encoding, and null is
        // passed as it stands.
        _output.writeObject(tpBasePriceBuyRule);
        _output.writeObject(tpBasePriceSellRule);
    }

    @Override
    public LimitAttachOrderValidationParamsV2TO merge(NodeHandle base) {
        // checkComplete runs before any copying. The returned value is always a new instance,
        // never this object or base.
        checkComplete();
        LimitAttachOrderValidationParamsV2TO copy = new LimitAttachOrderValidationParamsV2TO();
        markIncomplete(base, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LimitAttachOrderValidationParamsV2TO)) {
            return false;
        }
        LimitAttachOrderValidationParamsV2TO other = (LimitAttachOrderValidationParamsV2TO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (tpBasePriceBuyRule == null ? other.tpBasePriceBuyRule != null : !tpBasePriceBuyRule.equals(other.tpBasePriceBuyRule)) {
            return false;
        }
        if (tpBasePriceSellRule == null ? other.tpBasePriceSellRule != null : !tpBasePriceSellRule.equals(other.tpBasePriceSellRule)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: with super.hashCode() of 0 and both rules null, result is 59, then 59*59
        // = 3481, then 3481*59 = 205379.
        int result = super.hashCode() + 59;
        result = result * 59 + (tpBasePriceBuyRule == null ? 0 : tpBasePriceBuyRule.hashCode());
        result = result * 59 + (tpBasePriceSellRule == null ? 0 : tpBasePriceSellRule.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LimitAttachOrderValidationParamsV2TO(super=" + super.toString() + ", tpBasePriceBuyRule=" + tpBasePriceBuyRule
                + ", tpBasePriceSellRule=" + tpBasePriceSellRule + ")";
    }
}
