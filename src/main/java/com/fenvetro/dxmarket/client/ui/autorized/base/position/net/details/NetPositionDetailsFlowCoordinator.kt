/*
 * Hosts the net-position details navigation flow as a fragment and shares one
 * PositionDetailsDependencies object among the child fragments it creates. Its FragmentFactory
 * builds the position-details flow, the net-position fragment and the indication fragment from
 * those dependencies. It hands any other class to the default factory. While the fragment is
 * started, each request from the details store becomes a navigation command, and net-position
 * requests also record an instrument-selected event.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.core.FlowCoordinator
import app.core.InstrumentSelectedEvent
import app.core.ManagerHolder
import app.core.NavActions
import app.core.NavCommand
import app.core.PositionDetailsArgs
import app.core.bindTo
import app.core.createIndicationFragment
import app.core.toNavAction
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class NetPositionDetailsFlowCoordinator(
    initialData: PositionDetailsDependencies.InitialData,
    private val closeNetPositionFlow: () -> Unit
) : FlowCoordinator() {

    override val navGraphId = R.xml.net_position_details_flow

    /**
     * Built on first use from the fragment's arguments, so it must not be read before they are
     * set; requireArguments throws if they are missing.
     */
    private val detailsPresenter by lazy { createPresenter(initialData) }

    override val fragmentFactory = lazy { object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return when (className) {
                PositionDetailsFlowCoordinatorImpl::class.java.name -> {
                    // The same dependencies object fills the first three InitialData slots; the
                    // trailing callback steps back once in this flow's navigation.
                    PositionDetailsFlowCoordinatorImpl(
                        PositionDetailsFlowScope.InitialData(
                            detailsPresenter,
                            detailsPresenter,
                            detailsPresenter,
                            initialData.appConfigRepo
                        )
                    ) {
                        navController.navigateUp()
                    }
                }

                NetPositionDetailsFragment::class.java.name -> {
                    // The fragment's open action feeds the store, and onStart turns the store's
                    // requests into navigation.
                    NetPositionDetailsFragment(
                        detailsPresenter.accountModelDataHolder,
                        detailsPresenter.netPositionsDataHolder,
                        detailsPresenter.detailsPresenter::openPositionDetails,
                        closeNetPositionFlow
                    )
                }
                DefaultIndicationFragment::class.java.name -> {
                    createIndicationFragment()
                }

                else -> super.instantiate(classLoader, className)
            }
        }
    } }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that child fragments restored from saved state are also
        // created through this factory.
        childFragmentManager.fragmentFactory = fragmentFactory.value
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The mapping runs before observeOn, so the tracking in toDirections happens on whatever
        // thread the store emits on, while navigation runs on the main thread; the subscription is
        // redone on every start.
        detailsPresenter.detailsPresenter.getState()
            .map(::toDirections)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::navigate)
            .bindTo(viewLifecycleOwner.lifecycle)
    }

    private fun toDirections(action: NetPositionDetailsActions.PositionDetailsRequest): NavCommand {
        return when(action) {
            is NetPositionDetailsActions.PositionDetailsRequest.NetPositionDetails -> {
                // Only net-position requests are tracked; plain position details navigate without
                // an event.
                sendOpenEvent(action)
                NavActions.toNetPositionDetails(
                    action.accountId,
                    action.code,
                    action.instrumentSymbol
                ).toNavAction()
            }
            is NetPositionDetailsActions.PositionDetailsRequest.PositionDetails -> {
                NavActions.toPositionDetails(
                    action.accountId,
                    action.code,
                    action.instrumentSymbol
                ).toNavAction()
            }
        }
    }

    private fun sendOpenEvent(action: NetPositionDetailsActions.PositionDetailsRequest.NetPositionDetails) {
        ManagerHolder.registry.track(InstrumentSelectedEvent(action.instrumentSymbol))
    }

    private fun createPresenter(initialData: PositionDetailsDependencies.InitialData): PositionDetailsDependencies {
        val args = PositionDetailsArgs.fromBundle(requireArguments())
        return PositionDetailsDependencies(initialData, args.accountId, args.code, args.instrumentSymbol)
    }
}
