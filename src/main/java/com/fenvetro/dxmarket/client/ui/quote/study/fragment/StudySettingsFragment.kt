/*
 * Hosts the settings screen for the presenter's current study. The toolbar shows the study's full
 * name and a close icon. The close icon and the system back press run the same two steps: first
 * the controller's onBackPressed, then navigation up one level.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.util.Consumer
import androidx.navigation.fragment.findNavController
import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController
import com.fenvetro.dxmarket.client.ui.quote.study.controller.StudySettingsViewController
import app.core.BaseStudyListFragment
import app.core.ChartStudyPresenter
import app.core.TitledToolbarConfiguration
import com.fenvetro.aurora.mobile.android.R
import app.core.bindElevationOnScroll
import app.core.configure

/**
 * Host fragment for [StudySettingsViewController].
 */
class StudySettingsFragment(
    private val chartDataHolder: ChartStudyPresenter,
    private val openPalette: (String) -> Unit,
    private val openRange: (String) -> Unit
) : BaseStudyListFragment(chartDataHolder) {

    /**
     * No title resource is used. The toolbar text is set in onViewCreated from the current study's
     * description.
     */
    override fun getTitleRes(): Int = 0

    /**
     * The two callbacks are wrapped as Consumers so the controller can open the palette or range
     * screen with a String argument.
     */
    override fun createViewController(): IndicationViewController =
        StudySettingsViewController(requireContext(), chartDataHolder, Consumer(openPalette), Consumer(openRange))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created enabled, so it takes back presses away from the activity's default handling
        // while the view lives.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (controller as StudySettingsViewController).onBackPressed()
                findNavController().navigateUp()
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // Recreating the view then does not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // The toolbar's elevation follows the scroll of the recycler.
        view.findViewById<Toolbar>(R.id.toolbar).let {
            val adjustElevationTo = view.findViewById<View>(R.id.recycler)
            it.configure(
                TitledToolbarConfiguration(
                    chartDataHolder.getCurrentStudy().getDescription().fullName,
                    icon = R.drawable.ic_close
                )
            ) { onCloseClicked() }
                .bindElevationOnScroll(adjustElevationTo)
        }
    }

    /**
     * Repeats the back-press steps in the same order, so closing and going back behave alike.
     */
    private fun onCloseClicked() {
        (controller as StudySettingsViewController).onBackPressed()
        findNavController().navigateUp()
    }
}
