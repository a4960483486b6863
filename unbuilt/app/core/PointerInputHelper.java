/*
 * Static default answers for PointerInputModifierNode callbacks: both boolean queries return
 * false, and both cancel variants forward to the node's onCancelPointerInput.
 */
package app.core;

import androidx.compose.ui.node.PointerInputModifierNode;

// Default callbacks for PointerInputModifierNode
public abstract class PointerInputHelper {

    public static boolean shouldInterceptPointer(PointerInputModifierNode node) {
        return false;
    }

    public static void cancelPointerInput(PointerInputModifierNode node) {
        node.onCancelPointerInput();
    }

    public static void cancelPointerInputCompat(PointerInputModifierNode node) {
        node.onCancelPointerInput();
    }

    public static boolean isRelocationRequired(PointerInputModifierNode node) {
        return false;
    }
}
