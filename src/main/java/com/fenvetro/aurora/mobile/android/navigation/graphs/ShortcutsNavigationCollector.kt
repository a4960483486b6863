/*
 * Turns shortcut link labels into web view navigation. The dark or light link is chosen by the
 * theme flag given at construction.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsContract
import kotlinx.coroutines.flow.FlowCollector

class ShortcutsNavigationCollector(
    private val isDarkTheme: Boolean,
    private val navController: NavController
) : FlowCollector<ShortcutsContract.Label.LinkLabel> {
    override suspend fun emit(value: ShortcutsContract.Label.LinkLabel) = handleShortcutAction(value)

    private suspend fun handleShortcutAction(action: ShortcutsContract.Label.LinkLabel) {
        when (action) {
            is ShortcutsContract.Label.LinkLabel.OpenLink ->
                Routes.UrlWebView.boolArg(if (isDarkTheme) action.dark else action.light)?.let {
                    navController.navigate(it.route)
                }
        }
    }
}
