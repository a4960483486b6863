/*
 * Binder stub for a bundle receiver. It decodes incoming transactions into a Bundle and delivers
 * it to the abstract onBundleReceived callback.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub
extends BinderStub
implements BundleReceiver {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Bundle bundle;
        // Transaction code 1 is the only one handled, and any other code returns false.
        if (code != 1) {
            return false;
        }
        bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        // The parcel check runs before the bundle reaches the callback, and the empty exception
        // reply is written only after the callback returns.
        ParcelHelper.checkFullyRead(data);
        this.onBundleReceived(bundle);
        reply.writeNoException();
        return true;
    }
}
