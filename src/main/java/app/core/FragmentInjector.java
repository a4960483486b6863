package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment;
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment;

/**
 * What the fragment component does for the Hilt fragment bases that cast their component to it:
 * injects the fragment's members (the app's fragment component, FragmentComponentBase, has this
 * inject method).
 */
public interface FragmentInjector {
    void inject(OrderCancelConfirmationDialog dialog);

    void inject(TradingHoursWidget widget);

    void inject(NetPositionDetailsFragment fragment);

    void inject(PositionCloseByFragment fragment);
}
