package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO
import com.fenvetro.pipestone.api.util.ErrorTO

/** Keeps the validation details of the order editor responses it visits; null for any other answer. */
class ValidationDetailsCollector : ResponseVisitor {
    private var validationDetails: OrderValidationDetailsTO? = null

    fun getValidationDetails(): OrderValidationDetailsTO? = validationDetails

    override fun visitValidationDetails(validationDetails: OrderValidationDetailsTO) {
        this.validationDetails = validationDetails
    }

    override fun visitIssueDetails(issueDetails: OrderIssueDetailsTO) {}

    override fun visitError(error: ErrorTO) {}
}
