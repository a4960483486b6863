/*
 * Concrete template built directly on OrderTemplateTO with no fields of its own. merge checks
 * completeness, creates a new instance and has markIncomplete fill it against base. A shared
 * DEFAULT gets one isLeaf call at class load.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import app.core.NodeHandle;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class EmptyOrderTemplateTO extends OrderTemplateTO {

  public static final EmptyOrderTemplateTO DEFAULT = new EmptyOrderTemplateTO();

  static {
    DEFAULT.isLeaf();
  }

  @Override
  public EmptyOrderTemplateTO merge(NodeHandle base) {
    checkComplete();
    final EmptyOrderTemplateTO copy = new EmptyOrderTemplateTO();
    markIncomplete(base, copy);
    return copy;
  }
}
