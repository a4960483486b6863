/*
 * Holds one mutable static int icon resource id, set in a static initializer.
 */
package app.core;

public abstract class ResourceIds3 {
    public static int iconResId;

    static {
        iconResId = 2131230855;
    }
}
