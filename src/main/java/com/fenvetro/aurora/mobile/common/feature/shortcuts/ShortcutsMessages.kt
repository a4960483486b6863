package com.fenvetro.aurora.mobile.common.feature.shortcuts

import app.core.ShortcutItem

/**
 * Bootstrap actions of the shortcuts store: load the shortcuts, refreshing them from the server
 * when refresh is set.
 */
sealed interface ShortcutsAction {
    data class Load(val refresh: Boolean) : ShortcutsAction
}

/**
 * Messages from the executor to the reducer.
 */
sealed interface ShortcutsMessage {
    data class ShortcutItemsLoaded(val shortcutItems: List<ShortcutItem>) : ShortcutsMessage
}

/**
 * Label published when resolving a shortcut's links failed; the link then opens unresolved.
 */
data class ErrorLabel(val throwable: Throwable) : ShortcutsContract.Label
