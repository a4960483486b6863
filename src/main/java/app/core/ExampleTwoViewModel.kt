/*
 * Ties the store's lifetime to this view model, initializing it on creation and disposing it when
 * cleared.
 */
package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.feature.exampletwo.ExampleStore

class ExampleTwoViewModel(val store: ExampleStore) : ViewModel() {

    init {
        store.init()
    }

    override fun onCleared() {
        store.dispose()
    }

}
