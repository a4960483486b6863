/*
 * Abstract root type for the alert expression and operand transfer objects.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

/**
 * Base of alert expressions and operands.
 */
public abstract class AlertExpressionTO extends BaseTransferObject {
  /**
   * Returns true for any AlertExpressionTO, including subclasses, and false for null.
   */
  public boolean canEqual(Object other) {
    return other instanceof AlertExpressionTO;
  }
}
