/*
 * Loads typefaces from the app's assets by name and keeps each one in a process-wide map, so a
 * font file is read only once.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public abstract class FontCache {
    public static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

    public static Typeface loadFont(final Context context, final String assetName) {
        // Locking the shared map makes the check-and-put one step across threads.
        synchronized (cache) {
            if (!cache.containsKey(assetName)) {
                // For example, assetName "Sans" reads fonts/Sans.ttf.
                final String path = String.format("fonts/%s.ttf", assetName);
                final Typeface t = Typeface.createFromAsset(context.getAssets(), path);
                cache.put(assetName, t);
                return t;
            }
            return cache.get(assetName);
        }
    }
}
