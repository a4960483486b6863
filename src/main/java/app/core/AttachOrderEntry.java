/*
 * Keeps one attached order's level in four linked inputs: price, pips, projected P/L and percent
 * of balance. The active mode's input is the only one of the four in the entry's field list. The
 * constructor builds all four inputs and links each to the other three. setMode swaps the active
 * field in and resets the inactive ones. applyValidationParams pushes server limits into every
 * input and, on the first pass only, picks the default mode. The set* methods switch mode, parse
 * the text and refresh. toTemplate builds an order template from the price input, on the side
 * opposite the main order.
 */
package app.core;

import androidx.annotation.NonNull;

import com.fenvetro.dxmarket.client.model.order.base.attach.v2.AttachOrderInputType;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.AttachValidationParamsV2TO;
import com.fenvetro.mobile.dxplatform.api.editor.template.AttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;

/**
 * Order entry for an attached order whose level can be entered as a price, in pips,
 * as a projected P/L or as a percent of balance. The four inputs are linked to each other;
 * the active one is chosen with {@link AttachOrderEntry#setMode(int)}.
 */
public abstract class AttachOrderEntry extends AbstractOrderEntry {

    /**
     * Values for mode. setMode and refreshInputs switch only on these four; any other value leaves
     * no attach input in the field list.
     */
    public static final int PRICE_MODE = 1;
    public static final int PIPS_MODE = 2;
    public static final int PROJECTED_PL_MODE = 3;
    public static final int PERCENT_MODE = 4;

    /**
     * Starts at 0, which matches no constant, until setMode first runs, usually from
     * applyValidationParams on the first pass.
     */
    public int mode;
    public long attachOffset;
    /**
     * Also serves as the zero-allowed flag passed to every parse, revalidate and applyDetails
     * call.
     */
    public boolean enabled;
    /**
     * Stays true until applyValidationParams picks the default mode, or until copyQuantityFrom
     * copies a pips-mode source. Either way, later params updates keep the mode already chosen.
     */
    public boolean firstPass = true;

    public AttachInput priceInput;
    public AttachInput pipsInput;
    public AttachInput projectedPlInput;
    public AttachInput percentInput;

    public AttachOrderEntry(InstrumentModel model, @NonNull OrderEntryTypeTO type) {
        super(model, type);

        int factoryMode = model.getFactory().getMode();
        // All four inputs get the factory's mode; they differ in pattern, digits, listener and
        // name.
        this.priceInput = new AttachInputField(getFormatter(), factoryMode, getValidator(), new PriceInputListener(this), getMinQuantity(), getDecimalDigits(), "AttachPrice");
        this.pipsInput = new AttachInputField(getFormatter(), factoryMode, getValidator(), new PipsInputListener(this), getModel().getFactory().buildPattern(1), 1, "AttachPips");
        this.projectedPlInput = new AttachInputField(getFormatter(), factoryMode, getValidator(), new ProjectedPlInputListener(this), getLimitText(), getAccountScale(2), "AttachProjPL");
        this.percentInput = new AttachInputField(getFormatter(), factoryMode, getValidator(), new PercentInputListener(this), getModel().getFactory().buildPattern(2), 2, "AttachPercentOfBalance");

        // Each input is linked to each of the other three, twelve links in all, tagged with the
        // type the linked input stands for.
        this.priceInput.link(this.pipsInput, AttachOrderInputType.PIPS);
        this.priceInput.link(this.projectedPlInput, AttachOrderInputType.PROJECTED_PL);
        this.priceInput.link(this.percentInput, AttachOrderInputType.PERCENT_OF_BALANCE);
        this.pipsInput.link(this.priceInput, AttachOrderInputType.PRICE);
        this.pipsInput.link(this.projectedPlInput, AttachOrderInputType.PROJECTED_PL);
        this.pipsInput.link(this.percentInput, AttachOrderInputType.PERCENT_OF_BALANCE);
        this.projectedPlInput.link(this.pipsInput, AttachOrderInputType.PIPS);
        this.projectedPlInput.link(this.priceInput, AttachOrderInputType.PRICE);
        this.projectedPlInput.link(this.percentInput, AttachOrderInputType.PERCENT_OF_BALANCE);
        this.percentInput.link(this.pipsInput, AttachOrderInputType.PIPS);
        this.percentInput.link(this.projectedPlInput, AttachOrderInputType.PROJECTED_PL);
        this.percentInput.link(this.priceInput, AttachOrderInputType.PRICE);
    }

