package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.ModalToolbar

/**
 * A bottom sheet's frame (written from the debug sheet, its caller): the top bar over the content,
 * both handed the sheet's padding.
 */
@Composable
fun SheetScaffold(
    topBar: @Composable (PaddingValues) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(vertical = 8.dp),
    content: @Composable (PaddingValues) -> Unit,
) {
    Column(modifier.fillMaxWidth()) {
        topBar(contentPadding)
        content(contentPadding)
    }
}

/**
 * The sheet's title bar with a close button.
 */
@Composable
fun SheetTopBar(
    title: String,
    contentPadding: PaddingValues,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ModalToolbar(
        title = title,
        modifier = modifier.padding(top = contentPadding.calculateTopPadding()),
        onBackPressed = onClose,
    )
}

/**
 * Only the top and bottom of the given padding.
 */
fun verticalPadding(padding: PaddingValues) =
    PaddingValues(top = padding.calculateTopPadding(), bottom = padding.calculateBottomPadding())
