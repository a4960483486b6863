/*
 * Order editor for market entries. It derives the market type once from the entry type, builds a
 * market template carrying that type, and resets its fields whenever errors are cleared.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.order.MarketTypeEnum;
import com.fenvetro.pipestone.common.api.Decimal;

public class MarketOrderEntry extends ProtectedOrderEditor {
    public final MarketTypeEnum marketType;

    public MarketOrderEntry(InstrumentModel instrumentModel, OrderEntryTypeTO entryType) {
        super(instrumentModel, entryType);
        this.marketType = OrderEditorFactory.getMarketType(entryType);
    }

    @Override
    public boolean isSupported(OrderEntryTypeTO entryType) {
        // Support depends only on the entry type's enum being MARKET; other fields of the entry
        // type are ignored.
        return entryType.getType().equals(OrderEntryTypeEnum.MARKET);
    }

    @Override
    public boolean isSupportedSymbol(String symbol) {
        // Returns false for every symbol.
        return false;
    }

    @Override
    public PricedOrderTemplateTO createTemplate() {
        MarketOrderTemplateTO template = new MarketOrderTemplateTO();
        template.setMarketType(this.marketType);
        return template;
    }

    @Override
    public void clearErrors() {
        super.clearErrors();
        // resetFields runs after the parent's error clearing, so clearing errors also resets the
        // editor's fields.
        resetFields();
    }

    @Override
    public long getDefaultLongValue() {
        // Default is the span between max and min quantity, computed in double and converted back
        // to Decimal's long form; for example, max 10 and min 1 give the Decimal value of 9.
        return Decimal.fromDouble(Decimal.toDouble(this.maxQuantity) - Decimal.toDouble(this.minQuantity));
    }
}
