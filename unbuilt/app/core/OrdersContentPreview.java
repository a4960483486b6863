/*
 * Compose lambda body that renders the orders toolbar with default arguments, adapting the
 * Function2 call shape to a composer plus change flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrdersContentPreview implements Function2 {
    public static final OrdersContentPreview INSTANCE = new OrdersContentPreview();

    public final void render(Composer composer, int i) {
        // Renders unless the low two flag bits equal 2 and the composer is skipping; for example,
        // flags 2 with skipping true jump straight to the group end.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // Trace events bracket the render only while composition tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1090078736, i, -1, "com.fenvetro.aurora.mobile.android.presentation.orders.orders.ComposableSingletons$OrdersContentKt.lambda$1090078736.<anonymous> (OrdersContent.kt:23)");
            }
            OrdersToolbar.show(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument arrives boxed and is unboxed to int for the flags.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
