/*
 * Composable body, shared through ComposableSingletons, that draws the orders toolbar with a null
 * first argument, wrapped in optional trace events.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasscodeLambda implements Function2 {
    public static final PasscodeLambda INSTANCE = new PasscodeLambda();

    public PasscodeLambda() {
    }

    public final void render(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer reports it may skip, the whole
        // group is skipped without drawing the toolbar.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and trace end are each emitted only while tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(589555516, changed, -1, "com.fenvetro.aurora.mobile.android.presentation.passcode_change.ComposableSingletons$PasscodeChangeContentKt.lambda$589555516.<anonymous> (PasscodeChangeContent.kt:47)");
        }
        OrdersToolbar.content(null, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }
}
