/*
 * Wraps the close and back icon renderers as composable lambdas once, at class load. Each uses the
 * same key number its renderer passes to its trace, and two getters hand them out.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ToolbarComposableSingletons {
    public static final ToolbarComposableSingletons INSTANCE = new ToolbarComposableSingletons();
    public static Function2 backIconLambda;
    public static Function2 closeIconLambda;

    static {
        // The keys must match the ones the renderers use for tracing, for example 1051179488 for
        // the close icon.
        closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1051179488, false, CloseIconLambda.INSTANCE);
        backIconLambda = ComposableLambdaKt.composableLambdaInstance(1945785975, false, BackIconLambda.INSTANCE);
    }

    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }

    public final Function2 getBackIconLambda() {
        return backIconLambda;
    }
}
