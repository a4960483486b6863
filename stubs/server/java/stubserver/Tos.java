/*
 * Stand-in trading server (stubs/server): builds the project's wire message objects (the
 * com.fenvetro.mobile.dxplatform.api TOs) from the server's in-memory state in Market. Prices and
 * amounts travel as Decimal-packed longs. Not part of the app.
 */
package stubserver;

import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountPositionTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.MultiCurrencyAccountMetricsTO;
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.chart.OptimizedChartTO;
import com.fenvetro.mobile.dxplatform.api.events.EventSeverityEnum;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTO;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.order.OrderEventTO;
import com.fenvetro.mobile.dxplatform.api.events.prop.PropAccountLiquidationEventTO;
import com.fenvetro.mobile.dxplatform.api.events.prop.PropLiquidationTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.prop.UnitTypeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO;
import com.fenvetro.mobile.dxplatform.api.instrument.dividends.ExDividendsTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTradingStatusEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTypeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.FinancingModeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.InstrumentDailyFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.trade.PositionEffectEnum;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryTO;
import com.fenvetro.mobile.dxplatform.api.trade.TradeSideEnum;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValueTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ErrorTypeEnum;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tos {
    private Tos() {
    }

    static final Map<String, InstrumentTO> INSTRUMENTS = new HashMap<>();

    public static long dec(double value) {
        return Decimal.fromDouble(value);
    }

    public static ErrorTO error(String code, String message) {
        return new ErrorTO(ErrorTypeEnum.ERROR, code, message);
    }

    public static CurrencyTO currency(String code) {
        CurrencyTO to = new CurrencyTO();
        to.currencyCode = code;
        to.currencyDescription = code;
        to.precision = "JPY".equals(code) ? 0 : 2;
        to.currencyFormat = "";
        return to;
    }

    public static KeyValuesTO keyValues(String... pairs) {
        KeyValuesTO to = new KeyValuesTO();
        ListTO list = new ListTO();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            KeyValueTO kv = new KeyValueTO();
            kv.key = pairs[i];
            kv.value = pairs[i + 1];
            list.add(kv);
        }
        to.keyValues = list;
        return to;
    }

    /** One frozen instrument object per symbol: its fields come from the data file only. */
    public static synchronized InstrumentTO instrument(Market.Instr instr) {
        InstrumentTO to = INSTRUMENTS.get(instr.def.symbol);
        if (to != null) {
            return to;
        }
        StubData.Instrument d = instr.def;
        to = new InstrumentTO();
        to.symbol = d.symbol;
        to.name = d.name == null ? d.symbol : d.name;
        to.description = d.description == null ? d.symbol : d.description;
        to.path = d.path;
        to.precision = d.precision;
        to.pipCount = d.pipCount;
        to.lotSize = dec(d.lotSize);
        to.marginRate = dec(d.marginRate);
        to.multiplier = dec(1);
        to.baseCurrencyPrecision = 2;
        to.subType = "";
        to.underlyingSymbol = d.symbol.contains("/") ? d.symbol.substring(0, d.symbol.indexOf('/')) : d.symbol;
        to.tradingOpened = true;
        to.tradingStatus = InstrumentTradingStatusEnum.OPEN;
        Object type = InstrumentTypeEnum.BY_NAME.get(d.type);
        to.type = type instanceof InstrumentTypeEnum ? (InstrumentTypeEnum) type : InstrumentTypeEnum.CFD;
        to.isLeaf();
        INSTRUMENTS.put(d.symbol, to);
        return to;
    }

    public static InstrumentDetailsTO details(Market.Instr instr) {
        InstrumentDetailsTO to = new InstrumentDetailsTO();
        to.currency = instr.def.currency;
        to.type = instr.def.type;
        to.minTradeSize = dec(instr.def.minTradeSize);
        to.maxTradeSize = dec(instr.def.maxTradeSize);
        to.minIncrement = dec(Math.pow(10, -instr.def.precision));
        to.visualPrecision = instr.def.precision;
        if (!instr.def.hours.isEmpty()) {
            to.tradingHoursTO = tradingHours(instr.def.hours);
        }
        if (instr.def.financing != null) {
            to.dailyFinancingTO = financing(instr.def.financing);
        }
        if (instr.def.dividends != null) {
            to.exDividendsTO = dividends(instr.def.dividends);
        }
        return to;
    }

    /** The ex-dividend adjustment, transferred at the start of its UTC day. */
    static ExDividendsTO dividends(StubData.Dividends d) {
        ExDividendsTO to = new ExDividendsTO();
        to.transferTime = java.time.LocalDate.parse(d.exDate).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
        to.currencySymbol = d.currency;
        to.shortAdjustment = dec(d.shortValue);
        to.longAdjustment = dec(d.longValue);
        to.notEmpty = true;
        return to;
    }

    /** One day entry per day that has sessions, each session a time range in milliseconds of the UTC day. */
    static InstrumentTradingHoursTO tradingHours(List<StubData.Hours> hours) {
        Map<Integer, DayTradingHoursTO> days = new java.util.TreeMap<>();
        for (StubData.Hours h : hours) {
            for (int day : h.days) {
                DayTradingHoursTO dayTo = days.computeIfAbsent(day, d -> {
                    DayTradingHoursTO created = new DayTradingHoursTO();
                    created.day = d;
                    created.isTradable = true;
                    created.timeRanges = new ListTO();
                    return created;
                });
                TimeRangeTO range = new TimeRangeTO();
                range.timeStart = millisOfDay(h.from);
                range.timeEnd = millisOfDay(h.to);
                dayTo.timeRanges.add(range);
                dayTo.timeStart = dayTo.timeRanges.size() == 1 ? range.timeStart : Math.min(dayTo.timeStart, range.timeStart);
                dayTo.timeEnd = Math.max(dayTo.timeEnd, range.timeEnd);
            }
        }
        InstrumentTradingHoursTO to = new InstrumentTradingHoursTO();
        to.tradingHours = new ListTO(days.values());
        return to;
    }

    static long millisOfDay(String hhmm) {
        String[] parts = hhmm.split(":");
        return (Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60_000L;
    }

    /** Monday to Friday nights; the triple day charges the weekend too. */
    static InstrumentDailyFinancingTO financing(StubData.Financing f) {
        InstrumentDailyFinancingTO to = new InstrumentDailyFinancingTO();
        Object mode = FinancingModeEnum.VALUES_BY_NAME.get(f.mode);
        to.financingMode = mode instanceof FinancingModeEnum ? (FinancingModeEnum) mode : FinancingModeEnum.SWAP_POINTS;
        ListTO days = new ListTO();
        for (int day = 1; day <= 5; day++) {
            int nights = day == f.tripleDay ? 3 : 1;
            DayFinancingTO dayTo = new DayFinancingTO();
            dayTo.day = day;
            dayTo.financingValueShort = dec(f.shortValue * nights);
            dayTo.financingValueLong = dec(f.longValue * nights);
            days.add(dayTo);
        }
        to.financingDays = days;
        return to;
    }

    static QuoteDirection direction(int sign) {
        return sign > 0 ? QuoteDirection.UP : sign < 0 ? QuoteDirection.DOWN : QuoteDirection.UNDEFINED;
    }

    /** The instrument's current quote (the caller holds the market's lock or accepts a torn read). */
    public static QuoteTO quote(Market market, Market.Instr instr) {
        synchronized (market) {
            QuoteTO to = new QuoteTO();
            to.instrument = instrument(instr);
            double bid = instr.bid();
            double ask = instr.ask();
            double last = instr.round(instr.mid);
            to.bid = dec(bid);
            to.ask = dec(ask);
            to.last = dec(last);
            to.midPrice = dec(instr.mid);
            to.spread = dec(ask - bid);
            to.bidDirection = direction(instr.direction);
            to.askDirection = direction(instr.direction);
            to.lastDirection = direction(instr.direction);
            to.bidTimestamp = instr.timestamp;
            to.askTimestamp = instr.timestamp;
            to.lastTimestamp = instr.timestamp;
            to.bidVolume = dec(1);
            to.askVolume = dec(1);
            to.lastVolume = dec(1);
            to.dailyHigh = dec(instr.round(instr.high));
            to.dailyLow = dec(instr.round(instr.low));
            to.openPrice = dec(instr.round(instr.open));
            to.closePrice = dec(instr.round(instr.previousClose));
            to.dayClosePrice = dec(instr.round(instr.previousClose));
            to.netChange = dec(instr.round(instr.mid - instr.previousClose));
            to.percentChange = dec(Math.round((instr.mid - instr.previousClose) / instr.previousClose * 10000) / 100.0);
            to.dayVolume = dec(instr.dayVolume);
            return to;
        }
    }

    /**
     * Candles of the given period built from the minute candles, at most count of them, the last
     * one still moving with the live price.
     */
    public static OptimizedChartTO chart(Market market, Market.Instr instr, ChartAggregationPeriodEnum period, int count) {
        long step = Math.max(60, period == null || period.seconds == 0 ? 60 : period.seconds) * 1000L;
        ChartTO chart = new ChartTO();
        chart.instrument = instrument(instr);
        chart.timestamp = new LongListTO();
        chart.open = new LongListTO();
        chart.high = new LongListTO();
        chart.low = new LongListTO();
        chart.close = new LongListTO();
        chart.volume = new LongListTO();
        synchronized (market) {
            List<double[]> minutes = instr.candles;
            long firstBucket = Long.MIN_VALUE;
            double[] current = null;
            java.util.ArrayList<double[]> buckets = new java.util.ArrayList<>();
            for (double[] m : minutes) {
                long bucket = (long) m[0] / step * step;
                if (current == null || bucket != firstBucket) {
                    current = new double[] {bucket, m[1], m[2], m[3], m[4], m[5]};
                    buckets.add(current);
                    firstBucket = bucket;
                } else {
                    current[2] = Math.max(current[2], m[2]);
                    current[3] = Math.min(current[3], m[3]);
                    current[4] = m[4];
                    current[5] += m[5];
                }
            }
            for (int i = Math.max(0, buckets.size() - count); i < buckets.size(); i++) {
                double[] c = buckets.get(i);
                chart.timestamp.addLong((long) c[0]);
                chart.open.addLong(dec(instr.round(c[1])));
                chart.high.addLong(dec(instr.round(c[2])));
                chart.low.addLong(dec(instr.round(c[3])));
                chart.close.addLong(dec(instr.round(c[4])));
                chart.volume.addLong(dec(c[5]));
            }
        }
        OptimizedChartTO to = new OptimizedChartTO();
        to.optimized = chart;
        return to;
    }

    public static AccountKeyTO accountKey(Market.Account account) {
        Object platform = "LIVE".equals(account.def.platform) ? PlatformTypeEnum.LIVE : PlatformTypeEnum.DEMO;
        return new AccountKeyTO(account.def.id, account.def.code, (PlatformTypeEnum) platform);
    }

    public static AccountTO account(Market market, Market.Account account) {
        return account(market, account, account.def.currency);
    }

    /** The account, its metrics converted into the display currency [display]. */
    public static AccountTO account(Market market, Market.Account account, String display) {
        synchronized (market) {
            AccountTO to = new AccountTO();
            to.key = accountKey(account);
            to.clearingCode = account.def.code;
            to.currency = currency(account.def.currency);
            to.metricsCurrency = currency(display);
            double rate = market.rate(account.def.currency, display);
            to.cash = dec(round2(account.cash));
            to.fpl = dec(round2(market.fpl(account)));
            to.margin = dec(round2(market.margin(account)));
            to.equity = dec(round2(market.equity(account)));
            to.buyingPower = dec(round2(market.buyingPower(account)));
            double margin = market.margin(account);
            to.reverseRiskLevel = Double.doubleToRawLongBits(margin == 0 ? 0 : market.equity(account) / margin);
            to.stakeType = StakeTypeEnum.CURRENCY;
            to.cashType = "CASH".equals(account.def.cashType) ? AccountCashTypeEnum.CASH : AccountCashTypeEnum.MARGIN;
            // a hedging account holds a position per fill: the app lists them one by one
            to.accountPositionType = account.def.hedging ? AccountPositionTypeEnum.POSITION_BASED : AccountPositionTypeEnum.NET_BASED;
            to.accountCreationTime = market.data.seed;
            // the metrics the app's accounts widget shows, by the server's metric keys
            ListTO metrics = new ListTO();
            metrics.add(metric("BALANCE", account.cash * rate, AccountMetricTypeEnum.VALUE));
            metrics.add(metric("EQUITY", market.equity(account) * rate, AccountMetricTypeEnum.VALUE));
            metrics.add(metric("OPEN_PL", market.fpl(account) * rate, AccountMetricTypeEnum.COLORED));
            metrics.add(metric("INITIAL_MARGIN", margin * rate, AccountMetricTypeEnum.VALUE));
            metrics.add(metric("BUYING_POWER", market.buyingPower(account) * rate, AccountMetricTypeEnum.VALUE));
            metrics.add(metric("EQUITY_LEVEL", margin == 0 ? 0 : market.equity(account) / margin * 100, AccountMetricTypeEnum.VALUE));
            to.accMetrics = metrics;
            if (to.cashType == AccountCashTypeEnum.CASH) {
                to.multiCurrencyAccountMetrics = balances(market, account);
            }
            return to;
        }
    }

    /**
     * A cash account's balances per currency: its cash (the positions' margin allocated, its buying power
     * available), then each other currency its long positions in currency pairs hold (as the cash order form's
     * available base funds).
     */
    static ListTO balances(Market market, Market.Account account) {
        ListTO list = new ListTO();
        double available = Math.max(0, market.buyingPower(account));
        list.add(balance(account.def.currency, account.cash, market.margin(account), available));
        Map<String, Double> held = new java.util.LinkedHashMap<>();
        for (Market.Position p : market.positions(account)) {
            String base = p.instr.def.symbol.contains("/") ? p.instr.def.symbol.split("/")[0] : null;
            if (p.quantity > 0 && base != null && !base.equals(account.def.currency)) {
                held.merge(base, p.quantity, Double::sum);
            }
        }
        held.forEach((code, amount) -> list.add(balance(code, amount, 0, amount)));
        return list;
    }

    static MultiCurrencyAccountMetricsTO balance(String code, double balance, double allocated, double available) {
        MultiCurrencyAccountMetricsTO to = new MultiCurrencyAccountMetricsTO();
        to.currency = code;
        to.currencyPrecision = currency(code).precision;
        to.balance = dec(round2(balance));
        to.allocatedFunds = dec(round2(allocated));
        to.availableFunds = dec(round2(available));
        to.availableBalanceForWithdrawal = to.availableFunds;
        return to;
    }

    static AccountMetricTO metric(String key, double value, AccountMetricTypeEnum type) {
        AccountMetricTO to = new AccountMetricTO();
        to.key = key;
        to.value = dec(round2(value));
        to.type = type;
        return to;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    public static PositionTO position(Market market, Market.Position p) {
        synchronized (market) {
            PositionTO to = new PositionTO();
            to.accountKey = accountKey(p.account);
            to.code = p.code;
            to.instrument = instrument(p.instr);
            to.size = dec(p.quantity);
            to.quantity = dec(Math.abs(p.quantity));
            to.price = dec(p.instr.round(p.openPrice));
            to.currentPrice = dec(p.closePrice());
            to.fpl = dec(round2(market.fpl(p)));
            to.margin = dec(round2(market.margin(p)));
            to.openingTime = p.openTime;
            to.changeTime = p.changeTime;
            to.cost = dec(round2(Math.abs(p.quantity) * p.openPrice));
            to.volume = dec(Math.abs(p.quantity));
            to.totalCommissions = dec(p.commissions);
            to.canHaveAttachedOrders = false;
            protect(to, p.code, p.stopLoss, p.takeProfit);
            // close by: a hedging account's position with an opposite one in the same instrument
            for (Market.Position other : market.positions) {
                to.hasCloseByPositions |= other.account == p.account && other.instr == p.instr && other.quantity * p.quantity < 0;
            }
            return to;
        }
    }

    public static OrderTO order(Market.Order o) {
        OrderTO to = new OrderTO();
        to.orderId = o.id;
        to.externalId = o.id;
        to.orderGroupId = o.groupId; // an OCO pair shares its group id; a single order has none
        to.orderChainId = o.id;
        to.status = o.status;
        to.type = o.type;
        // the app reads the side from the sign of size, quantity and remainingSize alike: a sell's are negative
        to.size = dec(o.buy ? o.quantity : -o.quantity);
        to.quantity = to.size;
        boolean filled = o.status == com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum.FILLED;
        to.filledSize = dec(filled ? o.quantity : 0);
        to.remainingSize = filled ? 0 : to.size;
        to.expirationEnum = o.expiration;
        to.expireAt = o.expireAt;
        to.positionCode = o.positionCode;
        to.createdTime = o.created;
        to.changedTime = o.changed;
        to.closedTime = filled || o.status != com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum.WORKING ? o.changed : 0;
        to.closed = to.closedTime != 0;
        to.editable = !to.closed;
        to.instrument = instrument(o.instr);
        to.price = o.type == OrderTypeEnum.MARKET ? 0 : dec(o.price);
        to.filledPrice = filled ? dec(o.filledPrice) : 0;
        to.accountKey = accountKey(o.account);
        protect(to, o.id, o.stopLoss, o.takeProfit);
        return to;
    }

    // ---- protection orders (orders helper) ----

    static ProtectionOrderTO protection(String id, double price) {
        ProtectionOrderTO to = new ProtectionOrderTO();
        to.orderId = id;
        to.price = dec(price);
        return to;
    }

    static void protect(OrderTO to, String id, double stopLoss, double takeProfit) {
        if (stopLoss > 0) {
            to.stopLoss = protection(id + "-SL", stopLoss);
        }
        if (takeProfit > 0) {
            to.takeProfit = protection(id + "-TP", takeProfit);
        }
    }

    static void protect(PositionTO to, String id, double stopLoss, double takeProfit) {
        if (stopLoss > 0) {
            to.stopLoss = protection(id + "-SL", stopLoss);
        }
        if (takeProfit > 0) {
            to.takeProfit = protection(id + "-TP", takeProfit);
        }
    }

    public static OrderEventTO orderEvent(Market market, Market.Order o, EventTypeEnum type, long now) {
        OrderEventTO to = new OrderEventTO();
        to.severity = EventSeverityEnum.NORMAL;
        to.eventType = type;
        to.time = now;
        to.order = order(o);
        to.positionCode = o.positionCode;
        to.isLeaf();
        return to;
    }

    public static OrderHistoryTO orderHistory(Market market, Market.Order o, OrderHistoryStatusEnum status,
                                              double fillPrice, double realised, long now) {
        OrderHistoryTO to = new OrderHistoryTO();
        to.id = o.id;
        to.accountKey = accountKey(o.account);
        to.instrument = instrument(o.instr);
        to.status = status;
        to.type = o.type;
        to.timeInForce = o.expiration;
        to.side = o.buy ? OrderOperationEnum.BUY : OrderOperationEnum.SELL;
        to.quantity = dec(o.quantity);
        to.quantityInLots = dec(o.quantity / o.instr.def.lotSize);
        to.size = dec(o.buy ? o.quantity : -o.quantity);
        to.filledQuantity = dec(fillPrice > 0 ? o.quantity : 0);
        to.price = o.type == OrderTypeEnum.MARKET ? 0 : dec(o.price);
        to.fillPrice = fillPrice > 0 ? dec(fillPrice) : 0;
        to.lastStatusChange = now;
        to.expireAt = o.expireAt;
        to.commission = fillPrice > 0 ? dec(market.data.commission) : 0;
        to.closePL = dec(round2(realised));
        to.orderChainIdentifier = Long.parseLong(o.id);
        to.orderChainId = Integer.parseInt(o.id);
        to.isLeaf();
        return to;
    }

    public static TradeHistoryTO trade(Market market, Market.Order o, double price, double realised, boolean opening, long now) {
        TradeHistoryTO to = new TradeHistoryTO();
        int id = market.newId();
        to.time = now;
        to.accountId = o.account.def.id;
        to.symbol = o.instr.def.symbol;
        to.orderChainId = Integer.parseInt(o.id);
        to.orderChainIdentifier = Long.parseLong(o.id);
        to.tradeId = id;
        to.tradeIdentifier = id;
        to.tradeCode = "T" + id;
        to.tradeSide = o.buy ? (opening ? TradeSideEnum.BUY_TO_OPEN : TradeSideEnum.BUY_TO_CLOSE)
                : (opening ? TradeSideEnum.SELL_TO_OPEN : TradeSideEnum.SELL_TO_CLOSE);
        to.positionEffect = opening ? PositionEffectEnum.OPENING : PositionEffectEnum.CLOSING;
        to.quantity = dec(o.quantity);
        to.size = dec(o.buy ? o.quantity : -o.quantity);
        to.fillPrice = dec(price);
        to.fullCost = dec(round2(o.quantity * price));
        to.fullCostCurrency = currency(o.instr.def.currency);
        to.settledPL = dec(round2(realised));
        to.instrument = instrument(o.instr);
        to.commission = dec(market.data.commission);
        to.commissionCurrency = currency(o.account.def.currency);
        to.isLeaf();
        return to;
    }

    // ---- margin calls (shellwatch) ----

    public static MarginCallEventTO marginCallEvent(Market market, Market.Account account, MarginCallEventTypeEnum type,
                                                    double level, double threshold, long now) {
        MarginCallEventTO to = new MarginCallEventTO();
        to.severity = EventSeverityEnum.NORMAL;
        to.eventType = EventTypeEnum.MARGIN_CALL;
        to.time = now;
        to.account = account(market, account);
        to.eventSubType = type;
        to.actualRiskLevel = dec(Math.round(level * 100) / 100.0);
        to.riskLevelThreshold = dec(threshold);
        to.isLeaf();
        return to;
    }

    // ---- liquidations (messages) ----

    /** A prop account liquidated on its drawdown limit or target, given in the account's currency. */
    public static PropAccountLiquidationEventTO propLiquidationEvent(Market.Account account, PropLiquidationTypeEnum type,
                                                                     double level, long now) {
        PropAccountLiquidationEventTO to = new PropAccountLiquidationEventTO();
        to.severity = EventSeverityEnum.NORMAL;
        to.eventType = EventTypeEnum.MARGIN_CALL;
        to.time = now;
        to.type = type;
        to.unitType = UnitTypeEnum.CURRENCY;
        to.unit = account.def.currency;
        to.targetLevel = dec(level);
        to.isLeaf();
        return to;
    }
}
