package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsContract

/**
 * Holds one ShortcutsContract store (from Koin) for as long as the screen's view model lives: initialised on
 * creation, disposed when cleared.
 */
class ShortcutsViewModel(val store: ShortcutsContract) : ViewModel() {

    init {
        store.init()
    }

    override fun onCleared() {
        store.dispose()
    }
}
