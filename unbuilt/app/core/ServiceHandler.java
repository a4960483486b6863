/*
 * Handler bound to the given Looper that forwards every incoming message, together with its owner,
 * to MessageDispatcher.onMessage.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

public final class ServiceHandler extends HandlerBase {
    public final MessageDispatcher owner;

    public ServiceHandler(MessageDispatcher owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        MessageDispatcher.onMessage(this.owner, msg);
    }
}
