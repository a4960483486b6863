/*
 * Callbacks for a RecyclerView row being swiped, moved, recycled or bound. onRecycle returns a
 * boolean to its caller.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerCallbacks {
  void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
  void onMove(RecyclerView.ViewHolder viewHolder, int newAdapterPosition);
  boolean onRecycle(RecyclerView.ViewHolder viewHolder, int adapterIndex);
  void onBind(RecyclerView.ViewHolder viewHolder, int adapterPosition);
}
