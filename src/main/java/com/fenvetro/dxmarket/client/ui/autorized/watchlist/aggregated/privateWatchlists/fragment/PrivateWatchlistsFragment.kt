/*
 * Shows the user's private watchlists in a reorderable list and passes each user action on them to
 * a PrivateWatchlistsExchange. In onViewCreated a WatchlistAdapter is wired to drag reordering,
 * sorting descriptors, selection and a per-row menu. onStart then subscribes to the exchange's
 * state, which refreshes the adapter and the cached watchlists, and to its change events, which
 * become snackbar messages. The row menu is a popup that leads to copying, renaming or deleting.
 * Rename and delete open child dialogs whose callbacks call back into the exchange, and analytics
 * events are tracked through ManagerHolder.registry along the way.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbarImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistDialog
import app.core.FragmentPrivateWatchlistsBinding
import com.fenvetro.dxmarket.client.ui.generic.BaseFragment
import app.core.DeleteConfirmationDialog
import app.core.LayoutResources
import app.core.ManagerHolder
import app.core.PopupWatchlistMenuBinding
import app.core.PrivateWatchlistsExchange
import app.core.StringResources
import app.core.WatchlistAdapter
import app.core.WatchlistChange
import app.core.WatchlistRenameCancelEvent
import app.core.WatchlistRenameStartedEvent
import app.core.WatchlistSelectedEvent
import app.core.WatchlistSelectorDeleteCancelEvent
import app.core.WatchlistSelectorDeleteEvent
import app.core.WatchlistSource
import app.core.WatchlistsState
import app.core.bindTo
import app.core.createReorderHelper
import app.core.DisplayUtils

/**
 * The exchange arrives through the constructor, so whatever creates this fragment must pass it in;
 * Android's default no-argument instantiation cannot.
 */
