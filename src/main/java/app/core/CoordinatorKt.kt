@file:JvmName("CoordinatorKt")

package app.core

import androidx.activity.OnBackPressedCallback

/**
 * The callback is created enabled, so it takes back presses as soon as it is registered with a
 * dispatcher.
 */
fun createOnBackPressedCallback(
    handle: () -> Unit
): OnBackPressedCallback =
    object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handle()
        }
    }
