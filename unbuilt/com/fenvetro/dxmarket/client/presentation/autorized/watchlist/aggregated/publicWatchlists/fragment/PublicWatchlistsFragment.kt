/*
 * Shows the public watchlists in a RecyclerView and reports copy outcomes in a snackbar.
 * onViewCreated creates the snackbar on binding.content and a PublicWatchlistsAdapter whose two
 * callbacks forward select and copy to the exchange. onStart reads that adapter with !!, so it
 * relies on onViewCreated having run first. It then hooks the watchlists from the state to
 * adapter.update and the exchange events to showMessage, passing both to bindToLifecycle with the
 * view lifecycle. onDestroyView clears both references.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment

import android.os.Bundle
import android.view.View
import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.common.extensions.rx.bindToLifecycle
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbarImpl
import com.fenvetro.dxmarket.library.databinding.FragmentPublicWatchlistsBinding
import q.KC
import shared.BaseFragment
import shared.CopyWatchlistEvent
import shared.EventBus
import app.core.LayoutIds
import shared.OpenCopiedWatchlistEvent
import shared.PublicWatchlistsAdapter
import shared.PublicWatchlistsExchange
import app.core.StringRes

class PublicWatchlistsFragment(private val exchange: PublicWatchlistsExchange) : BaseFragment(LayoutIds.fragment_public_watchlists) {

    /**
     * The binding is built from requireView(), which throws when no view exists.
     */
    private val binding: FragmentPublicWatchlistsBinding by KC.e(this, { FragmentPublicWatchlistsBinding.bind(requireView()) })

    private var snackbar: AllWatchlistSnackbar? = null
    private var adapter: PublicWatchlistsAdapter? = null

    private fun errorMessage(exception: Throwable): AllWatchlistSnackbar.Message {
        // Falls back to the generic_error string when the exception carries no message, e.g. a
        // bare Throwable().
        val localizedMessage = exception.localizedMessage ?: getString(StringRes.generic_error)
        val type = AllWatchlistSnackbar.Message.Type.FAILURE
        return AllWatchlistSnackbar.Message(localizedMessage, type = type)
    }

    private fun getMessageActionCopy(source: WatchlistScreenData, copied: WatchlistScreenData): AllWatchlistSnackbar.Message {
        // Used as the snackbar action callback. It selects the copied watchlist, not the source,
        // then goes back via onBackPressed, and only after that sends OpenCopiedWatchlistEvent
        // named after the source.
        val openCallback: () -> Unit = {
            exchange.onSelectActiveWatchlist(copied)
            requireActivity().onBackPressed()
            // send an analytic event that copying public watchlist is successful and navigation to the target watchlist is started
            EventBus.getInstance().send(OpenCopiedWatchlistEvent(source.name, WatchlistType.PUBLIC))
        }
        val text = getString(StringRes.watchlist_copied_message, source.name, copied.name)
        val actionText = StringRes.open_watchlist_action
        val action = AllWatchlistSnackbar.Action(actionText, openCallback)
        val type = AllWatchlistSnackbar.Message.Type.SUCCESS
        return AllWatchlistSnackbar.Message(text, action, type)
    }

    private fun showMessage(event: CopyWatchlistEvent) {
        val message = when (event) {
            is CopyWatchlistEvent.Failure -> errorMessage(event.error)
            is CopyWatchlistEvent.Success -> getMessageActionCopy(event.source, event.copied)
        }
        // After onDestroyView, snackbar is null, so an event arriving late shows nothing.
        snackbar?.show(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        snackbar = null
    }

    override fun onStart() {
        super.onStart()
        val state = exchange.observeState()
        val watchlists = state.P { it.watchlists }
        // The adapter is held in a local so the lambda keeps this instance even after
        // onDestroyView clears the field.
        val currentAdapter = adapter!!
        val stateDisposable = watchlists.X { currentAdapter.update(it) }
        stateDisposable.bindToLifecycle(viewLifecycleOwner.lifecycle)

        val events = exchange.observeEvents()
        val eventsDisposable = events.X {
            showMessage(it)
        }
        eventsDisposable.bindToLifecycle(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        snackbar = AllWatchlistSnackbarImpl(binding.content)
        adapter = PublicWatchlistsAdapter(
            { exchange.onSelectActiveWatchlist(it) },
            { exchange.onCopyWatchlist(it).l().bindToLifecycle(viewLifecycleOwner.lifecycle) })
        binding.recyclerView.setAdapter(adapter)

    }

}
