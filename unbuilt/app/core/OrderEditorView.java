/*
 * Two-sided order editor. For sides 0 and 1 the constructor builds a price editor, a margin info
 * holder, a checked switch and a side view with an order type selector, plus a quantity controller
 * on the root view, and registers all nine with setListeners. Each per-side child reads
 * getOrderState().stateAt(side) whenever getCurrentValue is called, rather than capturing state at
 * construction. Changes flow back through the switch callbacks, which mutate a side's state and
 * call notifyStateChanged, and through onEvent, which routes order type changes to the matching
 * side.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;

import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.pipestone.api.util.ListTO;

public class OrderEditorView extends CompositeViewListener {
    public final DecimalInputView firstFlow;
    public final OrderSideView firstSide;
    public final DecimalInputView firstTab;
    public final DecimalInputView secondFlow;
    public final OrderSideView secondSide;
    public final DecimalInputView secondTab;
    public final DecimalInputView summary;

    /**
     * Static accessor used by the anonymous subclasses below to reach the enclosing view's state.
     */
    public static OrderEditorState orderStateOf(OrderEditorView view) {
        return view.getOrderState();
    }

    public OrderEditorView(Context context, View rootView, ChartFeatureHost uiHost, OrderEditorDataHolder stateHolder, AccountModelDataHolder accountModelDataHolder, HintBarPresenter hintBarPresenter) {
        super(context, rootView, uiHost, stateHolder);
        // Index 0 is paired with firstTabView and index 1 with secondTabView for every per-side
        // child built below.
        View firstTabView = rootView.findViewById(R.id.order_editor_first_side);
        View secondTabView = rootView.findViewById(R.id.order_editor_second_side);
        this.firstTab = new PriceOrderEditor(context, firstTabView, this, stateHolder, hintBarPresenter) {
            @Override
            public OrderEditorStateImpl getCurrentValue() {
                return OrderEditorView.orderStateOf(OrderEditorView.this).stateAt(0);
            }
        };
        this.secondTab = new PriceOrderEditor(context, secondTabView, this, stateHolder, hintBarPresenter) {
            @Override
            public OrderEditorStateImpl getCurrentValue() {
                return OrderEditorView.orderStateOf(OrderEditorView.this).stateAt(1);
            }
        };
        // Both margin holders get the side container but find their Flow by a side-specific id, so
        // the override decides which Flow is used.
        this.firstFlow = new MarginInfoViewHolder(context, firstTabView, this, stateHolder, accountModelDataHolder) {
            @Override
            public Flow findFlow(View view) {
                return (Flow) view.findViewById(R.id.order_editor_first_flow);
            }

            @Override
            public OrderEditorStateImpl getCurrentValue() {
                return OrderEditorView.orderStateOf(OrderEditorView.this).stateAt(0);
            }
        };
        this.secondFlow = new MarginInfoViewHolder(context, secondTabView, this, stateHolder, accountModelDataHolder) {
            @Override
            public Flow findFlow(View view) {
                return (Flow) view.findViewById(R.id.order_editor_second_flow);
            }

            @Override
            public OrderEditorStateImpl getCurrentValue() {
                return OrderEditorView.orderStateOf(OrderEditorView.this).stateAt(1);
            }
        };
        // Bound to rootView.getRootView(), the top of the view hierarchy, rather than to a side
        // container.
        this.summary = new QuantityInputController(context, rootView.getRootView(), this, stateHolder, hintBarPresenter);
        // Alias of this, read by the switch lambdas below.
        final OrderEditorView orderEditorView = this;
        OrderSwitchView firstSwitch = new OrderSwitchView(context, firstTabView, this, checked -> {
            OrderEditorStateImpl state = orderEditorView.getOrderState().stateAt(0);
            // A change is written and announced only when it differs, so re-delivering the current
            // checked value triggers no notifyStateChanged.
            if (state.isChecked() != checked) {
                state.setChecked(checked);
                orderEditorView.notifyStateChanged(state);
            }
        }, stateHolder) {
            @Override
            public OrderEditorStateImpl getCurrentValue() {
                return OrderEditorView.orderStateOf(OrderEditorView.this).stateAt(0);
            }
        };
        OrderSwitchView secondSwitch = new OrderSwitchView(context, secondTabView, this, checked -> {
            OrderEditorStateImpl state = orderEditorView.getOrderState().stateAt(1);
            if (state.isChecked() != checked) {
                state.setChecked(checked);
                orderEditorView.notifyStateChanged(state);
            }
        }, stateHolder) {
            @Override
            public OrderEditorStateImpl getCurrentValue() {
                return OrderEditorView.orderStateOf(OrderEditorView.this).stateAt(1);
            }
        };
        // The side index chooses which entry types and selected type the selector shows, and which
        // counter updates rebind it.
        this.firstSide = new OrderSideView(context, firstTabView, this, 0, stateHolder);
        this.secondSide = new OrderSideView(context, secondTabView, this, 1, stateHolder);
        // The two switches are held only through this call and have no fields of their own.
        setListeners(this.firstTab, this.secondTab, this.firstFlow, this.secondFlow, this.summary, firstSwitch, secondSwitch, this.firstSide, this.secondSide);
    }

    /**
     * Casts the inherited current value; a value of another type throws ClassCastException.
     */
    public final OrderEditorState getOrderState() {
        return (OrderEditorState) getCurrentValue();
    }

    @Override
    public boolean onEvent(final UiEvent event) {
        if (event instanceof ChangeOrderTypeEvent) {
            // Comparing with the first side's selector decides the side: any source not equal to
            // it, including the second selector, sets the type on side 1.
            if (event.getSource().equals(OrderSideView.tabAdapterOf(this.firstSide))) {
                getOrderState().setOrderType(0, ((ChangeOrderTypeEvent) event).getOrderType());
            } else {
                getOrderState().setOrderType(1, ((ChangeOrderTypeEvent) event).getOrderType());
            }
            // Order type events are consumed here and never reach super.onEvent.
            return true;
        }
        return super.onEvent(event);
    }

    /**
     * One side's view, which owns an order type selector and rebinds it for its own side only.
     */
    public static class OrderSideView extends DecimalInputView {
        public final int side;
        public final ViewBinderBase tabAdapter;

        public OrderSideView(Context context, View view, ChartFeatureHost host, int side, OrderEditorDataHolder stateHolder) {
            super(context, view, host, stateHolder);
            this.side = side;
            // Items come from entryTypesAt(side) and the selection from that side's order entry
            // type; the selector is always shown and enabled, and updateInputVisibility does
            // nothing.
            this.tabAdapter = new OrderTypeSelectorHolder<OrderEditorState>(context, view, host, stateHolder) {
                @Override
                public ListTO<OrderEntryTypeEnum> itemsFor(OrderEditorState orderState) {
                    return new ListTO<>(orderState.entryTypesAt(OrderSideView.this.side));
                }

                @Override
                public OrderEntryTypeEnum entryTypeFor(OrderEditorState orderState) {
                    return orderState.stateAt(OrderSideView.this.side).getOrder().getEntryType();
                }

                @Override
                public boolean shouldShowSelector(OrderEditorState orderState) {
                    return true;
                }

                @Override
                public boolean isEnabledFor(OrderEditorState orderState) {
                    return true;
                }

                @Override
                public void updateInputVisibility(OrderEditorState orderState) {
                }
            };
        }

        public static ViewBinderBase tabAdapterOf(OrderSideView sideView) {
            return sideView.tabAdapter;
        }

        @Override
        public void onCounterUpdated(OrderEditorState orderState, int updatedCounter) {
            // Updates for the other side are ignored; side 1 rebinds on updatedCounter 1 but not
            // on 0.
            if (updatedCounter == this.side) {
                this.tabAdapter.bind(orderState);
            }
        }

        @Override
        public void onTradingStateReset(InstrumentModel model) {
            // Rebinds from the model's state, which must be an OrderEditorState or the cast
            // throws.
            this.tabAdapter.bind((OrderEditorState) model.getState());
        }
    }
}
