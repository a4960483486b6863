package app.core;

import android.content.Context;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

/**
 * The order entry types the order editor can edit: every type OrderEntryFactory makes an entry for
 * except the cash ones, which the cash order screens edit.
 */
public class OrderEntryTypeFilter {
    public boolean accept(Context context, OrderEntryTypeTO entryType) {
        OrderEntryTypeEnum type = entryType.getType();
        return !OrderEntryTypeEnum.UNDEFINED.equals(type) && !OrderEntryTypeEnum.CASH_MARKET.equals(type)
                && !OrderEntryTypeEnum.CASH_LIMIT.equals(type) && !OrderEntryTypeEnum.CASH_STOP.equals(type);
    }
}
