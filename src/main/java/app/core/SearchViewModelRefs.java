/*
 * Holds a fully qualified view-model class name as a mutable static string.
 */
package app.core;

public abstract class SearchViewModelRefs {

    public static String searchViewModelClassName =
            "com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel";
}
