/*
 * Registers one-shot lifecycle callbacks. Each function adds an anonymous observer that runs the
 * action on the first destroy, pause or stop event, then unregisters itself, so later events of
 * that kind do nothing.
 */
package com.fenvetro.dxmarket.client.common.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

fun Lifecycle.runOnceOnDestroy(action: () -> Unit) {
    val observer = object : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            action()
            // removeObserver resolves to the enclosing Lifecycle receiver, while this refers to
            // the observer object.
            removeObserver(this)
        }
    }
    addObserver(observer)
}

fun Lifecycle.runOnceOnPause(action: () -> Unit) {
    val observer = object : DefaultLifecycleObserver {

        override fun onPause(owner: LifecycleOwner) {
            action()
            removeObserver(this)
        }
    }
    addObserver(observer)
}

fun Lifecycle.runOnceOnStop(action: () -> Unit) {
    val observer = object : DefaultLifecycleObserver {

        override fun onStop(owner: LifecycleOwner) {
            action()
            removeObserver(this)
        }
    }
    addObserver(observer)
}
