/*
 * Starts an action with data and a callback, returning its ActionId, and links a completion to an
 * id.
 */
package app.core;

import com.fenvetro.pipestone.client.api.actions.ActionId;

public interface ActionHandle {
    ActionId start(Object actionData, RequestCallback listener);

    void onComplete(ActionId actionId, RequestCallback listener);

}
