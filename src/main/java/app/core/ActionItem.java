/*
 * Describes an item that builds its view and icons from a Context and reports its title, enabled
 * and visible state.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface ActionItem {
    View getActionView(Context context);

    Drawable getIcon(Context context);

    Drawable getOverlayIcon(Context context);

    CharSequence getTitle();

    boolean isEnabled();

    boolean isVisible();
}
