/*
 * Default visitor for UI events: each event type's visit method forwards the event to onUnhandled,
 * which returns false, so without overrides no event is reported as consumed. A subclass overrides
 * only the visit methods for the events it handles and returns true from them to stop further
 * processing. Every other event still passes through the single onUnhandled hook. Callers use the
 * boolean returned by UiEvent.dispatch; for example, IndicationViewController falls back to its
 * superclass when it is false.
 */
package com.fenvetro.dxmarket.client.ui.generic.event;

import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ExpirationSelectorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderEditorValidationErrorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderTypeSelectorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent;
import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent;
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseByPositionEvent;
import com.fenvetro.dxmarket.client.ui.position.details.event.OpenModifyPositionFragmentEvent;
import com.fenvetro.dxmarket.client.ui.position.net.details.event.ShowNetPositionClosingDialogEvent;
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent;
import com.fenvetro.dxmarket.client.ui.quote.search.event.TextInputChangedEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent;

import app.core.UiEvent;
import app.core.UiEventVisitor;

/**
 * Declared abstract although it has no abstract methods, so it must be instantiated through a
 * subclass, even an empty anonymous one such as new DefaultUIEventProcessor() {}.
 */
public abstract class DefaultUIEventProcessor implements UiEventVisitor {
    @Override
    public boolean onInvalidate(InvalidateEvent event) {
        // Reached from InvalidateEvent.dispatch; overriding just this method to return true would
        // make only InvalidateEvent count as handled.
        return onUnhandled(event);
    }

    @Override
    public boolean processOpenModifyPositionFragment(OpenModifyPositionFragmentEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean onStudyApplyChanges(StudyApplyChangesEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean processInvalidateOptionsMenu(InvalidateOptionsMenuEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean processInvalidateActionBar(InvalidateActionBarEvent event) {
        // InvalidateActionBarEvent.dispatch calls this method, so a processor that does not
        // override it reports that event as unhandled.
        return onUnhandled(event);
    }

    @Override
    public boolean onChartOrderEdit(ChartOrderEditEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean onStudySettingCheckedChanged(StudySettingCheckedChangedEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean processCloseFragment(CloseFragmentEvent event) {
        // CloseFragmentEvent lands here; an override can read isStrictSource and getSource to
        // decide whether the close applies to it.
        return onUnhandled(event);
    }

    @Override
    public boolean onValidationError(OrderEditorValidationErrorEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean onDataHolderChanged(DataHolderChangedEvent event) {
        // DataHolderChangedEvent carries the holder and the changed key, so an override can react
        // to one key and leave others to onUnhandled.
        return onUnhandled(event);
    }

    @Override
    public boolean onStudyListItemClicked(StudiesListView.StudyListItemClickedEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean onCloseByPosition(CloseByPositionEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean onExpirationSelector(ExpirationSelectorEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean onChangeOrderType(ChangeOrderTypeEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean onOrderTypeSelector(OrderTypeSelectorEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean onTextInputChanged(TextInputChangedEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean onEditOrder(EditOrderEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean processShowNetPositionClosingDialog(ShowNetPositionClosingDialogEvent event) {
        return onUnhandled(event);
    }

    @Override
    public boolean onShowDialogFragment(ShowDialogFragmentEvent event) {
        return onUnhandled(event);
    }

    /**
     * Hook for unhandled events.
     * @param event unhandled event
     * @return return true, if app should determine event processing as done, false otherwise
     */
    public boolean onUnhandled(UiEvent event) {
        // Returning true here would make every visit method that is not overridden report its
        // event as handled.
        return false;
    }
}
