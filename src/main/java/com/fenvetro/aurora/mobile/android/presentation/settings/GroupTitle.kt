/*
 * Renders a settings section heading: the title is shown uppercased, in the group-title colour
 * resource at 14sp, with the screen padding helper adding 8dp below it.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import app.core.ColorRes

@Composable
fun GroupTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = title.uppercase(),
        color = colorResource(ColorRes.groupTitle),
        fontSize = 14.sp,
        modifier = modifier.screenPadding(bottom = 8.dp)
    )
}
