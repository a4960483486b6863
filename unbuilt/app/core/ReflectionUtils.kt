/*
 * Converts Kotlin reflection objects into java.lang.reflect members and types. Functions go
 * through PP1.b, properties through PP1.d, and any null in a chain makes the result null.
 */
package app.core

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.g
import app.core.PP1

/**
 * constructorOf and methodOf share the same chain and differ only in the safe cast, so a given
 * function yields a non-null result from at most one of them.
 */
fun KFunction<*>.constructorOf(): Constructor<*>? {
    return PP1.b(this)?.L()?.b() as? Constructor<*>
}

fun KProperty<*>.fieldOf(): Field? {
    return PP1.d(this)?.c0()
}

/**
 * Getters and setters are KFunctions, so both accessors reuse methodOf.
 */
fun KProperty<*>.getterMethodOf(): Method? {
    return getter.methodOf()
}

fun KFunction<*>.methodOf(): Method? {
    return PP1.b(this)?.L()?.b() as? Method
}

fun KMutableProperty<*>.setterMethodOf(): Method? {
    return setter.methodOf()
}

/**
 * The cast throws ClassCastException for any KType that is not a kotlin.reflect.jvm.internal.p;
 * when e() returns null, g() supplies the result.
 */
fun KType.javaTypeOf(): Type = (this as kotlin.reflect.jvm.internal.p).e() ?: this.g()
