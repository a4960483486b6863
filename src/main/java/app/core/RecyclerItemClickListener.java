/*
 * Detects single taps on a RecyclerView's children by feeding intercepted touch events to a
 * GestureDetector. On a tap it calls the listener with the tapped child's view holder and adapter
 * position. It never intercepts, so the list keeps scrolling and handling its own touches.
 */
package app.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a list item with its view holder and adapter position; touches still reach the
 * list.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes the detector's onTouchEvent return true on the up
                // event that ends a single tap. That is the moment the item gets reported.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Because of the short-circuit, an event over empty space never reaches the detector, even
        // in the middle of a gesture.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while adapter changes are
            // pending, and the listener receives that value as is.
            listener.onItemClick(holder, holder.getAdapterPosition());
        }
        // Returning false leaves every gesture to the RecyclerView, including the tap just
        // reported.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
