/*
 * Hides or shows the soft keyboard for a view through the input method service, doing nothing when
 * that service is unavailable.
 */
package com.fenvetro.aurora.mobile.android.presentation.utils

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import kotlinx.coroutines.delay

fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService<InputMethodManager>()
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

suspend fun showKeyboard(view: View, delay: Long = 200L) {
    view.apply {
        requestFocus()
        // Waits so the focus request can settle before showing.
        delay(delay)
        val imm = context.getSystemService<InputMethodManager>()
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
