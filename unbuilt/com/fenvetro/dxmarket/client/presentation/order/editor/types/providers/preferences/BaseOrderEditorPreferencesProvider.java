/*
 * Supplies the base subscription list for order editor preference providers.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.types.providers.preferences;

import com.fenvetro.dxmarket.client.presentation.order.editor.OrderEditorActionPreferencesProvider;

import java.util.ArrayList;
import java.util.List;

import q.ControllerContext;
import q.DataKeys;
import q.EditContext;

public abstract class BaseOrderEditorPreferencesProvider implements OrderEditorActionPreferencesProvider {

    @Override
    public List getSubscriptions(EditContext editContext, ControllerContext controllerContext) {
        List preferences = new ArrayList();
        preferences.add(controllerContext.get(DataKeys.ACCOUNT));
        preferences.add(controllerContext.get(DataKeys.ORDER));
        return preferences;
    }
}
