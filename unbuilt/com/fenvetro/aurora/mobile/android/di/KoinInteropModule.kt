package com.fenvetro.aurora.mobile.android.di

import android.content.Context
import app.core.ApiFactory
import app.core.AppModules
import app.core.ConfigStore
import app.core.ErrorI18n
import app.core.FeedProvider
import app.core.GetCurrentAccountBinding
import app.core.ItemsFactory
import app.core.KeyedLookup
import app.core.PipeFactory
import app.core.ResultCallback
import app.core.ResultSupplier
import app.core.SessionRepository
import app.core.SetCurrentAccountContract
import app.core.SharedConfigRepo
import app.core.createNotificationModule
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import javax.inject.Provider
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class KoinInteropModule {
    fun koin(
        ctx: Context,
        apiFactoryProvider: Provider<ApiFactory>,
        pipeFactory: Provider<PipeFactory>,
        currUserInteractor: Provider<CurrentUserInteractor>
    ): Koin {
        // Each provider is a lambda, so InstanceProvider.get runs only when the lambda is invoked,
        // not during startup.
        AppModules.startAppKoin(
            context = ctx,
            apiFactoryProvider = { apiFactoryProvider.get() },
            userObserverProvider = { currUserInteractor.get().observeUser() },
            systemItemsProvider = { ItemsFactory.systemItems(context = ctx) },
            userItemsProvider = { userId ->
                ItemsFactory.userItems(
                    currentUserId = userId,
                    context = ctx
                )
            },
            platformModule = createNotificationModule(pipeFactory::get)
        )

        // The returned scope is whatever KoinHolder holds once startup has finished.
        return GlobalContext.get()
    }

    /**
     * Every resolver below reads the root scope with no qualifier and no parameters. Pass the
     * scope returned by koin().
     */
    fun resolveNotificationManager(koin: Koin): NotificationChannel =
        koin.scopeRegistry.rootScope.get(NotificationChannel::class, null, null)

    fun resolveNotificationActions(koin: Koin): Notifier =
        koin.scopeRegistry.rootScope.get(Notifier::class, null, null)

    fun resolveSetCurrentAccountContract(koin: Koin): SetCurrentAccountContract =
        koin.scopeRegistry.rootScope.get(SetCurrentAccountContract::class, null, null)

    fun resolveKeyedLookup(koin: Koin): KeyedLookup =
        koin.scopeRegistry.rootScope.get(KeyedLookup::class, null, null)

    fun resolveResultCallback(koin: Koin): ResultCallback =
        koin.scopeRegistry.rootScope.get(ResultCallback::class, null, null)

    fun resolveSessionRepository(koin: Koin): SessionRepository =
        koin.scopeRegistry.rootScope.get(SessionRepository::class, null, null)

    fun resolveErrorI18n(koin: Koin): ErrorI18n =
        koin.scopeRegistry.rootScope.get(ErrorI18n::class, null, null)

    fun resolveResultSupplier(koin: Koin): ResultSupplier =
        koin.scopeRegistry.rootScope.get(ResultSupplier::class, null, null)

    fun resolveGetCurrentAccountBinding(koin: Koin): GetCurrentAccountBinding =
        koin.scopeRegistry.rootScope.get(GetCurrentAccountBinding::class, null, null)

    fun resolveFeedProvider(koin: Koin): FeedProvider =
        koin.scopeRegistry.rootScope.get(FeedProvider::class, null, null)

    fun resolveConfigStore(koin: Koin): ConfigStore =
        koin.scopeRegistry.rootScope.get(ConfigStore::class, null, null)

    fun resolveSharedConfigRepo(koin: Koin): SharedConfigRepo =
        koin.scopeRegistry.rootScope.get(SharedConfigRepo::class, null, null)

}
