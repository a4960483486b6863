/*
 * Holds a mutable static string that names a fully qualified view-model class.
 */
package app.core;

public abstract class HistoryViewModelClass {
    public static String historyViewModelName = "com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel";
}
