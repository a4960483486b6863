@file:JvmName("DisposeWith")

package app.core

import androidx.lifecycle.Lifecycle
import io.reactivex.disposables.Disposable

/**
 * Disposes this subscription when [lifecycle] is destroyed (the same as [bindTo]).
 */
fun Disposable.disposeWith(lifecycle: Lifecycle) = bindTo(lifecycle)

/**
 * Disposes this subscription with the fragment's view.
 */
fun Disposable.disposeWith(fragment: ViewDisposingFragment) {
    fragment.viewDisposer.add(this)
}
