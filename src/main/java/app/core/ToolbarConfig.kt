package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.fenvetro.aurora.mobile.android.R

class ToolbarConfig(
    title: String,
    val fallbackIconResId: Int? = R.drawable.ic_language_selection,
) : TitledToolbarConfiguration(title) {

    /**
     * Always loads ColorRes.menuIcon. fallbackIconResId is used only by the fallback.
     */
    override fun loadIcon(context: Context): Drawable? =
        ContextCompat.getDrawable(context, ColorRes.menuIcon)

    /**
     * Returns null when fallbackIconResId is null.
     */
    override fun loadFallbackIcon(context: Context): Drawable? =
        fallbackIconResId?.let { ContextCompat.getDrawable(context, it) }

}
