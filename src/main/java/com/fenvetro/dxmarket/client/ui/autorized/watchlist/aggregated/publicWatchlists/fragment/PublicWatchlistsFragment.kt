/*
 * Shows the public watchlists in a list whose rows can be dragged to reorder them, and reports
 * copy results in a snackbar. onViewCreated builds the adapter and the snackbar, and onStart then
 * subscribes to the exchange's state and events on the main thread. State lists go to the adapter,
 * and events go to showMessage. Adapter callbacks forward reordering, activation and clicks to the
 * exchange. A successful copy message offers an action that activates the target watchlist, goes
 * back and records an analytics event.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.fragment

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbarImpl
import com.fenvetro.aurora.mobile.android.R
import app.core.FragmentPublicWatchlistsBinding

import com.fenvetro.dxmarket.client.ui.generic.BaseFragment
import app.core.ManagerHolder
import app.core.WatchlistAdapter
import app.core.PublicWatchlistsExchange
import app.core.createReorderHelper
import app.core.StringResources
import app.core.WatchlistCopyResult
import app.core.WatchlistSelectedEvent
import app.core.bindTo
import io.reactivex.android.schedulers.AndroidSchedulers

internal class PublicWatchlistsFragment(
    private val exchange: PublicWatchlistsExchange
) : BaseFragment(R.layout.fragment_public_watchlists) {

    private val binding by viewBinding(FragmentPublicWatchlistsBinding::bind)

    private var adapter: WatchlistAdapter? = null
    private var snackbar: AllWatchlistSnackbar? = null

    /**
     * Clearing the adapter and snackbar turns later state or event emissions into no-ops through
     * the safe calls, because the views they refer to are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        snackbar = null
    }

    override fun onStart() {
        super.onStart()
        // Only the watchlists field of each state is forwarded, and each call of onStart
        // subscribes again.
        exchange
            .observeState()
            .map { it.watchlists }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { adapter?.submitList(it) }
            .bindTo(viewLifecycleOwner.lifecycle)

        exchange
            .observeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showMessage)
            .bindTo(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        snackbar = AllWatchlistSnackbarImpl(binding.content)

        // One touch helper both starts drags from the adapter's callback and is attached to the
        // recycler view, so a drag begun in a row is handled for this list.
        val touchHelper = createReorderHelper()

        val adapter = WatchlistAdapter(
            touchHelper::startDrag,
            exchange::onOrderChange,
            exchange::onSelectActiveWatchlist
        ) { _, watchlist -> subscribeToSelection(watchlist) }
        this.adapter = adapter
        binding.recyclerView.setAdapter(adapter)
        touchHelper.attachToRecyclerView(binding.recyclerView)
    }

    private fun subscribeToSelection(watchlist: WatchlistScreenData) {
        // The returned stream is subscribed with no callbacks, so its emitted values are dropped.
        exchange
            .onWatchlistClick(watchlist)
            .subscribe()
            .bindTo(viewLifecycleOwner.lifecycle)
    }

    private fun showMessage(result: WatchlistCopyResult) {
        val message = when (result) {
            is WatchlistCopyResult.Failure -> createFailureMessage(result.exception)
            is WatchlistCopyResult.Copied -> createMoveMessage(
                fromWatchlist = result.fromWatchlist,
                toWatchlist = result.toWatchlist
            )
        }
        snackbar?.show(message)
    }

    private fun createFailureMessage(exception: Throwable): AllWatchlistSnackbar.Message {
        // When the exception carries no localized message, the generic error string is shown
        // instead.
        val message = exception.localizedMessage ?: getString(StringResources.defaultError)
        return AllWatchlistSnackbar.Message(
            message,
            type = AllWatchlistSnackbar.Message.Type.FAILURE
        )
    }

    private fun createMoveMessage(
        fromWatchlist: WatchlistScreenData,
        toWatchlist: WatchlistScreenData,
    ): AllWatchlistSnackbar.Message {
        // The string resource receives the source name first and the target name second.
        return AllWatchlistSnackbar.Message(
            getString(
                StringResources.watchlistMovedMessage,
                fromWatchlist.name,
                toWatchlist.name
            ),
            action = AllWatchlistSnackbar.SnackbarAction(
                StringResources.watchlistMovedAction,
                {
                    onMoveConfirmed(
                        data = toWatchlist,
                        copiedFrom = fromWatchlist
                    )
                }
            ),
            type = AllWatchlistSnackbar.Message.Type.SUCCESS
        )
    }

    private fun onMoveConfirmed(
        data: WatchlistScreenData,
        copiedFrom: WatchlistScreenData
    ) {
        // The target watchlist is made active before the back press leaves this screen, and the
        // analytics event records the source watchlist's name with the PUBLIC type.
        exchange.onSelectActiveWatchlist(data)
        requireActivity().onBackPressedDispatcher.onBackPressed()
        ManagerHolder.registry.track(
            WatchlistSelectedEvent(
                watchlistName = copiedFrom.name,
                watchlistType = Events.Watchlist.Selector.WatchlistType.PUBLIC
            )
        )
    }
}
