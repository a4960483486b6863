/*
 * Static hooks for a platform text input service: starting input with a value, mapping, layout and
 * callback, stopping input, and reporting the focused rectangle. Every body is empty, so a call
 * returns without touching the service or its arguments.
 */
package app.core;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public abstract class TextInputServiceUtils {
    public static void notifyFocusedRect(PlatformTextInputService platformTextInputService, Rect rect) {
    }

    public static void startInput(PlatformTextInputService platformTextInputService, TextFieldValue textFieldValue, OffsetMapping offsetMapping, TextLayoutResult textLayoutResult, Function1 function1, Rect rect, Rect rect2) {
    }

    public static void stopInput(PlatformTextInputService platformTextInputService) {
    }
}
