/*
 * Reads a reflection Caller's parameter count through suppressed internal Kotlin reflection API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.reflect.jvm.internal.calls.Caller

public val Caller<*>.numArguments: Int
    get() = this.parameterTypes.size
