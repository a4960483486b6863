/*
 * Hosts the trading screen's navigation flow. The fragment factory builds child fragments from a
 * lazily created view model. onViewCreated turns the view model's screen actions into navigation
 * commands and runs them on the main thread. The view model reads the fragment's arguments and
 * resources, and building the quote details coordinator reads the injected apiFactory, so both
 * only work once the fragment is attached.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.core.ApiFactory
import app.core.FlowCoordinator
import app.core.FragmentComponentBase
import app.core.NavCommand
import app.core.OpenTradingFunction
import app.core.PositionsRepository
import app.core.TradingScreenFragmentDirections
import app.core.bindTo
import app.core.createIndicationFragment
import app.core.toNavAction
import app.core.toSingleInstanceNavAction
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenStateSource.ScreenAction
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import io.reactivex.android.schedulers.AndroidSchedulers

class TradingScreenFlowCoordinator(
    initialData: TradingScreenViewModel.InitialData,
    private val closeScreenCallback: () -> Unit,
    private val onCreateOrder: OpenTradingFunction
): FlowCoordinator() {
    override val navGraphId = R.xml.trading_screen_flow

    // Creates the quote details flow and the indication fragment; any other class is rejected.
    override val fragmentFactory = lazy<FragmentFactory> {
        object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return if (className == QuoteDetailsFlowCoordinatorImpl::class.java.name) {
                    // vm fills several InitialData slots because the view model implements the
                    // client, context, selected-account and positions interfaces itself.
                    val vm = viewModel.value
                    val prefs = initialData.prefs
                    QuoteDetailsFlowCoordinatorImpl(
                        QuoteDetailsFlowScope.InitialData(
                            vm,
                            vm,
                            vm,
                            vm.chartStudyPresenter,
                            vm.orderEditorDataHolder,
                            PositionsRepository(
                                vm.apiClient(),
                                apiFactory
                            ).defaultSnapshot(),
                            vm,
                            prefs = prefs
                        ),
                        closeScreenCallback,
                        onCreateOrder
                    )
                } else if (className == DefaultIndicationFragment::class.java.name) {
                    this@TradingScreenFlowCoordinator.createIndicationFragment()
                } else {
                    // The spread array lists the two accepted fragment classes so the exception
                    // can report them next to the rejected name.
                    throw IllegalFragmentInstantiateException(
                        className,
                        this@TradingScreenFlowCoordinator.javaClass,
                        *arrayOf(QuoteDetailsFlowCoordinatorImpl::class.java, DefaultIndicationFragment::class.java)
                    )
                }
            }
        }
    }

    /**
     * requireArguments and resources both need an attached fragment, so the first access to
     * viewModel must come after attachment, with arguments that carry the symbol.
     */
    private val viewModel = lazy {
        TradingScreenViewModel(
            initialData,
            Routes.Trading.Screen.Args.getSymbol(requireArguments()),
            resources
        )
    }

    lateinit var apiFactory: ApiFactory

    // apiFactory is set here, through the activity's fragment component (TradingScreenFlowCoordinatorInjector).
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentComponentBase).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is bound to the view lifecycle, so it stops with the view and is made
        // again with the next view (the feed does not replay, so it is kept while stopped).
        viewModel.value.stateSource.state
            .map { navCommandFor(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleNavCommand(it) }
            .bindTo(viewLifecycleOwner.lifecycle)
    }

    /**
     * The when covers every ScreenAction subclass without an else, so adding an action to the
     * sealed class fails to compile until it is mapped here.
     */
    private fun navCommandFor(action: ScreenAction): NavCommand {
        return when (action) {
            ScreenAction.ShowIndication -> TradingScreenFragmentDirections.showIndication().toNavAction()
            ScreenAction.OpenQuoteDetails -> {
                // The symbol is read again from the arguments, the same value the view model was
                // built with.
                TradingScreenFragmentDirections.openQuoteDetails(Routes.Trading.Screen.Args.getSymbol(requireArguments()))
                    .toSingleInstanceNavAction()
            }
        }
    }

    private fun handleNavCommand(command: NavCommand) {
        // View.post returns a Boolean, never null, so the run branch is taken only when there is
        // no view; then the command is navigated at once instead of after the queued main-thread
        // work.
        view?.post { navigate(command) } ?: run { navigate(command) }
    }
}
