package app.core

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher the use cases and repositories are handed to run their work on (decompiled, the
 * kotlinx CoroutineDispatcher).
 */
typealias IoDispatcher = CoroutineDispatcher
