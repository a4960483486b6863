/*
 * Renders a top bar through ElevatingToolbar that holds a back-arrow icon button followed by the
 * title. The caller supplies the elevation, the modifier and the back click.
 */
package app.core

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.views.ElevatingToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.ToolbarTitle

/**
 * Screen top bar: a back arrow that calls onClick, followed by the title text.
 */
@Composable
fun NavigationButton(
    text: String,
    modifier: Modifier = Modifier,
    elevated: Boolean = false,
    onClick: () -> Unit,
) {
    ElevatingToolbar(elevated, modifier) {
        // The icon has a null content description, so accessibility services get no label for the
        // arrow itself.
        IconButton(onClick = onClick) { Icon(Icons.Rounded.ArrowBack, null) }
        ToolbarTitle(text)
    }
}
