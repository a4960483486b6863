package com.fenvetro.aurora.mobile.android.di

import android.content.Context
import app.core.ApiFactory
import app.core.AppModules
import app.core.ConfigStore
import app.core.ErrorI18n
import app.core.FeedProvider
import app.core.GetCurrentAccountBinding
import app.core.InstanceProvider
import app.core.ItemsFactory
import app.core.KeyedLookup
import app.core.KoinHolder
import app.core.KoinScope
import app.core.PipeFactory
import app.core.ResultCallback
import app.core.ResultSupplier
import app.core.SessionRepository
import app.core.SetCurrentAccountContract
import app.core.SharedConfigRepo
import app.core.createNotificationModule
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannelManager
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier

class KoinInteropModule {
    fun koin(
        ctx: Context,
        apiFactoryProvider: InstanceProvider<ApiFactory>,
        pipeFactory: InstanceProvider<PipeFactory>,
        currUserInteractor: InstanceProvider<CurrentUserInteractor>
    ): KoinScope {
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
        return KoinHolder.get()
    }

    /**
     * Every resolver below reads the root scope with no qualifier and no parameters. Pass the
     * scope returned by koin().
     */
    fun resolveNotificationManager(koin: KoinScope): NotificationChannelManager =
        koin.registry.rootScope.get(NotificationChannelManager::class, null, null)

    fun resolveNotificationActions(koin: KoinScope): Notifier =
        koin.registry.rootScope.get(Notifier::class, null, null)

    fun resolveSetCurrentAccountContract(koin: KoinScope): SetCurrentAccountContract =
        koin.registry.rootScope.get(SetCurrentAccountContract::class, null, null)

    fun resolveKeyedLookup(koin: KoinScope): KeyedLookup =
        koin.registry.rootScope.get(KeyedLookup::class, null, null)

    fun resolveResultCallback(koin: KoinScope): ResultCallback =
        koin.registry.rootScope.get(ResultCallback::class, null, null)

    fun resolveSessionRepository(koin: KoinScope): SessionRepository =
        koin.registry.rootScope.get(SessionRepository::class, null, null)

    fun resolveErrorI18n(koin: KoinScope): ErrorI18n =
        koin.registry.rootScope.get(ErrorI18n::class, null, null)

    fun resolveResultSupplier(koin: KoinScope): ResultSupplier =
        koin.registry.rootScope.get(ResultSupplier::class, null, null)

    fun resolveGetCurrentAccountBinding(koin: KoinScope): GetCurrentAccountBinding =
        koin.registry.rootScope.get(GetCurrentAccountBinding::class, null, null)

    fun resolveFeedProvider(koin: KoinScope): FeedProvider =
        koin.registry.rootScope.get(FeedProvider::class, null, null)

    fun resolveConfigStore(koin: KoinScope): ConfigStore =
        koin.registry.rootScope.get(ConfigStore::class, null, null)

    fun resolveSharedConfigRepo(koin: KoinScope): SharedConfigRepo =
        koin.registry.rootScope.get(SharedConfigRepo::class, null, null)

}
