package app.core;

import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.Iterator;
import java.util.List;

public class OrderDescriptionFormatter implements ChartLabelProvider {

    /**
     * Kind 1 items must be OrderTO and kind 2 items PositionTO; any other kind yields null.
     */
    @Override
    public String getLabel(ChartItem microbox) {
        String spec = null;
        switch (microbox.getKind()) {
            case 1: {
                spec = formatOrder(
                        (OrderTO) microbox.getItem(),
                        microbox.getSymbol()
                );
                break;
            }
            case 2: {
                spec = formatPosition(
                        (PositionTO) microbox.getItem(),
                        microbox.getSymbol()
                );
                break;
            }
        }
        return spec;
    }

    @Override
    public String getCountLabel(List inputs) {
        int count = inputs.size();
        Iterator optinal1 = inputs.iterator();
        while (optinal1.hasNext()) {
            ProgressState model1 = (ProgressState) optinal1.next();
            if (model1.isDirty()) {
                count--;
            }
        }
        return "x " + count;
    }

    /**
     * Uses the same kind dispatch as getLabel; any other kind returns null.
     */
    @Override
    public String getTakeProfitLabel(ChartItem microbox) {
        String spec = null;
        switch (microbox.getKind()) {
            case 1: {
                spec = "TP @" + Decimal.s(
                        ((OrderTO) microbox.getItem()).l0().S()
                );
                break;
            }
            case 2: {
                spec = "TP @" + Decimal.s(
                        ((PositionTO) microbox.getItem()).i0().S()
                );
                break;
            }
        }
        return spec;
    }

    /**
     * Uses the same kind dispatch as getLabel; any other kind returns null.
     */
    @Override
    public String getStopLossLabel(ChartItem microbox) {
        String spec = null;
        switch (microbox.getKind()) {
            case 1: {
                spec = "SL @" + Decimal.s(
                        ((OrderTO) microbox.getItem()).k0().S()
                );
                break;
            }
            case 2: {
                spec = "SL @" + Decimal.s(
                        ((PositionTO) microbox.getItem()).h0().S()
                );
                break;
            }
        }
        return spec;
    }

    /**
     * Both w and any unlisted type map to "U".
     */
    public static String orderTypeLabel(OrderTO order) {
        BaseEnum enum1 = order.n0();
        String str;
        if (enum1.equals(OrderTypeEnum.w)) {
            str = "U";
        } else if (enum1.equals(OrderTypeEnum.C)) {
            str = "St";
        } else if (enum1.equals(OrderTypeEnum.y)) {
            str = "M";
        } else if (enum1.equals(OrderTypeEnum.A)) {
            str = "S";
        } else if (enum1.equals(OrderTypeEnum.z)) {
            str = "L";
        } else {
            str = "U";
        }
        return str;
    }

    /**
     * Each argument counts as present unless it equals ProtectionOrderTO.x. Both present give " +
     * SL/TP", only the second gives " + TP", and neither gives "".
     */
    public final String protectionLabel(ProtectionOrderTO stopLoss, ProtectionOrderTO takeProfit) {
        boolean hasStopLoss = !ProtectionOrderTO.x.equals(stopLoss);
        boolean hasTakeProfit = !ProtectionOrderTO.x.equals(takeProfit);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(hasStopLoss || hasTakeProfit ? " + " : "");
        stringBuilder.append(hasStopLoss ? "SL" : "");
        stringBuilder.append(hasStopLoss && hasTakeProfit? "/" : "");
        stringBuilder.append(hasTakeProfit ? "TP" : "");
        return stringBuilder.toString();
    }

    /**
     * Layout is type code, space, quantity, "@", price, then the suffix. k0 fills the stop-loss
     * slot and l0 the take-profit slot, matching getStopLossLabel and getTakeProfitLabel.
     */
    public final String formatOrder(OrderTO o, String symbol) {
        long price = o.b0();
        return (new StringBuilder()).append(orderTypeLabel(o))
                .append(" ").append(QuantityFormatter.format(o.h0(), symbol, o.X()))
                .append("@").append(Decimal.s(price))
                .append(protectionLabel(o.k0(), o.l0()))
                .toString();
    }

    /**
     * Same layout as formatOrder but without the type code; h0 fills the stop-loss slot and i0 the
     * take-profit slot.
     */
    public final String formatPosition(PositionTO p, String symbol) {
        return new StringBuilder()
                .append(QuantityFormatter.format(p.f0(), symbol, p.X()))
                .append("@").append(Decimal.s(p.b0()))
                .append(protectionLabel(
                        p.h0(), p.i0())
                )
                .toString();
    }
}
