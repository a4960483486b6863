/*
 * Defines a handle to one stored value, read as a Flow and written through edit, which set wraps.
 */
package com.fenvetro.easyprefs

import kotlinx.coroutines.flow.Flow

interface Value {
    suspend fun set(value: Any?) = edit(transform = { value })
    suspend fun edit(transform: suspend (Any?) -> Any?)
    fun get(): Flow<Any?>
}
