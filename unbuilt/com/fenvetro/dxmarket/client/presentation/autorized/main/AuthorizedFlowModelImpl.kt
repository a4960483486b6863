/*
 * Runs the authorized session: after login it requests accounts, orders and positions over their
 * feeds, keeps the watchlist subscribed and watches the session state. Both subscriptions share
 * one disposable set, which logout and exit dispose before calling their callbacks.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.main

import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import kotlinx.coroutines.rx2.asObservable
import q.AuthorizedFlowModel
import q.CompositeDisposable
import q.FeedType
import q.Schedulers
import q.SessionReadyEvent
import q.addTo

/**
 * [AuthorizedFlowModel] implementation.
 */
class AuthorizedFlowModelImpl(
    private val scope: AuthorizedScope,
    private val onLoggedOut: () -> Unit,
    private val onExit: () -> Unit
) : AuthorizedFlowModel {

    /**
     * Owns both subscriptions made in onPostLogin, so a single dispose ends them.
     */
    private val disposables = CompositeDisposable()

    override fun onPostLogin() {
        scope.controllerContext.feed(FeedType.ACCOUNTS).send(AccountsRequestTO())
        scope.controllerContext.feed(FeedType.ORDERS).send(OrdersRequestTO())
        scope.controllerContext.feed(FeedType.POSITIONS).send(PositionsRequestTO())
        // Subscribed with no handlers; it only keeps the watchlist observables active until the
        // set is disposed.
        scope.watchlistModel.observables().subscribe().addTo(disposables)
        // any session state other than "ready" ends the authorized flow
        scope.authStateAware.state().asObservable()
            .observeOn(Schedulers.mainThread())
            .filter {
                it !is SessionReadyEvent
            }.subscribe {
                logout()
            }.addTo(disposables)
    }

    override fun exit() {
        disposables.dispose()
        onExit.invoke()
    }

    private fun logout() {
        disposables.dispose()
        onLoggedOut.invoke()
    }

}
