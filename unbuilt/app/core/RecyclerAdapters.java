/*
 * Routes RecyclerView holder events to an adapter. Adapters implementing RecyclerCallbacks or
 * RecycleListener get a position-aware callback. All other adapters get the standard Adapter
 * method, which receives only the holder.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapters {

    public static boolean onFailedToRecycle(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        // Returns the chosen callback's result, which RecyclerView uses to decide whether to
        // recycle the holder anyway.
        if (adapter instanceof RecyclerCallbacks) {
            return ((RecyclerCallbacks) adapter).onRecycle(holder, position);
        }
        return adapter.onFailedToRecycleView(holder);
    }

    public static void onAttached(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (adapter instanceof RecyclerCallbacks) {
            ((RecyclerCallbacks) adapter).onSwiped(holder, position);
        } else {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    public static void onDetached(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (adapter instanceof RecyclerCallbacks) {
            ((RecyclerCallbacks) adapter).onMove(holder, position);
        } else {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    public static void onRecycled(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        // Recycling checks RecycleListener, while the other three events check RecyclerCallbacks.
        if (adapter instanceof RecycleListener) {
            ((RecycleListener) adapter).onRecycled(holder, position);
        } else {
            adapter.onViewRecycled(holder);
        }
    }
}
