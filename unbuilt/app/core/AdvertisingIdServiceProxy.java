/*
 * Calls a remote advertising-ID service through a Binder, building each request parcel and reading
 * its reply with helpers from the base class, which also receives the remote interface name.
 * Transaction code 1 fetches the ID string and code 2 the limit-ad-tracking flag.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BaseBinderProxy implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel reply = transactAndReadReply(1, obtainData());
        String readString = reply.readString();
        // The reply parcel is recycled only after its value has been copied out, because a
        // recycled parcel must not be read.
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean requested) throws RemoteException {
        Parcel data = obtainData();
        // The service is always queried with true, whatever the argument.
        ParcelCodec.writeBoolean(data, true);
        Parcel reply = transactAndReadReply(2, data);
        boolean b = ParcelCodec.readBoolean(reply);
        reply.recycle();
        return b;
    }
}
