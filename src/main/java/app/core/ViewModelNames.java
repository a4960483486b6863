/*
 * Holds the fully qualified main view model class name in a non-final public static string.
 */
package app.core;

public abstract class ViewModelNames {
    public static String className = "com.fenvetro.dxmarket.client.ui.generic.activity.MainViewModel";
}
