package com.fenvetro.aurora.mobile.android.io.datastore

/**
 * Converts between the type stored under a DataStore key ([T]) and the type a [Value] exposes
 * ([TValue]); a null stored value means the key is absent.
 */
interface ValueSerializer<T, TValue> {
    fun fromStored(stored: T?): TValue

    fun toStored(value: TValue): T?
}
