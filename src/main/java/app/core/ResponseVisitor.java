/*
 * Lets a caller handle an order editor response by its kind, with one method each for validation
 * details, issue details and an error.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * Receives the one filled part of an OrderEditorResponse.
 */
public interface ResponseVisitor {
    void visitValidationDetails(OrderValidationDetailsTO validationDetails);

    void visitIssueDetails(OrderIssueDetailsTO issueDetails);

    void visitError(ErrorTO error);
}
