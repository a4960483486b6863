package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

/**
 * Base of the order templates an editor request carries.
 */
public abstract class OrderTemplateTO extends BaseTransferObject {
  protected boolean canEqual(Object other) {
    return other instanceof OrderTemplateTO;
  }
}
