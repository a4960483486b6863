/*
 * Base visitor for UI events that funnels every visitor method declared here into the single
 * handleEvent hook, which answers false. An event's accept method picks the matching onXxx method,
 * that method passes the event to handleEvent, and the boolean comes back to whoever called accept
 * as the handled flag. Subclasses can therefore override handleEvent to see all of these events in
 * one place, or override only the specific onXxx methods they care about and leave the rest
 * unhandled. An anonymous subclass that overrides nothing, as IndicationHelper and
 * IndicationViewController use, reports every one of these events as unhandled.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.event;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.common.InvalidateEvent;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.common.InvalidateOptionsMenuEvent;
import com.fenvetro.dxmarket.client.presentation.message.events.HideAllValidationNotificationEvent;
import com.fenvetro.dxmarket.client.presentation.message.events.ShowActionMessageEvent;
import com.fenvetro.dxmarket.client.presentation.message.events.ShowErrorNotificationEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.ExpirationSelectorEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.IssueOrderEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.OrderEditorValidationErrorEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.OrderTypeSelectorEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.ShowDialogFragmentEvent;
import com.fenvetro.dxmarket.client.presentation.order.event.EditOrderEvent;
import com.fenvetro.dxmarket.client.presentation.position.closeby.confirmation.CloseByPositionEvent;
import com.fenvetro.dxmarket.client.presentation.position.details.event.OpenModifyPositionFragmentEvent;
import com.fenvetro.dxmarket.client.presentation.position.net.details.event.ShowNetPositionClosingDialogEvent;
import com.fenvetro.dxmarket.client.presentation.quote.details.event.ChartOrderEditEvent;
import com.fenvetro.dxmarket.client.presentation.quote.search.event.TextInputChangedEvent;
import com.fenvetro.dxmarket.client.presentation.quote.study.StudiesListView;
import com.fenvetro.dxmarket.client.presentation.quote.study.event.StudyApplyChangesEvent;
import com.fenvetro.dxmarket.client.presentation.quote.study.event.StudySettingCheckedChangedEvent;

import app.EventVisitor;
import app.UIEvent;

/**
 * Abstract although it declares no abstract methods, so it is used only through subclasses such as
 * the empty anonymous ones. It keeps no state, so one instance can serve any number of events.
 */
public abstract class DefaultUIEventProcessor implements EventVisitor {

    @Override
    public boolean onCloseByPositionEvent(CloseByPositionEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onCloseFragmentEvent(CloseFragmentEvent event) {
        // Reached from CloseFragmentEvent.accept. An override here can read the flag through
        // getStrictSource without casting.
        return handleEvent(event);
    }

    @Override
    public boolean onOpenModifyPositionFragmentEvent(OpenModifyPositionFragmentEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onShowErrorNotificationEvent(ShowErrorNotificationEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onOrderEditorValidationErrorEvent(OrderEditorValidationErrorEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onInvalidateOptionsMenuEvent(InvalidateOptionsMenuEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onShowActionMessageEvent(ShowActionMessageEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onShowDialogFragmentEvent(ShowDialogFragmentEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onEditOrderEvent(EditOrderEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onIssueOrderEvent(IssueOrderEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onHideAllValidationNotificationEvent(HideAllValidationNotificationEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onStudyApplyChangesEvent(StudyApplyChangesEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onTextInputChangedEvent(TextInputChangedEvent textInputChangedEvent) {
        return handleEvent(textInputChangedEvent);
    }

    @Override
    public boolean onStudyListItemClickedEvent(StudiesListView.StudyListItemClickedEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onExpirationSelectorEvent(ExpirationSelectorEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onChartOrderEditEvent(ChartOrderEditEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onStudySettingCheckedChangedEvent(StudySettingCheckedChangedEvent event) {
        return handleEvent(event);
    }

    /**
     * Reached from InvalidateActionBarEvent.accept.
     */
    @Override
    public boolean onInvalidateActionBarEvent(InvalidateActionBarEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onDataHolderChangedEvent(DataHolderChangedEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onInvalidateEvent(InvalidateEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onShowNetPositionClosingDialogEvent(ShowNetPositionClosingDialogEvent event) {
        return handleEvent(event);
    }

    @Override
    public boolean onOrderTypeSelectorEvent(OrderTypeSelectorEvent event) {
        return handleEvent(event);
    }

    /**
     * Reached from ShowRiskyOrderConfirmationDialog.accept; that event carries only its source.
     */
    @Override
    public boolean onShowRiskyOrderConfirmationDialog(ShowRiskyOrderConfirmationDialog event) {
        return handleEvent(event);
    }

    @Override
    public boolean onChangeOrderTypeEvent(ChangeOrderTypeEvent changeOrderTypeEvent) {
        return handleEvent(changeOrderTypeEvent);
    }

    /**
     * Default answer for every visitor method above. Returning true from an override marks the
     * event handled. In IndicationViewController, that true stops the event reaching
     * BaseViewController's process through the short-circuit ||.
     */
    public boolean handleEvent(UIEvent event) {
        return false;
    }
}
