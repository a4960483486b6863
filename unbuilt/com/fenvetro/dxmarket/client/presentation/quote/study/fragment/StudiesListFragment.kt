/*
 * Top-level studies screen for one symbol, with the shared data holder in mode 0. Its controller
 * receives the add and edit navigation callbacks. Each start sets a coloured title and logs an
 * analytics event carrying the symbol.
 */
package com.fenvetro.dxmarket.client.presentation.quote.study.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.fenvetro.dxmarket.client.presentation.common.generic.controller.IndicationViewController
import com.fenvetro.dxmarket.client.presentation.quote.study.controller.StudiesListViewController
import app.core.AppColors
import q.Arguments
import q.EventBus2
import q.IndicationStudyFragment
import app.core.StringRes
import q.StudiesOpenedEvent
import q.StudyDataHolder
import q.setToolbar

@StabilityInferred(parameters = 0)
class StudiesListFragment(
    private val symbol: String,
    private val chartDataHolder: StudyDataHolder,
    private val openAddStudies: () -> Unit,
    private val openEditStudies: () -> Unit
) : IndicationStudyFragment(chartDataHolder) {

    /**
     * Must be assigned from outside before onStart, or logEvent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: EventBus2

    override fun getTitleResId(): Int = StringRes.studies_title

    /**
     * A new controller is built on every call, with no field keeping it.
     */
    override fun createController(): IndicationViewController = StudiesListViewController(
        context = requireContext(),
        dataHolder = chartDataHolder,
        onStudyAdd = openAddStudies,
        onStudyEdit = openEditStudies
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super, matching the other study screens, which use modes 1 and 2.
        chartDataHolder.setMode(0)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Unlike the edit screen, this title also carries a colour.
        setToolbar(
            Arguments(
                title = getString(StringRes.studies_title),
                titleColor = AppColors.studies_title
            )
        )

        // Logged on every onStart, so returning to this screen logs the opened event again.
        analytics.logEvent(StudiesOpenedEvent(instrument = symbol))
    }

}
