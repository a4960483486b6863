package app.core;

/**
 * Holds a fully qualified class name used for lookup by name.
 */
public abstract class SymbolDetailsViewModelNames {
    public static String symbolDetailsViewModelClassName = "com.fenvetro.aurora.mobile.android.presentation.symbol_details.SymbolDetailsViewModel";
}
