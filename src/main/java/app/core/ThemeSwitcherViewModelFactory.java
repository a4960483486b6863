package app.core;

import com.fenvetro.aurora.mobile.android.presentation.theme_switcher.ThemeSwitcherViewModel;
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo;

/**
 * Builds a ThemeSwitcherViewModel from its dependencies, passed through in the same order.
 */
public abstract class ThemeSwitcherViewModelFactory implements ExtendedMarker {
    public static ThemeSwitcherViewModel create(SettingsRepo settingsRepo, AnalyticsTracker analytics) {
        return new ThemeSwitcherViewModel(settingsRepo, analytics);
    }
}
