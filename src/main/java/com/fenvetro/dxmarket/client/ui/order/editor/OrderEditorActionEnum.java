package com.fenvetro.dxmarket.client.ui.order.editor;

/**
 * What the order editor screen is opened for: a new order, an existing order's edit, or a
 * position's modification or close.
 */
public enum OrderEditorActionEnum {
    CREATE,
    EDIT_ORDER,
    MODIFY_POSITION,
    CLOSE_POSITION
}
