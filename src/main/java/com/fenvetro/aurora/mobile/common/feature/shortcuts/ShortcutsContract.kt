/*
 * Defines the shortcuts store's public contract. Callers send ShortcutsIntent values, observe
 * UiState and get one-off Label events. The reducer keeps Data inside UiState.
 */
package com.fenvetro.aurora.mobile.common.feature.shortcuts

import app.core.NavigationLink
import app.core.ShortcutItem
import com.arkivanov.mvikotlin.core.store.Store
import app.core.UiState

interface ShortcutsContract : Store<ShortcutsContract.ShortcutsIntent, UiState, ShortcutsContract.Label> {

    data class Data(
        val shortcutItems: List<ShortcutItem>
    ) {
        companion object {
            /**
             * The reducer hands this to transformData when it loads shortcut items.
             */
            val empty = Data(shortcutItems = emptyList())
        }
    }

    /**
     * Label is left unsealed so types outside this file, such as NetworkError, can also be
     * published as labels.
     */
    interface Label {
        sealed interface LinkLabel : Label {
            data class OpenLink(val light: NavigationLink, val dark: NavigationLink) : LinkLabel
        }
    }

    sealed class ShortcutsIntent {
        data class OnItemClick(val item: ShortcutItem) : ShortcutsIntent()
    }
}
