/*
 * Declares the target of double dispatch for UI events: each UiEvent's dispatch calls the single
 * method for its own type here, and the Boolean result tells the caller whether the event was
 * consumed. Every implementation must provide all of these methods and return false for events it
 * ignores. Adding an event type therefore means adding a method here and in each implementing
 * class.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.InvalidateActionBarEvent;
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
import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent;
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent;
import com.fenvetro.dxmarket.client.ui.quote.search.event.TextInputChangedEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent;

/**
 * One method per UI event type; each returns true when the event was consumed.
 * {@code DefaultUIEventProcessor} implements them all as not consumed.
 * The visits of ChartOrderEditEvent (onChartOrderEdit), EditOrderEvent (onEditOrder) and
 * StudiesListView.StudyListItemClickedEvent (onStudyListItemClicked) join here with their event classes.
 */
public interface UiEventVisitor {

    boolean onInvalidate(InvalidateEvent event);

    /**
     * Methods prefixed process and those prefixed on have the same contract: one event argument
     * and a consumed flag as the result.
     */
    boolean processOpenModifyPositionFragment(OpenModifyPositionFragmentEvent event);

    boolean onStudyApplyChanges(StudyApplyChangesEvent event);

    boolean processInvalidateOptionsMenu(InvalidateOptionsMenuEvent event);

    boolean processInvalidateActionBar(InvalidateActionBarEvent event);

    boolean onStudySettingCheckedChanged(StudySettingCheckedChangedEvent event);

    boolean processCloseFragment(CloseFragmentEvent event);

    boolean onValidationError(OrderEditorValidationErrorEvent event);

    boolean onDataHolderChanged(DataHolderChangedEvent event);

    boolean onCloseByPosition(CloseByPositionEvent event);

    boolean onExpirationSelector(ExpirationSelectorEvent event);

    boolean onChangeOrderType(ChangeOrderTypeEvent event);

    boolean onOrderTypeSelector(OrderTypeSelectorEvent event);

    boolean onTextInputChanged(TextInputChangedEvent event);

    boolean processShowNetPositionClosingDialog(ShowNetPositionClosingDialogEvent event);

    boolean onShowDialogFragment(ShowDialogFragmentEvent event);

    /**
     * Chart order edits and order edits arrive through separate methods, so a visitor that handles
     * both must implement each one.
     */
    boolean onChartOrderEdit(ChartOrderEditEvent event);

    /**
     * The parameter is an event type nested in StudiesListView, so this interface depends on that
     * view class.
     */
    boolean onStudyListItemClicked(StudiesListView.StudyListItemClickedEvent event);

    /**
     * Like every other method here, returning false leaves the event unconsumed for the caller.
     */
    boolean onEditOrder(EditOrderEvent event);
}
