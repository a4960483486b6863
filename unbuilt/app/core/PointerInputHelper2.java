/*
 * Static helpers that take a PointerInputScope as $this and forward a density or unit conversion.
 * toDpFromPx and toPackedDp go to UnitHelper, and the other conversions go to DensityHelper. The
 * pointer-down flag does nothing: isPointerDown always returns false and setPointerDown ignores
 * its input. The Value-suffixed variants only forward to these methods, so they behave the same
 * way.
 */
package app.core;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.DpRect;

public abstract class PointerInputHelper2 {

  public static long getZeroSize(PointerInputScope $this) {
    // Ignores the scope and returns the packed zero Size from Size.Companion.
    return Size.Companion.getZero_NH_jbRc();
  }

  public static int toIntPx(PointerInputScope $this, long vector) {
    return DensityHelper.toIntPx($this, vector);
  }

  public static int toIntPxFloat(PointerInputScope $this, float value) {
    return DensityHelper.toIntPxFloat($this, value);
  }

  public static float toDpFromPx(PointerInputScope $this, long vector) {
    return UnitHelper.toDpFromPx($this, vector);
  }

  public static float toDpValue(PointerInputScope $this, float value) {
    return DensityHelper.toDpValue($this, value);
  }

  public static float toDpFromInt(PointerInputScope $this, int value) {
    return DensityHelper.toDpFromInt($this, value);
  }

  /**
   * snapToPx, like the other long-in, long-out helpers, keeps its packed long form and does not
   * unpack it here.
   */
  public static long snapToPx(PointerInputScope $this, long vector) {
    return DensityHelper.snapToPx($this, vector);
  }

  public static float toSpFromPx(PointerInputScope $this, long value) {
    return DensityHelper.toSpFromPx($this, value);
  }

  public static float toPxFloat(PointerInputScope $this, float value) {
    return DensityHelper.toPxFloat($this, value);
  }

  public static Rect toRect(PointerInputScope $this, DpRect dpRect) {
    return DensityHelper.toRect($this, dpRect);
  }

  public static long toPackedPx(PointerInputScope $this, long value) {
    return DensityHelper.toPackedPx($this, value);
  }

  public static long toPackedDp(PointerInputScope $this, float value) {
    return UnitHelper.toPackedDp($this, value);
  }

  public static long toPackedPxFloat(PointerInputScope $this, float value) {
    return DensityHelper.toPackedPxFloat($this, value);
  }

  public static long toPackedPxInt(PointerInputScope $this, int value) {
    return DensityHelper.toPackedPxInt($this, value);
  }

  /**
   * Always false, whatever setPointerDown was given before.
   */
  public static boolean isPointerDown(PointerInputScope $this) {
    return false;
  }

  public static void setPointerDown(PointerInputScope $this, boolean down) {}

  public static void setPointerDownValue(PointerInputScope $this, boolean down) {
    setPointerDown($this, down);
  }

  public static boolean isPointerDownValue(PointerInputScope $this) {
    return isPointerDown($this);
  }

  public static long getZeroSizeValue(PointerInputScope $this) {
    return getZeroSize($this);
  }
}
