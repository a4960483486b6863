/*
 * Keeps a fully qualified view model class name in a mutable static field.
 */
package app.core;

public abstract class ServerAddViewModelNames {

    public static String serverAddViewModelName =
            "com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.ServerAddViewModel";
}
