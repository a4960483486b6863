/*
 * Holds stop-attachment validation settings on top of AttachValidationParamsV2TO: three boolean
 * flags, a default StopTypeEnum, and buy-side and sell-side ParameterRuleTO values. Every hook
 * calls the superclass first and then handles these fields. The three object fields go through
 * FieldMerger in diff and markIncomplete. The booleans are left alone by diff and copied straight
 * across by markIncomplete. merge calls checkComplete and fills a new instance through
 * markIncomplete. The shared DEFAULT, prepared by isLeaf, is the initial stopLossParams of
 * ProtectedOrderValidationParamsV2TO.
 */
package com.fenvetro.mobile.dxplatform.api.editor.attach.v2;

import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;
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

public class StopAttachOrderValidationParamsV2TO extends AttachValidationParamsV2TO {

  /**
   * The static initializer runs isLeaf on DEFAULT once at class load, and every holder starting
   * from DEFAULT shares this one instance.
   */
  public static final StopAttachOrderValidationParamsV2TO DEFAULT = new StopAttachOrderValidationParamsV2TO();
  static {
    DEFAULT.isLeaf();
  }

  public boolean trailingFlagEditable;

  public boolean trailingByDefault;

  public boolean stopTypeEditable;

  /**
   * Starts as StopTypeEnum.DEFAULT. isLeaf is called on it, and it is merged and delta-encoded in
   * the same way as the two rules.
   */
  public StopTypeEnum defaultStopType = StopTypeEnum.DEFAULT;

  @Getter
  public ParameterRuleTO slBasePriceBuyRule = ParameterRuleTO.DEFAULT;
  @Getter
  public ParameterRuleTO slBasePriceSellRule = ParameterRuleTO.DEFAULT;

  @Override
  public void diff(BaseTransferObject _from) {
    super.diff(_from);
    // Any _from outside this class and its subclasses throws ClassCastException, after the
    // superclass has already merged its fields.
    StopAttachOrderValidationParamsV2TO other = ((StopAttachOrderValidationParamsV2TO) (_from));
    defaultStopType = FieldMerger.merge(other.defaultStopType, defaultStopType);
    slBasePriceBuyRule = FieldMerger.merge(other.slBasePriceBuyRule, slBasePriceBuyRule);
    slBasePriceSellRule = FieldMerger.merge(other.slBasePriceSellRule, slBasePriceSellRule);
  }

  @Override
  public void markIncomplete(NodeHandle base, NodeHandle result) {
    super.markIncomplete(base, result);
    StopAttachOrderValidationParamsV2TO target = (StopAttachOrderValidationParamsV2TO) result;
    // A null base passes this cast, since Java allows a cast of null; the ternaries below then
    // take the pass-through branch.
    StopAttachOrderValidationParamsV2TO baseParams = (StopAttachOrderValidationParamsV2TO) base;
    // With a null base the value is passed through as it stands; otherwise only the diff against
    // base is stored.
    target.defaultStopType = (baseParams != null) ? FieldMerger.delta(baseParams.defaultStopType, defaultStopType) : defaultStopType;
    target.slBasePriceBuyRule = (baseParams != null) ? FieldMerger.delta(baseParams.slBasePriceBuyRule, slBasePriceBuyRule) : slBasePriceBuyRule;
    target.slBasePriceSellRule = (baseParams != null) ? FieldMerger.delta(baseParams.slBasePriceSellRule, slBasePriceSellRule) : slBasePriceSellRule;
    // The three flags ignore baseParams and are copied as they stand in both the delta and the
    // full-copy case.
    target.stopTypeEditable = stopTypeEditable;
    target.trailingByDefault = trailingByDefault;
    target.trailingFlagEditable = trailingFlagEditable;
  }

