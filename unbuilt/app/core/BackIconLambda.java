/*
 * A Compose content lambda that draws the rounded back arrow, tinted with the toolbar icon colour.
 * invoke unpacks the Composer and the changed-flags integer and hands them to renderIcon.
 * renderIcon either skips the group or emits the Icon, wrapping it in trace markers while tracing
 * is on.
 */
package app.core;

import androidx.compose.material.IconKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    public BackIconLambda() {
    }

    public final void renderIcon(Composer composer, int i) {
        // The body is skipped through skipToGroupEnd only when the low two bits of i equal 2 and
        // the composer reports that it is skipping; any other combination draws the icon.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1945785975, i, -1, "com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.ComposableSingletons$ToolbarKt.lambda$1945785975.<anonymous> (Toolbar.kt:56)");
            }
            // A null content description means the icon carries no spoken label for accessibility.
            IconKt.Icon_ww6aTOc(
                    ArrowBackKt.getArrowBack(IconsAccessor.rounded(Icons.INSTANCE)),
                    (String) null,
                    (Modifier) null,
                    ColorResources_androidKt.colorResource(AppColors.toolbarIconTint, composer, 0),
                    composer,
                    48,
                    4
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderIcon((Composer) obj, ((Number) obj2).intValue());
        // Returns Unit so the call meets the Function2 contract.
        return Unit.INSTANCE;
    }
}
