/*
 * Draws the colors of a ColorAdapter as a horizontal row of rounded squares whose side equals the
 * view height, with a fixed gap between them. onMeasure sizes the width to fit exactly that row.
 * setAdapter requests a new layout so the width follows the color count.
 */
package com.fenvetro.dxmarket.client.ui.misc.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.core.ColorAdapter;
import app.core.StyleableRes;
import app.core.ViewUtils;

public class MultiColorView extends View {
    public final Paint paint;
    public final RectF rect;
    public final float cornerRadius;
    public final float spacing;
    public ColorAdapter adapter;

    public MultiColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.multiColorView);

        // Corner radius and gap both default to 2dp converted to pixels when their attributes are
        // absent.
        cornerRadius = a.getDimensionPixelSize(StyleableRes.multiColorViewCornerRadius, ViewUtils.dpToPixels(context, 2.0F));
        spacing = a.getDimensionPixelSize(StyleableRes.multiColorViewSpacing, ViewUtils.dpToPixels(context, 2.0F));

        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        rect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getHeight();
        if (adapter == null || adapter.getCount() <= 0) {
            return; // no data to draw
        }
        int count = adapter.getCount();
        // each color is a square with the view's height as its side
        for (int i = 0; i < count; i++) {
            // Square i starts at i times (side plus gap); with height 40 and spacing 4, the
            // squares span 0 to 40, 44 to 84 and 88 to 128.
            rect.set(i * (w + spacing), 0, i * (w + spacing) + w, w);
            paint.setColor(adapter.getColor(i));
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is ignored: the width is count squares plus count minus one gaps, e.g. 3
        // colors at height 40 with spacing 4 give 3*40+2*4=128. With no adapter or no colors the
        // width is 0.
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int count = adapter != null ? adapter.getCount() : 0;
        int w = 0;
        if (count > 0) {
            w = count * h + (int) ((count - 1) * spacing);
        }
        setMeasuredDimension(w, h);
    }

    public void setAdapter(ColorAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
    }
}
