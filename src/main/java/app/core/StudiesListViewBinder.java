/*
 * Static helper that gives a StudiesListView its notifier by writing the view's notifications
 * field directly.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;

public abstract class StudiesListViewBinder {
    public static void setNotifier(StudiesListView instance, Notifier notifier) {
      instance.notifications = notifier;
    }
}
