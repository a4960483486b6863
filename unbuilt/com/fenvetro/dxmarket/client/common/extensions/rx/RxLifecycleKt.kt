/*
 * Disposes a Disposable when its lifecycle reaches destroy, pause or stop. The Owner variants only
 * pass on the owner's lifecycle.
 */
package com.fenvetro.dxmarket.client.common.extensions.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import q.Disposable
import q.LifecycleCallbacks

fun Disposable.disposeOnDestroy(lifecycle: Lifecycle) {
   LifecycleCallbacks.onDestroy(lifecycle) {
      // A Disposable that was already disposed earlier is left alone.
      if (!isDisposed) {
         dispose()
      }
   }
}

fun Disposable.disposeOnDestroyWithOwner(lifecycleOwner: LifecycleOwner) =
   disposeOnDestroy(lifecycleOwner.lifecycle)

fun Disposable.disposeOnPause(lifecycle: Lifecycle) {
   LifecycleCallbacks.onPause(lifecycle) {
      if (!isDisposed) {
         dispose()
      }
   }
}

fun Disposable.disposeOnPauseWithOwner(lifecycleOwner: LifecycleOwner) =
   disposeOnPause(lifecycleOwner.lifecycle)

fun Disposable.disposeOnStop(lifecycle: Lifecycle) {
   LifecycleCallbacks.onStop(lifecycle) {
      if (!isDisposed) {
         dispose()
      }
   }
}
