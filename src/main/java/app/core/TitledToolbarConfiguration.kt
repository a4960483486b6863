package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/**
 * A Fragment screen's toolbar entry (see Toolbar.configure): the title, and the navigation icon
 * [icon] tinted with [color] (either 0 for none).
 */
open class TitledToolbarConfiguration(
    private val title: String,
    private val color: Int = 0,
    private val icon: Int = 0,
) : ActionItem {

    open fun loadIcon(context: Context): Drawable? {
        if (icon == 0) return null
        val drawable = ContextCompat.getDrawable(context, icon)?.mutate() ?: return null
        if (color != 0) drawable.setTint(ContextCompat.getColor(context, color))
        return drawable
    }

    /** The toolbar's background; none unless a subclass gives one. */
    open fun loadFallbackIcon(context: Context): Drawable? = null

    override fun getIcon(context: Context): Drawable? = loadIcon(context)

    override fun getOverlayIcon(context: Context): Drawable? = loadFallbackIcon(context)

    override fun getActionView(context: Context): View? = null

    override fun getTitle(): CharSequence = title

    override fun isEnabled(): Boolean = true

    override fun isVisible(): Boolean = false
}
