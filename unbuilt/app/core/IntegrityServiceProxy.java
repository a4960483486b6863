/*
 * Converts an IBinder into a ServiceResultCallback, in the usual Android AIDL stub style.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IntegrityServiceProxy extends BinderStubBase implements ServiceResultCallback {
    public static ServiceResultCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.integrity.protocol.IIntegrityService");
        // When the binder belongs to this process and already implements the callback, it is
        // returned directly. Otherwise calls go through a new IntegrityServiceRemote that wraps
        // the binder.
        return localInterface instanceof ServiceResultCallback ? (ServiceResultCallback) localInterface : new IntegrityServiceRemote(binder);
    }

    protected IntegrityServiceProxy() {
        super(null);
    }
}
