/*
 * Shows the positions screen as a composable: it resolves a PositionsViewModel, the passed one or,
 * when bit 1 of defaults is set, one built from the current ViewModelStoreOwner with a Hilt
 * factory, collects its state and hands it with its actions to PositionsContent. Change flags let
 * the body be skipped for an unchanged view model, and the restart scope re-enters through
 * updatePositionsWidget with the resolved view model.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel;

import kotlin.Unit;

public abstract class PositionsWidgetKt {
    public static final void PositionsWidget(PositionsViewModel positionsViewModel, Composer composer, final int changed, final int defaults) {
        int dirty;
        PositionsViewModel resolvedViewModel;
        Composer currentComposer = composer.startRestartGroup(-297610558);
        // Without caller information, the instance is compared here: 4 marks it changed, 2
        // unchanged; a defaulted view model counts as unchanged.
        if ((changed & 6) == 0) {
            int modelChanged;
            if ((defaults & 1) == 0 && currentComposer.changedInstance(positionsViewModel)) {
                modelChanged = 4;
            } else {
                modelChanged = 2;
            }
            dirty = modelChanged | changed;
        } else {
            dirty = changed;
        }
        // Runs the body unless the flags say unchanged and the composer may skip.
        if ((dirty & 3) != 2 || !currentComposer.getSkipping()) {
            currentComposer.startDefaults();
            if ((changed & 1) == 0 || currentComposer.getDefaultsInvalid()) {
                if ((defaults & 1) != 0) {
                    currentComposer.startReplaceableGroup(-550968255);
                    // Throws IllegalStateException when no owner is provided.
                    ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(currentComposer, 8);
                    if (viewModelStoreOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, currentComposer, 8);
                    currentComposer.startReplaceableGroup(564614654);
                    ViewModel viewModel = ViewModelKt.viewModel(PositionsViewModel.class, viewModelStoreOwner, null, factory, currentComposer, 4168, 0);
                    currentComposer.endReplaceableGroup();
                    currentComposer.endReplaceableGroup();
                    // Clears the bits worth 2, 4 and 8, as the view model came from the default
                    // path.
                    dirty &= -15;
                    resolvedViewModel = (PositionsViewModel) viewModel;
                } else {
                    resolvedViewModel = positionsViewModel;
                }
            } else {
                // On a restart with valid defaults, the default is not re-evaluated and the passed
                // view model is reused.
                currentComposer.skipToGroupEnd();
                resolvedViewModel = positionsViewModel;
                if ((defaults & 1) != 0) {
                    dirty &= -15;
                }
            }
            currentComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-297610558, dirty, -1, "com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsWidget (PositionsWidget.kt:10)");
            }
            PositionsContentKt.PositionsContent(toPositionsState(SnapshotStateKt.collectAsState(resolvedViewModel.getState(), null, currentComposer, 0, 1)), resolvedViewModel.getActions(), currentComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            currentComposer.skipToGroupEnd();
            resolvedViewModel = positionsViewModel;
        }
        ScopeUpdateScope scope = currentComposer.endRestartGroup();
        if (scope != null) {
            // The lambda captures the resolved view model, so recomposition reuses it.
            scope.updateScope((nextComposer, changedFlags) -> updatePositionsWidget(resolvedViewModel, changed, defaults, nextComposer, changedFlags));
        }
    }

    public static final ScreenViewModel.State toPositionsState(State<? extends ScreenViewModel.State> state) {
        return state.getValue();
    }

    /**
     * Setting bit 1 of changed sends the rerun down the branch that skips default evaluation.
     */
    public static final Unit updatePositionsWidget(PositionsViewModel positionsViewModel, int changed, int defaults, Composer composer, int flags) {
        PositionsWidget(positionsViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
