/*
 * Compose helper that returns one InputViewModel per call site, created on the first composition
 * and remembered after that. Inside an outer replace group it records trace events when tracing is
 * on. In an inner group it reads the slot's remembered value, and creates and stores a new
 * InputViewModel only when the slot is empty. Every startReplaceGroup is matched by an
 * endReplaceGroup in reverse order, which keeps the composer's slot table consistent.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class AuroraInputStates {
    public static final InputViewModel rememberAuroraInputState(Composer composer, int i) {
        composer.startReplaceGroup(-1181059404);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1181059404, i, -1, "com.fenvetro.aurora.mobile.android.presentation.views.input.rememberAuroraInputState (AuroraInputState.kt:23)");
        }
        composer.startReplaceGroup(1849434622);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion_2.getEmpty()) {
            remembered = new InputViewModel();
            composer.updateRememberedValue(remembered);
        }
        InputViewModel inputViewModel = (InputViewModel) remembered;
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return inputViewModel;
    }
}
