package app.core

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.fenvetro.aurora.mobile.android.R

/**
 * Star button that adds an instrument to favourites or takes it out; lit while the instrument is a
 * favourite. Written from its caller, the instrument search result row.
 */
@Composable
fun FavouriteButton(isInFavourites: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            imageVector = Icons.Filled.Star,
            contentDescription = if (isInFavourites) "favourite_on" else "favourite_off",
            tint = if (isInFavourites) colorResource(R.color.favourite_on) else MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
        )
    }
}
