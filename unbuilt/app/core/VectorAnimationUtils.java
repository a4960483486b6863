/*
 * Static helpers on finite vectorized animation specs. Value computation is forwarded to
 * VectorAnimationHelper, and a finite spec is never reported as infinite.
 */
package app.core;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;

public abstract class VectorAnimationUtils {
   public static AnimationVector computeVectorValue(VectorizedFiniteAnimationSpec $this$computeVectorValue, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
      return VectorAnimationHelper.computeVectorValue($this$computeVectorValue, initialValue, targetValue, initialVelocity);
   }

   public static boolean isInfinite(VectorizedFiniteAnimationSpec $this$isInfinite) {
      // Returns false whatever spec is passed.
      return false;
   }

   public static boolean isInfiniteSpec(VectorizedFiniteAnimationSpec spec) {
      return isInfinite(spec);
   }
}
