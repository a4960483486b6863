package app.core;

import com.fenvetro.dxmarket.client.ui.generic.ConnectionErrorIndicator;
import com.fenvetro.pipestone.client.api.actions.ActionId;

/**
 * An action's callback that ends the indication shown while the action ran, whether its result
 * came or it was lost; the result itself goes to onResult(response).
 */
public abstract class IndicatingRequestCallback implements RequestCallback {

    private final ConnectionErrorIndicator indicator;
    private final IndicationType indication;

    public IndicatingRequestCallback(ConnectionErrorIndicator indicator, IndicationType indication) {
        this.indicator = indicator;
        this.indication = indication;
    }

    @Override
    public final void onResult(ActionId actionId, Object response) {
        indicator.hideIndication(indication);
        onResult(response);
    }

    @Override
    public void onLost(ActionId actionId) {
        indicator.hideIndication(indication);
    }

    public abstract void onResult(Object response);
}
