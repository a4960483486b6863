/*
 * A client-side binder proxy for a remote event handler. onEvent writes two strings, a bundle and
 * a long into a request parcel and sends transaction 1 without reading a reply. id sends
 * transaction 2 and reads back one int.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventHandlerProxy extends BaseRemoteProxy implements EventHandler {
    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) throws RemoteException {
        // Values are written in the order the remote side must read them: first string, second
        // string, bundle, then the long.
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeString(str2);
        ParcelHelper.writeParcelable(obtainRequestParcel, bundle);
        obtainRequestParcel.writeLong(j);
        transact(1, obtainRequestParcel);
    }

    @Override
    public final int id() throws RemoteException {
        Parcel transactForResult = transactForResult(2, obtainRequestParcel());
        int readInt = transactForResult.readInt();
        // The reply parcel is recycled only after its int has been read out.
        transactForResult.recycle();
        return readInt;
    }
}
