/*
 * Remote task that asks a bound service for an integrity token. execute gets the service from the
 * client's connection, builds the request from the nonce and cloud project number, and registers
 * an IntegrityTokenCallback tied to callback for the reply. Binder failures are logged and fail
 * callback directly, while errors reaching onError go to the base class, with af errors first
 * wrapped in IntegrityServiceException.
 */
package app.core;

import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.play.core.integrity.IntegrityServiceException;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.integrity.internal.af;

public final class IntegrityTokenTask extends CompletableRemoteTask {
    public final IntegrityClient client;
    public final byte[] nonce;
    public final Long cloudProjectNumber;
    public final TaskCompleter callback;
    public final IntegrityTokenRequest request;

    public IntegrityTokenTask(IntegrityClient clientVar, TaskCompleter completer, byte[] nonceVar, Long cloudProjectNumberVar, Parcelable parcelable, TaskCompleter callbackVar, IntegrityTokenRequest requestVar) {
        super(completer);
        this.client = clientVar;
        this.nonce = nonceVar;
        this.cloudProjectNumber = cloudProjectNumberVar;
        this.callback = callbackVar;
        this.request = requestVar;
    }

    @Override
    public final void onError(Exception exc) {
        // An af error is wrapped with code -9 and the original as cause; every other error passes
        // through unchanged.
        if (exc instanceof af) {
            super.onError(new IntegrityServiceException(-9, exc));
            return;
        }
        super.onError(exc);
    }

    @Override
    public final void execute() {
        // The request field is not sent here; execute uses it only in the failure log.
        try {
            ((IntegrityService) this.client.connection.getService()).requestIntegrityToken(IntegrityClient.buildRequest(this.client, this.nonce, this.cloudProjectNumber, null), new IntegrityTokenCallback(this.client, this.callback));
        } catch (RemoteException e) {
            // A binder failure is logged with the request and given to callback as
            // IntegrityServiceException code -100, bypassing onError.
            IntegrityClient.getLogger(this.client).error(e, "requestIntegrityToken(%s)", this.request);
            this.callback.trySetException(new IntegrityServiceException(-100, e));
        }
    }
}
