/*
 * Reads styled attribute values with fallbacks. The colour, tint-colour and drawable getters first
 * resolve the attribute's resource id through AppCompatResources, and fall back to the array's own
 * getter when there is no id or the lookup returns null. getDimensionPixelSize follows theme
 * attribute references, getTypeface builds text appearance info from a resource id, and two checks
 * compare the font scale with fixed thresholds.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public abstract class TypedArrayUtils {
    public static int getDimensionPixelSize(Context context, TypedArray typedArray, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, which marks a reference to a theme attribute. Any
        // other value, or an unset index, is read straight from the array with i2 as the default.
        if (!typedArray.getValue(i, typedValue) || typedValue.type != 2) {
            return typedArray.getDimensionPixelSize(i, i2);
        }
        // The referenced attribute id is resolved against the context's theme. i2 is used if the
        // theme can't supply it, and the temporary array is recycled before returning.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, i2);
        obtainStyledAttributes.recycle();
        return dimensionPixelSize;
    }

    public static int getIndexIfPresent(TypedArray typedArray, int i, int i2) {
        // Returns index i when the array has a value there, and otherwise the fallback index i2.
        return typedArray.hasValue(i) ? i : i2;
    }

    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
        int resourceId;
        // A resource id of 0 means there is no resource reference, so the direct getter handles
        // inline colours instead.
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        // Also reached when AppCompatResources returns null for a valid id.
        return typedArray.getColorStateList(i);
    }

    public static ColorStateList getTintColorStateList(Context context, TintTypedArray tintTypedArray, int i) {
        int resourceId;
        // Same resolution as for plain typed arrays, applied to a TintTypedArray.
        if (tintTypedArray.hasValue(i) && (resourceId = tintTypedArray.getResourceId(i, 0)) != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return tintTypedArray.getColorStateList(i);
    }

    public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
        int resourceId;
        // Drawables follow the same order: the AppCompatResources lookup first, then the array's
        // own getter.
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
            if (drawable != null) {
                return drawable;
            }
        }
        return typedArray.getDrawable(i);
    }

    public static TextAppearanceInfo getTypeface(Context context, TypedArray typedArray, int i) {
        int resourceId;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            return new TextAppearanceInfo(context, resourceId);
        }
        // Null when the attribute is unset or holds no resource reference.
        return null;
    }

    public static boolean isLargeFontScale(Context context) {
        // The thresholds are inclusive: a scale of exactly 1.3 counts as large, and 2.0 counts as
        // both large and extra large.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
