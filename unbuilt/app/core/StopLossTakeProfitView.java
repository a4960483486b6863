/*
 * Keeps the stop-loss and take-profit sections of an order editor screen in step with a
 * ProtectedOrderEditor. Its stop attach feeds the four stop-loss inputs and its limit attach feeds
 * the four take-profit inputs. The constructor looks up the views, then gives every input a text
 * watcher bound to its attach entry and a composite focus listener. Base-class callbacks for an
 * attach entry then refresh one kind of input each: error state, text and enabled flag, or lock.
 * onTradingStateReset replays all of them for both entries and decides whether the protection
 * container is shown. Each handler casts getCurrentValue() to ProtectedOrderEditor and
 * dereferences it, so a current value has to be in place before any listener or callback runs.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType;
import com.fenvetro.dxmarket.client.ui.misc.ExpandableLayout;
import com.fenvetro.dxmarket.client.ui.order.AuroraLockableTextInputView;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;

import j$.util.Optional;

/**
 * Registered in the constructor as the animation callback of both expandable layouts. Every editor
 * callback matches the incoming entry by reference (==) against the editor's stop or limit attach,
 * so an entry that is neither is ignored.
 */
public class StopLossTakeProfitView extends ViewBinderBase<ProtectedOrderEditor> implements ExpandableLayout.AnimationCallback {

    /**
     * Each side has four inputs: price, offset, projected P/L and percent of balance. Their
     * position 1 to 4 in that order is the type number passed to the focus listeners and the mode
     * number checked in onOrderSubmitted.
     */
    public final AuroraLockableTextInputView stopLossPriceInput;
    public final AuroraLockableTextInputView stopLossOffsetInput;
    public final AuroraLockableTextInputView stopLossProjectedPriceInput;
    public final AuroraLockableTextInputView stopLossPercentInput;
    public final AuroraLockableTextInputView takeProfitPriceInput;
    public final AuroraLockableTextInputView takeProfitOffsetInput;
    public final AuroraLockableTextInputView takeProfitProjectedPriceInput;
    public final AuroraLockableTextInputView takeProfitPercentInput;
    public final SwitchCompat stopLossSwitch;
    public final SwitchCompat takeProfitSwitch;
    public final ExpandableLayout stopLossExpandable;
    public final ExpandableLayout takeProfitExpandable;
    /**
     * Shared focus and error-hint sink: the focus-tracking listeners report the focused view here,
     * and every error refresh passes its hint here together with the input's value view.
     */
    public final InputFocusController controller;
    /**
     * Each binding wraps one input's value and info views under a string key, and the watcher
     * declared after it is attached to that binding's value view. The watcher reference is kept so
     * it can be passed to setEditTextState along with the new text.
     */
    public final InputFieldBinding stopLossPriceField;
    public final FieldTextWatcher stopLossPriceWatcher;
    public final InputFieldBinding stopLossOffsetField;
    public final FieldTextWatcher stopLossOffsetWatcher;
    public final InputFieldBinding stopLossProjectedPriceField;
    public final FieldTextWatcher stopLossProjectedPriceWatcher;
    public final InputFieldBinding stopLossPercentField;
    public final FieldTextWatcher stopLossPercentWatcher;
    public final InputFieldBinding takeProfitPriceField;
    public final FieldTextWatcher takeProfitPriceWatcher;
    public final InputFieldBinding takeProfitOffsetField;
    public final FieldTextWatcher takeProfitOffsetWatcher;
    public final InputFieldBinding takeProfitProjectedPriceField;
    public final FieldTextWatcher takeProfitProjectedPriceWatcher;
    public final InputFieldBinding takeProfitPercentField;
    public final FieldTextWatcher takeProfitPercentWatcher;
    public final View protectionContainer;
    /**
     * Copies of the last error hint sent to the controller for each input. They stay null until a
     * refresh assigns them and are not cleared when a switch is turned off.
     */
    public String stopLossPriceError = null;
    public String stopLossOffsetError = null;
    public String stopLossProjectedPriceError = null;
    public String stopLossPercentError = null;
    public String takeProfitPriceError = null;
    public String takeProfitOffsetError = null;
    public String takeProfitProjectedPriceError = null;
    public String takeProfitPercentError = null;

