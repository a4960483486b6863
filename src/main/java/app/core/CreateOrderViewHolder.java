package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BindingOptionViewHolder;
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderTypeSelectorEvent;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The new order's form: its type (chosen from the types the server offers), size, price (limit
 * and stop orders) and protection orders (stop loss, take profit). What is typed goes to the
 * edited order entry, which asks the server to check it; while the size or price is empty the
 * entry's own shows as its hint.
 */
public class CreateOrderViewHolder extends ViewBinderBase {
    public final OrderEditorDataHolder holder;
    public final EditText quantityView;
    public final TextView typeView;
    public final EditText priceView;
    public final CheckBox stopLossView;
    public final EditText stopLossPriceView;
    public final CheckBox takeProfitView;
    public final EditText takeProfitPriceView;
    /** The entry the form was last bound to: a new one (another type) takes the form's values. */
    public AbstractOrderEntry boundEntry;

    public final List<OrderEntryTypeTO> types = new ArrayList<>();
    public final List<OptionViewHolder.OptionItem> typeOptions = new ArrayList<>();

    /** The order type selector's options and choice: a chosen type changes the edited order's type. */
    public final ConfirmationDialogListener typeSelector = new ConfirmationDialogListener() {
        @Override
        public void confirm(OptionViewHolder.OptionItem optionItem) {
            int index = typeOptions.indexOf(optionItem);
            if (index >= 0) {
                fireEvent(new ChangeOrderTypeEvent(CreateOrderViewHolder.this, types.get(index)));
            }
        }

        @Override
        public Observable<List<OptionViewHolder.OptionItem>> getState() {
            return Observable.just(new ArrayList<>(typeOptions));
        }
    };

    public CreateOrderViewHolder(Context context, View view, ChartFeatureHost host, OrderEditorDataHolder holder) {
        super(context, view, host);
        this.holder = holder;
        quantityView = view.findViewById(AppResourceIds.order_editor_quantity);
        typeView = view.findViewById(R.id.order_editor_type);
        priceView = view.findViewById(R.id.order_editor_price);
        stopLossView = view.findViewById(R.id.order_editor_stop_loss);
        stopLossPriceView = view.findViewById(R.id.order_editor_stop_loss_price);
        takeProfitView = view.findViewById(R.id.order_editor_take_profit);
        takeProfitPriceView = view.findViewById(R.id.order_editor_take_profit_price);
        quantityView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                AbstractOrderEntry entry = getEntry();
                if (entry != null && s.length() > 0) {
                    entry.setQuantity(s.toString());
                }
            }
        });
        priceView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                applyPrice();
            }
        });
        stopLossPriceView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                applyProtection();
            }
        });
        takeProfitPriceView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                applyProtection();
            }
        });
        stopLossView.setOnCheckedChangeListener((button, checked) -> applyProtection());
        takeProfitView.setOnCheckedChangeListener((button, checked) -> applyProtection());
        typeView.setOnClickListener(v -> openTypeSelector());
    }

    /** The entry of the edited order, or null before the server has given it a type. */
    public AbstractOrderEntry getEntry() {
        InstrumentModel model = holder.getInstrumentModel();
        return model != null && model.getState() instanceof AbstractOrderEntry ? (AbstractOrderEntry) model.getState() : null;
    }

    /** Lists the order types the server's last check offers, the current one selected, and asks for the selector. */
    public void openTypeSelector() {
        InstrumentModel model = holder.getInstrumentModel();
        AbstractOrderEntry entry = getEntry();
        if (model == null || entry == null) {
            return;
        }
        types.clear();
        typeOptions.clear();
        for (Object type : model.getValidationDetails().getAvailableOrderTypes()) {
            OrderEntryTypeTO entryType = (OrderEntryTypeTO) type;
            types.add(entryType);
            typeOptions.add(new BindingOptionViewHolder.TextOption(typeName(entryType.getType()),
                    entryType.getType().equals(entry.getEntryType().getType())));
        }
        fireEvent(new OrderTypeSelectorEvent(typeSelector));
    }

    public String typeName(OrderEntryTypeEnum type) {
        if (OrderEntryTypeEnum.MARKET.equals(type)) {
            return context.getString(StringResources.orderTypeMarket);
        }
        if (OrderEntryTypeEnum.LIMIT.equals(type)) {
            return context.getString(StringResources.orderTypeLimit);
        }
        if (OrderEntryTypeEnum.STOP.equals(type)) {
            return context.getString(StringResources.orderTypeStop);
        }
        return type.getName();
    }

    /** A typed price goes to a limit or stop entry. */
    public void applyPrice() {
        AbstractOrderEntry entry = getEntry();
        if (entry instanceof LimitOrderEntry && priceView.length() > 0) {
            ((LimitOrderEntry) entry).setPrice(priceView.getText().toString());
        }
    }

    /** The protection switches and typed prices go to the entry's stop loss and take profit. */
    public void applyProtection() {
        AbstractOrderEntry entry = getEntry();
        if (!(entry instanceof ProtectedOrderEditor)) {
            return;
        }
        ProtectedOrderEditor editor = (ProtectedOrderEditor) entry;
        stopLossPriceView.setVisibility(stopLossView.isChecked() ? View.VISIBLE : View.GONE);
        takeProfitPriceView.setVisibility(takeProfitView.isChecked() ? View.VISIBLE : View.GONE);
        editor.setStopAttachEnabledByUser(stopLossView.isChecked());
        editor.setLimitAttachEnabledByUser(takeProfitView.isChecked());
        if (stopLossView.isChecked() && stopLossPriceView.length() > 0) {
            editor.getStopAttach().setPrice(stopLossPriceView.getText().toString());
        }
        if (takeProfitView.isChecked() && takeProfitPriceView.length() > 0) {
            editor.getLimitAttach().setPrice(takeProfitPriceView.getText().toString());
        }
    }

    @Override
    public Object prepareData(Object data) {
        return getEntry();
    }

    @Override
    public void bindData(Object data) {
        AbstractOrderEntry entry = (AbstractOrderEntry) data;
        if (quantityView.getText().length() == 0) {
            quantityView.setHint(entry.getQuantityText());
        }
        if (priceView.length() == 0 && entry instanceof LimitOrderEntry) {
            priceView.setHint(((LimitOrderEntry) entry).getPrice().getText());
        }
        typeView.setText(typeName(entry.getEntryType().getType()));
        priceView.setVisibility(entry instanceof LimitOrderEntry ? View.VISIBLE : View.GONE);
        boolean protectable = entry instanceof ProtectedOrderEditor;
        stopLossView.setVisibility(protectable ? View.VISIBLE : View.GONE);
        takeProfitView.setVisibility(protectable ? View.VISIBLE : View.GONE);
        if (entry != boundEntry) {
            // another order type: its entry takes what the form holds
            boundEntry = entry;
            if (quantityView.length() > 0) {
                entry.setQuantity(quantityView.getText().toString());
            }
            applyPrice();
            applyProtection();
        }
    }
}
