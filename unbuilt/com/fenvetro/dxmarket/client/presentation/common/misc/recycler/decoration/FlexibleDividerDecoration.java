/*
 * RecyclerView decoration that reserves space for, and draws, one divider per row. A row is a span
 * group under a GridLayoutManager and a single item otherwise. The constructor reads a Builder to
 * choose between a colored line, whose color and stroke width come from providers, and a drawable,
 * which falls back to the theme's listDivider. getItemOffsets and onDraw both skip the last row
 * unless showLastDivider is set, and both pass the row index to the subclass hooks setItemOffsets
 * and getDividerBounds.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc.recycler.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Handles Grid properly
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public final boolean showLastDivider;
    public final boolean showLastSpan;

    /**
     * The constructor sets this only to COLOR or DRAWABLE, and onDraw switches on it to choose
     * between a line and a drawable.
     */
    public DividerType dividerType;

    public DrawableProvider drawableProvider;
    public ColorProvider colorProvider;
    public SizeProvider sizeProvider;

    /**
     * Checked only in onDraw, so a hidden row still keeps the space that setItemOffsets reserved
     * for it.
     */
    public final HiddenProvider hiddenProvider;

    public Paint paint;

    public FlexibleDividerDecoration(Builder builder) {
        Builder.getPaddingProvider(builder);

        // A color provider takes precedence: when both a color provider and a drawable provider
        // are set, the drawable provider is ignored.
        if (Builder.getColorProvider(builder) != null) {
            dividerType = DividerType.COLOR;
            colorProvider = Builder.getColorProvider(builder);
            paint = new Paint();
            initSizeProvider(builder);
        } else {
            dividerType = DividerType.DRAWABLE;

            if (Builder.getDrawableProvider(builder) == null) {
                // With no drawable provider, the theme's listDivider (index 0 of ATTRS) is read
                // once here, and that same Drawable instance serves every row.
                final TypedArray a = Builder.getContext(builder).obtainStyledAttributes(ATTRS);
                final Drawable divider = a.getDrawable(0);
                a.recycle();
                drawableProvider = (position, parent) -> divider;
            } else {
                drawableProvider = Builder.getDrawableProvider(builder);
            }

            // This branch applies no default size, and onDraw does not read the size provider when
            // drawing drawables.
            sizeProvider = Builder.getSizeProvider(builder);
        }

        hiddenProvider = Builder.getHiddenProvider(builder);
        showLastDivider = Builder.isLastDividerShown(builder);
        showLastSpan = Builder.isLastSpanShown(builder);
    }

    /**
     * In a grid this returns the span group index: with spanCount 3 and every item one span wide,
     * position 7 is in group 2. For any other layout manager, each item is its own row.
     */
    public final int getGroupIndex(int position, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager llm = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup sizeLookup = llm.getSpanSizeLookup();
            return sizeLookup.getSpanGroupIndex(position, llm.getSpanCount());
        } else {
            return position;
        }
    }

    /**
     * Scans backwards for the nearest item at span index 0 and counts the items from there to the
     * end. With spanCount 3 and single-span items, 8 items give a row start of 6 and a size of 2.
     * A non-grid layout, an empty adapter or a missing row start all give 1.
     */
    public final int getLastRowSize(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager llm = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup sizeLookup = llm.getSpanSizeLookup();
            int spansCount = llm.getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();
            // iterate over items from the end until an item at span index 0 (the row start) is found.
            for (int i = itemCount - 1; i >= 0; i--) {
                if (sizeLookup.getSpanIndex(i, spansCount) == 0) {
                    return itemCount - i;
                }
            }
        }
        return 1;
    }

    public final void initSizeProvider(Builder builder) {
        if (Builder.getSizeProvider(builder) == null) {
            // In color mode the default is a 2-pixel stroke for every row, because onDraw uses the
            // size as the paint's stroke width.
            sizeProvider = (position, parent) -> 2;
        } else {
            sizeProvider = Builder.getSizeProvider(builder);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items in the last row get no offset unless showLastDivider is set. With 8 items and a
        // last row of 2, only positions 0 to 5 get space.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        int lastRowSize = getLastRowSize(parent);
        if (showLastDivider || position < itemCount - lastRowSize) {
            setItemOffsets(outRect, getGroupIndex(position, parent), parent);
        }
    }

    /**
     * True only for grid items that do not start their row. onDraw skips these, so each row's
     * divider is drawn once, from its first item.
     */
    public final boolean isNotFirstSpan(int position, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager llm = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup sizeLookup = llm.getSpanSizeLookup();
            return sizeLookup.getSpanIndex(position, llm.getSpanCount()) > 0;
        } else {
            return false;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) return;

        // Holds the highest adapter position seen in this pass. A child with a lower position is
        // skipped, so children are handled only in non-decreasing position order.
        int lastPosition = -1;
        int itemCount = adapter.getItemCount();
        int lastRowSize = getLastRowSize(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition < lastPosition) continue;
            lastPosition = childAdapterPosition;
            // Because && binds tighter than ||, a child is skipped if it is in the last row while
            // showLastDivider is off, or if it is not the first span of its row.
            if (!showLastDivider && childAdapterPosition >= itemCount - lastRowSize || isNotFirstSpan(childAdapterPosition, parent)) {
                continue;
            }
            int groupIndex = getGroupIndex(childAdapterPosition, parent);

            if (hiddenProvider.isHidden(groupIndex, parent)) {
                continue;
            }

            Rect bounds = getDividerBounds(groupIndex, parent, view);

            switch (dividerType) {
                case COLOR:
                    // In color mode the bounds serve as line endpoints, from left/top to
                    // right/bottom, and the row's size sets the stroke width.
                    paint.setColor(colorProvider.getColor(groupIndex, parent));
                    paint.setStrokeWidth(sizeProvider.getSize(groupIndex, parent));
                    c.drawLine((float) bounds.left, (float) bounds.top, (float) bounds.right, (float) bounds.bottom, paint);
                    break;
                case DRAWABLE:
                    Drawable drawable = drawableProvider.getDrawable(groupIndex, parent);

                    drawable.setBounds(bounds);
                    drawable.draw(c);
                    break;
                case PAINT:
                    throw new NullPointerException();
            }
        }
    }

    /**
     * Subclass hook that fills outRect with the space for one divider; gridIndex is the row index
     * from getGroupIndex.
     */
    public abstract void setItemOffsets(Rect outRect, int gridIndex, RecyclerView parent);

    /**
     * Subclass hook that returns where to draw the divider for row itemIndex next to view. Color
     * mode uses the result as line endpoints, and drawable mode uses it as the drawable's bounds.
     */
    public abstract Rect getDividerBounds(int itemIndex, RecyclerView parent, View view);

    public enum DividerType {
        DRAWABLE,
        PAINT,
        COLOR
    }

    public interface PaddingProvider {
    }

    /**
     * Each provider receives the row index from getGroupIndex as position, not the adapter
     * position.
     */
    public interface DrawableProvider {
        Drawable getDrawable(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int getColor(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int getSize(int position, RecyclerView parent);
    }

    public interface HiddenProvider {
        boolean isHidden(int position, RecyclerView parent);
    }

    /**
     * Collects the providers and flags that the decoration's constructor reads through the static
     * getters. By default no row is hidden and the last divider is not shown.
     */
    public abstract static class Builder {

        public final Context context;
        public final Resources resources;
        public DrawableProvider drawableProvider;
        public ColorProvider colorProvider;
        public SizeProvider sizeProvider;
        public HiddenProvider hiddenProvider = (position, parent) -> false;

        public boolean lastDividerShown = false;
        public boolean lastSpanShown = false;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        public static PaddingProvider getPaddingProvider(Builder builder) {
            return null;
        }

        public static ColorProvider getColorProvider(Builder builder) {
            return builder.colorProvider;
        }

        public static DrawableProvider getDrawableProvider(Builder builder) {
            return builder.drawableProvider;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static SizeProvider getSizeProvider(Builder builder) {
            return builder.sizeProvider;
        }

        public static HiddenProvider getHiddenProvider(Builder builder) {
            return builder.hiddenProvider;
        }

        public static boolean isLastDividerShown(Builder builder) {
            return builder.lastDividerShown;
        }

        public static boolean isLastSpanShown(Builder builder) {
            return builder.lastSpanShown;
        }

        /**
         * Setting any color provider switches the built decoration to color mode.
         */
        public Builder setColorProvider(ColorProvider provider) {
            this.colorProvider = provider;
            return this;
        }

        public Builder setColor(final int color) {
            return setColorProvider((position, parent) -> color);
        }

        public Builder showLastDivider() {
            this.lastDividerShown = true;
            return this;
        }

        public void onBuilt() {

        }
    }
}
