/*
 * Reads values from a Context's current theme. resolveTypedValue resolves an attribute, following
 * references, or returns null when the theme lacks it. The getters either fall back to a default
 * or, for required attributes, throw with the resource name.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeAttributes {

    public static TypedValue resolveTypedValue(Context context, int resId) {
        TypedValue value = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(resId, value, true);
        return resolved ? value : null;
    }

    public static boolean getBooleanAttr(Context context, int resId, boolean defaultValue) {
        TypedValue value = resolveTypedValue(context, resId);
        // Only a boolean-typed value counts, and nonzero data means true. Any other type gives the
        // default.
        return (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) ? value.data != 0 : defaultValue;
    }

    public static int getIntAttr(Context context, int resId, int defaultValue) {
        TypedValue value = resolveTypedValue(context, resId);
        // Only a decimal integer type is accepted, so a hex or colour value also returns the
        // default.
        return (value != null && value.type == TypedValue.TYPE_INT_DEC) ? value.data : defaultValue;
    }

    public static int getRequiredThemeAttr(Context context, int resId, String errorMessageName) {
        TypedValue value = resolveTypedValue(context, resId);
        if (value == null) {
            throw new IllegalArgumentException(
                    String.format(
                            "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                                    + "You can either set the attribute in your theme or update "
                                    + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                            errorMessageName, context.getResources().getResourceName(resId)));
        }
        // Returns the raw data whatever the value's type.
        return value.data;
    }

    public static int getViewThemeAttr(View v, int attrId) {
        // The view's canonical class name is used to label the error message.
        return ThemeAttributes.getRequiredThemeAttr(
                v.getContext(), attrId, v.getClass().getCanonicalName());
    }
}
