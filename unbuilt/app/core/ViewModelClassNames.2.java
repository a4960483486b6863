package app.core;

/**
 * Fully qualified class name, held as a string.
 */
public abstract class ViewModelClassNames {

    public static String searchViewModelClassName = "com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel";

}
