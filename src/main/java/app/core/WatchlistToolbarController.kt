/*
 * Wraps a WatchlistToolbarView so that it can be shown as an ActionItem. The controller creates
 * the view once and exposes the account selector and its three buttons from the view's binding, so
 * callers can attach listeners to them. bindState pushes a State snapshot into the account view
 * and the expand and collapse buttons. The edit button is driven separately through
 * setEditWatchlistVisible.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.AccountToolbarState
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.SelectedAccountToolbarView
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.toolbar.WatchlistToolbarView

class WatchlistToolbarController(context: Context) : ActionItem {

    /**
     * Created once per controller; the public button fields below all point into this one view's
     * binding.
     */
    private val watchlistToolbar = WatchlistToolbarView(context)

    val selectedAccount: SelectedAccountToolbarView = watchlistToolbar.binding.selectedAccount

    val expandCollapseButton: ImageButton = watchlistToolbar.binding.expandCollapseBtn

    val collapseButton: ImageButton = watchlistToolbar.binding.collapseBtn

    val editWatchlistButton: ImageButton = watchlistToolbar.binding.editWatchlistButton

    /**
     * Always visible and enabled, with no icon and an empty title. The toolbar is presented only
     * through its action view.
     */
    override fun isVisible(): Boolean = true

    override fun isEnabled(): Boolean = true

    override fun getIcon(context: Context): Drawable? = null

    override fun getTitle(): CharSequence = ""

    /**
     * Returns the same view instance on every call, whatever context is passed.
     */
    override fun getActionView(context: Context): View = watchlistToolbar

    override fun getOverlayIcon(context: Context): Drawable? {
        // Loaded from ColorRes.overlayIcon each time it is requested; it may be null if the
        // drawable cannot be resolved.
        return ContextCompat.getDrawable(context, ColorRes.overlayIcon)
    }

    fun setEditWatchlistVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so the hidden edit button also gives up its space in the layout.
        editWatchlistButton.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Leaves the edit button untouched, so calling bindState does not undo
     * setEditWatchlistVisible.
     */
    fun bindState(state: State) {
        selectedAccount.updateState(state.selectedAccountToolbarViewState)
        expandCollapseButton.setVisible(state.expandButtonVisibility)
        collapseButton.setVisible(state.collapseButtonVisibility)
    }

    data class State(
        val selectedAccountToolbarViewState: AccountToolbarState,
        val expandButtonVisibility: Boolean,
        val collapseButtonVisibility: Boolean
    )

}
