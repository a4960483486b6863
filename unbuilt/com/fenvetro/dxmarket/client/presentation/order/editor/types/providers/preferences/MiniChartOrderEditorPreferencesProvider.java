/*
 * Extends the base subscriptions with a mini-chart subscription aimed at one symbol that each
 * subclass supplies through getSymbol. getSubscriptions takes the account and order entries from
 * the base, fetches the mini-chart subscription from the controller context, sets its request to
 * that symbol and appends it third.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.types.providers.preferences;

import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.pipestone.api.util.StringListTO;

import java.util.List;

import q.ControllerContext;
import q.DataKeys;
import q.EditContext;
import q.MiniChartSubscription;

public abstract class MiniChartOrderEditorPreferencesProvider extends BaseOrderEditorPreferencesProvider {

    public static MiniChartSubscription getMiniChartPreference(ControllerContext controllerContext) {
        return controllerContext.get(DataKeys.MINI_CHART);
    }

    public static MiniChartSubscription applySymbol(MiniChartSubscription preference, String symbol) {
        // A one-element list with capacity one holds the symbol; the passed subscription is
        // mutated in place by request and the same object is returned.
        StringListTO symbols = new StringListTO(1);
        symbols.add(symbol);
        preference.request(new MiniChartRequestTO(symbols));
        return preference;
    }

    @Override
    public List getSubscriptions(EditContext editContext, ControllerContext controllerContext) {
        List preferences = super.getSubscriptions(editContext, controllerContext);
        preferences.add(applySymbol(
                getMiniChartPreference(controllerContext),
                getSymbol(editContext, controllerContext)
        ));
        return preferences;
    }

    public abstract String getSymbol(EditContext editContext, ControllerContext controllerContext);
}
