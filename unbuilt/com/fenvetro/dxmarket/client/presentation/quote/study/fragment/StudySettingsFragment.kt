/*
 * Edits the settings of the data holder's current study. Palette and range pickers are opened
 * through Int-taking callbacks passed to the controller. The toolbar title is the current study's
 * full name, read on each start. On back press, the controller's applyChanges runs first, then
 * navigation goes up.
 */
package com.fenvetro.dxmarket.client.presentation.quote.study.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController
import com.fenvetro.dxmarket.client.presentation.common.generic.controller.IndicationViewController
import com.fenvetro.dxmarket.client.presentation.quote.study.controller.StudySettingsViewController
import q.Arguments
import q.StudyDataHolder
import q.StudyFragment
import q.setToolbar

@StabilityInferred(parameters = 0)
class StudySettingsFragment(
    private val chartDataHolder: StudyDataHolder,
    private val openPalette: (Int) -> Unit,
    private val openRange: (Int) -> Unit
) : StudyFragment(chartDataHolder) {

    /**
     * Returns 0. The title is instead set from the study name in onStart.
     */
    override fun getTitleResId(): Int = 0

    /**
     * Builds a fresh controller each call. The back handler later retrieves it through
     * getController.
     */
    override fun createController(): IndicationViewController {
        return StudySettingsViewController(
            context = requireContext(),
            dataHolder = chartDataHolder,
            onOpenPalette = openPalette,
            onOpenRange = openRange,
        )
    }

    override fun onStart() {
        super.onStart()

        // Read at start time, so the title follows whichever study is current when the screen
        // becomes visible.
        setToolbar(
            Arguments(
                title = chartDataHolder.currentStudy.study.fullName
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The cast assumes getController returns the controller built in createController;
                // any other type would throw ClassCastException. Changes are applied before
                // navigateUp leaves the screen.
                override fun handleOnBackPressed() {
                    (getController() as StudySettingsViewController).applyChanges()
                    findNavController().navigateUp()
                }
            }
        )
    }

}
