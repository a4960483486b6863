/*
 * Order entry for an OCO order whose two legs are built in the constructor and then driven by
 * index. Validation parameters are matched leg by leg. Details go to the entry itself and then to
 * each leg. The entry counts as validated only when each leg does. The template wraps each leg's
 * own template in one list.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OcoOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OcoOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.ArrayList;

/**
 * One-cancels-other: a limit leg and a stop leg sharing this entry's quantity; the server's OCO
 * parameters hold one set of parameters per leg, in the same order.
 */
public class OcoOrderEntry extends AbstractOrderEntry {
    public final ArrayList<LimitOrderEntry> legs = new ArrayList<>();

    public OcoOrderEntry(InstrumentModel model, OrderEntryTypeTO type) {
        super(model, type);
        // Index 0 is the limit leg and index 1 is the stop leg. applyValidationParams and
        // toTemplate both depend on this list order.
        legs.add(new LimitOrderEntry(model));
        legs.add(new StopLimitOrderEntry(model, AbstractOrderEntry.createEntryType(OrderEntryTypeEnum.STOP)));
    }

    public int size() {
        return legs.size();
    }

    public LimitOrderEntry get(int index) {
        return legs.get(index);
    }

    @Override
    public boolean isSupported(OrderEntryTypeTO type) {
        return OrderEntryTypeEnum.OCO.equals(type.getType());
    }

    @Override
    public SizedOrderValidationParamsTO toSizedParams(OrderValidationParamsTO params) {
        // The cast throws ClassCastException unless the server sent OCO parameters. The OCO
        // parameters object itself serves as the sized parameters.
        return (OcoOrderValidationParamsTO) params;
    }

    @Override
    public void applyValidationParams(OrderValidationParamsTO params) {
        ListTO legParams = ((OcoOrderValidationParamsTO) params).getParams();
        // Stops at the shorter list. With two legs and one parameter set, only leg 0 is updated;
        // sets past the second are ignored.
        for (int i = 0; i < legs.size() && i < legParams.size(); i++)
            legs.get(i).applyValidationParams((OrderValidationParamsTO) legParams.get(i));
    }

    @Override
    public void applyDetails(OrderValidationDetailsTO details) {
        super.applyDetails(details);
        // Each leg gets the same whole-order details, after the entry's own fields have taken
        // them.
        for (int i = 0; i < legs.size(); i++)
            legs.get(i).applyDetails(details);
    }

    @Override
    public boolean isValidated() {
        // Any leg that fails ends the check at once. With no legs the loop finds nothing and the
        // result is true.
        for (int i = 0; i < legs.size(); i++)
            if (!legs.get(i).isValidated())
                return false;
        return true;
    }

    /** Each leg goes out with this entry's quantity. */
    @Override
    public OrderTemplateTO toTemplate(boolean full) {
        OcoOrderTemplateTO template = new OcoOrderTemplateTO();
        ArrayList<OrderTemplateTO> orders = new ArrayList<>();
        for (int i = 0; i < legs.size(); i++)
            orders.add(legs.get(i).toTemplate(full));
        template.setOrders(new ListTO<>(orders));
        // The legs get the same full flag. Only a non-full template carries the shared quantity,
        // set once on the OCO template.
        if (!full)
            template.setQuantity(getQuantityValue());
        return template;
    }
}
