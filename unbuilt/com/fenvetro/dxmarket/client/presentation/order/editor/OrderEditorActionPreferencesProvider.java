package com.fenvetro.dxmarket.client.presentation.order.editor;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder;

import java.io.Serializable;
import java.util.List;

import q.ActionHost;
import q.ControllerContext;
import q.OrderEditorEnvironment;
import q.OrderSession;
import q.OrderState;
import q.ViewBinding2;

/**
 * Supplies the per-action layout, bindings and field ids for an editor screen; Serializable so it
 * can travel with saved state.
 */
public interface OrderEditorActionPreferencesProvider extends Serializable {

  int getLayoutId();

  ViewBinding2[] createActions(Context context, View view, ActionHost actionHost, OrderState orderState, AccountModelDataHolder accountHolder);

  OrderEditorEnvironment getEnvironment();

  /**
   * Returns a list of records required for the controller.
   * Registration is performed in the {@link OrderEditorViewController#onResume()} method
   * Deregistration is performed in the {@link OrderEditorViewController#onPause()} method
   * @param os order session.
   * @param context controller context
   * @return a list of records required for the controller, must not be null.
   */
  List getSubscriptions(OrderSession os, ControllerContext context);

  int getTitleResId();

  /**
   * Field ids the controller caches on first use; an empty array is re-requested on each call.
   */
  int[] getFieldIds();

}
