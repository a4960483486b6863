/*
 * Declares adding and removing Drawable objects from some collection.
 */
package app.core;

import android.graphics.drawable.Drawable;

public interface DrawableCollection {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
