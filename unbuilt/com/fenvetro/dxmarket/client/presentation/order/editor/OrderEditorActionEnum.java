/*
 * Lists the kinds of action an order editor can perform.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor;

public enum OrderEditorActionEnum {
  CREATE,
  EDIT_ORDER,
  ATTACH,
  MODIFY_POSITION,
  CLOSE_POSITION,
  CLOSE_NET_POSITION;

  /**
   * Returns a freshly allocated array of all six actions in declaration order.
   */
  public static OrderEditorActionEnum[] allActions() {
    return new OrderEditorActionEnum[] {CREATE, EDIT_ORDER, ATTACH, MODIFY_POSITION, CLOSE_POSITION, CLOSE_NET_POSITION};
  }
}
