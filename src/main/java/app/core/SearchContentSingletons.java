/*
 * Holds one shared composable lambda that wraps SearchContentLambda.INSTANCE. It is built once at
 * class load with the same key that its trace uses, and getLambda returns that public static
 * field.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SearchContentSingletons {
    public static final SearchContentSingletons INSTANCE = new SearchContentSingletons();

    public static Function2 searchContentLambda = ComposableLambdaKt.composableLambdaInstance(260325003, false, SearchContentLambda.INSTANCE);

    public final Function2 getLambda() {
        return searchContentLambda;
    }
}
