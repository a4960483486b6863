package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * [Value] wrapper that replaces null values from the underlying source with the value from [defaultValue].
 *
 * The default value is applied:
 *
 * to values read from the underlying source
 *
 * to a null previous value passed to the edit transform
 *
 * A transform result that is null or equal to the default value is stored as null in the underlying source.
 */
class NonNullValue(
    private val nullable: Value,
    defaultValue: () -> Any?
) : Value {

    /**
     * Computed on first use only, so the provider runs at most once per wrapper.
     */
    private val default by lazy(defaultValue)

    /**
     * Writing the default value stores null, so later reads still resolve to the default. For
     * example, with default 5, writing 5 stores null and reads give 5.
     */
    override suspend fun edit(editAction: suspend (Any?) -> Any?) = nullable.edit { prev ->
        editAction(prev ?: default)
            .takeIf { it != null && it != default }
    }

    override fun get(): Flow<Any?> = nullable.get().map { it ?: default }
}

/**
 * Returns new [Value] which always returns [defaultValue] instead of _null_
 *
 * While listening to underlying source changes destination value returns new [defaultValue] replacing _null_.
 */
fun Value.withDefault(defaultValue: Any?): Value = this.withProvider { defaultValue }

/**
 * Same as [Value.withDefault] but with default created from [provider].
 */
fun Value.withProvider(provider: () -> Any?): Value = NonNullValue(this, provider)

/**
 * Returns accessor to value in [DataStore]'s [Preferences].
 *
 * Returned [Value] is also wrapped to use [defaultValue] as replacement for _null_.
 */
fun DataStore<Preferences>.preferenceValue(
    key: Preferences.Key<*>,
    converter: Converter,
    defaultValue: Any?
): Value = nullableValue(this, key, converter).withDefault(defaultValue)
