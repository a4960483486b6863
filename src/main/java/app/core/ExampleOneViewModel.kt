/*
 * Binds the store's lifetime to this ViewModel: init runs once at construction, and dispose runs
 * when the ViewModel is cleared.
 */
package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.feature.exampleone.ExampleContract

class ExampleOneViewModel(
    val store: ExampleContract
) : ViewModel() {
    init {
        store.init()
    }

    override fun onCleared() {
        store.dispose()
    }
}
