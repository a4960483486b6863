/*
 * Holds a mutable static string containing a fully qualified class name.
 */
package app.core;

public abstract class NewsViewModelRef {
    static public String vmf = "com.fenvetro.aurora.mobile.android.presentation.news.NewsListViewModel";

}
