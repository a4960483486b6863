/*
 * Holds the parameters of an order being edited, along with the accounts and expirations that the
 * latest validation details allow. applyValidation loads the available accounts and selects the
 * first one, then loads the allowed expirations and keeps the current expiration only if it is
 * still allowed. The setters change one field and notify the listener only when the value really
 * changes. buildParameters returns a clone of the parameters with the additional parameters
 * attached. saveState stores a copy of the parameters and blanks the symbol, and commit restores
 * that copy if one is held.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.RiskyOrderAdditionalParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.Iterator;

public class OrderEditorModel implements EditableOrder {
    public OrderEditorParametersTO parameters;
    /**
     * Holds the default instance whenever no state is saved; commit tests for that instance to
     * decide whether a restore is pending.
     */
    public OrderEditorParametersTO savedParameters;
    /**
     * Both lists stay empty until applyValidation supplies the lists from the validation details.
     */
    public ListTO<AccountTO> accounts = ListTO.getEmpty();
    public ListTO<OrderExpirationEnum> expirations = ListTO.getEmpty();
    public RiskyOrderAdditionalParametersTO additionalParameters = new RiskyOrderAdditionalParametersTO();

    public final OrderChangeListener listener;

    /**
     * The listener is required because every effective setter notifies it; the symbol goes into
     * freshly created parameters.
     */
    public OrderEditorModel(String symbol, OrderChangeListener listener) {
        if (listener != null) {
            this.parameters = createParameters();
            this.parameters.setSymbol(symbol);
            this.savedParameters = getDefaultParameters();
            this.listener = listener;
            return;
        }
        throw new IllegalArgumentException("BaseOrderEditorParameters: listener can not be null");
    }

    /**
     * Linear search by key. Returns AccountTO.DEFAULT rather than null when nothing matches.
     */
    public final AccountTO findAccount(ListTO<AccountTO> accountList, AccountKeyTO key) {
        Iterator<AccountTO> it = accountList.iterator();
        while (it.hasNext()) {
            AccountTO account = it.next();
            // Keys are compared with equals, so when keys are duplicated the first matching
            // account in list order is returned.
            if (account.getKey().equals(key)) {
                return account;
            }
        }
        return AccountTO.DEFAULT;
    }

    public void applyAccounts(OrderValidationDetailsTO details) {
        // The list is replaced as a whole; when it is empty the current account key is left
        // unchanged.
        this.accounts = details.getAvailableAccounts();
        if (!this.accounts.isEmpty()) {
            this.parameters.setAccountKey(this.accounts.get(0).getKey());
        }
    }

    public void applyExpirations(OrderValidationDetailsTO details) {
        this.expirations = extractExpirations(details);
        // Keeps the current expiration if it is allowed, otherwise takes the first allowed one,
        // otherwise DEFAULT. For example, allowed [A, B] with current C gives A, and an empty list
        // gives DEFAULT.
        this.parameters.setExpiration((OrderExpirationEnum) selectEnum(this.expirations, this.parameters.getExpiration(), OrderExpirationEnum.DEFAULT));
    }

    @Override // app.core.EditableOrder
    public OrderEditorParametersTO buildParameters() {
        // The additional parameters are set on the clone, so the live parameters are not touched
        // by applyCalculation.
        OrderEditorParametersTO clone = (OrderEditorParametersTO) this.parameters.clone();
        applyCalculation(clone);
        clone.isLeaf();
        return clone;
    }

    @Override // app.core.EditableOrder
    public void commit() {
        // Runs only after saveState, since otherwise savedParameters still equals the default
        // instance.
        if (!this.savedParameters.equals(getDefaultParameters())) {
            this.parameters = (OrderEditorParametersTO) this.savedParameters.clone();
            // Resetting to the default makes a second commit without a new saveState do nothing.
            this.savedParameters = getDefaultParameters();
        }
    }

    public OrderEditorParametersTO createParameters() {
        return new OrderEditorParametersTO();
    }

    public AccountKeyTO getAccountKey() {
        return this.parameters.getAccountKey();
    }

    public long getAmount() {
        return this.parameters.getExpireAt();
    }

    public OrderEditorParametersTO getDefaultParameters() {
        return OrderEditorParametersTO.INSTANCE;
    }

    public ListTO<OrderExpirationEnum> getExpirations() {
        return this.expirations;
    }

    public OrderExpirationEnum getExpiration() {
        return this.parameters.getExpiration();
    }

    @Override // app.core.EditableOrder
    public boolean isEnabled() {
        return true;
    }

    @Override // app.core.EditableOrder
    public void saveState() {
        // The copy is taken before the symbol is blanked, so the saved state keeps the symbol.
        this.savedParameters = (OrderEditorParametersTO) this.parameters.clone();
        this.parameters.setSymbol("");
    }

    public boolean setAccount(AccountKeyTO key) {
        // Returns true if the key is already current, or if a listed account matches it, in which
        // case the key is applied and the listener notified. With an empty account list the key is
        // stored silently and false is returned. An unknown key in a non-empty list changes
        // nothing and returns false.
        boolean equals = key.equals(this.parameters.getAccountKey());
        if (!equals) {
            AccountTO account = findAccount(this.accounts, key);
            if (!account.equals(AccountTO.DEFAULT)) {
                this.parameters.setAccountKey(account.getKey());
                this.listener.onOrderChanged(this);
                return true;
            } else if (this.accounts.size() == 0) {
                this.parameters.setAccountKey(key);
            }
        }
        return equals;
    }

    public boolean setAmount(long amount) {
        // Both branches return true, and onOrderSaved fires only when the stored expiry value
        // actually changes.
        boolean unchanged = amount == this.parameters.getExpireAt();
        if (!unchanged) {
            this.parameters.setExpireAt(amount);
            this.listener.onOrderSaved(this);
            return true;
        }
        return unchanged;
    }

    public boolean setExpiration(OrderExpirationEnum expiration) {
        boolean equals = expiration.equals(this.parameters.getExpiration());
        // An expiration that is not in the allowed list is ignored; the method returns true when
        // the value was already current or has just been applied.
        if (!equals && this.expirations.contains(expiration)) {
            this.parameters.setExpiration(expiration);
            this.listener.onOrderSaved(this);
            return true;
        }
        return equals;
    }

    /**
     * Starts the parameters from an existing order: its expiration and expiry time.
     */
    public void applyOrderData(OrderTO order) {
        this.parameters.setExpiration(order.getExpirationEnum());
        this.parameters.setExpireAt(order.getExpireAt());
    }

    public ListTO<OrderExpirationEnum> extractExpirations(OrderValidationDetailsTO details) {
        return details.getAvailableExpirations();
    }

    @Override // app.core.EditableOrder
    public void applyValidation(OrderValidationDetailsTO details) {
        // Accounts are applied before expirations; each step writes its own field of the
        // parameters.
        applyAccounts(details);
        applyExpirations(details);
    }

    public void applyCalculation(OrderEditorParametersTO target) {
        target.setAdditionalParameters(this.additionalParameters);
    }

    /**
     * A raw ListTO is used so any enum list can be passed; callers cast the result back to their
     * own enum type.
     */
    public BaseEnum selectEnum(ListTO allowed, BaseEnum value, BaseEnum fallback) {
        if (allowed.contains(value)) {
            return value;
        }
        return allowed.size() > 0 ? (BaseEnum) allowed.get(0) : fallback;
    }
}
