/*
 * Concrete priced template with no fields beyond PricedOrderTemplateTO, so operation and price are
 * all it adds to the sized data. merge checks completeness, then fills a new instance through
 * markIncomplete. DEFAULT is shared and gets one isLeaf call.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import app.core.NodeHandle;

/**
 * Параметры для лимитного ордера
 */
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class LimitOrderTemplateTO extends PricedOrderTemplateTO {

  public static final LimitOrderTemplateTO DEFAULT = new LimitOrderTemplateTO();

  static {
    DEFAULT.isLeaf();
  }

  @Override
  public LimitOrderTemplateTO merge(NodeHandle base) {
    checkComplete();
    final LimitOrderTemplateTO copy = new LimitOrderTemplateTO();
    markIncomplete(base, copy);
    return copy;
  }
}
