/*
 * Holds the signup view model's fully qualified class name in a mutable static string.
 */
package app.core;

public abstract class SignupViewModelNames {
  public static String signupViewModelClassName = "com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel";
}
