/*
 * Shows the chart studies list in edit mode, setting the shared presenter's study item mode to 1
 * before the view is built. The toolbar's navigation action and the back callback, once enabled,
 * both hand an apply-changes event straight to the view controller and then navigate up.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.core.AppResourceIds
import app.core.BaseStudyListFragment
import app.core.ChartStudyPresenter
import app.core.IconRes
import app.core.StringResources
import app.core.TitledToolbarConfiguration
import app.core.bindElevationOnScroll
import app.core.configure
import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController
import com.fenvetro.dxmarket.client.ui.quote.study.controller.StudiesListEditViewController
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent

class StudiesListEditFragment(
    private val chartDataHolder: ChartStudyPresenter,
    private val openStudySettings: () -> Unit
) : BaseStudyListFragment(chartDataHolder) {

    /**
     * Set in createViewController; the exit handlers use it, so they need it created first.
     */
    private lateinit var viewController: StudiesListEditViewController

    /**
     * No title resource is given; the toolbar title is set from a string in onViewCreated.
     */
    override fun getTitleRes() = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        chartDataHolder.studyItemMode = 1
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createViewController(): IndicationViewController {
        viewController = StudiesListEditViewController(requireContext(), chartDataHolder, openStudySettings)
        return viewController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Added with enabled false, so it does nothing on back until something enables it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            viewController.handleEvent(StudyApplyChangesEvent(this@addCallback))
            findNavController().navigateUp()
        }

        view.findViewById<Toolbar>(AppResourceIds.studies_edit_toolbar).configure(
            TitledToolbarConfiguration(
                title = getString(StringResources.studies_edit_title),
                icon = IconRes.navigation_icon
            )
        ) {
            // Unlike the add screen, the event goes to handleEvent rather than being dispatched
            // through an event processor.
            viewController.handleEvent(StudyApplyChangesEvent(this))
            findNavController().navigateUp()
        }.also { toolbar ->
            toolbar.bindElevationOnScroll(view.findViewById(AppResourceIds.study_items_content))
        }
    }
}
