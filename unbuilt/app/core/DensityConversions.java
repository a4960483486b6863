/*
 * Converts values between dp, px and sp for a Compose Density, which each static method takes as
 * its first argument in extension-function style. Conversions use Density's own toPx, toDp and
 * toSp methods or multiply or divide by its density factor. Sizes travel as packed long values,
 * and an unspecified size maps to the target type's unspecified value. The later methods forward
 * to the earlier ones or to DensityDelegate.
 */
package app.core;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.DpRect;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

public abstract class DensityConversions {
   /**
    * Multiplies by the density factor, so 10dp at density 2.5 gives 25px.
    */
   public static float dpToPx(Density $this$dpToPx, float dp) {
      return dp * $this$dpToPx.getDensity();
   }

   public static Rect dpRectToPxRect(Density $this$dpRectToPxRect, DpRect rect) {
      // Converts each edge on its own, so the rect is scaled and not recentred. For example, a
      // DpRect of 0,0,10,20 at density 2 becomes a Rect of 0,0,20,40.
      Rect pxRect = new Rect($this$dpRectToPxRect.toPx_0680j_4(rect.getLeft_D9Ej5fM()), $this$dpRectToPxRect.toPx_0680j_4(rect.getTop_D9Ej5fM()), $this$dpRectToPxRect.toPx_0680j_4(rect.getRight_D9Ej5fM()), $this$dpRectToPxRect.toPx_0680j_4(rect.getBottom_D9Ej5fM()));
      return pxRect;
   }

   public static long dpSizeToPxSize(Density $this$dpSizeToPxSize, long size) {
      // An unspecified DpSize has no usable width or height, so it maps straight to Size's
      // unspecified value instead of being split and scaled.
      return size != DpSize.Companion.getUnspecified_MYxV2XQ() ? SizeKt.Size($this$dpSizeToPxSize.toPx_0680j_4(DpSize.getWidth_D9Ej5fM(size)), $this$dpSizeToPxSize.toPx_0680j_4(DpSize.getHeight_D9Ej5fM(size))) : Size.Companion.getUnspecified_NH_jbRc();
   }

   public static long dpToSp(Density $this$dpToSp, float dp) {
      return $this$dpToSp.toSp_0xMU5do($this$dpToSp.toDp_u2uoSUM_2(dp));
   }

   public static long intDpToSp(Density $this$intDpToSp, int dp) {
      return $this$intDpToSp.toSp_0xMU5do($this$intDpToSp.toDp_u2uoSUM(dp));
   }

   public static float pxFloatToDp(Density $this$pxFloatToDp, float px) {
      // Divides by the density factor, so 30px at density 3 gives 10dp.
      return Dp.constructor_impl(px / $this$pxFloatToDp.getDensity());
   }

   public static float pxIntToDp(Density $this$pxIntToDp, int px) {
      // The int is widened to float before the division so fractions survive: 5px at density 2
      // gives 2.5dp, not 2.
      return Dp.constructor_impl((float)px / $this$pxIntToDp.getDensity());
   }

   public static long pxSizeToDpSize(Density $this$pxSizeToDpSize, long size) {
      // This is the reverse of dpSizeToPxSize, and it likewise passes the unspecified sentinel
      // through unchanged.
      return size != Size.Companion.getUnspecified_NH_jbRc() ? DpKt.DpSize_YgX7TsA($this$pxSizeToDpSize.toDp_u2uoSUM_2(Size.getWidth_impl(size)), $this$pxSizeToDpSize.toDp_u2uoSUM_2(Size.getHeight_impl(size))) : DpSize.Companion.getUnspecified_MYxV2XQ();
   }

   public static float spLongToFloatPx(Density $this$spLongToFloatPx, long sp) {
      return DensityDelegate.spToDp($this$spLongToFloatPx, sp);
   }

   public static float spToPx(Density $this$spToPx, long sp) {
      // Only units typed as sp are accepted. Em and unspecified units have no fixed pixel size
      // here, so they throw IllegalStateException.
      if (TextUnitType.equals_impl0(TextUnit.getType_UIouoOA(sp), TextUnitType.Companion.getSp_UIouoOA())) {
         return $this$spToPx.toPx_0680j_4($this$spToPx.toDp_GaN1DYA(sp));
      } else {
         throw new IllegalStateException("Only Sp can convert to Px");
      }
   }

   public static int toRoundedPxFromFloat(Density $this$toRoundedPxFromFloat, float $this$round) {
      float px = $this$toRoundedPxFromFloat.toPx_0680j_4($this$round);
      // An infinite pixel value, positive or negative, becomes Integer.MAX_VALUE. Finite values
      // round half up, so 1.5dp at density 3 gives 4.5px, which rounds to 5.
      return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
   }

   public static int toRoundedPx(Density $this$toRoundedPx, long $this$round) {
      return Math.round(($this$toRoundedPx.toPx__R2X_6o($this$round)));
   }

   /**
    * The methods from here on add no logic and only forward to the converter called in their body.
    */
   public static long dpSizeToPxSizeDelegate(Density $this$dpSizeToPxSizeDelegate, long size) {
      return dpSizeToPxSize($this$dpSizeToPxSizeDelegate, size);
   }

   public static long pxSizeToDpSizeDelegate(Density $this$pxSizeToDpSizeDelegate, long size) {
      return pxSizeToDpSize($this$pxSizeToDpSizeDelegate, size);
   }

   public static float pxIntToDpDelegate(Density $this$pxIntToDpDelegate, int px) {
      return pxIntToDp($this$pxIntToDpDelegate, px);
   }

   public static long intDpToSpDelegate(Density $this$intDpToSpDelegate, int dp) {
      return intDpToSp($this$intDpToSpDelegate, dp);
   }

   public static int toRoundedPxFromDp(Density $this$toRoundedPxFromDp, float dp) {
      return toRoundedPxFromFloat($this$toRoundedPxFromDp, dp);
   }

   public static float spToPxDelegate(Density $this$spToPxDelegate, long sp) {
      return spToPx($this$spToPxDelegate, sp);
   }

   public static float dpToPxDelegate(Density $this$dpToPxDelegate, float dp) {
      return dpToPx($this$dpToPxDelegate, dp);
   }

   public static float pxFloatToDpDelegate(Density $this$pxFloatToDpDelegate, float px) {
      return pxFloatToDp($this$pxFloatToDpDelegate, px);
   }

   public static long dpToSpDelegate(Density $this$dpToSpDelegate, float dp) {
      return dpToSp($this$dpToSpDelegate, dp);
   }

   public static int toRoundedPxFromSp(Density $this$toRoundedPxFromSp, long sp) {
      return toRoundedPx($this$toRoundedPxFromSp, sp);
   }

   public static long dpToSpLong(Density $this$dpToSpLong, float dp) {
      // Unlike dpToSpDelegate, this forwards to DensityDelegate rather than to dpToSp in this
      // class.
      return DensityDelegate.dpToSp($this$dpToSpLong, dp);
   }

   public static Rect dpRectToPxRectDelegate(Density $this$dpRectToPxRectDelegate, DpRect rect) {
      Rect pxRect = dpRectToPxRect($this$dpRectToPxRectDelegate, rect);
      return pxRect;
   }
}
