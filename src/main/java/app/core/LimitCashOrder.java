package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;

/**
 * The cash limit order: the cash fields of CashOrderEntry and the limit price the user enters.
 */
public class LimitCashOrder extends CashOrderEntry {
    public LimitCashOrder(InstrumentModel model, OrderEntryTypeTO type) {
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
        return toTemplate(new LimitOrderTemplateTO());
    }
}