    @Override
    public boolean isZeroAllowed() {
        return enabled;
    }

    @Override
    public void onChanged() {
        refreshRepeatedly(2);
    }

    public abstract String formatPrice(boolean zero, ErrorStringProvider provider);

    public abstract String formatPips(ErrorStringProvider provider);

    public int getMode() {
        return mode;
    }

    /**
     * clearAttachedOrders first removes all four inputs, so modes 1–4 leave exactly one active
     * input in the fields. The other three have their values reset, and the active one keeps its
     * value. The add and the resets run even when the mode is unchanged, which refreshInputs
     * relies on; only the listener call depends on a real change. Example: switching from
     * PRICE_MODE to PIPS_MODE leaves just the pips value in the fields, resets price, P/L and
     * percent, and fires onModeChanged.
     */
    public void setMode(int mode) {
        boolean modeChanged = this.mode != mode;

        this.mode = mode;
        clearAttachedOrders();

        switch (mode) {
            case PIPS_MODE:
                getFields().add(this.pipsInput.getValue());

                priceInput.getValue().reset();
                projectedPlInput.getValue().reset();
                percentInput.getValue().reset();
                break;
            case PRICE_MODE:
                getFields().add(priceInput.getValue());

                pipsInput.getValue().reset();
                projectedPlInput.getValue().reset();
                percentInput.getValue().reset();
                break;
            case PROJECTED_PL_MODE:
                getFields().add(projectedPlInput.getValue());
                pipsInput.getValue().reset();
                priceInput.getValue().reset();
                percentInput.getValue().reset();
                break;
            case PERCENT_MODE:
                getFields().add(percentInput.getValue());

                pipsInput.getValue().reset();
                priceInput.getValue().reset();
                projectedPlInput.getValue().reset();
                break;
        }

        if (modeChanged) {
            getModel().getListener().onModeChanged(this);
        }
    }

    @Override
    public void copyQuantityFrom(OrderEntry source) {
        super.copyQuantityFrom(source);

        if (
                source instanceof AttachOrderEntry &&
                        ((AttachOrderEntry) source).mode == PIPS_MODE
        ) {
            firstPass = false;

            pipsInput.parse(getFormatter().formatPrice(((AttachOrderEntry) source).pipsInput.getAmount()), isZeroAllowed());
            setMode(PIPS_MODE);
        }
    }

    /**
     * Checks the price input alone, whatever the active mode.
     */
    public boolean isPriceValid() {
        return priceInput.getValue().isValid();
    }

    @Override
    public SizedOrderValidationParamsTO toSizedParams(OrderValidationParamsTO params) {
        return asPriced(params);
    }

    /**
     * A plain cast, so params that are not a PricedOrderValidationParamsTO throw
     * ClassCastException; toSizedParams depends on it.
     */
    public PricedOrderValidationParamsTO asPriced(OrderValidationParamsTO params) {
        return (PricedOrderValidationParamsTO) params;
    }

