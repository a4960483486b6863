package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds one shared composable lambda that wraps OrdersContentPreview under the same key its trace
 * uses; it is created once at class load and returned by getLambda.
 */
public final class OrdersContentSingletons {
    public static final OrdersContentSingletons INSTANCE = new OrdersContentSingletons();
    public static Function2 ordersContentLambda = ComposableLambdaKt.composableLambdaInstance(1090078736, false, OrdersContentPreview.INSTANCE);

    public final Function2 getLambda() {
        return ordersContentLambda;
    }
}
