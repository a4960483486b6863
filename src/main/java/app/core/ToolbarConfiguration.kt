package app.core

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible

/**
 * Shows the configuration's title and icon on this toolbar, and hides the toolbar when the
 * configuration is not visible.
 */
fun Toolbar.applyConfiguration(configuration: ActionItem) {
    title = configuration.title
    navigationIcon = configuration.getIcon(context)
    isVisible = configuration.isVisible
}
