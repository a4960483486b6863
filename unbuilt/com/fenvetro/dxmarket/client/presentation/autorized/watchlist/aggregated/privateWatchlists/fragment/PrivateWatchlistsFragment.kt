/*
 * Shows the user's private watchlists as a reorderable list and passes every row interaction to
 * the injected exchange. onViewCreated builds the adapter and wires drag handling, row clicks and
 * the per-row popup to exchange callbacks. onStart subscribes to the exchange's state stream,
 * which refreshes the list, and to its action stream, which becomes snackbars; both subscriptions
 * end on stop. The row popup offers rename, set-as-default and delete, each of which opens a child
 * dialog or calls the exchange. The adapter and snackbar live only between onViewCreated and
 * onDestroyView, and popupShowing keeps a second popup from opening.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar.Message.Type
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbarImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.renaming.RenameWatchlistArgs
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.renaming.RenameWatchlistDialog
import com.fenvetro.dxmarket.library.databinding.FragmentPrivateWatchlistsBinding
import shared.BaseFragment
import shared.ConfirmationDialogData
import shared.DeleteConfirmationDialog
import shared.DeleteDialogCancelled
import shared.DeleteDialogOpened
import shared.DimensionUtils
import shared.EventBus
import shared.ItemTouchHelperFactory
import app.core.LayoutIds
import shared.PopupPrivateWatchlistBinding
import shared.PrivateWatchlistsAction
import shared.PrivateWatchlistsAdapter
import shared.PrivateWatchlistsExchange
import shared.RenameDialogOpened
import app.core.StringRes
import shared.WatchlistDuplicated
import shared.WatchlistRenamed

class PrivateWatchlistsFragment(
    private val exchange: PrivateWatchlistsExchange
) : BaseFragment(LayoutIds.fragment_private_watchlists) {

    /**
     * The delegate binds lazily to the fragment's view, so it is valid only while that view
     * exists.
     */
    private val binding by viewBinding(FragmentPrivateWatchlistsBinding::bind)

    /**
     * Inflated once on first use and reused as the content of every popup, so each showPopupFor
     * call replaces the button listeners with ones for the newest watchlist.
     */
    private val popupBinding by lazy { PopupPrivateWatchlistBinding.inflate(layoutInflater) }

    /**
     * Nullable because it exists only between onViewCreated and onDestroyView; onStart
     * dereferences it with !!, relying on onViewCreated having run first.
     */
    private var adapter: PrivateWatchlistsAdapter? = null

    private var snackbar: AllWatchlistSnackbar? = null

    /**
     * Set true when a popup is shown and cleared only by the popup's dismiss listener.
     */
    private var popupShowing = false

    private var watchlists: List<WatchlistScreenData> = emptyList()

    private fun dpToPx(pixels: Float) = DimensionUtils.dpToPx(pixels, resources)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackbar = AllWatchlistSnackbarImpl(binding.content)

        // The helper is created before the adapter because the adapter needs its startDrag; it is
        // attached after the adapter is set on the same RecyclerView.
        val helper = ItemTouchHelperFactory.create()
        adapter = PrivateWatchlistsAdapter(
            startDrag = helper::startDrag,
            updateDragList = exchange::onOrderChange,
            openPrivateWatchlist = exchange::onSelectActiveWatchlistClick,
            showPopup = this::showPopupFor
        )
        binding.recyclerView.adapter = adapter
        helper.attachToRecyclerView(binding.recyclerView)

        binding.createButton.setOnClickListener { exchange.onCreate() }
    }

    override fun onStart() {
        super.onStart()

        // Subscribed on every start and disposed on stop, so the list only updates while the
        // fragment is visible and picks up the current state again when it returns.
        exchange.state()
            .map { it.watchlists }
            .subscribe(adapter!!::update)
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // Each action from the exchange becomes one snackbar through showMessage.
        exchange.actions().subscribe(this::showMessage).disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // References are dropped so no view-bound objects outlive the view; showMessage uses a
        // safe call and shows nothing once snackbar is null.
        adapter = null
        snackbar = null
    }

    /**
     * Falls back to the generic error string when the exception has no localized message.
     */
    private fun buildFailureMessage(exception: Throwable): AllWatchlistSnackbar.Message {
        return AllWatchlistSnackbar.Message(
            message = exception.localizedMessage ?: getString(StringRes.generic_error),
            type = Type.FAILURE
        )
    }

    private fun buildDeletedMessage(deleted: WatchlistScreenData): AllWatchlistSnackbar.Message {
        return AllWatchlistSnackbar.Message(
            message = getString(StringRes.watchlist_deleted, deleted.name),
            type = Type.SUCCESS
        )
    }

    /**
     * The Open action makes the copy the active watchlist, navigates back, and then posts an
     * analytics event that names the original watchlist.
     */
    private fun buildDuplicateMessage(
        duplicatedWatchlist: WatchlistScreenData,
        created: WatchlistScreenData
    ): AllWatchlistSnackbar.Message =
        AllWatchlistSnackbar.Message(
            message = getString(
                StringRes.watchlist_duplicated,
                duplicatedWatchlist.name,
                created.name
            ),
            action = AllWatchlistSnackbar.Action(
                title = StringRes.open,
                action = {
                    exchange.onSelectActiveWatchlistClick(created)
                    requireActivity().onBackPressed()
                    EventBus.getInstance().post(
                        WatchlistDuplicated(duplicatedWatchlist.name, Events.Watchlist.Selector.WatchlistType.PRIVATE)
                    )
                }
            ),
            type = Type.SUCCESS
        )

    private fun buildRenamedMessage(old: String, new: String) =
        AllWatchlistSnackbar.Message(
            message = getString(StringRes.watchlist_renamed, old, new),
            type = Type.SUCCESS
        )

    /**
     * Builds a new object on each access, capturing the receiver as the dialog's watchlist; the
     * delete subscription is disposed on destroy rather than on stop, so it keeps running while
     * the fragment is stopped.
     */
    private val WatchlistScreenData.deleteConfirmation: ConfirmationDialogData
        get() {
            return object : ConfirmationDialogData {
                override val watchlist: WatchlistScreenData = this@deleteConfirmation
                override val onDelete: () -> Unit = {
                    exchange.delete(watchlist)
                        .subscribe()
                        .disposeOnDestroy(viewLifecycleOwner.lifecycle)
                }
                override val onCancel: () -> Unit = {
                    EventBus.getInstance().post(DeleteDialogCancelled(watchlist.name))
                }
            }
        }

    private fun onDelete(watchlist: WatchlistScreenData) {
        // Shown through the child fragment manager under a fixed tag, and the "opened" event is
        // posted right after show is requested.
        DeleteConfirmationDialog(watchlist.deleteConfirmation).apply {
            show(this@PrivateWatchlistsFragment.childFragmentManager.beginTransaction(), "DELETE_CONFIRMATION")
        }
        EventBus.getInstance().post(DeleteDialogOpened(watchlist.name))
    }

    private fun setAsDefault(watchlist: WatchlistScreenData) {
        // The result of the call is discarded; only the subscription's lifetime is tied to the
        // view lifecycle.
        exchange.setAsDefault(watchlist)
            .subscribe()
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
    }

    private fun onRename(watchlist: WatchlistScreenData) {
        // The current name and the watchlists list go to the dialog, and a confirmed name is
        // passed straight to exchange.rename.
        RenameWatchlistDialog(RenameWatchlistArgs(
            currentName = watchlist.name,
            existingWatchlists = watchlists,
            onNewName = { exchange.rename(watchlist, it) },
            onCancel = {
                EventBus.getInstance().post(WatchlistRenamed(watchlist.name))
            })
        ).apply {
            show(this@PrivateWatchlistsFragment.childFragmentManager.beginTransaction(), "RENAME_CONFIRMATION")
        }
        EventBus.getInstance().post(RenameDialogOpened(watchlist.name))
    }

    private fun showMessage(action: PrivateWatchlistsAction) {
        // Each action type maps to its own message builder, and only Error produces a FAILURE
        // snackbar.
        val message = when (action) {
            is PrivateWatchlistsAction.Deleted -> buildDeletedMessage(action.watchlist)
            is PrivateWatchlistsAction.Duplicated -> buildDuplicateMessage(action.original, action.copy)
            is PrivateWatchlistsAction.Renamed -> buildRenamedMessage(action.oldName, action.newName)
            is PrivateWatchlistsAction.Error -> buildFailureMessage(action.error)
        }
        snackbar?.show(message)
    }

    private fun showPopupFor(anchor: View, watchlist: WatchlistScreenData) {
        // The popup is a fixed 112 by 160 dp box whose content is the shared popup view.
        val popupWindow = PopupWindow(popupBinding.root, dpToPx(112f), dpToPx(160f))
        popupWindow.elevation = 20f
        popupWindow.isOutsideTouchable = true
        // Runs for every dismissal, including touches outside the popup, so the guard below is
        // reset whichever way the popup closes.
        popupWindow.setOnDismissListener { popupShowing = false }

        // Each button runs its action first and then dismisses the popup, which also clears
        // popupShowing.
        popupBinding.renameButton.setOnClickListener {
            onRename(watchlist)
            popupWindow.dismiss()
        }

        popupBinding.setDefaultButton.setOnClickListener {
            setAsDefault(watchlist)
            popupWindow.dismiss()
        }

        popupBinding.deleteButton.setOnClickListener {
            onDelete(watchlist)
            popupWindow.dismiss()
        }

        // Only one popup is shown at a time
        if (!popupShowing) {
            popupShowing = true
            // Drops below the anchor, aligned to its end edge and shifted 16 dp toward the start.
            popupWindow.showAsDropDown(anchor, dpToPx(-16f), 0, Gravity.END)
        }
    }
}
