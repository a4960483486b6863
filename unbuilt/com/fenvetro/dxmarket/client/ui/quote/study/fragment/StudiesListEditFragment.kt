package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import app.core.AppResourceIds
import app.core.BaseStudiesFragment
import app.core.ChartStudyPresenter
import app.core.IconRes
import app.core.StringResources
import app.core.StudiesViewController
import app.core.ToolbarBinder
import app.core.ToolbarConfig
import com.fenvetro.dxmarket.client.ui.quote.study.controller.StudiesListEditViewController
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent

class StudiesListEditFragment(
    private val chartDataHolder: ChartStudyPresenter,
    private val openStudySettings: () -> Unit
) : BaseStudiesFragment(chartDataHolder) {

    private lateinit var viewController: StudiesListEditViewController

    /**
     * 0 means no title resource; the toolbar title is set from studies_edit_title below.
     */
    override fun getTitleRes() = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Mode 1 is set on the shared presenter before the base view is created, since other study
        // screens overwrite this value.
        chartDataHolder.studyItemMode = 1
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createViewController(): StudiesViewController {
        viewController = StudiesListEditViewController(requireContext(), chartDataHolder, openStudySettings)
        return viewController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered disabled and tied to the view lifecycle; once enabled it applies changes and
        // then navigates up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            viewController.eventProcessor.fireEvent(StudyApplyChangesEvent(this@addCallback))
            findNavController().navigateUp()
        }

        ToolbarBinder.configure(
            toolbar = view.findViewById(AppResourceIds.studies_edit_toolbar),
            config = ToolbarConfig(
                title = getString(StringResources.studies_edit_title),
                icon = IconRes.navigation_icon
            )
        ) {
            // The navigation icon applies pending study changes first, so leaving the screen does
            // not drop the edits.
            viewController.eventProcessor.fireEvent(StudyApplyChangesEvent(this))
            findNavController().navigateUp()
        }.also { toolbar ->
            ToolbarBinder.bindElevationOnScroll(
                toolbar = toolbar,
                contentView = view.findViewById(AppResourceIds.study_items_content)
            )
        }
    }
}
