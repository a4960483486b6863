package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.order.MarketTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.api.util.ListTO;

public class OrderEditorFactory {

    public final OrderDataFactory session;
    public final ErrorStringProvider orderSource;
    public final ErrorStringProvider positionSource;

    public OrderEditorFactory(OrderDataFactory session, ErrorStringProvider orderSource,
        ErrorStringProvider positionSource) {
        this.session = session;
        this.orderSource = orderSource;
        this.positionSource = positionSource;
    }

    // ── Account Lookup ───────────────────────────────────────────────────────

    public static AccountTO findAccount(ListTO<AccountTO> accounts, AccountKeyTO key) {
        for (AccountTO acc : accounts) {
            if (acc.Y().equals(key)) return acc;
        }
        return AccountTO.I;
    }

    public static AccountTO findAccountFor(ListTO<AccountTO> accounts, InstrumentModel me) {
        return findAccount(accounts, me.getEditor().getParameters().P());
    }

    // ── Order Lookup ─────────────────────────────────────────────────────────

    public static OrderTO findOrderFor(OrderResponseTO resp, InstrumentModel me) {
        return findOrderById(resp, me.getOrderInfo().getOrderId());
    }

    /**
     * Returns OrderTO.V when no order id matches, so callers never get null.
     */
    public static OrderTO findOrderById(OrderResponseTO resp, String orderId) {
        for (OrderTO o : (ListTO<OrderTO>) resp.P()) {
            if (o.a0().equals(orderId)) return o;
        }
        return OrderTO.V;
    }

    // ── Position Lookup ───────────────────────────────────────────────────────

    public static PositionTO findPositionFor(PositionResponseTO resp, InstrumentModel me) {
        OrderEditorParametersTO ep = me.getEditor().getParameters();
        AccountKeyTO accountKey = ep.P();
        for (PositionTO pos : (ListTO<PositionTO>) resp.P()) {
            if (!pos.P().equals(accountKey)) continue;
            String sym = ep.S();
            String posId = me.getOrderInfo().getPositionId();
            if (pos.X().a0().equals(sym)
                && (pos.R().equals(sym) || pos.R().equals(posId))) {
                return pos;
            }
        }
        // PositionTO.M is the no-match result.
        return PositionTO.M;
    }

    // ── Order Type Detection ─────────────────────────────────────────────────

    public static MarketTypeEnum getMarketType(OrderEntryTypeTO type) {
        String param = type.P().Q("market_type");
        MarketTypeEnum mt = MarketTypeEnum.x;
        if (mt.Q().equals(param)) return mt;
        return MarketTypeEnum.w;
    }

    /**
     * Recognises x or y; any other value falls back to w.
     */
    public static StopTypeEnum getStopType(OrderEntryTypeTO type) {
        String param = type.P().Q("STOP_TYPE");
        StopTypeEnum x = StopTypeEnum.x;
        if (x.Q().equals(param)) return x;
        StopTypeEnum y = StopTypeEnum.y;
        if (y.Q().equals(param)) return y;
        return StopTypeEnum.w;
    }

    // ── Factory Methods ───────────────────────────────────────────────────────

    public final InstrumentModel buildEditor(String symbol, AccountKeyTO accountKey, OrderEditorContextTO context) {
        InstrumentModel m = new InstrumentModel(session, context, symbol, orderSource, positionSource);
        ((OrderEditorModel) m.getEditor()).setAccountKey(accountKey);
        return m;
    }

    /**
     * The ref goes into the editor context, and the order's own data is applied after the editor
     * is built.
     */
    public final InstrumentModel createOrderEditorWithContext(OrderTO order, String ref) {
        OrderEditorContextTO ctx = new OrderEditorContextTO();
        ctx.V(ref);
        InstrumentModel m = buildEditor(order.X().a0(), order.P(), ctx);
        ((OrderEditorModel) m.getEditor()).applyOrderData(order.T());
        return m;
    }

    // ── Public API ────────────────────────────────────────────────────────────

    public InstrumentModel createPositionEditor(PositionTO position) {
        OrderEditorContextTO ctx = new OrderEditorContextTO();
        ctx.T(position.R());
        return buildEditor(position.X().a0(), position.P(), ctx);
    }

    public InstrumentModel createOrderEditor(OrderTO order) {
        return createOrderEditorWithContext(order, order.a0());
    }

    /**
     * Uses the fixed key AccountKeyTO.v instead of a looked-up account.
     */
    public InstrumentModel createAccountEditor(String symbol) {
        OrderEditorContextTO ctx = new OrderEditorContextTO();
        ctx.U();
        return buildEditor(symbol, AccountKeyTO.v, ctx);
    }
}
