package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * What the server's check of the edited order found wrong: the size's error, or the error the
 * server answered with; empty while the order is valid.
 */
public class OrderValidationPage extends ViewBinderBase implements ResponseVisitor {
    public final OrderEditorDataHolder holder;
    public final TextView messageView;

    public OrderValidationPage(Context context, View view, ChartFeatureHost host, OrderEditorDataHolder holder) {
        super(context, view, host);
        this.holder = holder;
        messageView = view.findViewById(AppResourceIds.order_editor_validation);
    }

    @Override
    public Object prepareData(Object data) {
        return data instanceof OrderEditorResponse ? data : null;
    }

    @Override
    public void bindData(Object data) {
        ((OrderEditorResponse) data).accept(this);
    }

    @Override
    public void visitValidationDetails(OrderValidationDetailsTO validationDetails) {
        InstrumentModel model = holder.getInstrumentModel();
        FieldError error = model != null && model.getState() instanceof AbstractOrderEntry
                ? ((AbstractOrderEntry) model.getState()).getQuantityError() : null;
        messageView.setText(error == null ? "" : error.message);
    }

    @Override
    public void visitIssueDetails(OrderIssueDetailsTO issueDetails) {
        messageView.setText("");
    }

    @Override
    public void visitError(ErrorTO error) {
        messageView.setText(ErrorMessageResolver2.resolveMessage(context.getResources(), error));
    }
}
