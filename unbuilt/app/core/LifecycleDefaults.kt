/*
 * Adds one empty extension function on DefaultLifecycleObserver for each of the six lifecycle
 * callbacks; each takes the LifecycleOwner and does nothing with it.
 */
package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// No-op handlers for the observer callbacks.
fun DefaultLifecycleObserver.onCreate(owner: LifecycleOwner) {}
fun DefaultLifecycleObserver.onStart(owner: LifecycleOwner) {}
fun DefaultLifecycleObserver.onResume(owner: LifecycleOwner) {}
fun DefaultLifecycleObserver.onPause(owner: LifecycleOwner) {}
fun DefaultLifecycleObserver.onStop(owner: LifecycleOwner) {}
fun DefaultLifecycleObserver.onDestroy(owner: LifecycleOwner) {}
