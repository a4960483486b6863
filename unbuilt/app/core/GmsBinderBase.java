/*
 * Binder that registers itself under a descriptor and routes each transaction to
 * handleTransaction, which subclasses override; by default it reports the call as unhandled.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GmsBinderBase extends Binder implements IInterface {
    public GmsBinderBase(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes past LAST_CALL_TRANSACTION are Binder system calls, so Binder's own handling gets
        // the first chance.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // Application calls must carry this interface's descriptor; on a mismatch
            // enforceInterface throws before handleTransaction runs.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(i, parcel, parcel2, i2);
    }
}