    /**
     * Every id looked up here must exist under parent and have the cast type, because the fields
     * are final and used at once without null checks. The steps run in this order: views,
     * expandable listeners, focus listeners, text bindings and watchers, then switches.
     */
    public StopLossTakeProfitView(Context context, View parent, ChartFeatureHost chartFeatureHost, OrderDataHolder orderDataHolder, InputFocusController controller) {
        super(context, parent, chartFeatureHost, orderDataHolder);
        this.controller = controller;
        protectionContainer = parent.findViewById(AppResourceIds.protection_container);
        // The container starts hidden. It only becomes visible once onTradingStateReset finds,
        // through canEditProtection, that protection can be edited.
        setContainerVisible(false);
        stopLossExpandable = (ExpandableLayout) parent.findViewById(AppResourceIds.stop_loss_layout);
        takeProfitExpandable = (ExpandableLayout) parent.findViewById(AppResourceIds.take_profit_layout);
        takeProfitPriceInput = (AuroraLockableTextInputView) parent.findViewById(AppResourceIds.take_profit_price);
        takeProfitOffsetInput = (AuroraLockableTextInputView) parent.findViewById(AppResourceIds.take_profit_offset);
        takeProfitProjectedPriceInput = (AuroraLockableTextInputView) parent.findViewById(AppResourceIds.take_profit_projected_price);
        takeProfitPercentInput = (AuroraLockableTextInputView) parent.findViewById(AppResourceIds.take_profit_percent);
        stopLossPriceInput = (AuroraLockableTextInputView) parent.findViewById(AppResourceIds.stop_loss_price);
        stopLossOffsetInput = (AuroraLockableTextInputView) parent.findViewById(AppResourceIds.stop_loss_offset);
        stopLossProjectedPriceInput = (AuroraLockableTextInputView) parent.findViewById(AppResourceIds.stop_loss_projected_price);
        stopLossPercentInput = (AuroraLockableTextInputView) parent.findViewById(AppResourceIds.stop_loss_percent);
        // Both expandables get the library's default listener and this view as animation callback.
        // The switch handlers toggle them, so the expanded state follows the switch only while the
        // two start out in agreement.
        stopLossExpandable.setListener(ExpandableLayout.DEFAULT_LISTENER);
        takeProfitExpandable.setListener(ExpandableLayout.DEFAULT_LISTENER);
        stopLossExpandable.setAnimationCallback(this);
        takeProfitExpandable.setAnimationCallback(this);
        // Evaluated on every blur, not at construction, so it sees the model as it is at that
        // moment. The Optional chain turns a null at any step (model, order, instrument, future or
        // qid) into an empty result, and the analytics listener then sends nothing.
        ValueSupplier<Optional<String>> orderFutureQidSupplier = () -> Optional.ofNullable(orderDataHolder.getEditorModel()).map(model -> model.getOrder()).map(order -> order.getInstrument()).map(instrument -> instrument.getFuture()).map(future -> future.getQid());
        // Yields the position id of the current editor model. It is empty when the model or its
        // position is null, and the analytics listener only consults it for MODIFY_POSITION.
        ValueSupplier<Optional<String>> positionFutureQidSupplier = () -> Optional.ofNullable(orderDataHolder.getEditorModel()).map(model -> model.getPosition()).map(position -> position.getId());
        // Read once here and captured by all eight analytics listeners, so a later change of
        // editor action does not reach them. The switch listeners below call getEditorAction()
        // again each time they fire.
        OrderEditorActionEnum orderEditorAction = orderDataHolder.getEditorAction();
        // Each stop-loss input gets three listeners: analytics on blur, focus tracking, and
        // syncing the entry on focus. Side flag true selects the stop attach, and type 1 to 4
        // selects price, offset, projected P/L or percent.
        stopLossPriceInput.getValue().setOnFocusChangeListener(
            new CompositeFocusChangeListener(
                createAnalyticsFocusListener(
                    orderFutureQidSupplier,
                    positionFutureQidSupplier,
                    orderEditorAction,
                    true,
                    1
                ),
                createFocusTrackingListener(),
                createEntrySyncFocusListener(
                    true,
                    1
                )
            )
        );
        stopLossOffsetInput.getValue().setOnFocusChangeListener(
            new CompositeFocusChangeListener(
                createAnalyticsFocusListener(
                    orderFutureQidSupplier,
                    positionFutureQidSupplier,
                    orderEditorAction,
                    true,
                    2
                ),
                createFocusTrackingListener(),
                createEntrySyncFocusListener(
                    true,
                    2
                )
            )
        );
        stopLossProjectedPriceInput.getValue().setOnFocusChangeListener(
            new CompositeFocusChangeListener(
                createAnalyticsFocusListener(
                    orderFutureQidSupplier,
                    positionFutureQidSupplier,
                    orderEditorAction,
                    true,
                    3
                ),
                createFocusTrackingListener(),
                createEntrySyncFocusListener(
                    true,
                    3
                )
            )
        );
        stopLossPercentInput.getValue().setOnFocusChangeListener(
            new CompositeFocusChangeListener(
                createAnalyticsFocusListener(
                    orderFutureQidSupplier,
                    positionFutureQidSupplier,
                    orderEditorAction,
                    true,
                    4
                ),
                createFocusTrackingListener(),
                createEntrySyncFocusListener(
                    true,
                    4
                )
            )
        );
        // The take-profit inputs repeat the same wiring with side flag false, so their analytics
        // events and entry syncing go to the limit attach.
        takeProfitPriceInput.getValue().setOnFocusChangeListener(
            new CompositeFocusChangeListener(
                createAnalyticsFocusListener(
                    orderFutureQidSupplier,
                    positionFutureQidSupplier,
                    orderEditorAction,
                    false,
                    1
                ),
                createFocusTrackingListener(),
                createEntrySyncFocusListener(
                    false,
                    1
                )
            )
        );
        takeProfitOffsetInput.getValue().setOnFocusChangeListener(
            new CompositeFocusChangeListener(
                createAnalyticsFocusListener(
                    orderFutureQidSupplier,
                    positionFutureQidSupplier,
                    orderEditorAction,
                    false,
                    2
                ),
                createFocusTrackingListener(),
                createEntrySyncFocusListener(
                    false,
                    2
                )
            )
        );
        takeProfitProjectedPriceInput.getValue().setOnFocusChangeListener(
            new CompositeFocusChangeListener(
                createAnalyticsFocusListener(
                    orderFutureQidSupplier,
                    positionFutureQidSupplier,
                    orderEditorAction,
                    false,
                    3
                ),
                createFocusTrackingListener(),
                createEntrySyncFocusListener(
                    false,
                    3
                )
            )
        );
        takeProfitPercentInput.getValue().setOnFocusChangeListener(
            new CompositeFocusChangeListener(
                createAnalyticsFocusListener(
                    orderFutureQidSupplier,
                    positionFutureQidSupplier,
                    orderEditorAction,
                    false,
                    4
                ),
                createFocusTrackingListener(),
                createEntrySyncFocusListener(
                    false,
                    4
                )
            )
        );
        // The binding keys for the percent inputs end in PercentOfBalance, while the other keys
        // match the field names.
        stopLossPriceField = new InputFieldBinding("stopLossPrice", stopLossPriceInput.getValue(), stopLossPriceInput.getInfo());
        // The single space is written before the watcher is added, so this initial text does not
        // pass through the watcher or reach the attach entry.
        stopLossPriceField.getValueView().setText(" ");
        // The anonymous subclass looks up the stop attach on every call instead of capturing it. A
        // watcher firing after the editor value has changed therefore writes to the current entry.
        stopLossPriceWatcher = new PriceTextWatcher(stopLossPriceField) {
            @Override
            public AttachOrderEntry getAttachEntry() {
                return ((ProtectedOrderEditor) StopLossTakeProfitView.this.getCurrentValue()).getStopAttach();
            }
        };
        stopLossPriceField.getValueView().addTextChangedListener(stopLossPriceWatcher);
        stopLossOffsetField = new InputFieldBinding("stopLossOffset", stopLossOffsetInput.getValue(), stopLossOffsetInput.getInfo());
        stopLossOffsetField.getValueView().setText(" ");
        stopLossOffsetWatcher = new PipsTextWatcher(stopLossOffsetField) {
            @Override
            public AttachOrderEntry getAttachEntry() {
                return ((ProtectedOrderEditor) StopLossTakeProfitView.this.getCurrentValue()).getStopAttach();
            }
        };
        stopLossOffsetField.getValueView().addTextChangedListener(stopLossOffsetWatcher);
        stopLossProjectedPriceField = new InputFieldBinding("stopLossProjectedPrice", stopLossProjectedPriceInput.getValue(), stopLossProjectedPriceInput.getInfo());
        stopLossProjectedPriceField.getValueView().setText(" ");
        stopLossProjectedPriceWatcher = new ProjectedPlTextWatcher(stopLossProjectedPriceField) {
            @Override
            public AttachOrderEntry getAttachEntry() {
                return ((ProtectedOrderEditor) StopLossTakeProfitView.this.getCurrentValue()).getStopAttach();
            }
        };
        stopLossProjectedPriceField.getValueView().addTextChangedListener(stopLossProjectedPriceWatcher);
        stopLossPercentField = new InputFieldBinding("stopLossPercentOfBalance", stopLossPercentInput.getValue(), stopLossPercentInput.getInfo());
        stopLossPercentField.getValueView().setText(" ");
        stopLossPercentWatcher = new PercentTextWatcher(stopLossPercentField) {
            @Override
            public AttachOrderEntry getAttachEntry() {
                return ((ProtectedOrderEditor) StopLossTakeProfitView.this.getCurrentValue()).getStopAttach();
            }
        };
        stopLossPercentField.getValueView().addTextChangedListener(stopLossPercentWatcher);
        takeProfitPriceField = new InputFieldBinding("takeProfitPrice", takeProfitPriceInput.getValue(), takeProfitPriceInput.getInfo());
        takeProfitPriceField.getValueView().setText(" ");
        // The take-profit watchers resolve getLimitAttach() the same way, so all four of them
        // follow the current limit attach.
        takeProfitPriceWatcher = new PriceTextWatcher(takeProfitPriceField) {
            @Override
            public AttachOrderEntry getAttachEntry() {
                return ((ProtectedOrderEditor) StopLossTakeProfitView.this.getCurrentValue()).getLimitAttach();
            }
        };
        takeProfitPriceField.getValueView().addTextChangedListener(takeProfitPriceWatcher);
        takeProfitOffsetField = new InputFieldBinding("takeProfitOffset", takeProfitOffsetInput.getValue(), takeProfitOffsetInput.getInfo());
        takeProfitOffsetField.getValueView().setText(" ");
        takeProfitOffsetWatcher = new PipsTextWatcher(takeProfitOffsetField) {
            @Override
            public AttachOrderEntry getAttachEntry() {
                return ((ProtectedOrderEditor) StopLossTakeProfitView.this.getCurrentValue()).getLimitAttach();
            }
        };
        takeProfitOffsetField.getValueView().addTextChangedListener(takeProfitOffsetWatcher);
        takeProfitProjectedPriceField = new InputFieldBinding("takeProfitProjectedPrice", takeProfitProjectedPriceInput.getValue(), takeProfitProjectedPriceInput.getInfo());
        takeProfitProjectedPriceField.getValueView().setText(" ");
        takeProfitProjectedPriceWatcher = new ProjectedPlTextWatcher(takeProfitProjectedPriceField) {
            @Override
            public AttachOrderEntry getAttachEntry() {
                return ((ProtectedOrderEditor) StopLossTakeProfitView.this.getCurrentValue()).getLimitAttach();
            }
        };
        takeProfitProjectedPriceField.getValueView().addTextChangedListener(takeProfitProjectedPriceWatcher);
        takeProfitPercentField = new InputFieldBinding("takeProfitPercentOfBalance", takeProfitPercentInput.getValue(), takeProfitPercentInput.getInfo());
        takeProfitPercentField.getValueView().setText(" ");
        takeProfitPercentWatcher = new PercentTextWatcher(takeProfitPercentField) {
            @Override
            public AttachOrderEntry getAttachEntry() {
                return ((ProtectedOrderEditor) StopLossTakeProfitView.this.getCurrentValue()).getLimitAttach();
            }
        };
        takeProfitPercentField.getValueView().addTextChangedListener(takeProfitPercentWatcher);
        takeProfitSwitch = (SwitchCompat) parent.findViewById(AppResourceIds.take_profit_switch);
        // When the user flips the switch, the handler records the choice in the editor, toggles
        // the section, refreshes the enabled flags, then refreshes or clears errors, and finally
        // tracks analytics.
        takeProfitSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ((ProtectedOrderEditor) getCurrentValue()).setLimitAttachEnabledByUser(isChecked);
            takeProfitExpandable.toggle();
            // Take profit is refreshed through onLimitAttachEnabledChanged because that is the callback that
            // updates the take profit switch and fields. setChecked with an unchanged value does
            // not fire this listener again, so there is no loop.
            onLimitAttachEnabledChanged((ProtectedOrderEditor) getCurrentValue());
            // Turning the section on copies the current error state, text and hint of all four
            // limit-attach values onto the inputs and the controller. Turning it off only clears
            // the error state, leaving error text and cached hints as they were.
            if (isChecked) {
                takeProfitPriceInput.setErrorState(((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPriceValue().hasError());
                takeProfitPriceInput.setErrorText(((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPriceValue().getErrorText());
                takeProfitPriceError = ((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPriceValue().getErrorHint();
                controller.setErrorHint(takeProfitPriceInput.getValue(), takeProfitPriceError);
                takeProfitOffsetInput.setErrorState(((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPipsValue().hasError());
                takeProfitOffsetInput.setErrorText(((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPipsValue().getErrorText());
                takeProfitOffsetError = ((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPipsValue().getErrorHint();
                controller.setErrorHint(takeProfitOffsetInput.getValue(), takeProfitOffsetError);
                takeProfitProjectedPriceInput.setErrorState(((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getProjectedPlValue().hasError());
                takeProfitProjectedPriceInput.setErrorText(((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getProjectedPlValue().getErrorText());
                takeProfitProjectedPriceError = ((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getProjectedPlValue().getErrorHint();
                controller.setErrorHint(takeProfitProjectedPriceInput.getValue(), takeProfitProjectedPriceError);
                takeProfitPercentInput.setErrorState(((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPercentValue().hasError());
                takeProfitPercentInput.setErrorText(((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPercentValue().getErrorText());
                takeProfitPercentError = ((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPercentValue().getErrorHint();
                controller.setErrorHint(takeProfitPercentInput.getValue(), takeProfitPercentError);
            } else {
                takeProfitPriceInput.setErrorState(false);
                takeProfitOffsetInput.setErrorState(false);
                takeProfitProjectedPriceInput.setErrorState(false);
                takeProfitPercentInput.setErrorState(false);
            }
            // Only CREATE and MODIFY_POSITION send a switch event; any other action tracks
            // nothing. MODIFY_POSITION has no break but is the last case, so nothing falls
            // through.
            switch (orderDataHolder.getEditorAction()) {
                case CREATE:
                    ManagerHolder.getRegistry().track(
                        new OrderTakeProfitSwitchEvent(
                            orderDataHolder.getEditorModel().getOrder().getInstrument().getFuture().getQid(),
                            isChecked
                        )
                    );
                    break;
                case MODIFY_POSITION:
                    ManagerHolder.getRegistry().track(
                        new PositionModifyTakeProfitSwitch(
                            orderDataHolder.getEditorModel().getOrder().getInstrument().getFuture().getQid(),
                            orderDataHolder.getEditorModel().getPosition().getId(),
                            isChecked
                        )
                    );
            }
        });
        stopLossSwitch = (SwitchCompat) parent.findViewById(AppResourceIds.stop_loss_switch);
        // Mirror of the take-profit handler, acting on the stop attach, the stop-loss inputs and
        // the stop-loss analytics events.
        stopLossSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ((ProtectedOrderEditor) getCurrentValue()).setStopAttachEnabledByUser(isChecked);
            stopLossExpandable.toggle();
            // Stop loss is refreshed through onStopAttachEnabledChanged, the callback that updates the stop
            // loss switch and fields.
            onStopAttachEnabledChanged((ProtectedOrderEditor) getCurrentValue());
            // Same rule as for take profit: turning on loads all four stop-attach errors, turning
            // off clears only the error states.
            if (isChecked) {
                stopLossPriceInput.setErrorState(((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPriceValue().hasError());
                stopLossPriceInput.setErrorText(((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPriceValue().getErrorText());
                stopLossPriceError = ((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPriceValue().getErrorHint();
                controller.setErrorHint(stopLossPriceInput.getValue(), stopLossPriceError);
                stopLossOffsetInput.setErrorState(((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPipsValue().hasError());
                stopLossOffsetInput.setErrorText(((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPipsValue().getErrorText());
                stopLossOffsetError = ((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPipsValue().getErrorHint();
                controller.setErrorHint(stopLossOffsetInput.getValue(), stopLossOffsetError);
                stopLossProjectedPriceInput.setErrorState(((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getProjectedPlValue().hasError());
                stopLossProjectedPriceInput.setErrorText(((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getProjectedPlValue().getErrorText());
                stopLossProjectedPriceError = ((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getProjectedPlValue().getErrorHint();
                controller.setErrorHint(stopLossProjectedPriceInput.getValue(), stopLossProjectedPriceError);
                stopLossPercentInput.setErrorState(((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPercentValue().hasError());
                stopLossPercentInput.setErrorText(((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPercentValue().getErrorText());
                stopLossPercentError = ((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPercentValue().getErrorHint();
                controller.setErrorHint(stopLossPercentInput.getValue(), stopLossPercentError);
            } else {
                stopLossPriceInput.setErrorState(false);
                stopLossOffsetInput.setErrorState(false);
                stopLossProjectedPriceInput.setErrorState(false);
                stopLossPercentInput.setErrorState(false);
            }
            switch (orderDataHolder.getEditorAction()) {
                case CREATE:
                    ManagerHolder.getRegistry().track(
                        new OrderStopLossSwitchEvent(
                            orderDataHolder.getEditorModel().getOrder().getInstrument().getFuture().getQid(),
                            isChecked
                        )
                    );
                    break;
                case MODIFY_POSITION:
                    ManagerHolder.getRegistry().track(
                        new PositionModifyStopLossSwitch(
                            orderDataHolder.getEditorModel().getOrder().getInstrument().getFuture().getQid(),
                            orderDataHolder.getEditorModel().getPosition().getId(),
                            isChecked
                        )
                    );
            }
        });
    }

    @Override
    public void enableControls() {
        stopLossSwitch.setEnabled(true);
        takeProfitSwitch.setEnabled(true);
    }

    @Override
    public void disableControls() {
        stopLossSwitch.setEnabled(false);
        takeProfitSwitch.setEnabled(false);
    }

    @Override
    public void onStopAttachEnabledChanged(ProtectedOrderEditor protectOrderEditor) {
        super.onStopAttachEnabledChanged(protectOrderEditor);
        boolean isStopAttachEnabled = protectOrderEditor.isStopAttachEnabled();
        // Per the comment in the switch listener, setChecked with an unchanged value does not call
        // the listener again, which is why the listener can call this method itself.
        stopLossSwitch.setChecked(isStopAttachEnabled);
        stopLossPriceInput.getValue().setEnabled(isStopAttachEnabled && protectOrderEditor.getStopAttach().isPriceValid());
        stopLossOffsetInput.getValue().setEnabled(isStopAttachEnabled);
        stopLossProjectedPriceInput.getValue().setEnabled(isStopAttachEnabled);
        stopLossPercentInput.getValue().setEnabled(isStopAttachEnabled);
    }

    @Override
    public void onLimitAttachEnabledChanged(ProtectedOrderEditor protectOrderEditor) {
        super.onLimitAttachEnabledChanged(protectOrderEditor);
        boolean isLimitAttachEnabled = protectOrderEditor.isLimitAttachEnabled();
        takeProfitSwitch.setChecked(isLimitAttachEnabled);
        takeProfitPriceInput.getValue().setEnabled(isLimitAttachEnabled);
        takeProfitOffsetInput.getValue().setEnabled(isLimitAttachEnabled);
        takeProfitProjectedPriceInput.getValue().setEnabled(isLimitAttachEnabled);
        takeProfitPercentInput.getValue().setEnabled(isLimitAttachEnabled);
    }

    @Override
    public void onOrderCancelled(AttachOrderEntry order) {
        ProtectedOrderEditor editor = (ProtectedOrderEditor) getCurrentValue();
        if (order == editor.getStopAttach() && editor.isStopAttachEnabled()) {
            stopLossPriceInput.setErrorState(order.getPriceValue().hasError());
            stopLossPriceInput.setErrorText(order.getPriceValue().getErrorText());
            stopLossPriceError = order.getPriceValue().getErrorHint();
            controller.setErrorHint(stopLossPriceInput.getValue(), stopLossPriceError);
        } else if (order == editor.getLimitAttach() && editor.isLimitAttachEnabled()) {
            takeProfitPriceInput.setErrorState(order.getPriceValue().hasError());
            takeProfitPriceInput.setErrorText(order.getPriceValue().getErrorText());
            takeProfitPriceError = order.getPriceValue().getErrorHint();
            controller.setErrorHint(takeProfitPriceInput.getValue(), takeProfitPriceError);
        }
    }

    @Override
    public void onOrderRejected(AttachOrderEntry order) {
        super.onOrderRejected(order);
        ProtectedOrderEditor editor = (ProtectedOrderEditor) getCurrentValue();
        if (order == editor.getStopAttach() && editor.isStopAttachEnabled()) {
            stopLossProjectedPriceInput.setErrorState(order.getProjectedPlValue().hasError());
            stopLossProjectedPriceInput.setErrorText(order.getProjectedPlValue().getErrorText());
            stopLossProjectedPriceError = order.getProjectedPlValue().getErrorHint();
            controller.setErrorHint(stopLossProjectedPriceInput.getValue(), stopLossProjectedPriceError);
        } else if (order == editor.getLimitAttach() && editor.isLimitAttachEnabled()) {
            takeProfitProjectedPriceInput.setErrorState(order.getProjectedPlValue().hasError());
            takeProfitProjectedPriceInput.setErrorText(order.getProjectedPlValue().getErrorText());
            takeProfitProjectedPriceError = order.getProjectedPlValue().getErrorHint();
            controller.setErrorHint(takeProfitProjectedPriceInput.getValue(), takeProfitProjectedPriceError);
        }
    }

    @Override
    public void onOrderUpdated(AttachOrderEntry order) {
        super.onOrderUpdated(order);
        ProtectedOrderEditor editor = (ProtectedOrderEditor) getCurrentValue();
        if (order == editor.getStopAttach() && editor.isStopAttachEnabled()) {
            stopLossPercentInput.setErrorState(order.getPercentValue().hasError());
            stopLossPercentInput.setErrorText(order.getPercentValue().getErrorText());
            stopLossPercentError = order.getPercentValue().getErrorHint();
            controller.setErrorHint(stopLossPercentInput.getValue(), stopLossPercentError);
        } else if (order == editor.getLimitAttach() && editor.isLimitAttachEnabled()) {
            takeProfitPercentInput.setErrorState(order.getPercentValue().hasError());
            takeProfitPercentInput.setErrorText(order.getPercentValue().getErrorText());
            takeProfitPercentError = order.getPercentValue().getErrorHint();
            controller.setErrorHint(takeProfitPercentInput.getValue(), takeProfitPercentError);
        }
    }

    @Override
    public void onOrderSubmitted(AttachOrderEntry order) {
        super.onOrderSubmitted(order);
        // Mode tells which field drives the others: 1 price, 2 offset, 3 projected P/L, 4 percent of balance
        int mode = order.getMode();
        ProtectedOrderEditor editor = (ProtectedOrderEditor) getCurrentValue();
        if (order == editor.getStopAttach()) {
            stopLossPriceInput.setLocked(mode == 1);
            stopLossOffsetInput.setLocked(mode == 2);
            stopLossProjectedPriceInput.setLocked(mode == 3);
            stopLossPercentInput.setLocked(mode == 4);
        } else if (order == ((ProtectedOrderEditor) getCurrentValue()).getLimitAttach()) {
            takeProfitPriceInput.setLocked(mode == 1);
            takeProfitOffsetInput.setLocked(mode == 2);
            takeProfitProjectedPriceInput.setLocked(mode == 3);
            takeProfitPercentInput.setLocked(mode == 4);
        }
    }

    @Override
    public void onOrderAccepted(AttachOrderEntry order) {
        super.onOrderAccepted(order);
        ProtectedOrderEditor editor = (ProtectedOrderEditor) getCurrentValue();
        if (order == editor.getStopAttach()) {
            setEditTextState(stopLossPercentInput.getValue(), order.getPercentText(), ((ProtectedOrderEditor) getCurrentValue()).isStopAttachEnabled(), stopLossPercentWatcher);
        } else if (order == editor.getLimitAttach()) {
            setEditTextState(takeProfitPercentInput.getValue(), order.getPercentText(), ((ProtectedOrderEditor) getCurrentValue()).isLimitAttachEnabled(), takeProfitPercentWatcher);
        }
    }

    @Override
    public void onOrderReplaced(AttachOrderEntry order) {
        super.onOrderReplaced(order);
        if (order == ((ProtectedOrderEditor) getCurrentValue()).getStopAttach()) {
            setEditTextState(stopLossOffsetInput.getValue(), order.getPipsText(), ((ProtectedOrderEditor) getCurrentValue()).isStopAttachEnabled(), stopLossOffsetWatcher);
        } else if (order == ((ProtectedOrderEditor) getCurrentValue()).getLimitAttach()) {
            setEditTextState(takeProfitOffsetInput.getValue(), order.getPipsText(), ((ProtectedOrderEditor) getCurrentValue()).isLimitAttachEnabled(), takeProfitOffsetWatcher);
        }
    }

    @Override
    public void onOrderModified(AttachOrderEntry order) {
        super.onOrderModified(order);
        ProtectedOrderEditor editor = (ProtectedOrderEditor) getCurrentValue();
        if (order == editor.getStopAttach()) {
            setEditTextState(stopLossProjectedPriceInput.getValue(), order.getProjectedPlText(), ((ProtectedOrderEditor) getCurrentValue()).isStopAttachEnabled(), stopLossProjectedPriceWatcher);
        } else if (order == editor.getLimitAttach()) {
            setEditTextState(takeProfitProjectedPriceInput.getValue(), order.getProjectedPlText(), ((ProtectedOrderEditor) getCurrentValue()).isLimitAttachEnabled(), takeProfitProjectedPriceWatcher);
        }
    }

    @Override
    public void onOrderExpired(AttachOrderEntry order) {
        boolean shouldUnlockLimitProjectedPrice;
        if (order == ((ProtectedOrderEditor) getCurrentValue()).getStopAttach()) {
            shouldUnlockLimitProjectedPrice = order.isPriceValid() && ((ProtectedOrderEditor) getCurrentValue()).isStopAttachEnabled();
            setEditTextState(stopLossPriceInput.getValue(), order.getPriceText(), shouldUnlockLimitProjectedPrice, stopLossPriceWatcher);
        } else if (order == ((ProtectedOrderEditor) getCurrentValue()).getLimitAttach()) {
            shouldUnlockLimitProjectedPrice = order.isPriceValid() && ((ProtectedOrderEditor) getCurrentValue()).isLimitAttachEnabled();
            setEditTextState(takeProfitPriceInput.getValue(), order.getPriceText(), shouldUnlockLimitProjectedPrice, takeProfitPriceWatcher);
        }
    }

    @Override
    public void onOrderPlaced(AttachOrderEntry order) {
        super.onOrderPlaced(order);
        ProtectedOrderEditor editor = (ProtectedOrderEditor) getCurrentValue();
        if (order == editor.getStopAttach() && editor.isStopAttachEnabled()) {
            stopLossOffsetInput.setErrorState(order.getPipsValue().hasError());
            stopLossOffsetInput.setErrorText(order.getPipsValue().getErrorText());
            stopLossOffsetError = order.getPipsValue().getErrorHint();
            controller.setErrorHint(stopLossOffsetInput.getValue(), stopLossOffsetError);
        } else if (order == editor.getLimitAttach() && editor.isLimitAttachEnabled()) {
            takeProfitOffsetInput.setErrorState(order.getPipsValue().hasError());
            takeProfitOffsetInput.setErrorText(order.getPipsValue().getErrorText());
            takeProfitOffsetError = order.getPipsValue().getErrorHint();
            controller.setErrorHint(takeProfitOffsetInput.getValue(), takeProfitOffsetError);
        }
    }

    @Override
    public boolean isEditable() {
        if (((ProtectedOrderEditor) getCurrentValue()).isStopAttachEnabled()) {
            if (((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPriceValue().hasError()) {
                requestFocusOnView(stopLossPriceInput);
                return true;
            }
            if (((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPipsValue().hasError()) {
                requestFocusOnView(stopLossOffsetInput);
                return true;
            }
            if (((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getProjectedPlValue().hasError()) {
                requestFocusOnView(stopLossProjectedPriceInput);
                return true;
            }
            if (((ProtectedOrderEditor) getCurrentValue()).getStopAttach().getPercentValue().hasError()) {
                requestFocusOnView(stopLossPercentInput);
                return true;
            }
        }
        if (((ProtectedOrderEditor) getCurrentValue()).isLimitAttachEnabled()) {
            if (((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPriceValue().hasError()) {
                requestFocusOnView(takeProfitPriceInput);
                return true;
            }
            if (((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPipsValue().hasError()) {
                requestFocusOnView(takeProfitOffsetInput);
                return true;
            }
            if (((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getProjectedPlValue().hasError()) {
                requestFocusOnView(takeProfitProjectedPriceInput);
                return true;
            }
            if (((ProtectedOrderEditor) getCurrentValue()).getLimitAttach().getPercentValue().hasError()) {
                requestFocusOnView(takeProfitPercentInput);
                return true;
            }
        }
        return super.isEditable();
    }

    @Override
    public void onTradingStateReset(OrderEditorState editorState) {
        super.onTradingStateReset(editorState);
        ProtectedOrderEditor currentValue = (ProtectedOrderEditor) getCurrentValue();
        SlBasePriceOrder stopAttach = currentValue.getStopAttach();
        LimitAttachOrder limitAttach = currentValue.getLimitAttach();
        onOrderExpired(stopAttach);
        onOrderExpired(limitAttach);
        onOrderReplaced(stopAttach);
        onOrderReplaced(limitAttach);
        onOrderModified(stopAttach);
        onOrderModified(limitAttach);
        onOrderAccepted(stopAttach);
        onOrderAccepted(limitAttach);
        onOrderSubmitted(stopAttach);
        onOrderSubmitted(limitAttach);
        onStopAttachEnabledChanged(currentValue);
        onLimitAttachEnabledChanged(currentValue);
        // The container becomes visible only when canEditProtection allows it for the entry type
        // of the current order data.
        setContainerVisible(canEditProtection((ProtectedOrderEditor) getCurrentValue(), editorState.getOrderData().getOrderEntry().getEntryType()));
    }

    public void setContainerVisible(boolean show) {
        // GONE rather than INVISIBLE, so the hidden section takes no space in the layout.
        protectionContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final boolean canEditProtection(ProtectedOrderEditor currentValue, OrderEntryTypeEnum entryType) {
        // A NEW_ORDER entry or a cash account always gives false. Otherwise the result is true
        // when either attach has a quantity set, or when the entry type is EDITABLE_PROTECTION.
        // For example, a non-cash account with neither quantity set and an EDITABLE_PROTECTION
        // entry type gives true.
        if (!isNewOrderEntry(entryType) && !isCashAccount()) {
            return ((currentValue.isLimitQuantitySet() || currentValue.isStopQuantitySet()) || entryType.equals(OrderEntryTypeEnum.EDITABLE_PROTECTION));
        }
        return false;
    }

    public final boolean isNewOrderEntry(OrderEntryTypeEnum entryType) {
        return entryType.equals(OrderEntryTypeEnum.NEW_ORDER);
    }

    public final boolean isCashAccount() {
        // Builds a new AccountModelDataHolder from the context on every call, so the cash type
        // reflects the account selected at that moment.
        return new AccountModelDataHolder(getContext()).getSelectedAccountCashType().equals(CashType.CASH);
    }

    // Reports an analytics event when a protection field loses focus
    public final View.OnFocusChangeListener createAnalyticsFocusListener(
        ValueSupplier<Optional<String>> orderFutureQidSupplier,
        ValueSupplier<Optional<String>> positionFutureQidSupplier, OrderEditorActionEnum orderEditorAction,
        Boolean isStopLoss,
        int type) {
        // Acts only on loss of focus and needs a non-empty order qid. CREATE chooses among the
        // Order events, and MODIFY_POSITION chooses among the PositionModify events, which also
        // need the position id and return early without it. Any other action, or a type outside 1
        // to 4, leaves the event null, so nothing is tracked. For example, a blur on
        // takeProfitOffsetInput (false, 2) under CREATE tracks OrderTakeProfitOffsetEvent.
        return (v, hasFocus) -> {
            if (!hasFocus) {
                AnalyticsEvent event = null;
                String qid = orderFutureQidSupplier.get().orElse(null);
                if (qid != null) {
                    switch (orderEditorAction) {
                        case CREATE:
                            switch (type) {
                                case 1:
                                    event = isStopLoss ? new OrderStopLossPriceEvent(qid) : new OrderTakeProfitPriceEvent(qid);
                                    break;
                                case 2:
                                    event = isStopLoss ? new OrderStopLossOffsetEvent(qid) : new OrderTakeProfitOffsetEvent(qid);
                                    break;
                                case 3:
                                    event = isStopLoss ? new OrderStopLossProjectedPlEvent(qid) : new OrderTakeProfitProjectedPlEvent(qid);
                                    break;
                                case 4:
                                    event = isStopLoss ? new OrderStopLossPercentEvent(qid) : new OrderTakeProfitPercentEvent(qid);
                            }
                            break;
                        case MODIFY_POSITION:
                            String posQid = positionFutureQidSupplier.get().orElse(null);
                            if (posQid == null) {
                                return;
                            }
                            switch (type) {
                                case 1:
                                    event = isStopLoss ? new PositionModifyStopLossPriceEvent(qid, posQid) : new PositionModifyTakeProfitPriceEvent(qid, posQid);
                                    break;
                                case 2:
                                    event = isStopLoss ? new PositionModifyStopLossOffsetEvent(qid, posQid) : new PositionModifyTakeProfitOffsetEvent(qid, posQid);
                                    break;
                                case 3:
                                    event = isStopLoss ? new PositionModifyStopLossProjectedPlEvent(qid, posQid) : new PositionModifyTakeProfitProjectedPlEvent(qid, posQid);
                                    break;
                                case 4:
                                    event = isStopLoss ? new PositionModifyStopLossPercentEvent(qid, posQid) : new PositionModifyTakeProfitPercentEvent(qid, posQid);
                            }
                    }
                    if (event != null) {
                        ManagerHolder.getRegistry().track(event);
                    }
                }
            }
        };
    }

    // On focus, writes the field's current text back into the attached order entry
    public final View.OnFocusChangeListener createEntrySyncFocusListener(Boolean isStopLoss, int type) {
        // On gaining focus, reads the entry's current text for the chosen kind and passes it back
        // to the matching setter, so the entry holds its own text as input while the field is
        // being edited. The entry is looked up at focus time, and a type outside 1 to 4 does
        // nothing.
        return (v, hasFocus) -> {
            if (hasFocus) {
                AttachOrderEntry attachOrderEntry;
                if (isStopLoss) {
                    attachOrderEntry = ((ProtectedOrderEditor) getCurrentValue()).getStopAttach();
                } else {
                    attachOrderEntry = ((ProtectedOrderEditor) getCurrentValue()).getLimitAttach();
                }

                switch (type) {
                    case 1:
                        attachOrderEntry.setPrice(attachOrderEntry.getPriceText());
                        break;
                    case 2:
                        attachOrderEntry.setPips(attachOrderEntry.getPipsText());
                        break;
                    case 3:
                        attachOrderEntry.setProjectedPl(attachOrderEntry.getProjectedPlText());
                        break;
                    case 4:
                        attachOrderEntry.setPercent(attachOrderEntry.getPercentText());
                        break;
                }
            }
        };
    }

    public final View.OnFocusChangeListener createFocusTrackingListener() {
        // Reports the view on gain and null on loss. Because each input reports null on its own
        // blur, the controller holds no focused view once none of these inputs has focus.
        return (v, hasFocus) -> controller.setFocusedView(hasFocus ? v : null);
    }
}
