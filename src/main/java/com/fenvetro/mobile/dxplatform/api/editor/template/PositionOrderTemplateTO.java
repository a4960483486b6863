/*
 * Concrete position template that adds no fields to PricedOrderTemplateTO. merge checks
 * completeness and returns a new instance filled by markIncomplete relative to base. One isLeaf
 * call is made on the shared DEFAULT when the class loads.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import app.core.NodeHandle;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class PositionOrderTemplateTO extends PricedOrderTemplateTO {

  public static final PositionOrderTemplateTO DEFAULT = new PositionOrderTemplateTO();

  static {
    DEFAULT.isLeaf();
  }

  @Override
  public PositionOrderTemplateTO merge(NodeHandle base) {
    checkComplete();
    final PositionOrderTemplateTO copy = new PositionOrderTemplateTO();
    markIncomplete(base, copy);
    return copy;
  }
}
