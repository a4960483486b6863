/*
 * Binder interface (it extends IInterface) that lists the calls of a measurement service: logging
 * events, user properties, conditional events, default parameters, app registration, sessions and
 * the app instance id. 18 of its 24 methods take a zzo argument next to their own data. Every list
 * result comes back as a raw List.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;

import java.util.List;

public interface MeasurementService extends IInterface {

  /**
   * This call declares no RemoteException, unlike the rest.
   */
  List getUserPropertiesAll(zzo zzo, boolean z);

  List getEvents(zzo zzo, Bundle bundle) throws RemoteException;

  zzaj getSessionProperties(zzo zzo) throws RemoteException;

  /**
   * The ByOrigin lookups take three plain strings where getConditionalEvents and getUserProperties
   * take a zzo.
   */
  List getConditionalEventsByOrigin(String str, String str2, String str3) throws RemoteException;

  /**
   * logEventAndBundle and performEvent pass a zzbf with strings instead of a zzo, unlike logEvent.
   */
  void logEventAndBundle(zzbf zzbf, String str, String str2) throws RemoteException;

  List getConditionalEvents(String str, String str2, zzo zzo) throws RemoteException;

  void logEventWithTime(long j, String str, String str2, String str3) throws RemoteException;

  void logEvent(zzbf zzbf, zzo zzo) throws RemoteException;

  void initialize(zzo zzo) throws RemoteException;

  /**
   * The only call that returns raw bytes.
   */
  byte[] performEvent(zzbf zzbf, String str) throws RemoteException;

  void resetAnalytics(zzo zzo) throws RemoteException;

  void unregisterApp(zzo zzo) throws RemoteException;

  List getUserPropertiesByOrigin(String str, String str2, String str3, boolean z)
      throws RemoteException;

  List getUserProperties(String str, String str2, boolean z, zzo zzo) throws RemoteException;

  void setUserProperty(zzon zzon, zzo zzo) throws RemoteException;

  void removeConditionalEvent(zzae zzae) throws RemoteException;

  void addConditionalEvent(zzae zzae, zzo zzo) throws RemoteException;

  /**
   * setDefaultParams and setDefaultEventParameters have identical Bundle-and-zzo signatures.
   */
  void setDefaultParams(Bundle bundle, zzo zzo) throws RemoteException;

  void setDefaultEventParameters(Bundle bundle, zzo zzo) throws RemoteException;

  void registerApp(zzo zzo) throws RemoteException;

  String getAppInstanceId(zzo zzo) throws RemoteException;

  void setUserTracking(zzo zzo) throws RemoteException;

  void endSession(zzo zzo) throws RemoteException;

  void beginSession(zzo zzo) throws RemoteException;
}