  @Override
  public boolean canEqual(Object other) {
    return other instanceof StopAttachOrderValidationParamsV2TO;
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
      if (Objects.nonNull(defaultStopType)) {
        defaultStopType.isLeaf();
      }
      if (Objects.nonNull(slBasePriceBuyRule)) {
        slBasePriceBuyRule.isLeaf();
      }
      if (Objects.nonNull(slBasePriceSellRule)) {
        slBasePriceSellRule.isLeaf();
      }
    }
    return cascadingUpdate;
  }

  @Override
  public void onMessageReceived(DataReader _input) throws IOException {
    super.onMessageReceived(_input);
    int version = _input.getProtocolVersion();
    // The superclass has already read its fields when this check runs. Version 75 or lower throws
    // here; 76 and above read the six fields below.
    if (version < 76) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
    // The wire order is objects first, then booleans, and must match onMessageSent field for field.
    defaultStopType = (StopTypeEnum) _input.readObject();
    slBasePriceBuyRule = (ParameterRuleTO) _input.readObject();
    slBasePriceSellRule = (ParameterRuleTO) _input.readObject();
    // Within each group the fields follow alphabetical order of their names, as in onMessageSent.
    stopTypeEditable = _input.readBoolean();
    trailingByDefault = _input.readBoolean();
    trailingFlagEditable = _input.readBoolean();
  }

  @Override
  public void onMessageSent(DataWriter _output) throws IOException {
    super.onMessageSent(_output);
    int version = _output.getProtocolVersion();
    if (version < 76) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
    // Changing this order breaks compatibility with onMessageReceived and with any peer using the same
    // layout.
    _output.writeObject(defaultStopType);
    _output.writeObject(slBasePriceBuyRule);
    _output.writeObject(slBasePriceSellRule);
    _output.writeBoolean(stopTypeEditable);
    _output.writeBoolean(trailingByDefault);
    _output.writeBoolean(trailingFlagEditable);
  }

  @Override
  public StopAttachOrderValidationParamsV2TO merge(NodeHandle base) {
    // The object must be complete before copying; the fresh copy is filled through markIncomplete
    // against base.
    checkComplete();
    // The copy starts from field defaults, and markIncomplete overwrites every field declared
    // here.
    StopAttachOrderValidationParamsV2TO copy = new StopAttachOrderValidationParamsV2TO();
    markIncomplete(base, copy);
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StopAttachOrderValidationParamsV2TO)) {
      return false;
    }
    StopAttachOrderValidationParamsV2TO other = (StopAttachOrderValidationParamsV2TO) o;
    // equals stays symmetric because the other object must also accept this one through its
    // canEqual.
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // The booleans are compared before the objects here, unlike the wire order. The order only
    // changes which mismatch is found first, not the result.
    if (trailingFlagEditable != other.trailingFlagEditable) {
      return false;
    }
    if (trailingByDefault != other.trailingByDefault) {
      return false;
    }
    if (stopTypeEditable != other.stopTypeEditable) {
      return false;
    }
    if (defaultStopType == null ? other.defaultStopType != null : !defaultStopType.equals(other.defaultStopType)) {
      return false;
    }
    if (slBasePriceBuyRule == null ? other.slBasePriceBuyRule != null : !slBasePriceBuyRule.equals(other.slBasePriceBuyRule)) {
      return false;
    }
    if (slBasePriceSellRule == null ? other.slBasePriceSellRule != null : !slBasePriceSellRule.equals(other.slBasePriceSellRule)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    // Worked example: with super.hashCode() of 0, all flags false and all objects null, result
    // goes 59, 3578, 211199, 12460838. Each of the three null objects then multiplies it by 59 and
    // adds 0, and past the first of these the value wraps around in int arithmetic.
    result = result * 59 + (trailingFlagEditable ? 79 : 97);
    result = result * 59 + (trailingByDefault ? 79 : 97);
    result = result * 59 + (stopTypeEditable ? 79 : 97);
    result = result * 59 + (defaultStopType == null ? 0 : defaultStopType.hashCode());
    result = result * 59 + (slBasePriceBuyRule == null ? 0 : slBasePriceBuyRule.hashCode());
    result = result * 59 + (slBasePriceSellRule == null ? 0 : slBasePriceSellRule.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "StopAttachOrderValidationParamsV2TO(super=" + super.toString() + ", trailingFlagEditable=" + trailingFlagEditable
        + ", trailingByDefault=" + trailingByDefault + ", stopTypeEditable=" + stopTypeEditable + ", defaultStopType="
        + defaultStopType + ", slBasePriceBuyRule=" + slBasePriceBuyRule + ", slBasePriceSellRule=" + slBasePriceSellRule + ")";
  }
}