    @Override
    public void applyValidationParams(OrderValidationParamsTO params) {
        // Params must be AttachValidationParamsV2TO or the cast throws. Price digits and minimum
        // quantity are refreshed first, so the price input's details are applied with current
        // values.
        AttachValidationParamsV2TO attachParams = (AttachValidationParamsV2TO) params;

        this.priceInput.setDecimalDigits(getDecimalDigits());
        this.priceInput.setMinQuantity(getMinQuantity());

        this.pipsInput.applyDetails(attachParams.getPipsDetails(), isZeroAllowed(), false);
        this.priceInput.applyDetails(attachParams.getPriceDetails(), isZeroAllowed(), false);
        this.percentInput.applyDetails(attachParams.getPercentOfBalanceDetails(), isZeroAllowed(), false);
        this.projectedPlInput.applyDetails(attachParams.getProjectedPLDetails(), isZeroAllowed(), false);

        // Only the first pass lets the server choose the mode: pips when the price offset is
        // master by default, otherwise price.
        if (firstPass) {
            setMode(attachParams.isPriceOffsetMasterByDefault() ? PIPS_MODE : PRICE_MODE);
            firstPass = false;
        }
    }

    @Override
    public boolean isValidated() {
        return !this.priceInput.getValue().hasError() && !this.pipsInput.getValue().hasError() && !this.projectedPlInput.getValue().hasError() && !this.percentInput.getValue().hasError();
    }

    /**
     * Re-runs setMode with the current mode to rebuild the field list and reset the inactive
     * inputs. Then it revalidates only the active input against the current zero flag. In price
     * mode the price value is also reset before revalidation, while the other modes keep what was
     * entered.
     */
    public void refreshInputs(boolean enabled) {
        setMode(mode);

        switch (mode) {
            case PRICE_MODE:
                priceInput.getValue().reset();
                priceInput.revalidate(isZeroAllowed());
                break;
            case PIPS_MODE:
                pipsInput.revalidate(isZeroAllowed());
                break;
            case PROJECTED_PL_MODE:
                projectedPlInput.revalidate(isZeroAllowed());
                break;
            case PERCENT_MODE:
                percentInput.revalidate(isZeroAllowed());
                break;
        }
    }


    public abstract OrderTemplateTO createTemplate();

    /**
     * Switches to price mode before parsing so the value goes to the active input; the model
     * refresh runs only on a successful parse, while refreshRepeatedly always runs.
     */
    public boolean setPrice(String value) {
        setMode(PRICE_MODE);
        boolean result = this.priceInput.parse(value, isZeroAllowed());

        if (result) {
            getModel().refresh();
        }
        refreshRepeatedly(2);
        return result;
    }

    /**
     * Here the repeated refresh runs before the model refresh, the reverse of setPrice;
     * setProjectedPl and setPercent follow this order.
     */
    public boolean setPips(String value) {

        setMode(PIPS_MODE);
        boolean result = this.pipsInput.parse(value, isZeroAllowed());

        refreshRepeatedly(2);
        if (result) {
            getModel().refresh();
        }

        return result;
    }

    public boolean setProjectedPl(String value) {
        setMode(PROJECTED_PL_MODE);
        boolean result = this.projectedPlInput.parse(value, isZeroAllowed());
        refreshRepeatedly(2);
        if (result) {
            getModel().refresh();
        }
        return result;
    }

    public boolean setPercent(String value) {
        setMode(PERCENT_MODE);
        boolean result = this.percentInput.parse(value, isZeroAllowed());
        refreshRepeatedly(2);
        if (result) {
            getModel().refresh();
        }
        return result;
    }

    /**
     * With full set, the template is returned with none of the order fields filled.
     */
    @Override
    public OrderTemplateTO toTemplate(boolean full) {
        // createTemplate must return an AttachOrderTemplateTO, or this cast throws
        // ClassCastException.
        AttachOrderTemplateTO template = (AttachOrderTemplateTO) createTemplate();
        // The side is BUY only when the state is an OrderEditorStateImpl that reports sell; any
        // other state, including a non-editor state, gives SELL.
        if (!full) {
            // An attached order closes what the order opens, so it takes the order's opposite side.
            template.setOperation(getModel().getState() instanceof OrderEditorStateImpl order && order.isSell() ? OrderOperationEnum.BUY : OrderOperationEnum.SELL);
            template.setQuantity(getQuantityValue());

            // The price offset is zeroed and the price is always filled from the price input, whatever the mode.
            template.setPriceOffset(0L);
            template.setPrice(0L);
            if (mode == PRICE_MODE) {
                template.setPrice(priceInput.getValue().getLongValue());
            } else {
                template.setPrice(priceInput.getValue().getLongValue());
            }
        }

        return template;
    }

