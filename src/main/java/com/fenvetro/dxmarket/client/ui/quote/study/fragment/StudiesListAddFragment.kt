/*
 * Shows the list for adding chart studies, with a search toolbar whose query goes to the view
 * controller as text-change events. Leaving the screen by the toolbar action or an enabled back
 * callback first dispatches an apply-changes event, then navigates up. The shared presenter is put
 * in study item mode 2 before the view is built.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import app.core.AppResourceIds
import app.core.ChartStudyPresenter
import app.core.SearchExchange
import app.core.SearchExchangeImpl
import app.core.SearchToolbarHelper
import app.core.StringResources
import app.core.bindElevationOnScroll
import app.core.bindTo
import app.core.withSearchExchange
import com.fenvetro.dxmarket.client.ui.generic.search.ToolbarSearchViewController
import com.fenvetro.dxmarket.client.ui.generic.toolbar.SearchToolbarView
import com.fenvetro.dxmarket.client.ui.quote.search.event.TextInputChangedEvent
import com.fenvetro.dxmarket.client.ui.quote.study.controller.StudiesListAddViewController
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent

class StudiesListAddFragment(
    private val dataHolder: ChartStudyPresenter
) : ChartDataFragment(dataHolder) {

    /**
     * Each query from the toolbar is routed to search.
     */
    private val searchToolbarExchange: SearchExchange = SearchExchangeImpl(::search)

    /**
     * Assigned in createController; search and the exit handlers read it, so they must not run
     * before that.
     */
    private lateinit var toolbarSearchViewController: StudiesListAddViewController

    override fun createController(): ToolbarSearchViewController {
        toolbarSearchViewController = StudiesListAddViewController(requireContext(), dataHolder)
        return toolbarSearchViewController
    }

    private fun search(query: String) {
        TextInputChangedEvent(this, query).dispatch(toolbarSearchViewController.eventProcessor)
    }

    private fun setupToolbar(rootView: View) {
        val toolbarHelper = SearchToolbarHelper(
            emptyHint = getString(StringResources.studies_add_title),
            context = requireContext(),
            exchange = searchToolbarExchange
        )

        // Query changes refresh the helper's display, and the subscription ends with the view's
        // lifecycle.
        searchToolbarExchange.queryState()
            .subscribe(toolbarHelper::update)
            .bindTo(viewLifecycleOwner.lifecycle)

        rootView.findViewById<SearchToolbarView>(AppResourceIds.studies_add_toolbar).withSearchExchange(toolbarHelper) {
            StudyApplyChangesEvent(this).dispatch(toolbarSearchViewController.eventProcessor)
            // Navigates with the parent fragment's nav controller; if there is no parent, changes
            // are applied but nothing navigates.
            parentFragment?.findNavController()?.navigateUp()
        }.also { toolbar ->
            toolbar.bindElevationOnScroll(rootView.findViewById(AppResourceIds.study_items_content))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataHolder.studyItemMode = 2
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view)

        // Registered disabled, so as written it does not take back presses; once enabled it
        // applies changes and navigates up with this fragment's own nav controller.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            StudyApplyChangesEvent(this@addCallback).dispatch(toolbarSearchViewController.eventProcessor)
            findNavController().navigateUp()
        }
    }
}