internal class PrivateWatchlistsFragment(
    private val exchange: PrivateWatchlistsExchange
) : BaseFragment(LayoutResources.fragmentPrivateWatchlists) {

    /**
     * Created for each view in onViewCreated and cleared in onDestroyView; while it is null,
     * showMessage displays nothing.
     */
    private var snackbar: AllWatchlistSnackbar? = null
    /**
     * True while a dropdown from showWatchlistMenu is on screen; only the popup's dismiss listener
     * resets it.
     */
    private var popupShowing = false
    /**
     * Latest list from the exchange state; showRenameDialog reads its names, so it is empty until
     * the first emission.
     */
    private var watchlists: List<WatchlistScreenData> = emptyList()

    /**
     * Has the same view-bound lifetime as snackbar; state emissions that arrive while it is null
     * are dropped by the safe call.
     */
    private var adapter: WatchlistAdapter? = null

    private val binding by viewBinding(FragmentPrivateWatchlistsBinding::bind)

    /**
     * One menu layout is inflated once and reused as the content of every PopupWindow, so its
     * button listeners are replaced each time a row's menu opens.
     */
    private val popupBinding by lazy {
        PopupWatchlistMenuBinding.inflate(layoutInflater)
    }

    /**
     * Converts a dp value to pixels with the fragment's resources, so it needs an attached
     * fragment.
     */
    private val Float.px
        get() = DisplayUtils.dpToPx(this, resources)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        snackbar = AllWatchlistSnackbarImpl(binding.content)
        // The same helper instance starts drags from the adapter and is attached to the list, so
        // both ends share it.
        val helper = createReorderHelper()
        // Callbacks are passed by position: drag start, sorting descriptor updates, watchlist
        // selection and the row menu.
        adapter = WatchlistAdapter(
            helper::startDrag,
            exchange::setSortingDescriptors,
            exchange::selectWatchlist,
            ::showWatchlistMenu
        )
        binding.watchlistsList.adapter = adapter
        helper.attachToRecyclerView(binding.watchlistsList)
        binding.addButton.setOnClickListener { exchange.onCreate() }
    }

    override fun onStart() {
        super.onStart()
        // Each state emission replaces the cached watchlists and is handed to the adapter on the
        // main thread; both subscriptions follow the view lifecycle.
        exchange.state
            .map(WatchlistsState::watchlists)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { watchlists = it; adapter?.submitList(it) }
            .bindTo(viewLifecycleOwner.lifecycle)

        // Every change event produces one snackbar message through showMessage.
        exchange.changes
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showMessage)
            .bindTo(viewLifecycleOwner.lifecycle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so view-bound helpers are dropped here rather than kept
        // stale.
        adapter = null
        snackbar = null
    }

    private fun showMessage(event: WatchlistChange) {
        // Used as an expression with no else branch, so this when must cover every WatchlistChange
        // case, and a new case needs a branch here.
        val message = when (event) {
            is WatchlistChange.Deleted -> watchlistSuccessMessage(event.watchlist, event.undo)
            is WatchlistChange.Duplicated -> moveMessage(event.fromWatchlist, event.toWatchlist)
            is WatchlistChange.Renamed -> renameMessage(event.fromName, event.toName)
            is WatchlistChange.Failure -> errorMessage(event.exception)
        }
        snackbar?.show(message)
    }

    private fun showWatchlistMenu(v: View, watchlist: WatchlistScreenData) {
        // A new window is built on each call, but its content is the shared popupBinding root.
        val popup = PopupWindow(popupBinding.root, WRAP_CONTENT, WRAP_CONTENT)

        popup.apply {
            elevation = 20f
            isOutsideTouchable = true
            setOnDismissListener { onPopupDismissed() }
            popupBinding.apply {
                selectButton.setOnClickListener { onSelectMenuClick(watchlist, popup) }
                renameButton.setOnClickListener { onRenameMenuClick(watchlist, popup) }
                deleteButton.setOnClickListener { onDeleteMenuClick(watchlist, popup) }
            }
        }

        // Prevents stacked menus: a second tap while a menu is open builds a window but does not
        // show it.
        if (!popupShowing) {
            popupShowing = true
            // Drops below v aligned to its end edge; the negative x offset, -16 dp converted to
            // pixels, pulls it toward the start.
            popup.showAsDropDown(v, (-16f).px, 0, Gravity.END)
        }
    }

    private fun onPopupDismissed() {
        popupShowing = false
    }

    private fun onRenameMenuClick(watchlist: WatchlistScreenData, popup: PopupWindow) {
        showRenameDialog(watchlist)
        // Each menu handler acts on the row's watchlist and then dismisses the popup, which clears
        // popupShowing through the dismiss listener.
        popup.dismiss()
    }

    private fun onSelectMenuClick(watchlist: WatchlistScreenData, popup: PopupWindow) {
        // The select button leads to copyWatchlist, which sends the copy request to the exchange.
        copyWatchlist(watchlist)
        popup.dismiss()
    }

    private fun onDeleteMenuClick(watchlist: WatchlistScreenData, popup: PopupWindow) {
        showDeleteConfirmation(watchlist)
        popup.dismiss()
    }

    /**
     * Falls back to the generic unknown-error text when the throwable has no localized message.
     */
    private fun errorMessage(e: Throwable) = AllWatchlistSnackbar.Message(
        e.localizedMessage ?: getString(StringResources.unknownError),
        type = AllWatchlistSnackbar.Message.Type.FAILURE
    )

    /**
     * The undo Completable from the Deleted event is only subscribed when the action is tapped,
     * and that subscription is bound to the view lifecycle.
     */
    private fun watchlistSuccessMessage(watchlist: WatchlistScreenData, undo: Completable) = AllWatchlistSnackbar.Message(
        getString(StringResources.watchlistDeleted, watchlist.name),
        action = AllWatchlistSnackbar.SnackbarAction(
            StringResources.watchlistDeletedUndo,
            { undo.subscribe().bindTo(viewLifecycleOwner.lifecycle) }
        ),
        type = AllWatchlistSnackbar.Message.Type.SUCCESS
    )

    /**
     * The action shows the undo label and runs onMoveConfirmed with the source and target
     * watchlists.
     */
    private fun moveMessage(from: WatchlistScreenData, to: WatchlistScreenData) = AllWatchlistSnackbar.Message(
        getString(StringResources.watchlistMoved, from.name, to.name),
        action = AllWatchlistSnackbar.SnackbarAction(
            StringResources.undo,
            { onMoveConfirmed(from, to) }
        ),
        type = AllWatchlistSnackbar.Message.Type.SUCCESS
    )

    private fun renameMessage(fromName: String, toName: String) = AllWatchlistSnackbar.Message(
        getString(StringResources.watchlistRenamed, fromName, toName),
        type = AllWatchlistSnackbar.Message.Type.SUCCESS
    )

    /**
     * The delete event is tracked as soon as the dialog is requested, before the user confirms or
     * cancels.
     */
    private fun showDeleteConfirmation(watchlist: WatchlistScreenData) {
        DeleteConfirmationDialog(listener = DeleteConfirmationListener(watchlist, this))
            .show(childFragmentManager.beginTransaction(), DELETE_CONFIRMATION_TAG)
        ManagerHolder.registry.track(WatchlistSelectorDeleteEvent(watchlist.name))
    }

    /**
     * Captures the fragment only inside its lambdas; confirming deletes through the companion's
     * deleteWatchlist, and cancelling tracks the cancel event.
     */
    private class DeleteConfirmationListener(
        private val watchlist: WatchlistScreenData,
        fragment: PrivateWatchlistsFragment
    ) : WatchlistSource {
        private val onConfirm: () -> Unit = { PrivateWatchlistsFragment.deleteWatchlist(fragment, watchlist) }
        val onCancel: () -> Unit = { PrivateWatchlistsFragment.notifyDeleteCancelled(watchlist) }
        override fun getWatchlist() = watchlist
        override fun getOnConfirm() = onConfirm
    }

    companion object {

        private const val DELETE_CONFIRMATION_TAG = "DELETE_CONFIRMATION"
        private const val RENAME_CONFIRMATION_TAG = "RENAME_CONFIRMATION"

        /**
         * Reaches the private exchange through the fragment argument and binds the deletion
         * subscription to that fragment's view lifecycle.
         */
        private fun deleteWatchlist(fragment: PrivateWatchlistsFragment, watchlist: WatchlistScreenData) {
            fragment.exchange.deleteWatchlist(watchlist)
                .subscribe()
                .bindTo(fragment.viewLifecycleOwner.lifecycle)
        }

        private fun notifyDeleteCancelled(watchlist: WatchlistScreenData) {
            ManagerHolder.registry.track(WatchlistSelectorDeleteCancelEvent(watchlist.name))
        }
    }

    // Activates the target watchlist and leaves the screen; the analytics event carries the source name.
    private fun onMoveConfirmed(currentWatchlist: WatchlistScreenData, watchlist: WatchlistScreenData) {
        exchange.selectWatchlist(watchlist)
        requireActivity().onBackPressedDispatcher.onBackPressed()
        ManagerHolder.registry.track(WatchlistSelectedEvent(currentWatchlist.name, WatchlistType.PRIVATE))
    }

    /**
     * The copy result is not observed here. The subscription is disposed with the view
     * lifecycle.
     */
    private fun copyWatchlist(watchlist: WatchlistScreenData) {
        exchange.copyWatchlist(watchlist)
            .subscribe()
            .bindTo(viewLifecycleOwner.lifecycle)
    }

    private fun showRenameDialog(watchlist: WatchlistScreenData) {
        // The dialog receives the current name, all cached watchlist names and the confirm and
        // cancel callbacks for this watchlist.
        RenameWatchlistDialog(
            RenameWatchlistExchangeImpl(
                watchlist.name,
                watchlists.map { it.name },
                { onRenameConfirmed(watchlist, it) },
                { onRenameCancelled(watchlist) }
            )
        )
            .show(childFragmentManager.beginTransaction(), RENAME_CONFIRMATION_TAG)
        ManagerHolder.registry.track(WatchlistRenameStartedEvent(watchlist.name))
    }

    private fun onRenameConfirmed(watchlist: WatchlistScreenData, newName: String) {
        // Only delegates to the exchange; unlike copy and delete, no subscription is made here.
        exchange.renameWatchlist(watchlist, newName)
    }

    private fun onRenameCancelled(watchlist: WatchlistScreenData) {
        // Cancelling a rename only records an analytics event; nothing changes in the exchange.
        ManagerHolder.registry.track(WatchlistRenameCancelEvent(watchlist.name))
    }
}
