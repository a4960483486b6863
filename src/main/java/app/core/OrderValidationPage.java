/*
 * Shows a single validation message for the edited order by visiting each OrderEditorResponse.
 * Validation details show the first field error of the model's entry, or failing that of its
 * enabled stop and then limit attachments. Issue details clear the text, and an error shows the
 * resolved server message.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * What the server's check of the edited order found wrong: the first error of its fields (size,
 * price, protection prices), or the error the server answered with; empty while the order is valid.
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
        // Any data that is not an OrderEditorResponse becomes null here.
        return data instanceof OrderEditorResponse ? data : null;
    }

    @Override
    public void bindData(Object data) {
        ((OrderEditorResponse) data).accept(this);
    }

    @Override
    public void visitValidationDetails(OrderValidationDetailsTO validationDetails) {
        InstrumentModel model = holder.getInstrumentModel();
        // The model may be null, or its state may not be an AbstractOrderEntry; in either case no
        // error from the main entry is looked up.
        FieldError error = model != null && model.getState() instanceof AbstractOrderEntry
                ? firstError((AbstractOrderEntry) model.getState()) : null;
        // Attachment errors are checked only when the main fields have none, so the main entry's
        // message wins. Within the attachments, the stop attachment is checked before the limit
        // one.
        if (error == null && model != null && model.getState() instanceof ProtectedOrderEditor) {
            ProtectedOrderEditor editor = (ProtectedOrderEditor) model.getState();
            if (editor.isStopAttachEnabled()) {
                error = firstError(editor.getStopAttach());
            }
            if (error == null && editor.isLimitAttachEnabled()) {
                error = firstError(editor.getLimitAttach());
            }
        }
        messageView.setText(error == null ? "" : error.message);
    }

    /** The first error among the entry's fields (size, price...), or null. */
    public static FieldError firstError(AbstractOrderEntry entry) {
        // Fields are checked in the order getFields returns them, and that order decides which of
        // several errors is shown.
        for (FieldKind field : entry.getFields()) {
            if (field.getError() != null) {
                return field.getError();
            }
        }
        return null;
    }

    @Override
    public void visitIssueDetails(OrderIssueDetailsTO issueDetails) {
        // Issue details carry no validation text, so any earlier message is cleared.
        messageView.setText("");
    }

    @Override
    public void visitError(ErrorTO error) {
        messageView.setText(OrderErrorMessageResolver.resolveMessage(context.getResources(), error));
    }
}
