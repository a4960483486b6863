/*
 * Runs a stored action once, on the first onCreate, then unregisters from the stored lifecycle.
 */
package com.fenvetro.dxmarket.client.common.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

internal class RunOnceOnCreateObserver: DefaultLifecycleObserver {
    /**
     * Both lateinit fields must be assigned before onCreate fires, or reading them throws.
     */
    lateinit var action: () -> Unit

    lateinit var lifecycle: Lifecycle

    override fun onCreate(owner: LifecycleOwner) {
        action()
        lifecycle.removeObserver(this)
    }
}
