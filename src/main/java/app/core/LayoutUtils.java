/*
 * Static helpers that read a RecyclerView's layout manager and children. They hit-test a point
 * against child bounds, find first and last visible adapter positions, and classify the manager
 * into a numeric layout type and orientation. They also give span count and span size, and copy
 * decoration insets or margins into a caller's Rect. Position queries that need a
 * LinearLayoutManager return -1 for any other manager. Unknown managers map to type -1,
 * orientation -1 and span count 1.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class LayoutUtils {
    // Maps a layout type (see layoutTypeOf) to its orientation: 0 horizontal, 1 vertical, -1 none.
    public static int orientationFromLayoutType(int type) {
        switch (type) {
            case -1:
                return -1;
            case 0:
            case 2:
            case 4:
                return 0;
            case 1:
            case 3:
            case 5:
                return 1;
            default:
                // Any type outside -1..5 throws; for example a vertical grid has layout type 3,
                // which maps here to 1.
                throw new IllegalArgumentException("Unknown layout type (= " + type + ")");
        }
    }

    /**
     * Returns the holder of the topmost child under (x, y), or null if no child covers that point.
     */
    public static RecyclerView.ViewHolder inRecyclerView(RecyclerView recyclerView, float x, float y) {
        View child = findChildViewAt(recyclerView, x, y);
        if (child != null) {
            return recyclerView.getChildViewHolder(child);
        }
        return null;
    }

    public static View findChildViewAt(ViewGroup group, float x, float y) {
        // Walks children from last to first, so where children overlap the one drawn on top wins.
        // Bounds are inclusive on all four edges and use layout positions, ignoring translation.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (x >= child.getLeft() && x <= child.getRight() && y >= child.getTop() && y <= child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Uses the manager's own completely-visible search, unlike findFirstVisiblePosition(rv, true),
     * which goes through the local scan.
     */
    public static int findFirstCompletelyVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        return -1;
    }

    public static int findFirstVisiblePosition(RecyclerView recyclerView, boolean completelyVisible) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return -1;
        }
        // With completelyVisible true this goes through firstCompletelyVisiblePosition; otherwise
        // the manager's own first-visible search is used.
        return completelyVisible
                ? firstCompletelyVisiblePosition((LinearLayoutManager) layoutManager)
                : ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    public static int findLastCompletelyVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
        return -1;
    }

    public static int findLastVisiblePosition(RecyclerView recyclerView, boolean completelyVisible) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return -1;
        }
        return completelyVisible
                ? lastCompletelyVisiblePosition((LinearLayoutManager) layoutManager)
                : ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    public static int firstCompletelyVisiblePosition(LinearLayoutManager linearLayoutManager) {
        // Scans children forward with completelyVisible false, so findOneVisibleChild returns the
        // first child that overlaps the view at all, and acceptPartiallyVisible has no effect.
        View view = findOneVisibleChild(linearLayoutManager, 0, linearLayoutManager.getChildCount(), false, true);
        if (view == null) {
            return -1;
        }
        return linearLayoutManager.getPosition(view);
    }

    public static int lastCompletelyVisiblePosition(LinearLayoutManager linearLayoutManager) {
        // Same scan run backwards from the last child index down to 0, with end -1 exclusive. With
        // no children, start and end are both -1, so the loop never runs and the result is -1.
        View view = findOneVisibleChild(linearLayoutManager, linearLayoutManager.getChildCount() - 1, -1, false, true);
        if (view == null) {
            return -1;
        }
        return linearLayoutManager.getPosition(view);
    }

    /**
     * Scans child indexes from start toward end, end exclusive, stepping +1 or -1 by their order.
     * A child is visible if it overlaps 0..viewBounds along the main axis, measured against the
     * manager's full height or width with padding included. For example, at height 1000 a child
     * spanning 990 to 1100 overlaps, but one starting at 1000 does not. In completelyVisible mode
     * it returns the first child fully inside, else the first overlapping child kept when
     * acceptPartiallyVisible is set, else null.
     */
    public static View findOneVisibleChild(LinearLayoutManager manager, int start, int end, boolean completelyVisible, boolean acceptPartiallyVisible) {
        int orientation = manager.getOrientation();
        boolean vertical = orientation == RecyclerView.VERTICAL;
        int viewBounds = vertical ? manager.getHeight() : manager.getWidth();
        int step = end > start ? 1 : -1;
        View partiallyVisible = null;
        for (int i = start; i != end; i += step) {
            View candidate = manager.getChildAt(i);
            int childStart = vertical ? candidate.getTop() : candidate.getLeft();
            int childEnd = vertical ? candidate.getBottom() : candidate.getRight();
            if (childStart < viewBounds && childEnd > 0) {
                if (completelyVisible) {
                    if (childStart >= 0 && childEnd <= viewBounds) {
                        return candidate;
                    }
                    if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = candidate;
                    }
                } else {
                    return candidate;
                }
            }
        }
        return partiallyVisible;
    }

    public static View findViewByPositionOrNull(RecyclerView.LayoutManager manager, int position) {
        // NO_POSITION short-circuits to null instead of being passed to the manager.
        if (position != RecyclerView.NO_POSITION) {
            return manager.findViewByPosition(position);
        }
        return null;
    }

    public static int layoutTypeOf(RecyclerView recyclerView) {
        return layoutTypeOf(recyclerView.getLayoutManager());
    }

    public static int orientationOf(RecyclerView recyclerView) {
        return orientationOf(recyclerView.getLayoutManager());
    }

    public static int spanCountOf(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    /**
     * Returns -1 when the holder is null or its item view has not been laid out. A full-span
     * staggered item reports its parent's span count, so 3 spans gives 3. Other staggered items
     * count 1, grid items their own span size, and plain RecyclerView params 1.
     */
    public static int spanSizeOf(RecyclerView.ViewHolder holder) {
        View view = getLaidOutItemView(holder);
        if (view == null) {
            return -1;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan()) {
                return spanCountOf((RecyclerView) view.getParent());
            }
            return 1;
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            return ((GridLayoutManager.LayoutParams) lp).getSpanSize();
        } else if (lp instanceof RecyclerView.LayoutParams) {
            return 1;
        }
        return -1;
    }

    // Layout types: 0/1 linear, 2/3 grid, 4/5 staggered grid (horizontal/vertical), -1 unknown.
    public static int layoutTypeOf(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            // Grid is tested before linear because GridLayoutManager extends LinearLayoutManager;
            // the reverse order would report every grid as linear.
            return ((GridLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL ? 2 : 3;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL ? 0 : 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL ? 4 : 5;
        }
        return -1;
    }

    public static int orientationOf(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }
        return -1;
    }

    public static View getLaidOutItemView(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return null;
        }
        View itemView = holder.itemView;
        // Holders whose view has not passed through layout yet give null, so callers never read
        // bounds or params of an unlaid view.
        if (!ViewCompat.isLaidOut(itemView)) {
            return null;
        }
        return itemView;
    }

    public static Rect getItemDecorationInsets(RecyclerView.LayoutManager lm, View itemView, Rect outRect) {
        // Fills outRect with the decoration sizes the manager recorded for itemView and returns
        // the same Rect, so callers can reuse one instance.
        outRect.left = lm.getLeftDecorationWidth(itemView);
        outRect.right = lm.getRightDecorationWidth(itemView);
        outRect.top = lm.getTopDecorationHeight(itemView);
        outRect.bottom = lm.getBottomDecorationHeight(itemView);
        return outRect;
    }

    public static Rect getMarginsOf(View itemView, Rect outRect) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Views without margin params get an all-zero rect rather than keeping earlier values in
        // outRect.
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            outRect.set(0, 0, 0, 0);
            return outRect;
        }
        ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) lp;
        outRect.left = marginLP.leftMargin;
        outRect.right = marginLP.rightMargin;
        outRect.top = marginLP.topMargin;
        outRect.bottom = marginLP.bottomMargin;
        return outRect;
    }

    public static boolean isValidOrientation(int orientation) {
        // Only the two RecyclerView constants pass; the -1 that orientationOf returns for unknown
        // managers fails.
        return orientation == RecyclerView.VERTICAL || orientation == RecyclerView.HORIZONTAL;
    }
}
