/*
 * Injects an Analytics instance into an AccountSelectorFragment by assigning the fragment's
 * analytics field directly.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountSelectorFragment;

public abstract class AccountSelectorFragmentHelper {
    public static void setFragmentState(AccountSelectorFragment fragment, Analytics analytics) {
        fragment.analytics = analytics;
    }
}
