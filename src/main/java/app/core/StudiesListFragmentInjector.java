/*
 * Stores injected dependencies straight into StudiesListFragment's fields, with one static setter
 * per field.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment;

/**
 * Sets the injected members of StudiesListFragment.
 */
public abstract class StudiesListFragmentInjector {
    public static void setAppResult(StudiesListFragment instance, Analytics analytics) {
        // setAppResult fills the analytics field; both fields must be public, because the fragment
        // is in another package.
        instance.analytics = analytics;
    }

    public static void setNotifier(StudiesListFragment instance, Notifier notifier) {
        instance.notifier = notifier;
    }
}
