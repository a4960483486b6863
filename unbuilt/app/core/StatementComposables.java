/*
 * Holds one composable lambda, created once and wrapping StatementContentLambda.INSTANCE; it is
 * keyed with the same number that lambda passes to traceEventStart and is not tracked.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class StatementComposables {

  public static final StatementComposables INSTANCE = new StatementComposables();

  public static Function2 lambda =
      ComposableLambdaKt.composableLambdaInstance(
          -1230754023, false, StatementContentLambda.INSTANCE);

  public final Function2 getLambda() {
    return lambda;
  }
}
