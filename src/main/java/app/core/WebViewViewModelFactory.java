package app.core;

import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel;
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo;
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo;

/**
 * Builds a WebViewViewModel from its dependencies, passed through in the same order.
 */
public abstract class WebViewViewModelFactory implements ExtendedMarker {
    public static WebViewViewModel create(AppConfigRepo appConfigRepo, SettingsRepo settingsRepo) {
        return new WebViewViewModel(appConfigRepo, settingsRepo);
    }
}
