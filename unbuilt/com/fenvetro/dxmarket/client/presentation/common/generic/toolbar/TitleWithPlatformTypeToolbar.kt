/*
 * Provides a non-clickable toolbar item that shows a title beside a badge for a platform type. The
 * custom view is created once, filled in by the init block, and returned by every getView call
 * whatever context is passed. Icons are loaded from resources only when asked for.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.ToolbarTitleWithPlatformTypeBinding
import common.ToolbarItem
import common.bind

class TitleWithPlatformTypeToolbar(
    context: Context,
    val title: String,
    val platformType: PlatformType,
    val iconResId: Int? = R.drawable.toolbar_icon
) : ToolbarItem {

    private val toolbarView = ToolbarView(context)

    override fun isClickable(): Boolean = false

    /**
     * Returns null when iconResId is null. getDefaultIcon is a separate lookup.
     */
    override fun getIcon(context: Context): Drawable? =
        iconResId?.let { ContextCompat.getDrawable(context, it) }

    override fun getLeadingIcon(context: Context): Drawable? = null

    override fun getDefaultIcon(context: Context): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.toolbar_default_icon)

    override val isEnabled: Boolean
        get() = true
    override val isVisible: Boolean
        get() = true

    override fun getSubtitle(): CharSequence = ""

    override fun getView(context: Context): View = toolbarView

    /**
     * This block must stay below toolbarView. Property initializers and init blocks run in
     * declaration order, so moving it above would read the field before it is set.
     */
    init {
        with(toolbarView.binding) {
            // The qualified this is needed because, inside with, a bare title refers to the
            // binding's text view.
            title.text = this@TitleWithPlatformTypeToolbar.title
            accountTypeBadge.bind(this@TitleWithPlatformTypeToolbar.platformType)
        }
    }

    class ToolbarView(context: Context) : ConstraintLayout(context) {

        init {
            LayoutInflater.from(context).inflate(R.layout.toolbar_title_with_platform_type, this, true)
        }

        val binding: ToolbarTitleWithPlatformTypeBinding by viewBinding(ToolbarTitleWithPlatformTypeBinding::bind)
    }
}
