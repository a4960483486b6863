/*
 * Concrete attach template that adds nothing to AttachOrderTemplateTO. Its wire form, diff and
 * markIncomplete are therefore inherited and include priceOffset after the priced fields. merge
 * returns a fresh instance filled by markIncomplete after checkComplete.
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
public class LimitAttachOrderTemplateTO extends AttachOrderTemplateTO {

  public static final LimitAttachOrderTemplateTO DEFAULT = new LimitAttachOrderTemplateTO();

  static {
    DEFAULT.isLeaf();
  }

  @Override
  public LimitAttachOrderTemplateTO merge(NodeHandle base) {
    checkComplete();
    final LimitAttachOrderTemplateTO copy = new LimitAttachOrderTemplateTO();
    markIncomplete(base, copy);
    return copy;
  }
}
