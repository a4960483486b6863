package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

/**
 * An element of a server packet; each kind is handed to its own visitor method.
 */
public abstract class Response extends BaseTransferObject {
  public abstract void accept(Visitor visitor);

  public interface Visitor {
    void visitSubscriptionResponse(SubscriptionResponse response);

    void visitSessionClosedNotification(SessionClosedNotification notification);

    void visitActionResult(ActionResult result);
  }
}
