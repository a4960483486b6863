/*
 * Takes the mini-chart symbol from the position in the instrument model instead of looking an
 * order up in a feed.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import app.core.ApiClient;
import app.core.InstrumentModel;

public abstract class PositionOrderEditorPreferencesProvider
		extends MiniChartOrderEditorPreferencesProvider {

	@Override
	public String getChartSymbol(InstrumentModel model, ApiClient apiClient) {
		return model.getPosition().getInstrument().getSymbol();
	}
}
