/*
 * Clipboard helpers over Compose's ClipboardManager in which only hasText reads the clipboard.
 * getClipEntry always returns null and setClipEntry does nothing.
 */
package app.core;

import androidx.compose.ui.platform.ClipEntry;
import androidx.compose.ui.platform.ClipboardManager;

public abstract class ClipboardUtilsKt {
   public static ClipEntry getClipEntry(ClipboardManager clipboardManager) {
      return null;
   }

   public static android.content.ClipboardManager getNativeClipboard(ClipboardManager clipboardManager) {
      // This always throws, so callers cannot obtain a platform clipboard through this helper.
      throw new UnsupportedOperationException("This platform does not offer a native Clipboard");
   }

   public static boolean hasText(ClipboardManager cm) {
      CharSequence text = cm.getText();
      // Both null text and empty text count as having no text.
      return text != null && text.length() > 0;
   }

   public static void setClipEntry(ClipboardManager clipboardManager, ClipEntry clipEntry) {
   }
}
