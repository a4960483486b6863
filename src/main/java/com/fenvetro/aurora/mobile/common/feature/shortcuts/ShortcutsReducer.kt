/*
 * Folds executor messages into UiState: loading shortcut items replaces the list in the state's
 * Data, with Data.empty passed to transformData.
 */
package com.fenvetro.aurora.mobile.common.feature.shortcuts

import app.core.UiState
import app.core.transformData
import com.arkivanov.mvikotlin.core.store.Reducer

class ShortcutsReducer : Reducer<UiState, ShortcutsMessage> {

    override fun UiState.reduce(msg: ShortcutsMessage): UiState =
        when (msg) {
            is ShortcutsMessage.ShortcutItemsLoaded -> {
                transformData(ShortcutsContract.Data.empty) { copy(shortcutItems = msg.shortcutItems) }
            }
        }
}
