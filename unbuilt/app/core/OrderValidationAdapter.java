/*
 * Adapts a feed result to the order type selector. parseResponse pulls validation details out of
 * an OrderEditorResponse through a ValidationCollector. The overridden hooks cast the result to
 * OrderValidationDetailsTO and delegate to typed helpers. The entry type shown comes from the
 * presenter's instrument model state, not from the result.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.pipestone.api.util.ListTO;

public class OrderValidationAdapter extends OrderTypeSelectorHolder {

    public final OrderEditorDataHolder presenter;

    public OrderValidationAdapter(Context context, View view, ChartFeatureHost featureHost, OrderEditorDataHolder presenter) {
        super(context, view, featureHost, presenter);
        this.presenter = presenter;
    }

    @Override
    public ListTO buildItems(Object result) {
        return getItemList(((OrderValidationDetailsTO) result));
    }

    public ListTO getItemList(OrderValidationDetailsTO res) {
        return res.S();
    }

    @Override
    public OrderEntryTypeEnum getOrderEntryType(Object result) {
        return resolveEntryType(((OrderValidationDetailsTO) result));
    }

    public OrderEntryTypeEnum resolveEntryType(OrderValidationDetailsTO res) {
        // res is ignored; the value is read from the model's current state.
        return getPresenter().getState().getEntryType().Q();
    }

    @Override
    public boolean shouldShowSelector(Object result) {
        return hasValidationParams(((OrderValidationDetailsTO) result));
    }

    public boolean hasValidationParams(OrderValidationDetailsTO res) {
        // The selector is shown whenever res.X() is not an EmptyOrderValidationParamsTO, including
        // when it is null, since instanceof fails on null.
        return !(res.X() instanceof EmptyOrderValidationParamsTO);
    }

    @Override
    public boolean isEnabledFor(Object result) {
        return isValidOrder(((OrderValidationDetailsTO) result));
    }

    public boolean isValidOrder(OrderValidationDetailsTO res) {
        return res.b0();
    }

    @Override
    public OrderValidationDetailsTO parseResponse(Object response) {
        OrderValidationDetailsTO result = null;
        // Anything other than an OrderEditorResponse, null included, yields null.
        if (response instanceof OrderEditorResponse) {
            final ValidationCollector processor = new ValidationCollector();
            ((OrderEditorResponse) response).R(processor);
            result = processor.getResult();
        }
        return result;
    }

    public InstrumentModel getPresenter() {
        // Looks up the model through the data holder on each call rather than caching it.
        return presenter.getInstrumentModel();
    }
}
