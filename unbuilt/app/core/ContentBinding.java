/*
 * Binds a cash-transfer maximum-amount layout. bind looks up five required child views under a
 * ConstraintLayout root and wraps them, together with the root, in a holder whose fields cannot be
 * reassigned. Each lookup must succeed before the next one runs. The first missing view ends the
 * chain, and bind throws NullPointerException naming that view's resource. getRoot returns the
 * root so callers can attach the whole layout.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cashTransferMaxAmount;

    @NonNull
    public final ConstraintLayout cashTransferMaxInputCurrencyError;

    @NonNull
    public final TextView cashTransferMaxInputCurrencyLabel;

    @NonNull
    public final EditText cashTransferMaxInputCurrencyValue;

    @NonNull
    public final TextView cashTransferMaxValueError;

    /**
     * Stores the views as given. bind only calls this after all five lookups have returned
     * non-null views.
     */
    public ContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cashTransferMaxAmount,
                           @NonNull ConstraintLayout cashTransferMaxInputCurrencyError, @NonNull TextView cashTransferMaxInputCurrencyLabel,
                           @NonNull EditText cashTransferMaxInputCurrencyValue, @NonNull TextView cashTransferMaxValueError) {
        this.rootView = rootView;
        this.cashTransferMaxAmount = cashTransferMaxAmount;
        this.cashTransferMaxInputCurrencyError = cashTransferMaxInputCurrencyError;
        this.cashTransferMaxInputCurrencyLabel = cashTransferMaxInputCurrencyLabel;
        this.cashTransferMaxInputCurrencyValue = cashTransferMaxInputCurrencyValue;
        this.cashTransferMaxValueError = cashTransferMaxValueError;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        // Always holds the resource ID of the lookup tried most recently. When the nested checks
        // fall through, it therefore names exactly the first view that was not found.
        int id;
        // The labeled block serves only as a scope. The one successful path returns from inside
        // it, so reaching the code after it means some lookup returned null.
        missingId:
        {
            id = AppResourceIds.cash_transfer_max_amount;

            TextView cashTransferMaxAmount = ViewBindings.findChildViewById(rootView, id);

            if (cashTransferMaxAmount != null) {
                id = AppResourceIds.cash_transfer_max_input_currency_error;

                ConstraintLayout cashTransferMaxInputCurrencyError = ViewBindings.findChildViewById(rootView, id);

                if (cashTransferMaxInputCurrencyError != null) {
                    id = AppResourceIds.cash_transfer_max_input_currency_label;

                    TextView cashTransferMaxInputCurrencyLabel = ViewBindings.findChildViewById(rootView, id);

                    if (cashTransferMaxInputCurrencyLabel != null) {
                        id = AppResourceIds.cash_transfer_max_input_currency_value;

                        EditText cashTransferMaxInputCurrencyValue = ViewBindings.findChildViewById(rootView, id);

                        if (cashTransferMaxInputCurrencyValue != null) {
                            id = AppResourceIds.cash_transfer_max_value_error;

                            TextView cashTransferMaxValueError = ViewBindings.findChildViewById(rootView, id);

                            if (cashTransferMaxValueError != null) {

                                // The root is cast to ConstraintLayout here. A root of any other
                                // type throws ClassCastException even when all five children
                                // exist.
                                return new ContentBinding((ConstraintLayout) rootView, cashTransferMaxAmount,
                                        cashTransferMaxInputCurrencyError, cashTransferMaxInputCurrencyLabel,
                                        cashTransferMaxInputCurrencyValue, cashTransferMaxValueError);
                            }

                        }

                    }

                }

            }

        }

        // For example, if the label view is missing, id was last set to
        // cash_transfer_max_input_currency_label, and that ID's full resource name goes into the
        // message.
        final String name = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
