/*
 * Extends an order editor with two protection orders attached to the main order: a limit attach
 * and a base-price stop attach. Each lifecycle hook (onChanged, refreshLimits, onInit, onReset,
 * onDetailsChanged, applyValidationParams) first runs the superclass logic, then pushes the same
 * data into both attaches. Each attach has an enabled flag. Programmatic changes notify the
 * model's listener. User changes turn off the matching auto-update flag, so later validation
 * params no longer override the user's choice, and they refresh the model. Validity, error
 * clearing and the template include an attach only while it is enabled.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.ProtectedOrderValidationParamsV2TO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.pipestone.common.api.Decimal;

public abstract class ProtectedOrderEditor extends OrderEditorStateImpl {
    public boolean hasLimitQuantity;
    public boolean hasStopQuantity;
    public boolean limitAttachEnabled;
    /**
     * While this or stopAutoUpdate is true, applyValidationParams sets the matching enabled flag
     * from the server default; the ByUser setters set it to false.
     */
    public boolean limitAutoUpdate = true;
    public long maxQuantity;
    public long minQuantity;
    public boolean stopAttachEnabled;
    public boolean stopAutoUpdate = true;
    public SlBasePriceOrder stopAttach;
    public LimitAttachOrder limitAttach;

    /**
     * Both attaches are built for the same instrument model as the main order, so they are
     * non-null from construction on.
     */
    public ProtectedOrderEditor(InstrumentModel instrumentModel, OrderEntryTypeTO type) {
        super(instrumentModel, type);
        limitAttach = new LimitAttachOrder(instrumentModel);
        stopAttach = new SlBasePriceOrder(instrumentModel);
    }

    /**
     * Throws ClassCastException for any other params subtype; every override below relies on
     * receiving protected params.
     */
    public final ProtectedOrderValidationParamsV2TO castValidationParams(OrderValidationParamsTO params) {
        return (ProtectedOrderValidationParamsV2TO) params;
    }

    @Override
    public PricedOrderValidationParamsTO toPricedValidationParams(OrderValidationParamsTO params) {
        // Unwraps the main order's priced params from the protected wrapper.
        return castValidationParams(params).getOrderParams();
    }

    @Override
    public SizedOrderValidationParamsTO toSizedParams(OrderValidationParamsTO params) {
        // Sized params are the same priced object, because priced params serve as sized params
        // here.
        return toPricedValidationParams(params);
    }

    @Override
    public void copyFrom(OrderEntry entry) {
        super.copyFrom(entry);
        // Only another protected editor has attach state to copy; for any other entry only the
        // superclass copy applies.
        if (entry instanceof ProtectedOrderEditor) {
            ProtectedOrderEditor protectedOrderEditor = (ProtectedOrderEditor) entry;
            this.stopAutoUpdate = protectedOrderEditor.stopAutoUpdate;
            this.limitAutoUpdate = protectedOrderEditor.limitAutoUpdate;
            // Quantities are copied only for the attaches the source has enabled, and before the
            // flags are set, so an attach already holds the source size when it becomes enabled.
            if (protectedOrderEditor.limitAttachEnabled) {
                this.limitAttach.copyQuantityFrom(protectedOrderEditor.limitAttach);
            }
            if (protectedOrderEditor.stopAttachEnabled) {
                this.stopAttach.copyQuantityFrom(protectedOrderEditor.stopAttach);
            }
            // The setters notify the listener only when the flag actually differs from this
            // editor's current value.
            setStopAttachEnabled(protectedOrderEditor.stopAttachEnabled);
            setLimitAttachEnabled(protectedOrderEditor.limitAttachEnabled);
        }
    }

    /** The protection orders are for the order's size: a new size goes to both. */
    @Override
    public void onChanged() {
        super.onChanged();
        // Each attach gets the main order's size along with its own minimum. For example, a main
        // quantity of 1000 puts 1000 into both the limit and the stop quantity fields.
        this.limitAttach.getQuantityField().setValue(getQuantityValue(), this.limitAttach.getMinQuantity());
        this.stopAttach.getQuantityField().setValue(getQuantityValue(), this.stopAttach.getMinQuantity());
    }

    @Override
    public void setReadOnly(boolean readonly) {
        super.setReadOnly(readonly);
        // A read-only editor also disables the fields of both attaches.
        setAttachesDisabled(readonly);
    }

    public void setAttachesDisabled(boolean disabled) {
        this.limitAttach.setEnabled(!disabled);
        this.stopAttach.setEnabled(!disabled);
    }

    @Override
    public void clearErrors() {
        super.clearErrors();
        // Only enabled attaches are cleared; errors on a disabled attach are kept until it is
        // enabled and cleared again.
        if (isStopAttachEnabled()) {
            this.stopAttach.clearErrors();
        }
        if (isLimitAttachEnabled()) {
            this.limitAttach.clearErrors();
        }
    }

    public void setStopAttachEnabled(boolean enabled) {
        if (this.stopAttachEnabled != enabled) {
            this.stopAttachEnabled = enabled;
            // The stop attach notifies onStopAttachEnabledChanged, while the limit attach notifies
            // onLimitAttachEnabledChanged.
            getModel().getListener().onStopAttachEnabledChanged(this);
        }
    }

    public void setLimitAttachEnabled(boolean enabled) {
        if (this.limitAttachEnabled != enabled) {
            this.limitAttachEnabled = enabled;
            getModel().getListener().onLimitAttachEnabledChanged(this);
        }
    }

    /**
     * Does nothing when the flag is unchanged. Otherwise it turns off auto-update so that server
     * defaults stop overriding the user, and it refreshes the model instead of calling the
     * listener callback.
     */
    public void setStopAttachEnabledByUser(boolean enabled) {
        if (this.stopAttachEnabled != enabled) {
            this.stopAutoUpdate = false;
            this.stopAttachEnabled = enabled;
            getModel().refresh();
        }
    }

    public void setLimitAttachEnabledByUser(boolean enabled) {
        if (this.limitAttachEnabled != enabled) {
            this.limitAutoUpdate = false;
            this.limitAttachEnabled = enabled;
            getModel().refresh();
        }
    }

    @Override
    public void refreshLimits() {
        super.refreshLimits();
        // Both attaches share the main order's attach offset, and the stop attach also gets the
        // default value as its own offset. The fields are reset afterwards so they are recomputed
        // from the new limits.
        long offset = getAttachOffset();
        this.limitAttach.setAttachOffset(offset);
        this.stopAttach.setAttachOffset(offset);
        this.stopAttach.setOffset(getDefaultLongValue());
        this.stopAttach.resetFields();
        this.limitAttach.resetFields();
    }

    @Override
    public OrderTemplateTO toTemplate(boolean full) {
        PricedOrderTemplateTO priced = (PricedOrderTemplateTO) super.toTemplate(full);
        ProtectedOrderTemplateTO protectedOrderTemplateTO = new ProtectedOrderTemplateTO();
        protectedOrderTemplateTO.setOrderTemplate(priced);
        // A partial template records both enabled flags; a full template carries only the attach
        // templates.
        if (!full) {
            protectedOrderTemplateTO.setStopLossEnabled(this.stopAttachEnabled);
            protectedOrderTemplateTO.setTakeProfitEnabled(this.limitAttachEnabled);
        }
        if (isStopAttachEnabled()) {
            // Attach templates are added only for enabled attaches. The casts rely on each
            // attach's toTemplate returning its specific template type.
            protectedOrderTemplateTO.setStopLossTemplate((StopAttachOrderTemplateTO) this.stopAttach.toTemplate(full));
        }
        if (isLimitAttachEnabled()) {
            protectedOrderTemplateTO.setTakeProfitTemplate((LimitAttachOrderTemplateTO) this.limitAttach.toTemplate(full));
        }
        return protectedOrderTemplateTO;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Bounds are copied after the superclass init, so the attaches receive the main order's
        // initialised bounds.
        updateAttachBounds();
    }

    public void updateAttachBounds() {
        this.limitAttach.setBounds(getBounds());
        this.stopAttach.setBounds(getBounds());
    }

    @Override
    public boolean isValid() {
        boolean valid = super.isValid();
        if (isLimitAttachEnabled()) {
            // The attach check runs before the &&, so each enabled attach is still validated after
            // valid has already become false.
            valid = this.limitAttach.isValid() && valid;
        }
        if (isStopAttachEnabled()) {
            valid = this.stopAttach.isValid() && valid;
        }
        return valid;
    }

    @Override
    public void onDetailsChanged(OrderValidationDetailsTO details) {
        super.onDetailsChanged(details);
        // Both attaches receive the details, whether they are enabled or not.
        this.limitAttach.applyDetails(details);
        this.stopAttach.applyDetails(details);
    }

    @Override
    public void onReset() {
        super.onReset();
        this.limitAttach.resetFields();
        this.stopAttach.resetFields();
    }

    @Override
    public void applyValidationParams(OrderValidationParamsTO validationParams) {
        super.applyValidationParams(validationParams);
        ProtectedOrderValidationParamsV2TO protectedParams = castValidationParams(validationParams);
        // With auto-update on, the server default decides, and the listener fires only on a
        // change. Example: the default take profit is true and limitAttachEnabled is false, so the
        // attach becomes enabled and onLimitAttachEnabledChanged fires. Once the user has toggled
        // it, limitAutoUpdate is false and the default is ignored.
        if (this.limitAutoUpdate) {
            setLimitAttachEnabled(protectedParams.isDefaultTakeProfitEnabled());
        }
        if (this.stopAutoUpdate) {
            setStopAttachEnabled(protectedParams.isDefaultStopLossEnabled());
        }
        this.hasStopQuantity = protectedParams.isTakeProfitToggleEnabled();
        this.hasLimitQuantity = protectedParams.isStopLossToggleEnabled();
        this.minQuantity = protectedParams.getBid();
        this.maxQuantity = protectedParams.getAsk();
        // Each attach receives its own part of the protected params, whatever its enabled state.
        this.limitAttach.applyValidationParams(protectedParams.getTakeProfitParams());
        this.stopAttach.applyValidationParams(protectedParams.getStopLossParams());
    }

    public SlBasePriceOrder getStopAttach() {
        return this.stopAttach;
    }

    public LimitAttachOrder getLimitAttach() {
        return this.limitAttach;
    }

    public boolean isStopAttachEnabled() {
        return this.stopAttachEnabled;
    }

    public boolean isLimitQuantitySet() {
        return this.hasLimitQuantity;
    }

    public boolean isLimitAttachEnabled() {
        return this.limitAttachEnabled;
    }

    public boolean isStopQuantitySet() {
        return this.hasStopQuantity;
    }

    public long getDefaultLongValue() {
        // Returns zero in Decimal's long encoding; refreshLimits uses it as the stop attach
        // offset.
        return Decimal.fromDouble(0.0d);
    }
}
