/*
 * Shows the studies applied to a symbol's chart, with a tinted toolbar whose menu is prepared and
 * handled by the view controller. Notifier and analytics are injected on attach unless notifier
 * was already set, and a symbol event is tracked on every start. The add and edit callbacks are
 * only passed through to the controller, and the toolbar's navigation action navigates up from the
 * grandparent fragment.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.core.Analytics
import app.core.AppResourceIds
import app.core.BaseStudyListFragment
import app.core.ChartStudyPresenter
import app.core.ColorRes
import app.core.IconRes
import app.core.TitledToolbarConfiguration
import app.core.StringResources
import app.core.SymbolEvent
import app.core.bindElevationOnScroll
import app.core.configure
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import app.core.FragmentComponentBase
import dagger.hilt.android.internal.managers.FragmentComponentManager
import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController
import com.fenvetro.dxmarket.client.ui.quote.study.controller.StudiesListViewController

class StudiesListFragment(
    private val symbol: String,
    private val chartDataHolder: ChartStudyPresenter,
    private val openAddStudies: () -> Unit,
    private val openEditStudies: () -> Unit
) : BaseStudyListFragment(chartDataHolder) {

    /**
     * Read when the view controller is created; being lateinit, that read throws if it is still
     * unset.
     */
    lateinit var notifier: Notifier

    lateinit var analytics: Analytics

    // Set here, through the activity's fragment component (StudiesListFragmentInjector), unless given before attach.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only notifier is checked: if it was set beforehand, analytics is left as it is and must
        // have been set too.
        if (!::notifier.isInitialized) (FragmentComponentManager(this).generatedComponent() as FragmentComponentBase).inject(this)
    }

    override fun createViewController(): IndicationViewController =
        StudiesListViewController(
            requireContext(),
            chartDataHolder,
            notifier,
            openEditStudies,
            openAddStudies
        )

    override fun getTitleRes() = StringResources.studies_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        chartDataHolder.studyItemMode = 0
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen tracks the symbol again.
        analytics.track(SymbolEvent(symbol))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(AppResourceIds.studies_list_toolbar).configure(
            TitledToolbarConfiguration(
                getString(StringResources.studies_title),
                ColorRes.studies_toolbar_tint,
                IconRes.navigation_icon
            )
        ) {
            // Navigation goes two fragment levels up; with either parent missing the safe calls
            // make this a no-op.
            parentFragment?.parentFragment?.findNavController()?.navigateUp()
        }.also { toolbar ->
            controller.prepareOptionsMenu(toolbar.menu)
            toolbar.setOnMenuItemClickListener(controller::optionsItemSelected)
            toolbar.bindElevationOnScroll(view.findViewById(AppResourceIds.studies_list_content))
        }
    }
}
