package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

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
