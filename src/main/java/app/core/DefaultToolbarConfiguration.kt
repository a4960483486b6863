package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

/**
 * The toolbar of a screen that sets none: visible, with no title, icon or action view.
 */
class DefaultToolbarConfiguration : ActionItem {
    override fun getActionView(context: Context): View? = null
    override fun getIcon(context: Context): Drawable? = null
    override fun getOverlayIcon(context: Context): Drawable? = null
    override fun getTitle(): CharSequence = ""
    override fun isEnabled(): Boolean = true
    override fun isVisible(): Boolean = true
}
