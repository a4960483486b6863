/*
 * Starts the app's Koin container from javax.inject Providers and then exposes typed lookups into
 * it. koin() hands startAppKoin lambdas that defer each Provider.get() until Koin invokes them,
 * plus a notification module built from the PipeFactory provider, and returns the global Koin.
 * Every resolve method reads from that Koin's root scope, so koin() must run before any of them.
 */
package com.fenvetro.aurora.mobile.android.di

import android.content.Context
import app.core.ApiFactory
import app.core.AppModules
import app.core.AccountsUseCase
import app.core.CurrentUserUseCase
import app.core.ErrorI18n
import app.core.ErrorReporter
import app.core.GetCurrentAccountBinding
import app.core.ItemsFactory
import app.core.PipeFactory
import app.core.ResolveUrlParamsUseCase
import app.core.SessionRecorder
import app.core.SessionRepository
import app.core.SetCurrentAccountContract
import app.core.SetCurrentUserContract
import app.core.SharedConfigRepo
import app.core.createNotificationModule
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import javax.inject.Provider
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

@OptIn(KoinInternalApi::class)
class KoinInteropModule {
    /**
     * The Context is captured by the item lambdas, so the same ctx is used every time Koin builds
     * system or user items.
     */
    fun koin(
        ctx: Context,
        apiFactoryProvider: Provider<ApiFactory>,
        pipeFactory: Provider<PipeFactory>,
        currUserInteractor: Provider<CurrentUserInteractor>
    ): Koin {
        AppModules.startAppKoin(
            context = ctx,
            apiFactoryProvider = { apiFactoryProvider.get() },
            userObserverProvider = { currUserInteractor.get().observeUser() },
            systemItemsProvider = { ItemsFactory.systemItems(context = ctx) },
            userItemsProvider = { userId: String ->
                ItemsFactory.userItems(
                    currentUserId = userId,
                    context = ctx
                )
            },
            platformModule = createNotificationModule(pipeFactory::get)
        )

        // GlobalContext.get() throws if no Koin has been started globally, so this line relies on
        // startAppKoin registering its container there.
        return GlobalContext.get()
    }

    /**
     * Each resolver asks the root scope for the type with no qualifier and no parameters; Koin
     * throws if no matching definition is registered.
     */
    fun resolveNotificationManager(koin: Koin): NotificationChannel =
        koin.scopeRegistry.rootScope.get(NotificationChannel::class, null, null)

    fun resolveNotificationActions(koin: Koin): Notifier =
        koin.scopeRegistry.rootScope.get(Notifier::class, null, null)

    fun resolveSetCurrentAccountContract(koin: Koin): SetCurrentAccountContract =
        koin.scopeRegistry.rootScope.get(SetCurrentAccountContract::class, null, null)

    fun resolveKeyedLookup(koin: Koin): SetCurrentUserContract =
        koin.scopeRegistry.rootScope.get(SetCurrentUserContract::class, null, null)

    fun resolveResultCallback(koin: Koin): ErrorReporter =
        koin.scopeRegistry.rootScope.get(ErrorReporter::class, null, null)

    fun resolveSessionRepository(koin: Koin): SessionRepository =
        koin.scopeRegistry.rootScope.get(SessionRepository::class, null, null)

    fun resolveErrorI18n(koin: Koin): ErrorI18n =
        koin.scopeRegistry.rootScope.get(ErrorI18n::class, null, null)

    fun resolveResultSupplier(koin: Koin): CurrentUserUseCase =
        koin.scopeRegistry.rootScope.get(CurrentUserUseCase::class, null, null)

    fun resolveGetCurrentAccountBinding(koin: Koin): GetCurrentAccountBinding =
        koin.scopeRegistry.rootScope.get(GetCurrentAccountBinding::class, null, null)

    fun resolveFeedProvider(koin: Koin): AccountsUseCase =
        koin.scopeRegistry.rootScope.get(AccountsUseCase::class, null, null)

    fun resolveConfigStore(koin: Koin): ResolveUrlParamsUseCase =
        koin.scopeRegistry.rootScope.get(ResolveUrlParamsUseCase::class, null, null)

    fun resolveSharedConfigRepo(koin: Koin): SharedConfigRepo =
        koin.scopeRegistry.rootScope.get(SharedConfigRepo::class, null, null)

    /**
     * Like the others, this returns whatever instance the definition yields, new or shared
     * according to its Koin registration.
     */
    fun resolveSessionRecorder(koin: Koin): SessionRecorder =
        koin.scopeRegistry.rootScope.get(SessionRecorder::class, null, null)

}
