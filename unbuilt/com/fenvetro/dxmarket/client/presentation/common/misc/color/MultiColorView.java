/*
 * Draws a row of rounded squares, one per color from a ColorAdapter, each as tall and wide as the
 * view and separated by a fixed gap. The constructor reads the corner radius and gap from layout
 * attributes. onMeasure sets the width to fit exactly the adapter's count of squares. onDraw then
 * fills the squares in order with the color at each index, and setAdapter requests a new layout so
 * the width follows the new count.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import shared.ColorAdapter;
import shared.DimensionUtils2;
import shared.DynamicContentBlocksStyleable;

public class MultiColorView extends View {

    public final float cornerRadius;
    public final float spacing;
    public final Paint paint;
    public final RectF rect;

    public ColorAdapter adapter;

    public MultiColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, DynamicContentBlocksStyleable.MultiColorView);
        // Both dimensions default to 2dp converted to pixels, and are read as whole pixels even
        // though they are stored as floats.
        cornerRadius = a.getDimensionPixelSize(DynamicContentBlocksStyleable.MultiColorView_mcv_corner_radius, DimensionUtils2.dpToPx(context, 2.0F));
        spacing = a.getDimensionPixelSize(DynamicContentBlocksStyleable.MultiColorView_mcv_spacing, DimensionUtils2.dpToPx(context, 2.0F));
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        rect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int h = getHeight();

        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }

        int count = adapter.getCount();
        // each color is drawn as a square with the view's height as its side
        for (int i = 0; i < count; ++i) {
            // Square i starts after i squares and i gaps: with h = 20 and spacing = 2, square 2
            // spans x 44 to 64.
            rect.set((h + spacing) * i, 0, h + (h + spacing) * i, h);
            paint.setColor(adapter.getColor(i));
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int count = adapter != null ? adapter.getCount() : 0;
        if (count > 0) {
            // Gaps fall only between squares, hence count - 1: 3 colors at height 20 with spacing
            // 2 give 60 + 4 = 64. The gap total is truncated to an int.
            width = count * height + (int) ((count - 1) * spacing);
        }
        setMeasuredDimension(width, height);
    }

    public void setAdapter(ColorAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
    }
}
