/*
 * Turns the study list model's state stream into navigation for a six-screen flow, and builds each
 * screen with dependencies from one shared scope. The coordinator owns a single lazily created
 * StudyListFlowScope. The nested factory reaches that scope through its coordinator reference, so
 * every fragment and the state subscription use the same model and chart data holder. Fragment
 * callbacks call into the model; the model emits a new state, and onStart's subscription turns
 * that state into a navigation action.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.studies

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.common.extensions.rx.bindToLifecycle
import com.fenvetro.dxmarket.client.presentation.autorized.studies.base.PaletteConfirmationDialog
import com.fenvetro.dxmarket.client.presentation.autorized.studies.base.RangeSelectorDialog
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.details.MigrationKey
import com.fenvetro.dxmarket.client.presentation.common.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.presentation.quote.study.fragment.StudiesListAddFragment
import com.fenvetro.dxmarket.client.presentation.quote.study.fragment.StudiesListEditFragment
import com.fenvetro.dxmarket.client.presentation.quote.study.fragment.StudiesListFragment
import com.fenvetro.dxmarket.client.presentation.quote.study.fragment.StudySettingsFragment
import shared.FlowFragmentFactory
import shared.NavGraphs
import shared.SixFragmentFlowCoordinator
import shared.StudyListDirections
import shared.UiSchedulers
import shared.toDXDirections

class StudyListFlowCoordinator(
    initialData: StudyListFlowScope.InitialData
) : SixFragmentFlowCoordinator<StudiesListFragment, StudiesListAddFragment, StudiesListEditFragment, StudySettingsFragment, PaletteConfirmationDialog, RangeSelectorDialog>() {

    override val titleBinding = createNavGraphLazy(NavGraphs.studiesList)

    override val navigationBinding = createDefaultBackHandler()

    /**
     * Lazy, so the factory is built only when first requested; the same coordinator instance fills
     * every coordinator parameter.
     */
    override val fragmentFactory = lazy {
        FragmentFactory(
            this::class.java,
            this,
            this,
            this,
            this,
            this,
            this
        )
    }

    /**
     * Built on first access, from onStart or from the factory, then reused, so the model and
     * exchanges live as long as this coordinator.
     */
    private val scope by lazy { StudyListFlowScope(initialData) }

    override fun onStart() {
        super.onStart()
        // Each model emission becomes exactly one navigate call. observeOn moves navigation onto
        // the main UI scheduler, whatever thread the model emits on. The subscription is tied to
        // the view lifecycle, so navigation stops when that lifecycle ends.
        scope.model.state
            .map {
                // Each state picks its StudyListDirections action; RangeSelector passes no
                // argument, while every other state forwards its own argument into the action.
                when (it) {
                    is StudyListModel.State.AddStudy -> StudyListDirections.actionAddStudy(it.argument).toDXDirections()
                    is StudyListModel.State.EditStudies -> StudyListDirections.actionEditStudies(it.argument).toDXDirections()
                    is StudyListModel.State.PaletteConfirmation -> StudyListDirections.actionPaletteConfirmation(it.argument).toDXDirections()
                    is StudyListModel.State.StudySettings -> StudyListDirections.actionStudySettings(it.argument).toDXDirections()
                    is StudyListModel.State.RangeSelector -> StudyListDirections.actionRangeSelector().toDXDirections()
                }
            }
            .observeOn(UiSchedulers.main())
            .subscribe(::navigate)
            .bindToLifecycle(viewLifecycleOwner.lifecycle)
    }

    // Creates the flow's fragments with their dependencies taken from the coordinator's scope.
    class FragmentFactory(
        private val hostClass: Class<*>,
        private val coordinator: StudyListFlowCoordinator,
        coordinator1: StudyListFlowCoordinator,
        coordinator2: StudyListFlowCoordinator,
        coordinator3: StudyListFlowCoordinator,
        coordinator4: StudyListFlowCoordinator,
        coordinator5: StudyListFlowCoordinator
    ) : FlowFragmentFactory() {

        /**
         * Compares className with each known fragment class name in turn; a name that matches none
         * throws, reporting the host class and the accepted classes.
         */
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            when {
                className == StudiesListFragment::class.java.name -> {
                    // The study id comes from the coordinator's arguments read as MigrationKey;
                    // both callbacks capture this same id, so delete and edit act on the study the
                    // flow was opened with.
                    val studyId = MigrationKey.fromBundle(coordinator.requireArguments()).studyId
                    StudiesListFragment(
                        studyId,
                        coordinator.scope.chartDataHolder,
                        onDeleteClicked = { coordinator.scope.model.deleteStudy(studyId) },
                        onEditClicked = { coordinator.scope.model.editStudy(studyId) }
                    )
                }
                className == StudiesListAddFragment::class.java.name ->
                    StudiesListAddFragment(
                        coordinator.scope.chartDataHolder
                    )
                className == StudiesListEditFragment::class.java.name -> {
                    // Here the same arguments bundle is read as StudyListArgs, and the resulting
                    // id is captured for the save callback.
                    val studyId = StudyListArgs.fromBundle(coordinator.requireArguments()).studyId
                    StudiesListEditFragment(
                        coordinator.scope.chartDataHolder,
                        onSaveClicked = { coordinator.scope.model.saveStudy(studyId) }
                    )
                }
                // Name and value edits go straight to the model as they arrive; the fragment
                // itself holds no study id.
                className == StudySettingsFragment::class.java.name ->
                    StudySettingsFragment(
                        coordinator.scope.chartDataHolder,
                        onNameChanged = { coordinator.scope.model.changeName(it) },
                        onValueChanged = { coordinator.scope.model.changeValue(it) }
                    )
                // Both dialogs receive an exchange from the scope instead of the holder; each
                // exchange wraps the same chart data holder, so dialog results reach the shared
                // chart data.
                className == PaletteConfirmationDialog::class.java.name ->
                    PaletteConfirmationDialog(
                        coordinator.scope.paletteConfirmationExchange
                    )
                className == RangeSelectorDialog::class.java.name ->
                    RangeSelectorDialog(
                        coordinator.scope.rangeSelectorExchange
                    )
                else -> throw IllegalFragmentInstantiateException(
                    className,
                    hostClass,
                    StudiesListFragment::class.java,
                    StudiesListAddFragment::class.java,
                    StudiesListEditFragment::class.java,
                    PaletteConfirmationDialog::class.java,
                    RangeSelectorDialog::class.java
                )
            }
    }

}
