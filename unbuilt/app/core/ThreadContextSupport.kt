/*
 * Installs, and later undoes, the thread-local state of every ThreadContextElement in a coroutine
 * context. updateThreadContext2 returns a token that must go back, with the same context, to
 * restoreThreadContext2. The token depends on how many such elements there are. With none it is
 * noThreadElements, with one it is that element's own return value, and with two or more it is a
 * ThreadContextSnapshot. When state is null, the count comes from initThreadState.
 */
package app.core

import kotlin.coroutines.CoroutineContext

val noThreadElements = ThreadSymbol("NO_THREAD_ELEMENTS")

val countReducer: (Any?, CoroutineContext.Element) -> Any? = { state: Any?, element: CoroutineContext.Element -> countThreadElement(state, element) }
val findReducer: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found: ThreadContextElement<*>?, element: CoroutineContext.Element -> findThreadContextElement(found, element) }
val updateReducer: (ThreadContextSnapshot, CoroutineContext.Element) -> ThreadContextSnapshot = { snapshot: ThreadContextSnapshot, element: CoroutineContext.Element -> updateThreadState(snapshot, element) }

/**
 * Folding from 0, the first ThreadContextElement replaces 0 with itself. The next finds a non-Int
 * state, treats it as 1 and stores 2, then 3, and so on. So zero, one and three elements give 0,
 * the element and 3.
 */
fun countThreadElement(state: Any?, element: CoroutineContext.Element): Any? {
    var result = state
    if (element is ThreadContextElement<*>) {
        val integer: Int? = if (result is Int) result else null
        val intValue: Int = if (integer != null) integer else 1
        if (intValue == 0) {
            return element
        }
        result = Integer.valueOf(intValue + 1)
    }
    return result
}

/**
 * Keeps the first ThreadContextElement in fold order.
 */
fun findThreadContextElement(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
    if (found == null) {
        if (element is ThreadContextElement<*>) {
            return element
        } else {
            return null
        }
    }
    return found
}

fun restoreThreadContext2(context: CoroutineContext, state: Any?) {
    if (state === noThreadElements) {
        return
    }
    if (state is ThreadContextSnapshot) {
        (state as ThreadContextSnapshot).restoreAll(context)
        return
    }
    // A state that is not a snapshot came from the one-element case, so that element is found
    // again and given its value back.
    val element = context.fold(null, findReducer) as ThreadContextElement<Any?>
    element.restoreThreadContext(context, state)
}

fun initThreadState(context: CoroutineContext): Any {
    val result: Any? = context.fold(
        Integer.valueOf(0),
        countReducer,
    )
    return result!!
}

/**
 * Runs each element's updateThreadContext in fold order and pushes its return value beside it for
 * restoreAll.
 */
fun updateThreadState(snapshot: ThreadContextSnapshot, element: CoroutineContext.Element): ThreadContextSnapshot {
    if (element is ThreadContextElement<*>) {
        val threadElement = element as ThreadContextElement<Any?>
        snapshot.pushElement(threadElement, threadElement.updateThreadContext(snapshot.context))
    }
    return snapshot
}

fun updateThreadContext2(context: CoroutineContext, state: Any?): Any? {
    var value = state
    if (value == null) {
        value = initThreadState(context)
    }
    // Identity works because Integer.valueOf(0) returns the cached instance that initThreadState
    // produced.
    if (value === Integer.valueOf(0)) {
        return noThreadElements
    }
    if (value is Int) {
        val result: Any? = context.fold(
            ThreadContextSnapshot(
                context,
                value,
            ),
            updateReducer,
        )
        return result
    }
    val element = value as ThreadContextElement<Any?>
    return element.updateThreadContext(context)
}
