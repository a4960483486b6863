/*
 * Interface for reading flag values through a content resolver, either one string by key or a map
 * for several keys backed by a keyed value source; both calls may throw zzgt.
 */
package app.core;

import android.content.ContentResolver;

import com.google.android.gms.internal.measurement.zzgt;

import java.util.Map;

public interface ContentProviderFlags {
   String getString(ContentResolver resolver, String key) throws zzgt;

   Map getFlags(ContentResolver resolver, String[] keys, KeyedValueSource source) throws zzgt;
}
