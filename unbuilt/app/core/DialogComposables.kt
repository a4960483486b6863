/*
 * Small Compose helpers for dialogs. They pick out the placeables for one button type, resolve
 * text from either a string resource or a literal, and compare the screen width against 600 dp.
 */
package app.core

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

import com.vanpra.composematerialdialogs.MaterialDialogButtonTypes

object DialogComposables {
    /**
     * Keeps the original order; returns an empty list when no pair has the given type.
     */
    fun selectPlaceablesByType(
        list: List<Pair<MaterialDialogButtonTypes, Placeable>>,
        type: MaterialDialogButtonTypes
    ): List<Placeable> {
        val list1 = list.filter { it.first == type }
        return list1.map { it.second }
    }

    @Composable
    fun stringOrResource(@StringRes resId: Int? = null, text: String? = null): String {
        return if (resId != null) {
            LocalContext.current.getString(resId)
        } else if (text != null) {
            return text
        } else {
            // In case we receive null
            throw IllegalArgumentException("Function must receive one non null string parameter")
        }
    }

    /**
     * Returns true when the current screen width is 600 dp or less, so exactly 600 counts as true.
     */
    @Composable
    fun isTabletWidth(): Boolean {
        val configuration = LocalConfiguration.current
        return configuration.screenWidthDp <= 600
    }
}
