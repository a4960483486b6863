/*
 * Reuses the create-order screen, feeds and view binders, changing only the title resource and
 * supplying an AttachOrderActionHandler.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import core.AttachOrderActionHandler;
import core.OrderEditorActionHandler;
import app.core.ResourceIds;

public class AttachOrderActionPreferencesProvider extends CreateOrderActionPreferencesProvider {

	@Override
	public int getTitleId() {
		return ResourceIds.attachOrderTitle;
	}

	@Override
	public OrderEditorActionHandler createActionHandler() {
		return new AttachOrderActionHandler();
	}
}
