/*
 * Exposes the server selection dialog view model's fully qualified class name as a mutable static
 * string.
 */
package app.core;

public abstract class ServerSelectViewModelRef {
    public static String className = "com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel";
}
