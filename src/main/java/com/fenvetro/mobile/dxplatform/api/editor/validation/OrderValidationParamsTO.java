package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

/**
 * Base of the order validation parameters an editor response carries.
 */
public abstract class OrderValidationParamsTO extends BaseTransferObject {
  protected boolean canEqual(Object other) {
    return other instanceof OrderValidationParamsTO;
  }
}
