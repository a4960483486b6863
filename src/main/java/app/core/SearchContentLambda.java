/*
 * Kotlin Function2 that serves as a composable lambda body and renders the instrument-search
 * loading content. invoke unboxes the change flags and hands them with the composer to render,
 * then returns Unit.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.ContentLoadingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchContentLambda implements Function2 {
    public static final SearchContentLambda INSTANCE = new SearchContentLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        // When the low two bits of the change flags equal 2 and the composer is skipping, the
        // group is skipped and nothing is rendered.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        // The trace start and end calls are paired, and both run only while a trace is in
        // progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(260325003, $changed, -1, "com.fenvetro.aurora.mobile.android.presentation.instrument_search.ComposableSingletons$SearchContentKt.lambda$260325003.<anonymous> (SearchContent.kt:25)");
        }
        ContentLoadingKt.ContentLoading(null, $composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
