/*
 * Holds one composable lambda that wraps ContentIconLambda. It is built once in the static
 * initialiser with the same key number that lambda uses in its trace, and getContentLambda hands
 * it out.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ContentDataSingletons {
    public static final ContentDataSingletons INSTANCE = new ContentDataSingletons();
    public static Function2 contentLambda;

    static {
        contentLambda = ComposableLambdaKt.composableLambdaInstance(58566598, false, ContentIconLambda.INSTANCE);
    }

    public final Function2 getContentLambda() {
        return contentLambda;
    }
}
