/*
 * Shows the current studies for editing, with the shared data holder in mode 1. The controller is
 * created once per createController call and kept in a field so the back handler can reach it. The
 * toolbar title is set on every start. Back press fires an apply-changes event and then navigates
 * up; openStudySettings is passed to the controller as its callback for opening a study's
 * settings.
 */
package com.fenvetro.dxmarket.client.presentation.quote.study.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController
import com.fenvetro.dxmarket.client.presentation.quote.study.controller.StudiesListEditViewController
import com.fenvetro.dxmarket.client.presentation.quote.study.event.StudyApplyChangesEvent
import app.core.StringRes
import q.StudyDataHolder
import q.StudyFragment
import q.ToolbarTitleArgs
import q.ViewController
import q.setToolbar

@StabilityInferred(parameters = 0)
class StudiesListEditFragment(
    private val chartDataHolder: StudyDataHolder,
    private val openStudySettings: () -> Unit
) : StudyFragment(chartDataHolder) {

    /**
     * Set in createController. The back callback reads it, so the controller must be created
     * before back is pressed.
     */
    private lateinit var viewController: StudiesListEditViewController

    /**
     * Returns 0 as the resource id. The visible title comes from the string set in onStart
     * instead.
     */
    override fun getTitleResId(): Int = 0

    override fun createController(): ViewController {
        viewController = StudiesListEditViewController(
            requireContext(),
            chartDataHolder,
            openStudySettings
        )

        return viewController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The mode is set before super, so the base view creation sees mode 1.
        chartDataHolder.setMode(1)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Runs on each start, so the edit title is restored whenever the fragment becomes visible
     * again.
     */
    override fun onStart() {
        super.onStart()

        setToolbar(
            ToolbarTitleArgs(getString(StringRes.studies_edit_title), null)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle. Changes are applied through the controller before leaving
        // the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = {
                viewController.eventProcessor.fireEvent(StudyApplyChangesEvent(this))
                findNavController().navigateUp()
            }
        )
    }

}
