package app.core

import android.view.View

/**
 * View helpers the Fragment screens call on their bound views: show and hide switch between
 * VISIBLE and GONE, setVisible picks one of them, enableIf sets the enabled flag.
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.enableIf(enabled: Boolean) {
    isEnabled = enabled
}

/** Turns a `when` into an expression, so the compiler checks that every branch is covered. */
fun Any?.ignore() = Unit
