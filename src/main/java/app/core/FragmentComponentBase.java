/*
 * Declares the fragment-level Dagger component as abstract members. A concrete subclass implements
 * each inject overload, which sets the members of an existing fragment, dialog, widget or flow
 * coordinator; overload resolution on the argument's static type picks which one runs. The two
 * abstract accessors back the Hilt entry points. getHiltInternalFactoryFactory hands out the
 * holder's factory for fragment ViewModels, and viewWithFragmentComponentBuilder returns the view
 * builder for views inside the fragment. Because the class also implements FragmentInjector, code
 * that casts its component to that interface reaches inject methods declared here.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountSelectorFragment;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderFragment;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderFragment;
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingFragment;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartFragment;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment;
import com.fenvetro.dxmarket.client.ui.generic.activity.MainFragment;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorFragment;
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment;
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one fragment: injects the fragments and fragment-hosted widgets, builds the
 * components of views inside the fragment and makes the fragment's ViewModel factory.
 */
public abstract class FragmentComponentBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, FragmentInjector,
        PositionCloseDialogListener, AddInstrumentFragmentInjector {

    /**
     * The concrete subclass supplies this holder, and getHiltInternalFactoryFactory reads its
     * factory field.
     */
    public abstract ViewModelFactories.FactoryHolder getViewModelFactoriesHolder();

    /**
     * The returned builder is handed out unchanged by viewWithFragmentComponentBuilder, so its
     * type must be assignable to ViewWithFragmentComponentBuilder.
     */
    public abstract ViewBuilder getViewBuilder();

    public abstract void inject(OcoOrderDetailsFragment ocoOrderDetailsFragment);

    /**
     * This overload, together with those for OrderEditorFragment, PositionCloseByFragment,
     * OrderCancelConfirmationDialog and TradingHoursWidget, also implements FragmentInjector, so a
     * cast to that interface lands here.
     */
    public abstract void inject(NetPositionDetailsFragment netPositionDetailsFragment);

    /**
     * Flow coordinators are injected through this fragment component, the same way the fragment
     * types are.
     */
    public abstract void inject(WatchlistFlowCoordinator watchlistFlowCoordinator);

    public abstract void inject(StudiesListFragment studiesListFragment);

    public abstract void inject(ModifyCashOrderFragment modifyCashOrderFragment);

    public abstract void inject(OrderEditorFragment orderEditorFragment);

    public abstract void inject(MainFragment mainFragment);

    /**
     * Widget types are injected here alongside the fragments, so they draw on the same
     * fragment-level bindings.
     */
    public abstract void inject(InstrumentDetailsWidget instrumentDetailsWidget);

    public abstract void inject(QuoteDetailsFlowCoordinatorImpl quoteDetailsFlowCoordinatorImpl);

    public abstract void inject(AccountSelectorFragment accountSelectorFragment);

    public abstract void inject(ChartFragment chartFragment);

    public abstract void inject(TradingScreenFlowCoordinator tradingScreenFlowCoordinator);

    public abstract void inject(TradingFragment tradingFragment);

    public abstract void inject(CreateCashOrderFragment createCashOrderFragment);

    public abstract void inject(PositionCloseByFragment positionCloseByFragment);

    public abstract void inject(AddInstrumentFragment addInstrumentFragment);

    public abstract void inject(SingleOrderDetailsFragment singleOrderDetailsFragment);

    public abstract void inject(PositionCloseConfirmationDialog positionCloseConfirmationDialog);

    public abstract void inject(ExDividendsWidget exDividendsWidget);

    public abstract void inject(OrderCancelConfirmationDialog orderCancelConfirmationDialog);

    public abstract void inject(FinancingWidget financingWidget);

    public abstract void inject(TradingHoursWidget tradingHoursWidget);

    /**
     * Hilt's default ViewModel factory setup for fragments calls this entry point.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call asks for the holder again and reads its factory field; this class keeps no
        // copy of the holder or the factory.
        return getViewModelFactoriesHolder().factory;
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Hilt's ViewComponentManager calls this entry point when a view created with a fragment
        // context needs its component built.
        return getViewBuilder();
    }
}
