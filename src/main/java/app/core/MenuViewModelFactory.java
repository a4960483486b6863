/*
 * Builds a MenuViewModel by passing the five given dependencies straight to its constructor, in
 * the same order. The class is abstract, so create is called statically without an instance.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo;

public abstract class MenuViewModelFactory implements ExtendedMarker {
    public static MenuViewModel create(
            CurrentUserInteractor currentUserInteractor,
            UserRepo userRepo,
            Analytics analytics,
            ResolveUrlParamsUseCase urlParamsResolver,
            Notifier notifier
    ) {
        return new MenuViewModel(currentUserInteractor, userRepo, analytics, urlParamsResolver, notifier);
    }
}
