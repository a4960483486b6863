/*
 * Stores a login view model class name in a public, non-final static field.
 */
package app.core;

public abstract class LoginConstants {
    public static String loginViewModelClassName = "com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel";
}
