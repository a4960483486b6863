/*
 * Compose UI that shows a loading state as one shimmer placeholder, passing 400 dp and using the
 * default shimmer colours. It follows Compose's restartable-function protocol. It opens a restart
 * group and computes change flags that let it skip when its input is unchanged. It also registers
 * a scope update that runs it again with the same arguments on recomposition.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public abstract class ShimmerPlaceholderContentLoading {
   public static final void ContentLoading(Modifier modifier, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.startRestartGroup(-227277817);
      int defaultModifier = defaults & 1;
      int dirty;
      if(defaultModifier != 0) {
         // With the default bit set, the modifier is not a caller input, so its slot is marked
         // static (6).
         dirty = changed | 6;
      } else if((changed & 6) == 0) {
         byte flag;
         // 4 marks the modifier as changed and 2 as unchanged, which the skip check below reads.
         if(restartComposer.changed(modifier)) {
            flag = 4;
         } else {
            flag = 2;
         }

         dirty = flag | changed;
      } else {
         dirty = changed;
      }

      // Skips only when the modifier is known to be unchanged and the composer allows skipping.
      // For example, dirty 2 with skipping true skips.
      if((dirty & 3) == 2 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         if(defaultModifier != 0) {
            modifier = Modifier.Companion;
         }

         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-227277817, dirty, -1, "com.fenvetro.aurora.mobile.android.presentation.cash_balances.view.ContentLoading (ContentLoading.kt:12)");
         }

         ShimmerState shimmer = ShimmerFactory.rememberShimmer(ShimmerColorStyle.Default.INSTANCE, null, restartComposer, ShimmerColorStyle.Default.$stable, 2);
         // Packs the flags: 6 for the constant size, the modifier's bits shifted into the second
         // slot (mask 112), and the shimmer's stability in the third slot.
         ShimmerPlaceholderKt.ShimmerPlaceholder(androidx.compose.ui.unit.Dp.constructor_impl((float)400), modifier, shimmer, restartComposer, 6 | dirty << 3 & 112 | ShimmerState.$stable << 6, 0);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if(scope != null) {
         final Modifier finalModifier = modifier;
         // The lambda captures the resolved modifier so that a re-run reuses it.
         scope.updateScope((nextComposer, force) -> ContentLoading$lambda$0(finalModifier, changed, defaults, nextComposer, (int)force));
      }

   }

   public static final Unit ContentLoading$lambda$0(Modifier modifier, int changed, int defaults, Composer composer, int force) {
      // The added 1 bit forces the re-invocation to recompose instead of skipping.
      ContentLoading(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
