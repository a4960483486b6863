/*
 * Fills in defaults for readPixels: each bit set in mask replaces the matching argument before the
 * call goes to the bitmap's own readPixels.
 */
package app.core;

import androidx.compose.ui.graphics.ImageBitmap;

public abstract class ImageBitmapKt {
  static {
    ImageBitmap.Companion companion = ImageBitmap.Companion;
  }

  public static void readPixels(ImageBitmap instance, int[] buffer, int startX, int startY, int width, int height, int bufferOffset, int stride, int mask, Object defaults) {
    // A non-null defaults marker is rejected outright.
    if (defaults != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readPixels");
    }
    if ((mask & 2) != 0) {
      startX = 0;
    }
    if ((mask & 4) != 0) {
      startY = 0;
    }
    if ((mask & 8) != 0) {
      width = instance.getWidth();
    }
    if ((mask & 0x10) != 0) {
      height = instance.getHeight();
    }
    if ((mask & 0x20) != 0) {
      bufferOffset = 0;
    }
    // Stride defaults to width after width itself may have defaulted; e.g. mask 0x48 on a
    // 200-pixel-wide image gives width 200 and stride 200.
    if ((mask & 0x40) != 0) {
      stride = width;
    }
    instance.readPixels(buffer, startX, startY, width, height, bufferOffset, stride);
  }
}
