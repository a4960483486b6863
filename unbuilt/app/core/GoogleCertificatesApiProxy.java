/*
 * Client-side Binder proxy for the certificates service interface named in the constructor. Each
 * call gets a data parcel from the base class, writes its arguments, sends a transaction with a
 * fixed code, and reads the result from the reply. The four methods use codes 5, 6, 7 and 8. Any
 * RemoteException from the transaction goes to the caller.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

public final class GoogleCertificatesApiProxy extends RemoteProxyBase implements CertificatesApi {
   public GoogleCertificatesApiProxy(IBinder binder) {
      super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
   }

   @Override
   public final zzq queryCertificates(zzo query) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelUtils.writeParcelable(data, query);
      // Code 6 selects this operation on the remote side, and the reply is read back with zzq's
      // CREATOR.
      Parcel reply = this.transact(6, data);
      zzq result = (zzq)ParcelUtils.readParcelable(reply, zzq.CREATOR);
      // The reply is recycled once the result has been read out of it.
      reply.recycle();
      return result;
   }

   @Override
   public final zzq queryCertificatesForPackage(zzo query) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelUtils.writeParcelable(data, query);
      // Sends the same argument layout as queryCertificates but uses code 8.
      Parcel reply = this.transact(8, data);
      zzq result = (zzq)ParcelUtils.readParcelable(reply, zzq.CREATOR);
      reply.recycle();
      return result;
   }

   @Override
   public final boolean checkCertificate(zzs request, CertificateCallback callback) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelUtils.writeParcelable(data, request);
      // The callback is written as a strong binder interface so the remote side can call back into
      // it.
      ParcelUtils.writeStrongInterface(data, callback);
      Parcel reply = this.transact(5, data);
      boolean result = ParcelUtils.readBoolean(reply);
      reply.recycle();
      return result;
   }

   @Override
   public final boolean isServiceValid() throws RemoteException {
      // Sends no arguments, so the data parcel holds only what obtainData put in it.
      Parcel reply = this.transact(7, this.obtainData());
      boolean result = ParcelUtils.readBoolean(reply);
      reply.recycle();
      return result;
   }
}
