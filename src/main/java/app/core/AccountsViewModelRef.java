/*
 * Exposes the accounts view model's fully qualified class name as a mutable static string.
 */
package app.core;

public abstract class AccountsViewModelRef {
    public static String className = "com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel";
}
