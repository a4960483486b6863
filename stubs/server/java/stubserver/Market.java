/*
 * Stand-in trading server (stubs/server): the market and the users' trading state, all in memory,
 * loaded from stubs/server/data.json. Prices move by a bounded random walk on each tick; market
 * orders fill at the current price and open or change a position and the account's cash; limit and
 * stop orders wait until the price crosses them; cancels and closes change the state. Each of these
 * leaves an event and order/trade history. Not part of the app.
 */
package stubserver;

import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.prop.PropLiquidationTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Market {
    /** A price never leaves this band around its start price. */
    public static final double BAND = 0.3;
    public static final long MINUTE = 60_000L;
    /** Minute candles kept per instrument (a little over two days). */
    public static final int HISTORY_MINUTES = 3000;

    public final StubData data;
    public final Random random;
    public final Map<String, Instr> instruments = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    public final List<Position> positions = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<EventRecord> events = new ArrayList<>();
    public final List<HistoryRecord<OrderHistoryTO>> orderHistory = new ArrayList<>();
    public final List<HistoryRecord<TradeHistoryTO>> tradeHistory = new ArrayList<>();
    public int nextId = 1;
    /** Bumped on every change, so sessions can tell when to recompute their feeds. */
    public volatile long version;

    public static class User {
        public final StubData.User def;
        public final List<Account> accounts = new ArrayList<>();
        public final Map<Integer, Watchlist> watchlists = new LinkedHashMap<>();
        public final Set<String> favourites = new LinkedHashSet<>();
        public String token = "";
        public boolean deleted;
        public boolean pushRegistered;

        User(StubData.User def) {
            this.def = def;
        }
    }

    public static class Account {
        public final StubData.Account def;
        public final User user;
        public double cash;

        Account(StubData.Account def, User user) {
            this.def = def;
            this.user = user;
            this.cash = def.cash;
        }
    }

    public static class Watchlist {
        public int id;
        public String name;
        public boolean editable;
        public final List<String> symbols = new ArrayList<>();
    }

    public static class Instr {
        public final StubData.Instrument def;
        public double mid;
        public double open;
        public double high;
        public double low;
        public double previousClose;
        public int direction;
        public long timestamp;
        public double dayVolume;
        /** Minute candles: time, open, high, low, close, volume. */
        public final List<double[]> candles = new ArrayList<>();

        Instr(StubData.Instrument def) {
            this.def = def;
        }

        public double halfSpread() {
            return def.spread / 2;
        }

        public double bid() {
            return round(mid - halfSpread());
        }

        public double ask() {
            return round(mid + halfSpread());
        }

        public double round(double price) {
            double scale = Math.pow(10, def.precision);
            return Math.round(price * scale) / scale;
        }
    }

    public static class Position {
        public String code;
        public Account account;
        public Instr instr;
        /** Signed: positive long, negative short. */
        public double quantity;
        public double openPrice;
        public long openTime;
        public long changeTime;
        public double commissions;
        /** Protection orders' prices (orders helper), 0 when none. */
        public double stopLoss;
        public double takeProfit;

        /** The price the position would close at now. */
        public double closePrice() {
            return quantity > 0 ? instr.bid() : instr.ask();
        }
    }

    public static class Order {
        public String id;
        public Account account;
        public Instr instr;
        public OrderTypeEnum type;
        public boolean buy;
        public double quantity;
        public double price;
        public OrderExpirationEnum expiration;
        public long expireAt;
        public long created;
        public long changed;
        public OrderStatusEnum status = OrderStatusEnum.WORKING;
        public double filledPrice;
        public String positionCode = "";
        /** Protection orders' prices (orders helper), 0 when none. */
        public double stopLoss;
        public double takeProfit;
        /** The OCO group both orders of a pair share (orders helper), empty for a single order. */
        public String groupId = "";
    }

    public static class EventRecord {
        public final long time;
        public final int accountId;
        public final EventTO event;

        EventRecord(long time, int accountId, EventTO event) {
            this.time = time;
            this.accountId = accountId;
            this.event = event;
        }
    }

    public static class HistoryRecord<T> {
        public final long time;
        public final int accountId;
        public final String orderId;
        public final T to;

        HistoryRecord(long time, int accountId, String orderId, T to) {
            this.time = time;
            this.accountId = accountId;
            this.orderId = orderId;
            this.to = to;
        }
    }

    public Market(StubData data) {
        this.data = data;
        this.random = new Random(data.seed);
        long now = System.currentTimeMillis();
        for (StubData.Instrument def : data.instruments) {
            Instr instr = new Instr(def);
            seedHistory(instr, now);
            instruments.put(def.symbol, instr);
        }
        for (StubData.User def : data.users) {
            User user = new User(def);
            for (StubData.Account a : def.accounts) {
                Account account = new Account(a, user);
                user.accounts.add(account);
                accounts.put(a.id, account);
            }
            for (StubData.Watchlist w : data.watchlists) {
                Watchlist list = new Watchlist();
                list.id = w.id;
                list.name = w.name;
                list.editable = w.editable;
                list.symbols.addAll(w.symbols);
                user.watchlists.put(w.id, list);
            }
            user.favourites.addAll(data.favourites);
            users.put(def.login, user);
        }
    }

    /**
     * Minute candles for the last HISTORY_MINUTES minutes: a bounded walk backwards from the start
     * price, so the chart ends where the live price starts.
     */
    final void seedHistory(Instr instr, long now) {
        double start = instr.def.price;
        double price = start;
        long minute = now / MINUTE * MINUTE;
        List<double[]> back = new ArrayList<>();
        for (int i = 0; i < HISTORY_MINUTES; i++) {
            double close = price;
            double open = bounded(start, close * Math.exp(instr.def.volatility * 4 * random.nextGaussian()));
            double high = Math.max(open, close) * (1 + instr.def.volatility * Math.abs(random.nextGaussian()));
            double low = Math.min(open, close) * (1 - instr.def.volatility * Math.abs(random.nextGaussian()));
            back.add(new double[] {minute - (long) i * MINUTE, open, high, low, close, 10 + random.nextInt(90)});
            price = open;
        }
        for (int i = back.size() - 1; i >= 0; i--) {
            instr.candles.add(back.get(i));
        }
        double[] last = instr.candles.get(instr.candles.size() - 1);
        last[4] = start;
        instr.mid = start;
        instr.open = instr.candles.get(Math.max(0, instr.candles.size() - 1440))[1];
        instr.previousClose = instr.open;
        instr.high = Math.max(start, instr.open);
        instr.low = Math.min(start, instr.open);
        for (int i = Math.max(0, instr.candles.size() - 1440); i < instr.candles.size(); i++) {
            instr.high = Math.max(instr.high, instr.candles.get(i)[2]);
            instr.low = Math.min(instr.low, instr.candles.get(i)[3]);
        }
        instr.timestamp = now;
    }

    static double bounded(double start, double price) {
        double lo = start * (1 - BAND);
        double hi = start * (1 + BAND);
        if (price < lo) {
            return lo + (lo - price);
        }
        if (price > hi) {
            return hi - (price - hi);
        }
        return price;
    }

    public synchronized int newId() {
        return nextId++;
    }

    // ---- prices ----

    /** One step of every price, then working orders that the new prices cross. */
    public synchronized void tick() {
        long now = System.currentTimeMillis();
        for (Instr instr : instruments.values()) {
            double before = instr.mid;
            instr.mid = bounded(instr.def.price, instr.mid * Math.exp(instr.def.volatility * random.nextGaussian()));
            instr.direction = Double.compare(instr.mid, before);
            instr.high = Math.max(instr.high, instr.mid);
            instr.low = Math.min(instr.low, instr.mid);
            instr.timestamp = now;
            double volume = 1 + random.nextInt(20);
            instr.dayVolume += volume;
            long minute = now / MINUTE * MINUTE;
            double[] last = instr.candles.get(instr.candles.size() - 1);
            if ((long) last[0] < minute) {
                instr.candles.add(new double[] {minute, last[4], Math.max(last[4], instr.mid), Math.min(last[4], instr.mid), instr.mid, volume});
                if (instr.candles.size() > HISTORY_MINUTES) {
                    instr.candles.remove(0);
                }
            } else {
                last[2] = Math.max(last[2], instr.mid);
                last[3] = Math.min(last[3], instr.mid);
                last[4] = instr.mid;
                last[5] += volume;
            }
        }
        checkOrders(now);
        liquidations(now);
        version++;
    }

    final void checkOrders(long now) {
        for (Order order : new ArrayList<>(orders)) {
            if (order.expireAt > 0 && now >= order.expireAt) {
                order.status = OrderStatusEnum.EXPIRED;
                finishOrder(order, now, OrderHistoryStatusEnum.ORDER_EXPIRED, EventTypeEnum.CANCELLED_ORDER);
                continue;
            }
            if (crossed(order)) {
                double price = order.buy ? order.instr.ask() : order.instr.bid();
                fill(order, price, now);
            }
        }
    }

    /** Buy limit: ask at or under the limit; sell limit: bid at or over it; stops the other way. */
    public static boolean crossed(Order order) {
        double ask = order.instr.ask();
        double bid = order.instr.bid();
        if (order.type == OrderTypeEnum.LIMIT) {
            return order.buy ? ask <= order.price : bid >= order.price;
        }
        if (order.type == OrderTypeEnum.STOP) {
            return order.buy ? ask >= order.price : bid <= order.price;
        }
        return true;
    }

    /** Value in one currency in another, through the instruments' own prices (via USD if need be). */
    public synchronized double rate(String from, String to) {
        if (from.equals(to)) {
            return 1;
        }
        Instr direct = instruments.get(from + "/" + to);
        if (direct != null) {
            return direct.mid;
        }
        Instr inverse = instruments.get(to + "/" + from);
        if (inverse != null) {
            return 1 / inverse.mid;
        }
        if (!from.equals("USD") && !to.equals("USD")) {
            Instr a = instruments.get(from + "/USD");
            Instr ai = instruments.get("USD/" + from);
            Instr b = instruments.get("USD/" + to);
            Instr bi = instruments.get(to + "/USD");
            if ((a != null || ai != null) && (b != null || bi != null)) {
                return rate(from, "USD") * rate("USD", to);
            }
        }
        return 1;
    }

    // ---- account metrics ----

    public synchronized double fpl(Position p) {
        return (p.closePrice() - p.openPrice) * p.quantity * rate(p.instr.def.currency, p.account.def.currency);
    }

    public synchronized double margin(Position p) {
        return Math.abs(p.quantity) * p.closePrice() * p.instr.def.marginRate * rate(p.instr.def.currency, p.account.def.currency);
    }

    public synchronized double fpl(Account account) {
        double sum = 0;
        for (Position p : positions) {
            if (p.account == account) {
                sum += fpl(p);
            }
        }
        return sum;
    }

    public synchronized double margin(Account account) {
        double sum = 0;
        for (Position p : positions) {
            if (p.account == account) {
                sum += margin(p);
            }
        }
        return sum;
    }

    public synchronized double equity(Account account) {
        return account.cash + fpl(account);
    }

    public synchronized double buyingPower(Account account) {
        return equity(account) - margin(account);
    }

    // ---- login ----

    /** The user with this login and password, or null. */
    public synchronized User authenticate(String login, String password) {
        User user = users.get(login);
        if (user == null || user.deleted || !user.def.password.equals(password)) {
            return null;
        }
        return user;
    }

    public synchronized User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (!user.deleted && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    // ---- orders ----

    public synchronized Position position(Account account, Instr instr) {
        for (Position p : positions) {
            if (p.account == account && p.instr == instr) {
                return p;
            }
        }
        return null;
    }

    public synchronized Position positionByCode(Account account, String code) {
        for (Position p : positions) {
            if (p.account == account && p.code.equals(code)) {
                return p;
            }
        }
        return null;
    }

    public synchronized Order order(Account account, String id) {
        for (Order o : orders) {
            if (o.account == account && o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Error code for an order that cannot be placed, or null when it can. */
    public synchronized String check(Account account, Instr instr, boolean buy, double quantity, OrderTypeEnum type, double price) {
        if (quantity < instr.def.minTradeSize || quantity > instr.def.maxTradeSize) {
            return "error_invalid_quantity";
        }
        if (type != OrderTypeEnum.MARKET && !(price > 0)) {
            return "error_invalid_price";
        }
        Position p = position(account, instr);
        double after = (p == null ? 0 : p.quantity) + (buy ? quantity : -quantity);
        double before = p == null ? 0 : Math.abs(p.quantity);
        if (Math.abs(after) > before) {
            double at = type == OrderTypeEnum.MARKET ? (buy ? instr.ask() : instr.bid()) : price;
            double required = (Math.abs(after) - before) * at * instr.def.marginRate * rate(instr.def.currency, account.def.currency);
            if (required > buyingPower(account)) {
                return "error_insufficient_funds";
            }
        }
        return null;
    }

    /**
     * A new order. A market order fills now at the current price; a limit or stop order waits in
     * the order book. Returns the order.
     */
    public synchronized Order place(Account account, Instr instr, boolean buy, double quantity, OrderTypeEnum type,
                                    double price, OrderExpirationEnum expiration, long expireAt) {
        long now = System.currentTimeMillis();
        Order order = new Order();
        order.id = String.valueOf(newId());
        order.account = account;
        order.instr = instr;
        order.buy = buy;
        order.quantity = quantity;
        order.type = type;
        order.price = type == OrderTypeEnum.MARKET ? 0 : instr.round(price);
        order.expiration = expiration == null ? OrderExpirationEnum.GTC : expiration;
        order.expireAt = order.expiration == OrderExpirationEnum.GTD ? expireAt : 0;
        order.created = now;
        order.changed = now;
        if (type == OrderTypeEnum.MARKET) {
            fill(order, buy ? instr.ask() : instr.bid(), now);
        } else {
            orders.add(order);
            history(order, now, OrderHistoryStatusEnum.ORDER_PLACED, 0, 0);
            event(order, now, EventTypeEnum.PLACED_ORDER);
            version++;
        }
        return order;
    }

    /** Changes price and size of a working order. */
    public synchronized void modify(Order order, double quantity, double price) {
        long now = System.currentTimeMillis();
        order.quantity = quantity;
        order.price = order.instr.round(price);
        order.changed = now;
        history(order, now, OrderHistoryStatusEnum.ORDER_MODIFIED, 0, 0);
        event(order, now, EventTypeEnum.PLACED_ORDER);
        version++;
    }

    public synchronized void cancel(Order order) {
        order.status = OrderStatusEnum.CANCELED;
        finishOrder(order, System.currentTimeMillis(), OrderHistoryStatusEnum.ORDER_CANCELLED, EventTypeEnum.CANCELLED_ORDER);
    }

    public synchronized List<Order> working(Account account) {
        List<Order> result = new ArrayList<>();
        for (Order o : orders) {
            if (o.account == account) {
                result.add(o);
            }
        }
        return result;
    }

    public synchronized List<Position> positions(Account account) {
        List<Position> result = new ArrayList<>();
        for (Position p : positions) {
            if (p.account == account) {
                result.add(p);
            }
        }
        return result;
    }

    /** Closes (part of) a position with a market order the other way. */
    public synchronized Order close(Position position, double quantity) {
        double size = quantity <= 0 || quantity > Math.abs(position.quantity) ? Math.abs(position.quantity) : quantity;
        closing = position;
        try {
            return place(position.account, position.instr, position.quantity < 0, size, OrderTypeEnum.MARKET, 0, OrderExpirationEnum.IOC, 0);
        } finally {
            closing = null;
        }
    }

    /** Close-by: two opposite positions of a hedging account close against each other by the smaller size. */
    public synchronized void closeBy(Position position, Position target) {
        double size = Math.min(Math.abs(position.quantity), Math.abs(target.quantity));
        close(position, size);
        close(target, size);
    }

    /** The position a close order fills against (a hedging account holds several per instrument). */
    private Position closing;

    final void finishOrder(Order order, long now, OrderHistoryStatusEnum status, EventTypeEnum eventType) {
        orders.remove(order);
        order.changed = now;
        history(order, now, status, 0, 0);
        event(order, now, eventType);
        version++;
    }

    /**
     * Fills the whole order at the price: the account's position in the instrument opens, grows,
     * shrinks, closes or turns; realised profit and the commission go to the account's cash.
     */
    final void fill(Order order, double price, long now) {
        orders.remove(order);
        Account account = order.account;
        Instr instr = order.instr;
        double rate = rate(instr.def.currency, account.def.currency);
        double delta = order.buy ? order.quantity : -order.quantity;
        Position p = closing != null ? closing : account.def.hedging ? null : position(account, instr);
        double realised = 0;
        OrderHistoryStatusEnum positionStatus;
        boolean opening;
        if (p == null) {
            p = new Position();
            p.code = "P" + newId();
            p.account = account;
            p.instr = instr;
            p.quantity = delta;
            p.openPrice = price;
            p.openTime = now;
            positions.add(p);
            positionStatus = OrderHistoryStatusEnum.POSITION_OPENED;
            opening = true;
        } else if (Math.signum(p.quantity) == Math.signum(delta)) {
            p.openPrice = (p.openPrice * p.quantity + price * delta) / (p.quantity + delta);
            p.quantity += delta;
            positionStatus = OrderHistoryStatusEnum.POSITION_INCREASED;
            opening = true;
        } else {
            double closing = Math.min(Math.abs(delta), Math.abs(p.quantity));
            realised = closing * (price - p.openPrice) * Math.signum(p.quantity) * rate;
            double after = p.quantity + delta;
            opening = false;
            if (Math.abs(after) < 1e-9) {
                positions.remove(p);
                positionStatus = OrderHistoryStatusEnum.POSITION_CLOSED;
            } else if (Math.signum(after) == Math.signum(p.quantity)) {
                p.quantity = after;
                positionStatus = OrderHistoryStatusEnum.POSITION_DECREASED;
            } else {
                p.quantity = after;
                p.openPrice = price;
                p.openTime = now;
                positionStatus = OrderHistoryStatusEnum.POSITION_OPENED;
            }
        }
        p.changeTime = now;
        p.commissions += data.commission;
        account.cash += realised - data.commission;
        order.status = OrderStatusEnum.FILLED;
        order.filledPrice = price;
        order.positionCode = p.code;
        order.changed = now;
        history(order, now, positionStatus, price, realised);
        TradeHistoryTO trade = Tos.trade(this, order, price, realised, opening, now);
        tradeHistory.add(new HistoryRecord<>(now, account.def.id, order.id, trade));
        event(order, now, EventTypeEnum.FILLED_ORDER);
        riskCheck(account, now);
        liquidations(now);
        version++;
    }

    final void history(Order order, long now, OrderHistoryStatusEnum status, double fillPrice, double realised) {
        OrderHistoryTO to = Tos.orderHistory(this, order, status, fillPrice, realised, now);
        orderHistory.add(new HistoryRecord<>(now, order.account.def.id, order.id, to));
    }

    final void event(Order order, long now, EventTypeEnum type) {
        events.add(new EventRecord(now, order.account.def.id, Tos.orderEvent(this, order, type, now)));
    }

    // ---- watchlists and favourites ----

    public synchronized Watchlist createWatchlist(User user, String name, List<String> symbols) {
        Watchlist list = new Watchlist();
        list.id = 100 + newId();
        list.name = name;
        list.editable = true;
        list.symbols.addAll(symbols);
        user.watchlists.put(list.id, list);
        version++;
        return list;
    }

    public synchronized void changed() {
        version++;
    }

    public synchronized Iterator<Instr> search(String substring) {
        String needle = substring == null ? "" : substring.toLowerCase();
        List<Instr> found = new ArrayList<>();
        for (Instr instr : instruments.values()) {
            if (instr.def.symbol.toLowerCase().contains(needle)
                    || (instr.def.description != null && instr.def.description.toLowerCase().contains(needle))
                    || (instr.def.name != null && instr.def.name.toLowerCase().contains(needle))) {
                found.add(instr);
            }
        }
        return found.iterator();
    }

    // ---- margin calls (shellwatch) ----

    /** Equity levels (equity / margin, in %) below which a margin account reaches each risk stage, with the event's subtype. */
    private static final double[] RISK_LEVELS = {200, 150, 100};
    private static final MarginCallEventTypeEnum[] RISK_EVENTS = {
        MarginCallEventTypeEnum.RISK_LEVEL_1, MarginCallEventTypeEnum.RISK_LEVEL_2, MarginCallEventTypeEnum.MARGIN_CALL};
    private final Map<Account, Integer> riskStages = new HashMap<>();

    /** After a fill: an account whose equity level fell to a further risk stage gets a margin call event for that stage. */
    final void riskCheck(Account account, long now) {
        double margin = margin(account);
        double level = margin == 0 ? Double.POSITIVE_INFINITY : equity(account) / margin * 100;
        int stage = 0;
        while (stage < RISK_LEVELS.length && level < RISK_LEVELS[stage]) {
            stage++;
        }
        if (stage > riskStages.getOrDefault(account, 0)) {
            events.add(new EventRecord(now, account.def.id, Tos.marginCallEvent(this, account, RISK_EVENTS[stage - 1], level, RISK_LEVELS[stage - 1], now)));
        }
        riskStages.put(account, stage);
    }

    // ---- liquidations (messages) ----

    /** Equity level (equity / margin, in %) under which a margin account's positions are closed (stop-out). */
    private static final double STOP_OUT_LEVEL = 50;
    /** Set while liquidation closes positions, whose fills would check again. */
    private boolean liquidating;

    /**
     * After a price move or a fill: a prop account whose equity reached its drawdown limit or its
     * target is liquidated, with a prop liquidation event; a margin account under the stop-out
     * level is liquidated between two margin call events (in progress, complete).
     */
    final void liquidations(long now) {
        if (liquidating) {
            return;
        }
        liquidating = true;
        try {
            for (Account account : accounts.values()) {
                StubData.Account def = account.def;
                if ("CASH".equals(def.cashType) || positions(account).isEmpty()) {
                    continue;
                }
                double equity = equity(account);
                double margin = margin(account);
                double level = margin == 0 ? Double.POSITIVE_INFINITY : equity / margin * 100;
                if (def.propDrawdown > 0 && equity <= def.cash - def.propDrawdown) {
                    long done = closeAll(account);
                    events.add(new EventRecord(done, def.id, Tos.propLiquidationEvent(account, PropLiquidationTypeEnum.DRAWDOWN, def.propDrawdown, done)));
                } else if (def.propTarget > 0 && equity >= def.cash + def.propTarget) {
                    long done = closeAll(account);
                    events.add(new EventRecord(done, def.id, Tos.propLiquidationEvent(account, PropLiquidationTypeEnum.TARGET, def.propTarget, done)));
                } else if (level < STOP_OUT_LEVEL) {
                    events.add(new EventRecord(now, def.id, Tos.marginCallEvent(this, account, MarginCallEventTypeEnum.LIQUIDATION_IN_PROGRESS, level, STOP_OUT_LEVEL, now)));
                    long done = closeAll(account);
                    events.add(new EventRecord(done, def.id, Tos.marginCallEvent(this, account, MarginCallEventTypeEnum.LIQUIDATION_COMPLETE, level, STOP_OUT_LEVEL, done)));
                }
            }
        } finally {
            liquidating = false;
        }
    }

    /** Closes the account's positions at market; returns the time after the closing fills. */
    private long closeAll(Account account) {
        for (Position p : positions(account)) {
            close(p, 0);
        }
        return System.currentTimeMillis();
    }
}
