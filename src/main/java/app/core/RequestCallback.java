package app.core;

import com.fenvetro.pipestone.client.api.actions.ActionId;

/**
 * The outcome of one action: its result payload, or that the result was lost with the session.
 */
public interface RequestCallback {
    void onResult(ActionId actionId, Object response);

    void onLost(ActionId actionId);
}
