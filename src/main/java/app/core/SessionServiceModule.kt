/*
 * Dagger module wiring session-level services. The order, quote and history services each come
 * from a repository or feed created on every call over a fresh connection from PipeFactory, and
 * none of these providers carries a scope annotation. AppComponent is assembled from
 * ClientComponent and CurrentUserInteractor and then feeds the watchlist search exchange. The
 * selected account model, also taken from ClientComponent, backs the account stream.
 */
package app.core

import android.content.Context
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import dagger.Module
import dagger.Provides
import io.reactivex.Observable

@Module
class SessionServiceModule {

    @Provides
    fun provideWatchlistComponent(
        watchlistFlowScope: AppComponent
    ): ResolvedValue {
        // The search exchange comes from the flow scope, so it shares that scope's state, not a
        // fresh instance.
        return watchlistFlowScope.getWatchListSearchExchange()
    }

    @Provides
    fun provideOrderService(
        factory: PipeFactory,
        apiFactory: ApiFactory
    ): OrderService {
        // A new OrderRepository is made per provision; only the stream it returns is handed out.
        return OrderRepository(
            factory.getConnection(),
            apiFactory
        ).getStream()
    }

    @Provides
    fun provideQuoteService(
        factory: PipeFactory,
        apiFactory: ApiFactory
    ): QuoteService {
        return PositionsRepository(
            factory.getConnection(),
            apiFactory
        ).defaultSnapshot()
    }

    @Provides
    fun provideHistoryService(
        factory: PipeFactory
    ): HistoryService {
        return InstrumentSearchFeed(
            factory.getConnection()
        ).searchSupplier
    }

    @Provides
    fun provideSessionProvider(
        ctx: Context,
        currentUserInteractor: CurrentUserInteractor
    ): HasWatchlistsPreferences {
        return SessionProvider(ctx, currentUserInteractor)
    }

    private class SessionProvider(
        context: Context,
        currentUserInteractor: CurrentUserInteractor
    ) : HasWatchlistsPreferences {

        /**
         * Resolved once at construction: with no current user, creating SessionProvider throws
         * IllegalArgumentException, so provision of HasWatchlistsPreferences fails.
         */
        private val sessionStore: WatchlistPreferences =
            currentUserInteractor.currentUser?.let { currentUser ->
                WatchlistPreferences(context, currentUser)
            } ?: throw IllegalArgumentException("Required value was null.")

        override fun watchlistsPreferences(): WatchlistSortingController = sessionStore
    }

    @Provides
    fun provideAccountStream(
        selectedAccountModel: SelectedAccountModel
    ): Observable<AccountData> {
        // Empty selections are dropped rather than mapped, so subscribers only ever get an
        // AccountData and see nothing while no account is selected.
        return selectedAccountModel.observeSelectedAccount()
            .filter { it.isPresent }
            .map { it.get() }
    }

    @Provides
    fun provideSelectedAccountModel(
        authScope: ClientComponent
    ): SelectedAccountModel {
        return authScope.selectedAccountModel
    }

    @Provides
    fun provideSettingsStore(
        factory: PipeFactory
    ): ExchangeDataSource {
        return ExchangeDataSource(factory)
    }

    @Provides
    fun provideWatchlistFlowScope(
        authScope: ClientComponent,
        currentUserInteractor: CurrentUserInteractor
    ): AppComponent {
        // ClientComponent fills six of the seven InitialData slots; only the sixth takes
        // CurrentUserInteractor.
        return AppComponent(
            AppComponent.InitialData(
                authScope,
                authScope,
                authScope,
                authScope,
                authScope,
                currentUserInteractor,
                authScope
            )
        )
    }
}
