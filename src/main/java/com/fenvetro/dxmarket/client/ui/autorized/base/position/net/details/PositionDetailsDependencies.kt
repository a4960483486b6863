/*
 * Builds the collaborators for one net position's details screen from a single InitialData plus
 * the position's id, code and instrument symbol, and forwards the client model, context and quote
 * calls to the objects InitialData holds. The two data holders and the details store are each
 * created on first read, and each is built from this instance, so they see the forwarded context.
 * Both holders cast that context to DataHost, so reading either one needs a context that
 * implements DataHost.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import app.core.DataHost
import app.core.HasClientModel
import app.core.HasContext
import app.core.PositionPairMatcher
import app.core.QuoteService
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

/**
 * Bundles the collaborators for one net position's details screen and forwards HasClientModel,
 * HasContext and QuoteService calls to the objects held in InitialData.
 */
class PositionDetailsDependencies(
    private val initialData: InitialData,
    private val positionId: Int,
    private val code: String,
    private val instrumentSymbol: String
) : HasClientModel by initialData.hasClient,
    HasContext by initialData.hasContext,
    QuoteService by initialData.hasPositionsObservables {

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so two threads reading this for the first time at
     * once could each build their own holder.
     */
    val accountModelDataHolder: AccountModelDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        createAccountModelDataHolder(this)
    }

    val netPositionsDataHolder: PositionPairMatcher by lazy(LazyThreadSafetyMode.NONE) {
        createNetPositionsDataHolder(this)
    }

    /**
     * Uses the default synchronized lazy, unlike the two holders above. The store is built from
     * the constructor's id, code and symbol plus positionsSource().
     */
    val detailsPresenter: NetPositionDetailsActions by lazy {
        createDetailsParams(this)
    }

    data class InitialData(
        val hasClient: HasClientModel,
        val hasContext: HasContext,
        val hasPositionsObservables: QuoteService,
        val appConfigRepo: AppConfigRepo
    )

    companion object {
        /**
         * The cast throws ClassCastException when the forwarded context is not a DataHost.
         */
        private fun createAccountModelDataHolder(dependencies: PositionDetailsDependencies) =
            AccountModelDataHolder(dependencies.context as DataHost)

        private fun createNetPositionsDataHolder(dependencies: PositionDetailsDependencies) =
            PositionPairMatcher(dependencies.context as DataHost)

        private fun createDetailsParams(dependencies: PositionDetailsDependencies) =
            NetPositionDetailsStore(
                dependencies.positionId,
                dependencies.code,
                dependencies.instrumentSymbol,
                dependencies.positionsSource()
            )
    }
}
