/*
 * View contract for toggling shadow support, setting a background drawable and setting padding on
 * four sides.
 */
package app.core;

import android.graphics.drawable.Drawable;

public interface ShadowView {

    boolean isShadowEnabled();

    void setBackgroundDrawable(Drawable drawable);

    void setShadowPadding(int left, int top, int right, int bottom);
}
