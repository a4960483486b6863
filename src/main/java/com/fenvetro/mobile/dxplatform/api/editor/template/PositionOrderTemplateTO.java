package com.fenvetro.mobile.dxplatform.api.editor.template;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import transfer.TransferObject;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class PositionOrderTemplateTO extends PricedOrderTemplateTO {

  /**
   * Shared default instance; the static block runs validate on it once, when the class loads.
   */
  public static final PositionOrderTemplateTO DEFAULT = new PositionOrderTemplateTO();

  static {
    DEFAULT.validate();
  }

  @Override
  public PositionOrderTemplateTO duplicate(TransferObject base) {
    // Only a complete object may be duplicated; copyTo writes the price and operation fields into
    // the copy.
    checkComplete();
    final PositionOrderTemplateTO copy = new PositionOrderTemplateTO();
    copyTo(base, copy);
    return copy;
  }
}
