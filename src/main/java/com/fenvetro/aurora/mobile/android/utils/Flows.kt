/*
 * Helpers that combine flows of booleans or nullable values into derived flows. They also provide
 * a seven-flow combine with untyped values.
 */
package com.fenvetro.aurora.mobile.android.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Emits nothing until both flows have emitted once. After that, it emits the latest values ANDed
 * whenever either flow emits.
 */
fun Flow<Boolean>.and(other: Flow<Boolean>): Flow<Boolean> =
    combine(this, other) { a, b -> a && b }

operator fun Flow<Boolean>.not(): Flow<Boolean> =
    map { !it }

fun Flow<Any?>.isNull(): Flow<Boolean> =
    map { it == null }

fun Flow<Any?>.isNotNull(): Flow<Boolean> =
    map { it != null }

/**
 * The transform receives the latest values in parameter order. Its result is untyped, so callers
 * must cast it.
 */
fun combine(
    flow1: Flow<Any?>,
    flow2: Flow<Any?>,
    flow3: Flow<Any?>,
    flow4: Flow<Any?>,
    flow5: Flow<Any?>,
    flow6: Flow<Any?>,
    flow7: Flow<Any?>,
    transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
): Flow<Any?> = combine(
    listOf(flow1, flow2, flow3, flow4, flow5, flow6, flow7)
) { args: Array<Any?> ->
    transform(args[0], args[1], args[2], args[3], args[4], args[5], args[6])
}
