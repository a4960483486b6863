package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;

/**
 * The cash stop order: the cash fields of CashOrderEntry and the stop price the user enters.
 */
public class StopCashOrder extends CashOrderEntry {
    public StopCashOrder(InstrumentModel model, OrderEntryTypeTO type) {
        super(model, type);
    }

    public String getPrice() {
        return priceValue.getStringValue();
    }

    public void setPrice(String price) {
        priceValue.setText(price, isZeroAllowed());
        fillLinked();
        getModel().refresh();
    }

    @Override
    public OrderTemplateTO toTemplate(boolean full) {
        return toTemplate(new StopOrderTemplateTO());
    }
}
