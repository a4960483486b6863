/*
 * Shows a section title as upper-cased 14 sp text in the group-title color resource, applying
 * screenPadding with an 8 dp bottom value on top of the caller's modifier.
 */
package app.core

import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title.uppercase(),
        modifier = modifier.screenPadding(bottom = 8.dp),
        color = colorResource(ColorRes.groupTitle),
        fontSize = 14.sp,
    )
}
