/*
 * Holds a single mutable static string giving a view-model class's fully qualified name.
 */
package app.core;

/** ViewModel class names. */
public abstract class CreateCashOrderViewModelNames {

    public static String CLASS_NAME = "com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel";
}
