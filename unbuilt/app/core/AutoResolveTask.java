/*
 * Wraps a RemoteCall and reports its outcome through a TaskCompleter. doExecute hands the
 * connection's client and the completer to the remote call; failure statuses are turned into
 * exceptions by the StatusMapper, and both those and raw exceptions end in trySetException on the
 * completer. Whether the call auto-resolves and which features it needs both come from the remote
 * call, and notifyListener passes the completer to the listener along with the success flag.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public final class AutoResolveTask extends ApiMethodCall {
    public final TaskCompleter completionSource;
    public final RemoteCall remoteCall;
    public final StatusMapper errorConverter;

    public AutoResolveTask(int method, RemoteCall remoteCall, TaskCompleter completionSource, StatusMapper errorConverter) {
        super(method);
        this.completionSource = completionSource;
        this.remoteCall = remoteCall;
        this.errorConverter = errorConverter;

        // Method 2 combined with an enabled remote call is rejected at construction, so no such
        // task ever reaches shouldAutoResolve returning true.
        if (method == 2 && remoteCall.isEnabled()) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onFailureStatus(Status status) {
        completionSource.trySetException(errorConverter.toException(status));
    }

    @Override
    public final void onFailure(Exception exception) {
        completionSource.trySetException(exception);
    }

    @Override
    public final void doExecute(ApiClientConnection connection) {
        try {
            remoteCall.execute(connection.getClient(), completionSource);
        } catch (DeadObjectException error) {
            throw sneakyThrow(error);
        } catch (RemoteException error) {
            // Other binder failures become a Status and go through errorConverter, while runtime
            // errors complete the task unchanged.
            onFailureStatus(StatusUtils.fromRemoteException(error));
        } catch (RuntimeException error) {
            completionSource.trySetException(error);
        }
    }

    @Override
    public final void notifyListener(ResultListener listener, boolean success) {
        listener.onResult(completionSource, success);
    }

    @Override
    public final boolean shouldAutoResolve(ApiClientConnection connection) {
        return remoteCall.isEnabled();
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiClientConnection connection) {
        return remoteCall.getFeatures();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
