/*
 * Attach-order variant of the create-order provider: it keeps the parent's bindings, layout, field
 * ids and subscriptions and replaces only the title resource and the environment.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.types.providers.preferences;

import q.AttachOrderEnvironment;
import q.OrderEditorEnvironment;
import app.core.StringRes;

public class AttachOrderActionPreferencesProvider extends CreateOrderActionPreferencesProvider {

    @Override
    public int getTitleResId() {
        return StringRes.ATTACH_ORDER_TITLE;
    }

    @Override
    public OrderEditorEnvironment getEnvironment() {
        return new AttachOrderEnvironment();
    }
}
