/*
 * Holds one composable lambda, built once at class load around PasscodeLambda.INSTANCE and shared
 * through the getter.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    /**
     * The same numeric key appears in PasscodeLambda's trace start.
     */
    public static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(589555516, false, PasscodeLambda.INSTANCE);

    public final Function2 getLambda() {
        return lambda;
    }
}
