package app.core

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Creates the context for a coroutine started from this host. The default dispatcher is added
 * when the combined context is not that dispatcher and holds no continuation interceptor.
 */
internal fun CoroutineHost.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    // The host context is on the left, so elements of context with the same key replace the
    // host's.
    val combined = coroutineContext.foldCopies(context, true)
    return when {
        // A dispatcher or interceptor already in the combined context is kept; the default is
        // added only when none is present.
        combined !== AppDispatchers.defaultDispatcher && combined[ContinuationInterceptor] == null ->
            combined + AppDispatchers.defaultDispatcher
        else -> combined
    }
}

internal fun CoroutineContext.plusContext(context: CoroutineContext): CoroutineContext {
    if (!context.hasCopyableElement()) return this + context // Fast path -- nothing to copy from the new context
    return foldCopies(context, false)
}

/**
 * Combines this context with [add] element by element.
 */
internal fun CoroutineContext.foldCopies(add: CoroutineContext, addThreadContextElements: Boolean): CoroutineContext {
    val hasElementsLeft = hasCopyableElement()
    val hasElementsRight = add.hasCopyableElement()
    // With no copyable element on either side, a plain plus gives the result.
    if (!hasElementsLeft && !hasElementsRight) {
        return this + add
    }
    var leftoverContext = add
    val folded = fold<CoroutineContext>(EmptyCoroutineContext) { result, element -> result + element }
    if (hasElementsRight) {
        leftoverContext = leftoverContext.fold<CoroutineContext>(EmptyCoroutineContext) { result, element -> result + element }
    }
    // Keys in leftoverContext replace matching keys in folded.
    return folded + leftoverContext
}

/**
 * Returns null for every context.
 */
internal fun CoroutineContext.coroutineName(): String? = null

// No element counts as copyable, so the fold keeps its initial value.
internal fun CoroutineContext.hasCopyableElement(): Boolean = fold(false) { result, _ -> result }

/**
 * Walks up the caller frames and returns the first undispatched completion,
 * or null when a dispatched coroutine or the end of the chain comes first.
 */
internal fun StackFrame.undispatchedCompletion(): UndispatchedCompletion? {
    var frame: StackFrame = this
    while (true) {
        if (frame is kotlinx.coroutines.e) return null
        // The starting frame can only end the walk; only caller frames are ever returned.
        frame = frame.callerFrame ?: return null
        if (frame is UndispatchedCompletion) return frame
    }
}

internal fun Resumable.updateUndispatchedCompletion(context: CoroutineContext, oldValue: Any?): UndispatchedCompletion? {
    // Anything that is not a StackFrame has no completion to update.
    if (this !is StackFrame) return null
    // Without NonDispatchMarker in the context, nothing is looked up or saved.
    if (context[NonDispatchMarker] == null) return null
    val completion = undispatchedCompletion()
    // context and oldValue are recorded only when a completion was found.
    completion?.saveThreadContext(context, oldValue)
    return completion
}
