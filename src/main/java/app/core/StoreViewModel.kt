/*
 * Ties an ExampleState's lifetime to a ViewModel: init runs on construction, and dispose runs on
 * clear.
 */
package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.feature.example.ExampleState

class StoreViewModel(
    private val store: ExampleState
) : ViewModel() {
    init {
        store.init()
    }

    override fun onCleared() {
        store.dispose()
    }
}
