/*
 * Binds an order-type selector and a lockable text input inside an order editor. The constructor
 * wires clicks so that tapping the selector posts an OrderTypeSelectorEvent carrying a selection
 * callback and logs a click to analytics. Choosing a type runs that callback, which posts a
 * ChangeOrderTypeEvent and logs the old and new types. bindData uses the abstract hooks to rebuild
 * the items, pick the selected one, update both views and publish the list through listSource,
 * which getData exposes.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.aurora.mobile.android.analytics.Events$Order$Create$OrderType$Item;
import com.fenvetro.dxmarket.client.ui.order.AuroraLockableTextInputView;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderTypeSelectorEvent;
import com.fenvetro.mobile.dx.library.frameedittext.SelectorView;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.List;

import kotlin.Unit;

public abstract class OrderTypeSelectorHolder extends ViewBinderBase implements DataProvider {

    public final SelectorView typeSelector;
    public final AuroraLockableTextInputView lockableInput;
    /**
     * Carries each bound item list to observers of getData.
     */
    public final StateSubject listSource = StateSubject.create();
    /**
     * Null until a bindData finds an item matching the entry type; later binds replace it.
     */
    public OrderTypeItem selectedItem;

    public OrderTypeSelectorHolder(Context context, View view, ChartFeatureHost host, OrderEditorDataHolder dataProvider) {
        super(context, view, host);
        typeSelector = view.findViewById(R.id.select_order_type);
        lockableInput = view.findViewById(R.id.lockable_input);

        // The callback reads selectedItem for the old type, so it depends on an earlier bindData
        // having set it. It reads that value after the change event has been posted.
        final OrderTypeSelectionListener typeSelectedEvent = new OrderTypeSelectionAdapter(this, selection -> {
            getEventBus().post(new ChangeOrderTypeEvent(this, selection.getOrderType()));
            MobileAnalyticsEventRegistry registry = ManagerHolder.getRegistry();
            registry.track(new OrderTypeChangeEvent(
                    dataProvider.getModel().getEditor().getOrder().getInstrument().getSymbol(),
                    toOrderItem(selection.getOrderType().getEntryType()),
                    toOrderItem(selectedItem.getHolder().getValue().getEntryType())));
            // Returns Unit because the adapter takes a Kotlin function.
            return Unit.INSTANCE;
        });
        final View.OnClickListener onClick = view2 -> {
            getEventBus().post(new OrderTypeSelectorEvent(typeSelectedEvent));
            MobileAnalyticsEventRegistry registry = ManagerHolder.getRegistry();
            registry.track(new OrderEntryTypeClickEvent(dataProvider.getModel().getEditor().getOrder().getInstrument().getSymbol()));
        };
        typeSelector.setOnClickListener(onClick);
        // INVISIBLE hides the selector but keeps its layout space until bindData decides whether
        // to show it.
        typeSelector.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindData(final Object data) {
        // This branch only ever shows the selector; a later bind that returns false leaves it
        // visible.
        if (shouldShowSelector(data)) {
            typeSelector.setVisibility(View.VISIBLE);
        }

        List<OrderTypeItem> list = OrderTypeItem.createItems(buildItems(data), getHostContext(), new DefaultItemConfig());
        // If several items share the id, the last one wins. If none match, selectedItem keeps its
        // earlier value, and on the first bind it stays null, which the setText below
        // dereferences.
        for (OrderTypeItem item : list) {
            if (item.getOrderType().getEntryType().getId() == getOrderEntryType(data).getId()) {
                selectedItem = item;
            }
        }

        typeSelector.setEnabled(isEnabledFor(data));
        typeSelector.getValue().setText(selectedItem.getTitle());
        updateInputVisibility(data);

        // The list is published only after the views reflect the new selection.
        listSource.publish(list);
    }

    public void updateInputVisibility(Object data) {
        int visibility;
        // Only the OCO entry type shows the lockable input; every other type removes it from
        // layout with GONE.
        if (getOrderEntryType(data) == OrderEntryTypeEnum.OCO) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        lockableInput.setVisibility(visibility);
    }

    public abstract ListTO buildItems(Object data);

    public abstract boolean shouldShowSelector(Object data);

    public abstract boolean isEnabledFor(Object data);

    public abstract OrderEntryTypeEnum getOrderEntryType(Object data);

    @Override
    public DataStream getData() {
        return listSource;
    }

    @Override
    public OrderTypeItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Maps entry types to analytics items with equals, so a null type throws NullPointerException
     * and any type not listed maps to UNDEFINED.
     */
    public final Events$Order$Create$OrderType$Item toOrderItem(OrderEntryTypeEnum type) {
        if (type.equals(OrderEntryTypeEnum.OCO)) {
            return Events$Order$Create$OrderType$Item.OCO;
        } else if (type.equals(OrderEntryTypeEnum.MARKET)) {
            return Events$Order$Create$OrderType$Item.MARKET;
        } else if (type.equals(OrderEntryTypeEnum.LIMIT)) {
            return Events$Order$Create$OrderType$Item.LIMIT;
        } else if (type.equals(OrderEntryTypeEnum.STOP)) {
            return Events$Order$Create$OrderType$Item.STOP;
        } else if (type.equals(OrderEntryTypeEnum.CASH_MARKET)) {
            return Events$Order$Create$OrderType$Item.CASH_MARKET;
        } else if (type.equals(OrderEntryTypeEnum.CASH_LIMIT)) {
            return Events$Order$Create$OrderType$Item.CASH_LIMIT;
        } else if (type.equals(OrderEntryTypeEnum.CASH_STOP)) {
            return Events$Order$Create$OrderType$Item.CASH_STOP;
        } else {
            return Events$Order$Create$OrderType$Item.UNDEFINED;
        }
    }
}
