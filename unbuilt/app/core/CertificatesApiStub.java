/*
 * Turns a binder into a CertificatesApi. asInterface returns null for a null binder. It returns
 * the local object when the binder's local interface for the given descriptor already implements
 * CertificatesApi, and otherwise returns a GoogleCertificatesApiProxy around the binder.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CertificatesApiStub extends GmsBinderBase implements CertificatesApi {
    public static CertificatesApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        return queryLocalInterface instanceof CertificatesApi ? (CertificatesApi) queryLocalInterface : new GoogleCertificatesApiProxy(binder);
    }

    protected CertificatesApiStub() {
        super(null);
    }
}
