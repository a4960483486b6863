/*
 * Drains a messenger client's pending-request queue, sending one request on each loop pass. Under
 * the client's lock it checks the state, moves the head request into the in-flight map and
 * schedules a 30-second RequestTimeout. Outside the lock it packs the request into a Message and
 * sends it through the client's sender. The loop ends once the state is not 2, or the queue is
 * empty in state 2, when maybeUnbind is also called.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class MessengerQueueSender implements Runnable {
    public final MessengerClientConnection client;

    public MessengerQueueSender(MessengerClientConnection client) {
        this.client = client;
    }

    @Override
    public final void run() {
        while (true) {
            MessengerClientConnection client;
            PendingRequest request;

            // Polling, recording in flight and scheduling the timeout share one lock, so the queue
            // and the in-flight map change together.
            synchronized (this.client) {
                client = this.client;
                int i = client.state;
                if (i == 2 && !client.pendingRequests.isEmpty()) {
                    request = (PendingRequest) client.pendingRequests.poll();
                    // Keyed by the same id that goes out as arg1, stored before the message is
                    // sent.
                    client.inFlightRequests.put(request.id, request);
                    IpcClient.getExecutor(client.owner).schedule(new RequestTimeout(client, request), 30L, TimeUnit.SECONDS);
                } else {
                    // Any state other than 2 just stops the loop, leaving queued requests where
                    // they are.
                    if (i != 2) return;
                    client.maybeUnbind();
                    return;
                }
            }

            if (Log.isLoggable("MessengerIpcClient", 3)) {
                "Sending ".concat(String.valueOf(request));
            }

            // From here on the lock is released, so it is not held during the send.
            IpcClient handler = client.owner;
            Messenger messenger = client.messenger;
            int what = request.what;

            Context context = IpcClient.getContext(handler);
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = request.id;
            msg.replyTo = messenger;

            Bundle bundle = new Bundle();
            boolean oneWay = request.isOneWay();
            // The bundle carries the one-way flag, this app's package name and the request payload
            // under fixed keys.
            bundle.putBoolean("oneWay", oneWay);
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", request.data);
            msg.setData(bundle);

            try {
                client.sender.send(msg);
            } catch (RemoteException e) {
                // A failed send passes code 2 and the error text to client.fail; the loop then
                // continues, and the next pass checks the state again.
                client.fail(2, e.getMessage());
            }
        }
    }
}