    /**
     * Reaches only the fields currently in the list, so inactive attach inputs keep their errors.
     */
    public void clearErrors() {
        for (FieldKind field : getFields())
            field.clearError();
    }

    /** The main order's price rule bounds this attach's price input. */
    public void setBounds(ParameterRuleTO rule) {
        priceInput.getValue().formatter.applyRule(rule);
    }

    /**
     * Removes all four inputs whether or not they are present; setMode calls it before adding the
     * active input back.
     */
    public void clearAttachedOrders() {
        getFields().remove(this.priceInput.getValue());
        getFields().remove(this.pipsInput.getValue());
        getFields().remove(this.projectedPlInput.getValue());
        getFields().remove(this.percentInput.getValue());
    }

    /**
     * Builds a standalone PriceInput on the shared formatter; it is neither linked nor added to
     * the field list.
     */
    public PriceInput createInput(int precision) {
        PriceInput input = new PriceInput(getFormatter());
        input.setPrecision(precision);
        return input;
    }

    public ValidationState getPriceValue() {
        return this.priceInput.getValue().getValidationState();
    }

    /**
     * Formats the raw long price with the current decimal digits, rather than returning the
     * input's string as the other text getters do.
     */
    public String getPriceText() {
        return formatNonNegative(priceInput.getValue().getLongValue(), getDecimalDigits());
    }

    public ValidationState getPipsValue() {
        return this.pipsInput.getValue().getValidationState();
    }

    public String getPipsText() {
        return this.pipsInput.getStringValue();
    }

    public long getPipsAmount() {
        return this.pipsInput.getAmount();
    }

    public ValidationState getPercentValue() {
        return this.percentInput.getValue().getValidationState();
    }

    public String getPercentText() {
        return this.percentInput.getStringValue();
    }

    public long getPercentAmount() {
        return this.percentInput.getAmount();
    }

    public void setAttachOffset(long offset) {
        this.attachOffset = offset;
        refreshRepeatedly(2);
    }

    public long getAttachOffset() {
        return this.attachOffset;
    }

    public ValidationState getProjectedPlValue() {
        return this.projectedPlInput.getValue().getValidationState();
    }

    public String getProjectedPlText() {
        return this.projectedPlInput.getStringValue();
    }

    public long getProjectedPlAmount() {
        return this.projectedPlInput.getAmount();
    }

    /**
     * The flag is stored before refreshInputs, so revalidation uses the new zero-allowed rule; the
     * listener is told only after the inputs are refreshed.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refreshInputs(enabled);
        getModel().getListener().onEnabledChanged(this);
    }

    @Override
    public String formatWithUnit(FieldKind field, String stringValue, ErrorStringProvider provider) {
        InstrumentModel contextModel = getModel();
        String unit;

        if (field == this.pipsInput.getValue()) {
            unit = contextModel.getFactory().getCalculator().format(stringValue, provider, getDecimalDigits(), getScale());
            return formatPips(provider) + " " + unit;
        } else if (field == this.projectedPlInput.getValue()) {
            unit = contextModel.getFactory().getCalculator().formatValue(stringValue, provider, getAccountScale(2), getScale()).getText();
            return provider.getProjectedPlLabel() + " " + unit;
        } else if (field == this.priceInput.getValue()) {
            FormattedValue formatted = contextModel.getFactory().getCalculator().formatValue(stringValue, provider, getDecimalDigits(), getScale());
            return formatPrice(formatted.isZero(), provider) + " " + formatted.getText();
        } else if (field == this.percentInput.getValue()) {
            FormattedValue formatted = contextModel.getFactory().getCalculator().formatValue(stringValue, provider, 2, getScale());
            return provider.getPercentLabel() + " " + formatted.getText();
        } else {
            return super.formatWithUnit(field, stringValue, provider);
        }
    }
}
