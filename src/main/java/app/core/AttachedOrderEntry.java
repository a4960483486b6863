/*
 * A stand-alone attached order entry: it starts in the given mode with firstPass cleared and sends
 * a LimitAttachOrderTemplateTO. Its price and pips texts come from the provider's alternative
 * variants whenever the model factory's mode is non-zero, and from the default variants when it is
 * 0.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;

/**
 * A stand-alone attached order, entered from the start in the given mode (2: pips).
 */
public class AttachedOrderEntry extends AttachOrderEntry {
    public AttachedOrderEntry(InstrumentModel model, OrderEntryTypeTO type, int mode) {
        super(model, type);
        setMode(mode);
        firstPass = false;
    }

    @Override
    public OrderTemplateTO createTemplate() {
        return new LimitAttachOrderTemplateTO();
    }

    @Override
    public String formatPrice(boolean zero, ErrorStringProvider provider) {
        // The zero flag is passed unchanged to whichever price text is chosen.
        return getModel().getFactory().getMode() != 0 ? provider.alternativePriceText(zero) : provider.defaultPriceText(zero);
    }

    @Override
    public String formatPips(ErrorStringProvider provider) {
        return getModel().getFactory().getMode() != 0 ? provider.alternativeText() : provider.defaultText();
    }
}
