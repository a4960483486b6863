/*
 * Implements KeyboardDelegate for a Window. It publishes soft-keyboard state from a global layout
 * listener on the content scene root, and shows or hides the input method through
 * InputMethodManager. requestKeyboard focuses the view straight away but shows the keyboard only
 * after a 200 ms timer on the main thread.
 */
package com.fenvetro.dxmarket.client.presentation.common.app.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.view.Window
import q.AndroidSchedulers
import q.BehaviorSubject
import q.Completable
import q.Flow
import q.KeyboardDelegate
import java.util.concurrent.TimeUnit

class KeyboardDelegateImpl(private val window: Window) : KeyboardDelegate {
    private val context: Context = window.context
    /**
     * A BehaviorSubject replays its latest value, so subscribers to events get Snapshot(0) at
     * once, even before any layout pass.
     */
    private val subject: BehaviorSubject<KeyboardState> =
        BehaviorSubject.createDefault(KeyboardState.Snapshot(0))

    override val events: Flow<KeyboardState> = subject

    init {
        // The display density and the scene root are handed to SoftKeyboardListener, whose
        // reported states are pushed into the subject.
        val density = context.resources.displayMetrics.density
        val listener =
            SoftKeyboardListener(density, window.contentScene.sceneRoot) { state ->
                subject.onNext(state)
            }
        window.contentScene.sceneRoot.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun showKeyboard(v: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // If the service is not an InputMethodManager, the cast gives null and nothing happens.
        imm?.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun hideKeyboard(v: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    override fun requestKeyboard(v: View) {
        v.requestFocus()
        // Focus is requested first, and showSoftInput runs only when the timer completes on the
        // main thread.
        Completable
            .timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnComplete { showKeyboard(v) }
            .subscribe()
    }
}
