package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in the theme overlay declared in an attribute set and applies the view's own
 * theme on top of it, returning the original context if no wrapping is needed.
 */
public abstract class ThemeAttributeResolver {

    public static final int[] THEME_ATTRS = { android.R.attr.theme, AttrIds.appTheme };
    public static final int[] STYLE_ATTRS = { AttrIds.themeOverlay };

    /** Returns the android:theme value, falling back to the app theme attribute. */
    public static int resolveThemeStyle(Context context, AttributeSet attrs) {
        // Index 0 is android:theme and index 1 the app theme attribute, matching the order in
        // THEME_ATTRS.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int baseTheme = typedArray.getResourceId(0, 0);
        int rawId = typedArray.getResourceId(1, 0);
        // TypedArray must be recycled after reading; it is not used again here.
        typedArray.recycle();
        return baseTheme != 0 ? baseTheme : rawId;
    }

    /** Returns the theme overlay style declared for the view, or 0 if there is none. */
    public static int resolveStyleResId(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr,
                defStyleRes);
        int resolved = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return resolved;
    }

    /**
     * Returns the same context when no overlay is declared or when it is already a wrapper for
     * that overlay, avoiding nested wrappers.
     */
    public static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        int styleResId = resolveStyleResId(context, attrs, defStyleAttr, defStyleRes);

        boolean alreadyApplied = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == styleResId;

        if (styleResId == 0 || alreadyApplied) {
            return context;
        }

        Context wrapped = new ContextThemeWrapper(context, styleResId);
        int fallbackTheme = resolveThemeStyle(context, attrs);
        // The view's own theme is applied over the overlay with force true, so its values override
        // the overlay's.
        if (fallbackTheme != 0) {
            wrapped.getTheme().applyStyle(fallbackTheme, true);
        }
        return wrapped;
    }
}
