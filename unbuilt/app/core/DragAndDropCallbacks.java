/*
 * Static handlers for the six Compose drag-and-drop stages: started, entered, moved, exited,
 * dropped and ended. Every method has an empty body and ignores both the target and the event, so
 * calling them in any order has no effect.
 */
package app.core;

import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.draganddrop.DragAndDropTarget;

public abstract class DragAndDropCallbacks {
    public static void onStarted(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }

    public static void onEntered(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }

    public static void onMoved(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }

    public static void onExited(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }

    public static void onDropped(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }

    public static void onEnded(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }
}
