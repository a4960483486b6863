/*
 * A Compose content lambda that draws a position icon loaded from a vector resource and tinted
 * with the position icon colour. invoke unpacks the Composer and the changed-flags integer, and
 * renderIcon either skips the group or draws the Icon between optional trace markers.
 * ContentDataSingletons wraps this instance as its shared lambda.
 */
package app.core;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentIconLambda implements Function2 {
    public static final ContentIconLambda INSTANCE = new ContentIconLambda();

    public ContentIconLambda() {
    }

    public final void renderIcon(Composer composer, int i) {
        // The group is skipped only when the low two bits of i equal 2 and the composer reports
        // skipping; otherwise the icon is drawn.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(58566598, i, -1, "com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.ComposableSingletons$ContentDataKt.lambda$58566598.<anonymous> (ContentData.kt:300)");
            }
            IconKt.Icon_ww6aTOc(
                    VectorResources_androidKt.vectorResource(ImageVector.Companion, IconRes.positionIcon, composer, 6),
                    (String) null,
                    SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 8)), Dp.constructor_impl((float) 12)),
                    ColorResources_androidKt.colorResource(AppColors.positionIconTint, composer, 0),
                    composer,
                    432,
                    0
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
        return Unit.INSTANCE;
    }
}
