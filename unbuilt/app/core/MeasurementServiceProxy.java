/*
 * Client-side binder proxy for the measurement service. Each method writes its arguments into a
 * request parcel and sends it under a fixed transaction code. Calls with no result go through
 * transact. Calls that return data go through transactForResult, read the reply, recycle it and
 * then return the value. The interface descriptor given to the superclass, and the order and types
 * of every write, must match what the service reads, or the remote side misreads the request.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BaseRemoteProxy implements MeasurementService {
    public MeasurementServiceProxy(IBinder remote) {
        // The descriptor identifies the interface on the remote binder and must match the
        // service's own interface name exactly.
        super(remote, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void initialize(zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(requestParcel, metadata);
        transact(4, requestParcel);
    }

    @Override
    public final void resetData(zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(requestParcel, metadata);
        transact(18, requestParcel);
    }

    @Override
    public final void setDefaultParams(Bundle defaultParams, zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        // The bundle is written before the metadata. Swapping the two writes would hand the
        // service parameters where it expects metadata.
        ParcelUtils.writeParcelable(requestParcel, defaultParams);
        ParcelUtils.writeParcelable(requestParcel, metadata);
        transact(19, requestParcel);
    }

    @Override
    public final void performAction(zzo metadata) throws RemoteException {
        // Metadata-only calls like this one differ from initialize, resetData and resetSession
        // only in their transaction code.
        Parcel requestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(requestParcel, metadata);
        transact(20, requestParcel);
    }

    @Override
    public final String getAppInstanceId(zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(requestParcel, metadata);
        Parcel reply = transactForResult(11, requestParcel);
        // The reply holds a single string, which is read before recycle because a recycled parcel
        // must not be touched again.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void addConditionalEvent(zzae conditionalUserPropertyParcel, zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        // Writes the conditional property first and then the metadata, with no reply expected.
        ParcelUtils.writeParcelable(requestParcel, conditionalUserPropertyParcel);
        ParcelUtils.writeParcelable(requestParcel, metadata);
        transact(12, requestParcel);
    }

    @Override
    public final void clearConditionalUserProperties(zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(requestParcel, metadata);
        transact(27, requestParcel);
    }

    @Override
    public final void removeConditionalEvent(zzae conditionalUserPropertyParcel) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        // Unlike the add call, removal sends only the property parcel, with no app metadata.
        ParcelUtils.writeParcelable(requestParcel, conditionalUserPropertyParcel);
        transact(13, requestParcel);
    }

    @Override
    public final void setDefaultEventParameters(Bundle defaultParams, zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        // Uses the same argument order as setDefaultParams but a different transaction code, so
        // the two calls are not interchangeable.
        ParcelUtils.writeParcelable(requestParcel, defaultParams);
        ParcelUtils.writeParcelable(requestParcel, metadata);
        transact(25, requestParcel);
    }

    @Override
    public final List getUserProperties(String packageName, String previousAppId, boolean includeDisabled, zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        requestParcel.writeString(packageName);
        requestParcel.writeString(previousAppId);
        // The boolean goes through ParcelUtils.writeBoolean, placed between the strings and the
        // metadata to match the service's read order.
        ParcelUtils.writeBoolean(requestParcel, includeDisabled);
        ParcelUtils.writeParcelable(requestParcel, metadata);
        Parcel reply = transactForResult(14, requestParcel);
        // The reply is a typed list of user-property parcels built with zzon.CREATOR. A different
        // creator would misparse the entries.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzon.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setSessionTimeoutDuration(zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(requestParcel, metadata);
        transact(26, requestParcel);
    }

    @Override
    public final byte[] performEvent(zzbf event, String str) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(requestParcel, event);
        requestParcel.writeString(str);
        Parcel reply = transactForResult(9, requestParcel);
        // Returns the raw byte array from the reply, passing the bytes through without
        // interpreting them.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void resetSession(zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(requestParcel, metadata);
        transact(6, requestParcel);
    }

    @Override
    public final void logEvent(zzbf event, zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        // Writes the event parcel first and the metadata second, and reads no reply.
        ParcelUtils.writeParcelable(requestParcel, event);
        ParcelUtils.writeParcelable(requestParcel, metadata);
        transact(1, requestParcel);
    }

    @Override
    public final List getConditionalEvents(String packageName, String previousAppId, zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        requestParcel.writeString(packageName);
        requestParcel.writeString(previousAppId);
        ParcelUtils.writeParcelable(requestParcel, metadata);
        Parcel reply = transactForResult(16, requestParcel);
        // Same request shape as getUserProperties minus the boolean, but the reply is parsed with
        // zzae.CREATOR as conditional-property parcels.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzae.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getUserPropertiesByOrigin(String packageName, String previousAppId, String propertyName, boolean includeDisabled) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        // Sends no app metadata: the three strings and the boolean alone select the properties.
        requestParcel.writeString(packageName);
        requestParcel.writeString(previousAppId);
        requestParcel.writeString(propertyName);
        ParcelUtils.writeBoolean(requestParcel, includeDisabled);
        Parcel reply = transactForResult(15, requestParcel);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzon.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setUserProperty(zzon userAttributeParcel, zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(requestParcel, userAttributeParcel);
        ParcelUtils.writeParcelable(requestParcel, metadata);
        transact(2, requestParcel);
    }

    @Override
    public final void logEventWithTime(long timestamp, String topic, String key, String value) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        // Writes only primitive fields, the long first and then three strings, and expects no
        // reply.
        requestParcel.writeLong(timestamp);
        requestParcel.writeString(topic);
        requestParcel.writeString(key);
        requestParcel.writeString(value);
        transact(10, requestParcel);
    }

    @Override
    public final List getConditionalEventsByOrigin(String appId, String origin, String propertyName) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        requestParcel.writeString(appId);
        requestParcel.writeString(origin);
        requestParcel.writeString(propertyName);
        Parcel reply = transactForResult(17, requestParcel);
        // The reply is parsed with zzae.CREATOR, the same element type used by
        // getConditionalEvents.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzae.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void logEventAndBundle(zzbf event, String path, String key) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        // Writes the event and then two strings, sent one-way through transact.
        ParcelUtils.writeParcelable(requestParcel, event);
        requestParcel.writeString(path);
        requestParcel.writeString(key);
        transact(5, requestParcel);
    }

    @Override
    public final zzaj getSessionProperties(zzo metadata) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(requestParcel, metadata);
        Parcel reply = transactForResult(21, requestParcel);
        // A single zzaj parcelable is read from the reply through its CREATOR before the reply is
        // recycled.
        zzaj appMetadata = (zzaj) ParcelUtils.createParcelable(reply, zzaj.CREATOR);
        reply.recycle();
        return appMetadata;
    }

    @Override
    public final List getEvents(zzo metadata, Bundle bundle) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(requestParcel, metadata);
        ParcelUtils.writeParcelable(requestParcel, bundle);
        Parcel reply = transactForResult(24, requestParcel);
        // Reply elements use zzno.CREATOR, a third element type distinct from both the
        // user-property and conditional-property lists.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzno.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }
}
