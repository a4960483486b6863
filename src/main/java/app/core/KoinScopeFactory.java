package app.core;

import android.content.Context;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.koin.core.Koin;

/**
 * Starts Koin for the shared features; the three providers are handed over unread, so nothing is
 * built while Koin starts.
 */
public abstract class KoinScopeFactory implements ExtendedMarker {
    public static Koin create(KoinInteropModule module, Context context, Provider<ApiFactory> apiFactory,
            Provider<PipeFactory> pipeFactory, Provider<CurrentUserInteractor> currentUserInteractor) {
        return Preconditions.checkNotNull(module.koin(context, apiFactory, pipeFactory, currentUserInteractor));
    }
}
