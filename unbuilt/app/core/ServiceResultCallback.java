/*
 * Binder IInterface declaring one send method that takes a Bundle and a RemoteResultListener and
 * may throw RemoteException.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceResultCallback extends IInterface {
    void send(Bundle bundle, RemoteResultListener listener) throws RemoteException;
}
