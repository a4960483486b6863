/*
 * Provides Preferences DataStore helpers that block on the first snapshot or on a write. Each
 * update copies the current preferences into a mutable copy, applies the change to it and returns
 * it as the new data.
 */
package com.fenvetro.dxmarket.client.common.preferences.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava2.RxDataStore
import q.PreferenceProperty
import q.Single

// Unit stands in for a missing value, since the stream cannot carry null
fun RxDataStore<Preferences>.blockingGetOrNull(key: Preferences.Key<*>): Any? = data()
   .map { it[key] ?: Unit }
   .blockingFirst()
   .takeUnless { it is Unit }

/**
 * Blocks the calling thread until the write completes.
 */
fun <T> RxDataStore<Preferences>.blockingPut(key: Preferences.Key<T>, value: T) {
   updateAsync { it[key] = value }.blockingGet()
}

fun RxDataStore<Preferences>.asPreferenceProperty(key: Preferences.Key<*>) =
   PreferenceProperty(this, key)

fun RxDataStore<Preferences>.blockingRemove(key: Preferences.Key<*>) {
   updateAsync { it.remove(key) }
}

/**
 * The transform runs inside fromCallable, so an exception it throws fails the returned Single.
 */
fun RxDataStore<Preferences>.updateAsync(transform: (MutablePreferences) -> Unit): Single<Preferences> =
   updateDataAsync { Single.fromCallable { it.toMutablePreferences().let { transform(it); it as Preferences } } }
