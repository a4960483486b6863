package app.core

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The drop-down mark of the pickers (AuroraPicker's trailing icon): Material's arrow.
 */
val AuroraIcons.DropDown: ImageVector
    get() = Icons.Filled.ArrowDropDown

/**
 * An icon of the Aurora catalogue in the current content colour.
 */
@Composable
fun AuroraIcon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier) =
    Icon(imageVector = imageVector, contentDescription = contentDescription, modifier = modifier)
