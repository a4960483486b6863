package app.core;

import android.os.Handler;
import android.os.Looper;

import com.fenvetro.dxmarket.client.ui.generic.ConnectionErrorIndicator;
import com.fenvetro.pipestone.client.api.actions.ActionId;

/**
 * An action's callback that ends the indication shown while the action ran, whether its result
 * came or it was lost; the result itself goes to onResult(response), both on the main thread.
 */
public abstract class IndicatingRequestCallback implements RequestCallback {

    private final ConnectionErrorIndicator indicator;
    private final IndicationType indication;

    public IndicatingRequestCallback(ConnectionErrorIndicator indicator, IndicationType indication) {
        this.indicator = indicator;
        this.indication = indication;
    }

    // the session hands action results on its own thread: the screen's views and navigation take them on the main thread
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    @Override
    public final void onResult(ActionId actionId, Object response) {
        mainThread.post(() -> {
            indicator.hideIndication(indication);
            onResult(response);
        });
    }

    @Override
    public void onLost(ActionId actionId) {
        mainThread.post(() -> indicator.hideIndication(indication));
    }

    public abstract void onResult(Object response);
}
