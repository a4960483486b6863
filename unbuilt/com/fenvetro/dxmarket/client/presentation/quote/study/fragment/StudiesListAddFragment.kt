/*
 * Shows a searchable list for adding studies to the shared study data holder. It switches the
 * holder to mode 2 before the base class builds the view. Text typed into the search toolbar goes
 * through the search exchange to search(), which posts a text-change event to the controller. On
 * back press, the controller first receives an apply-changes event, and then navigation goes up.
 * Both search() and the back callback read the controller field, so createSearchController must
 * have run before either fires.
 */
package com.fenvetro.dxmarket.client.presentation.quote.study.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.presentation.common.generic.search.ToolbarSearchViewController
import com.fenvetro.dxmarket.client.presentation.quote.search.event.TextInputChangedEvent
import com.fenvetro.dxmarket.client.presentation.quote.study.controller.StudiesListAddViewController
import com.fenvetro.dxmarket.client.presentation.quote.study.event.StudyApplyChangesEvent
import q.SearchExchange
import q.SearchExchangeImpl
import q.SearchToolbar
import app.core.StringRes
import q.StudyDataHolder
import q.ViewController
import q.setToolbar

@StabilityInferred(parameters = 0)
class StudiesListAddFragment(
    private val dataHolder: StudyDataHolder
) : BaseStudyFragment(dataHolder) {

    /**
     * Assigned only inside createSearchController. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbarSearchViewController: StudiesListAddViewController

    /**
     * The exchange is given search() as its callback, which routes typed queries to the
     * controller.
     */
    private val searchToolbarExchange: SearchExchange =
        SearchExchangeImpl(::search)

    /**
     * Both factory methods return the same new controller and keep it in the field.
     */
    override fun createController(): ViewController = createSearchController()

    override fun createSearchController(): ToolbarSearchViewController {
        toolbarSearchViewController =
            StudiesListAddViewController(requireContext(), dataHolder)
        return toolbarSearchViewController
    }

    private fun setupToolbar() {
        // Each query-text emission updates the toolbar. The subscription is disposed with the view
        // lifecycle, so a recreated view gets its own subscription without stacking on the old
        // one.
        SearchToolbar(
            context = requireContext(),
            hintText = getString(StringRes.studies_search_hint),
            exchange = searchToolbarExchange,
        ).also { toolbar ->
            searchToolbarExchange.queryText.t().subscribe(toolbar::update)
                .disposeOnDestroy(viewLifecycleOwner.lifecycle)
            setToolbar(toolbar)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super so the mode is already in place while the base class creates the view.
        dataHolder.setMode(2)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed. The
        // apply event is fired before navigateUp, so the controller sees it while this screen is
        // still current.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = {
                toolbarSearchViewController.eventProcessor.fireEvent(
                    StudyApplyChangesEvent(this)
                )
                findNavController().navigateUp()
            }
        )
    }

    /**
     * Passes the typed query to the controller
     */
    private fun search(query: String) {
        // Posted rather than fired, unlike the back-press event.
        toolbarSearchViewController.eventProcessor.postEvent(TextInputChangedEvent(this, query))
    }

}
