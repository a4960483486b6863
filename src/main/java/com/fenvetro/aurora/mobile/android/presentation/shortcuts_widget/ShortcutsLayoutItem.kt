package com.fenvetro.aurora.mobile.android.presentation.shortcuts_widget

import androidx.compose.material.Typography
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * The shortcuts row's sizes, its two measuring passes and the item's parent data (the text ShortcutsLayout
 * measures to give every item one height); held by no file in the first commit, written from ShortcutsLayout's
 * calls. The sizes are a guess in the manner of the widget's 8 dp spacing and 12 dp item padding.
 */
internal object ShortcutsWidgetTokens {
    val itemSpacing = 8.dp
    val rowHeight = 88.dp
    val itemTextHorizontalPadding = 12.dp
    val itemTextStyle: TextStyle = Typography().body2
}

internal enum class ShortcutsLayoutSlot { Initial, Final }

internal class ShortcutsLayoutItemParentData(val itemText: String)

internal class ShortcutsLayoutItemElement(
    val itemText: String,
    inspectorInfo: InspectorInfo.() -> Unit,
) : ParentDataModifier, InspectorValueInfo(inspectorInfo) {
    override fun Density.modifyParentData(parentData: Any?): Any = ShortcutsLayoutItemParentData(itemText)

    override fun equals(other: Any?): Boolean = other is ShortcutsLayoutItemElement && other.itemText == itemText

    override fun hashCode(): Int = itemText.hashCode()
}
