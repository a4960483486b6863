/*
 * Builds InstrumentModel editors for three cases: issuing a new order for a symbol, editing an
 * existing order, and modifying a position. Each case creates an OrderEditorContextTO, fills in
 * the reference it needs, and passes it to buildEditor. buildEditor constructs the model from the
 * stored factory and string providers and then sets the account on the model's order. Static
 * helpers find the matching account, order or position in a list or response, returning a DEFAULT
 * or INSTANCE object instead of null, and read market and stop types from an entry type's
 * parameters.
 */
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

    /**
     * These three dependencies are passed unchanged into every InstrumentModel that buildEditor
     * creates.
     */
    public final OrderDataFactory factory;
    public final ErrorStringProvider strings;
    public final ErrorStringProvider secondaryStrings;

    public OrderEditorFactory(OrderDataFactory factory, ErrorStringProvider strings,
        ErrorStringProvider secondaryStrings) {
        this.factory = factory;
        this.strings = strings;
        this.secondaryStrings = secondaryStrings;
    }

    // ── Account Lookup ───────────────────────────────────────────────────────

    public static AccountTO findAccount(ListTO<AccountTO> accounts, AccountKeyTO key) {
        // The first account whose key equals the given key wins, so duplicates after it are never
        // returned. With no match, the result is AccountTO.DEFAULT.
        for (AccountTO acc : accounts) {
            if (acc.getKey().equals(key)) return acc;
        }
        return AccountTO.DEFAULT;
    }

    public static AccountTO findAccountFor(ListTO<AccountTO> accounts, InstrumentModel model) {
        // The key comes from building the model's order parameters, so it reflects whatever
        // account buildEditor or later edits set.
        return findAccount(accounts, model.getOrder().buildParameters().getAccountKey());
    }

    // ── Order Lookup ─────────────────────────────────────────────────────────

    public static OrderTO findOrderFor(OrderResponseTO resp, InstrumentModel model) {
        // Matches on the context's reference order id, which createOrderEditorWithContext sets
        // from its ref argument.
        return findOrderById(resp, model.getContext().getRefOrderId());
    }

    /**
     * Returns OrderTO.DEFAULT when no order id matches, so callers never get null.
     */
    public static OrderTO findOrderById(OrderResponseTO resp, String orderId) {
        for (OrderTO order : (ListTO<OrderTO>) resp.getOrders()) {
            if (order.getOrderId().equals(orderId)) return order;
        }
        return OrderTO.DEFAULT;
    }

    // ── Position Lookup ───────────────────────────────────────────────────────

    public static PositionTO findPositionFor(PositionResponseTO resp, InstrumentModel model) {
        OrderEditorParametersTO parameters = model.getOrder().buildParameters();
        AccountKeyTO accountKey = parameters.getAccountKey();
        for (PositionTO pos : (ListTO<PositionTO>) resp.getPositions()) {
            // A position matches only when it has the same account and instrument symbol and its
            // code equals either the symbol or the context's position id; the first match is
            // returned.
            if (!pos.getAccountKey().equals(accountKey)) continue;
            String sym = parameters.getSymbol();
            String posId = model.getContext().getPositionId();
            if (pos.getInstrument().getSymbol().equals(sym)
                && (pos.getCode().equals(sym) || pos.getCode().equals(posId))) {
                return pos;
            }
        }
        // PositionTO.INSTANCE is the no-match result.
        return PositionTO.INSTANCE;
    }

    // ── Order Type Detection ─────────────────────────────────────────────────

    public static MarketTypeEnum getMarketType(OrderEntryTypeTO type) {
        String param = type.getParameters().getValueByKey("market_type");
        MarketTypeEnum instant = MarketTypeEnum.INSTANT;
        // Only a market_type parameter equal to INSTANT's name gives INSTANT. A missing or
        // different value gives DEFAULT.
        if (instant.getName().equals(param)) return instant;
        return MarketTypeEnum.DEFAULT;
    }

    /**
     * Recognises PRICE or OFFSET; any other value falls back to DEFAULT.
     */
    public static StopTypeEnum getStopType(OrderEntryTypeTO type) {
        String param = type.getParameters().getValueByKey("STOP_TYPE");
        StopTypeEnum price = StopTypeEnum.PRICE;
        if (price.getName().equals(param)) return price;
        StopTypeEnum offset = StopTypeEnum.OFFSET;
        if (offset.getName().equals(param)) return offset;
        return StopTypeEnum.DEFAULT;
    }

    // ── Factory Methods ───────────────────────────────────────────────────────

    public final InstrumentModel buildEditor(String symbol, AccountKeyTO accountKey, OrderEditorContextTO context) {
        // Casts the model's order to OrderEditorModel, so a model whose order is another type
        // throws ClassCastException. The account is set after construction.
        InstrumentModel model = new InstrumentModel(factory, context, symbol, strings, secondaryStrings);
        ((OrderEditorModel) model.getOrder()).setAccount(accountKey);
        return model;
    }

    public final InstrumentModel createOrderEditorWithContext(OrderTO order, String ref) {
        OrderEditorContextTO ctx = new OrderEditorContextTO();
        ctx.setRefOrderId(ref);
        InstrumentModel model = buildEditor(order.getInstrument().getSymbol(), order.getAccountKey(), ctx);
        ((OrderEditorModel) model.getOrder()).applyOrderData(order);
        return model;
    }

    // ── Public API ────────────────────────────────────────────────────────────

    public InstrumentModel newModelForModifyPosition(PositionTO position) {
        OrderEditorContextTO ctx = new OrderEditorContextTO();
        // The position's code is stored as the protected position id in the new context.
        ctx.setProtectPositionId(position.getCode());
        return buildEditor(position.getInstrument().getSymbol(), position.getAccountKey(), ctx);
    }

    public InstrumentModel newModelForOrderEdit(OrderTO order) {
        // Passes the order's own id as the reference, so findOrderFor on a later response finds
        // this same order.
        return createOrderEditorWithContext(order, order.getOrderId());
    }

    /**
     * Uses the fixed key AccountKeyTO.DEFAULT4 instead of a looked-up account.
     */
    public InstrumentModel newModelForOrderIssue(String symbol) {
        OrderEditorContextTO ctx = new OrderEditorContextTO();
        ctx.refresh();
        return buildEditor(symbol, AccountKeyTO.DEFAULT4, ctx);
    }
}
