package com.fenvetro.mobile.dxplatform.api.editor.template;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import transfer.TransferObject;

/**
 * Параметры для лимитного ордера
 */
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class LimitOrderTemplateTO extends PricedOrderTemplateTO {

  /**
   * Shared default instance; the static block runs validate on it once, when the class loads.
   */
  public static final LimitOrderTemplateTO DEFAULT = new LimitOrderTemplateTO();

  static {
    DEFAULT.validate();
  }

  @Override
  public LimitOrderTemplateTO duplicate(TransferObject base) {
    // Only a complete object may be duplicated; copyTo writes into the new instance relative to
    // base.
    checkComplete();
    final LimitOrderTemplateTO copy = new LimitOrderTemplateTO();
    copyTo(base, copy);
    return copy;
  }
}
