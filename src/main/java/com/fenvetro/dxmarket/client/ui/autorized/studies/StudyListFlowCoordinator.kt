/*
 * Hosts the studies flow. A fragment factory builds each screen of the flow with dependencies from
 * one StudiesComponent, and screens report user choices by calling store.actions. onStart
 * subscribes to store.actions.state, turns every emitted action into a navigation command and
 * navigates on the main thread. The store is created on first use, either by the factory or by
 * onStart, and is then shared by every screen the factory builds.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.core.AbstractFragmentFactory
import app.core.FragmentTabsBase
import app.core.StudiesFragmentDirections
import app.core.StudiesListEditFragmentArgs
import app.core.StudiesListFragmentArgs
import app.core.bindTo
import app.core.parentViewModelOf
import app.core.toNavAction
import app.core.viewModelOf
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import app.core.NavCommand
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.PaletteConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.RangeSelectorDialog
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListAddFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListEditFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudySettingsFragment
import io.reactivex.android.schedulers.AndroidSchedulers

@StabilityInferred(parameters = 0)
class StudyListFlowCoordinator(initialData: StudiesComponent.InitialData) :
    FragmentTabsBase<StudiesListFragment,
            StudiesListAddFragment,
            StudiesListEditFragment,
            StudySettingsFragment,
            PaletteConfirmationDialog, RangeSelectorDialog>() {

    override val viewModel = viewModelOf(R.xml.studies_navigation)
    override val parentViewModel = parentViewModelOf()

    /**
     * Matches the requested class name and calls the fragment's constructor with its dependencies,
     * which the default no-argument instantiation could not supply.
     */
    override val fragmentFactory = lazy {
        object : AbstractFragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    StudiesListFragment::class.java.name -> {
                        // The symbol comes from the arguments bundle and is captured by both
                        // callbacks, so add and edit actions carry the same instrument.
                        val symbol = StudiesListFragmentArgs.fromBundle(requireArguments()).symbol
                        StudiesListFragment(
                            symbol,
                            store.chartDataHolder,
                            { store.actions.addStudies(symbol) },
                            { store.actions.editStudies(symbol) }
                        )
                    }
                    StudiesListAddFragment::class.java.name -> {
                        StudiesListAddFragment(store.chartDataHolder)
                    }
                    StudiesListEditFragment::class.java.name -> {
                        val symbol = StudiesListEditFragmentArgs.fromBundle(requireArguments()).symbol
                        // The settings callback reuses the symbol read from this screen's
                        // arguments.
                        StudiesListEditFragment(
                            store.chartDataHolder
                        ) { store.actions.showStudySettings(symbol) }
                    }
                    StudySettingsFragment::class.java.name -> {
                        // Each plot name chosen on the settings screen is forwarded either to the
                        // palette action or to the range action.
                        StudySettingsFragment(
                            store.chartDataHolder,
                            { plotName ->
                                store.actions.showPalette(plotName)
                            },
                            { plotName ->
                                store.actions.showRange(plotName)
                            }
                        )
                    }
                    PaletteConfirmationDialog::class.java.name -> {
                        PaletteConfirmationDialog(store.presenter)
                    }
                    RangeSelectorDialog::class.java.name -> {
                        RangeSelectorDialog(store.rangeList)
                    }
                    else -> {
                        // Any other class name fails at once with an exception naming the
                        // requested class and this coordinator.
                        throw IllegalFragmentInstantiateException(
                            className,
                            this@StudyListFlowCoordinator.javaClass,
                            StudiesListFragment::class.java,
                            StudiesListAddFragment::class.java,
                            StudiesListEditFragment::class.java,
                            PaletteConfirmationDialog::class.java,
                            RangeSelectorDialog::class.java
                        )
                    }
                }
            }

        }
    }

    /**
     * There is one StudiesComponent per coordinator instance, so all screens share its
     * chartDataHolder and actions.
     */
    private val store by lazy { StudiesComponent(initialData) }

    /**
     * The subscription result is handed to bindTo with the view lifecycle rather than stored, and
     * the CheckResult lint check is suppressed for this method.
     */
    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        store.actions.state
                .map(::toNavigation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::navigate)
                .bindTo(viewLifecycleOwner.lifecycle)
    }

    /**
     * The when is exhaustive over StudiesAction, so each action maps to exactly one direction. For
     * example, a Palette action with a plot name opens the palette for that plot, while openRange
     * takes no argument.
     */
    private fun toNavigation(action: StudiesActions.StudiesAction): NavCommand {
        return when (action) {
            is StudiesActions.StudiesAction.AddStudies -> StudiesFragmentDirections.openAddStudies(action.symbol).toNavAction()
            is StudiesActions.StudiesAction.EditStudies -> StudiesFragmentDirections.openEditStudies(action.symbol).toNavAction()
            is StudiesActions.StudiesAction.StudySettings -> StudiesFragmentDirections.openStudySettings(action.symbol).toNavAction()
            is StudiesActions.StudiesAction.Palette -> StudiesFragmentDirections.openPalette(action.plotName).toNavAction()
            is StudiesActions.StudiesAction.Range -> StudiesFragmentDirections.openRange().toNavAction()
        }
    }
}
