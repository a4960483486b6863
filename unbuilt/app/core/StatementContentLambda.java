/*
 * Composable body that draws the orders toolbar, exposed as a Function2 so a composable lambda can
 * wrap it.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatementContentLambda implements Function2 {

  public static final StatementContentLambda INSTANCE = new StatementContentLambda();

  public final void render(Composer $composer, int $changed) {
    // The body is skipped when the low two bits of $changed equal 2 and the composer is skipping.
    // For example, $changed 6 gives 6 & 3 = 2.
    if ((($changed & 3) == 2) && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
      return;
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
          -1230754023,
          $changed,
          -1,
          "com.fenvetro.aurora.mobile.android.presentation.account_statement.ComposableSingletons"
              + "$AccountStatementContentKt.lambda$-1230754023.<anonymous> (AccountStatementContent"
              + ".kt:27)");
    }
    // The toolbar is called with null and the flags 0 and 1, so its defaults are left to it.
    OrdersToolbar.Toolbar(null, $composer, 0, 1);
    // The end call is paired with the start call through the same isTraceInProgress check.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // Unboxes the change flags from a Number and always returns Unit.
    render((Composer) p1, ((Number) p2).intValue());
    return Unit.INSTANCE;
  }
}
