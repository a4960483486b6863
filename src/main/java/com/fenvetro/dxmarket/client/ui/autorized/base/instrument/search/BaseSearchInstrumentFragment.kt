/*
 * Hosts a search screen over an InstrumentExchange. It feeds the exchange's items into a
 * RecyclerView through InstrumentAdapter and shows one of four views according to the exchange's
 * state. It also builds a SearchToolbarHelper bound to the exchange's search toolbar exchange. All
 * subscriptions are observed on the main thread and bound to the view lifecycle, so each
 * onViewCreated makes new ones. The toolbar is created in setupToolbar at the end of
 * onViewCreated, and both the adapter's click handler and onResume read it, so they depend on that
 * step having run first.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ColorRes
import app.core.DimenResources
import app.core.InstrumentAdapter
import app.core.InstrumentExchange
import app.core.ResourceIds
import app.core.SearchToolbarHelper
import app.core.StringResources
import app.core.ViewDisposingFragment
import app.core.bindTo
import app.core.withData
import app.core.withSearchExchange
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.presentation.utils.showKeyboard
import io.reactivex.android.schedulers.AndroidSchedulers
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.RecyclerDecoration
import app.core.FragmentSearchBinding
import kotlinx.coroutines.launch

abstract class BaseSearchInstrumentFragment(
    private val exchange: InstrumentExchange,
    private val onClose: () -> Unit,
) : ViewDisposingFragment(ResourceIds.screen_list_with_progress) {

    private val binding by viewBinding(FragmentSearchBinding::bind)
    /**
     * The click handler clears the search field's focus before forwarding the item, which needs
     * toolbar to have been set by setupToolbar.
     */
    private val adapter: InstrumentAdapter = InstrumentAdapter(
        onItemClicked = {
            toolbar.searchEditText().clearFocus()
            exchange.onItemClicked(it)
        },
        onInstrumentChecked = exchange::onInstrumentChecked
    )
    /**
     * Reading this before setupToolbar has run throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: SearchToolbarHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // common decoration for the all items in the list
        val padding = DimenResources.list_item_spacing
        val decoration = RecyclerDecoration.Builder(requireContext())
            .withDefaults()
            .spacing(padding, padding)
            .color(ContextCompat.getColor(requireContext(), ColorRes.list_divider))
            .build()
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = adapter

        // Both streams are moved to the main thread because they touch the adapter and views.
        // Binding them to viewLifecycleOwner ties them to the view's lifetime rather than the
        // fragment's.
        exchange.items
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { adapter.setItems(it) }
            .bindTo(viewLifecycleOwner.lifecycle)
        exchange.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { apply(it) }
            .bindTo(viewLifecycleOwner.lifecycle)

        setupToolbar()
    }

    /**
     * By now onViewCreated has run, so toolbar is set. The keyboard is shown from a coroutine in
     * the fragment's lifecycleScope.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            showKeyboard(toolbar.searchEditText())
        }
    }

    /**
     * Because this is protected, subclasses may call it, but each call replaces toolbar and adds
     * another queryState subscription.
     */
    protected fun setupToolbar() {
        toolbar = SearchToolbarHelper(
            context = requireContext(),
            emptyHint = getString(StringResources.search_hint),
            exchange = exchange.searchToolbarExchange
        )
        exchange
            .searchToolbarExchange
            .queryState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(toolbar::update)
            .bindTo(viewLifecycleOwner.lifecycle)
        binding
            .searchFragmentToolbar
            .withSearchExchange(exchange = toolbar) { onClose() }
            .withData(data = binding.recyclerView)
    }

    /**
     * Each state makes exactly one of the four views visible, and the default GONE arguments of
     * setVisibilities hide the rest.
     */
    private fun apply(state: SearchInstrumentState) = when (state) {
        is SearchInstrumentState.Progress -> setVisibilities(progress = VISIBLE)
        is SearchInstrumentState.Done -> setVisibilities(recycler = VISIBLE)
        is SearchInstrumentState.Initial -> setVisibilities(title = VISIBLE)
        is SearchInstrumentState.Failure -> setVisibilities(subtitle = VISIBLE)
    }

    /**
     * Example: setVisibilities(progress = VISIBLE) shows only the progress bar and sets the
     * recycler, title and subtitle to GONE.
     */
    private fun setVisibilities(
        recycler: Int = GONE,
        progress: Int = GONE,
        title: Int = GONE,
        subtitle: Int = GONE,
    ) {
        binding.recyclerView.visibility = recycler
        binding.progressBar.visibility = progress
        binding.titleView.visibility = title
        binding.subtitleView.visibility = subtitle
    }
}
