/*
 * Shows instrument search results in a list, with a loading indicator and a no-matches view, under
 * a search toolbar. onViewCreated wires the list, subscribes to the exchange's rows and state, and
 * only then builds the toolbar. Row clicks and onResume both read the toolbar, so it must exist
 * before either can run. Every subscription is registered against the view lifecycle.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.fenvetro.dxmarket.client.common.extensions.rx.autoDispose
import com.fenvetro.dxmarket.client.presentation.common.misc.recycler.decoration.DividerDecoration
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.FragmentSearchBinding
import app.core.AppColors
import q.BaseFragment
import q.Dimens
import q.SearchInstrumentAdapter
import q.SearchInstrumentExchange
import q.SearchToolbar
import q.attachToolbar
import q.restoreToolbar
import q.setVisible

abstract class BaseSearchInstrumentFragment(
  private val exchange: SearchInstrumentExchange
) : BaseFragment(R.layout.fragment_search) {

  private val binding by viewBindingFragment(FragmentSearchBinding::bind)

  /**
   * This is assigned only in setupToolbar, which is called from onViewCreated. Fragment lifecycle
   * order puts onViewCreated before onResume, and rows are clickable only after the list is shown.
   */
  private lateinit var toolbar: SearchToolbar

  /**
   * The adapter belongs to the fragment instance, not to the view, so a recreated view reuses the
   * same adapter. A click clears focus from the search field before forwarding the row.
   */
  private val adapter = SearchInstrumentAdapter(
    onClick = { state ->
      toolbar.searchField.clearFocus()
      exchange.onInstrumentStateClicked(state)
    },
    onCheck = { state, check ->
      exchange.onInstrumentStateChecked(state, check)
    }
  )

  /**
   * The list is visible only when neither flag is set, and either flag hides it. The indicator and
   * the no-matches view each follow their own flag.
   */
  private fun apply(state: SearchInstrumentState) {
    binding.searchResult.setVisible(!state.isLoading && !state.isNoMatches)
    binding.searchIndication.setVisible(state.isLoading)
    binding.noMatches.setVisible(state.isNoMatches)
  }

  private fun setupToolbar() {
    val hint = getString(R.string.search_hint)
    toolbar = SearchToolbar(requireContext(), hint, exchange.searchToolbarExchange)
    // The toolbar is assigned on the line above, so toolbar::update is bound to this toolbar
    // before any query arrives.
    autoDispose(exchange.searchToolbarExchange.queries()
      .t()
      .X(toolbar::update),
      viewLifecycleOwner.lifecycle
    )
    attachToolbar(toolbar)
  }

  override fun onResume() {
    super.onResume()
    // This depends on setupToolbar having already run in onViewCreated.
    restoreToolbar(toolbar.searchField)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.searchResult.layoutManager = LinearLayoutManager(requireContext())
    binding.searchResult.addItemDecoration(DividerDecoration.Builder(requireContext())
      .defaults()
      .size(Dimens.dividerSize, Dimens.dividerSize)
      .color(ContextCompat.getColor(requireContext(), AppColors.divider))
      .build()
    )
    binding.searchResult.adapter = adapter
    autoDispose(exchange.instrumentList
      .X(adapter::update),
      viewLifecycleOwner.lifecycle
    )
    autoDispose(exchange.state
      .X(::apply),
      viewLifecycleOwner.lifecycle
    )
    // The toolbar is set up after the subscriptions and before the insets.
    setupToolbar()
    setupInsets(binding.searchResult)
  }
}
