/*
 * Stand-in trading server (stubs/server): one handler per provider id the app calls (login, push
 * setting, accounts, instruments, quotes, charts, watchlists, favourites, positions, orders, order
 * editor, cash order parameters, events, history, news, user info, menu, links, profile deletion,
 * chart studies).
 * A handler turns a request TO and the session's state into a response TO; feeds are recomputed
 * from the market on every reply, actions change the market. Not part of the app.
 */
package stubserver;

import app.core.NodeHandle;

import com.fenvetro.mobile.dxplatform.api.account.AccountChangeActionProvider;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountProvider;
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportLinkProvider;
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksProvider;
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksResponseTO;
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksTO;
import com.fenvetro.mobile.dxplatform.api.authentication.SSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelActionProvider;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.AbstractCashOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersRequest;
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersRequestProvider;
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersResponse;
import com.fenvetro.mobile.dxplatform.api.editor.cash.DecimalFieldDescriptorTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.LimitCashOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.MarketCashOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.StopCashOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.CloseOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.SizedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.CloseOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.LimitOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.MarketOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.ProtectedOrderValidationParamsV2TO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.StopOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.events.EventProvider;
import com.fenvetro.mobile.dxplatform.api.events.EventsRequestTO;
import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.GetInstrumentsBySymbolProvider;
import com.fenvetro.mobile.dxplatform.api.instrument.GetInstrumentsBySymbolRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.GetInstrumentsBySymbolResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentProvider;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemDisplayTypeEnum;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTypeEnum;
import com.fenvetro.mobile.dxplatform.api.menu.MenuProvider;
import com.fenvetro.mobile.dxplatform.api.menu.MenuResponseTO;
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamTO;
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamsProvider;
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamsRequestTO;
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamsResponseTO;
import com.fenvetro.mobile.dxplatform.api.news.NewsDetailsTO;
import com.fenvetro.mobile.dxplatform.api.news.NewsRequest;
import com.fenvetro.mobile.dxplatform.api.news.NewsRequestProvider;
import com.fenvetro.mobile.dxplatform.api.news.NewsResponse;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderProvider;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderProvider;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryProvider;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryRequest;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryResponse;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleBoundTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleExpressionTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionProvider;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionProvider;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionProvider;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByProvider;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.CandlePriceEnum;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartProvider;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteProvider;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;
import com.fenvetro.mobile.dxplatform.api.settings.PushNotificationSettingTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyProvider;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsActionProvider;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsResponseTO;
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingWrapperTO;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryProvider;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryRequest;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryResponse;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryTO;
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserActionProvider;
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserResponseTO;
import com.fenvetro.mobile.dxplatform.api.user.UserInfoProvider;
import com.fenvetro.mobile.dxplatform.api.user.UserInfoResponseTO;
import com.fenvetro.mobile.dxplatform.api.util.PriceIncrementsTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesActionProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.FavouriteWatchlistProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.FavouriteWatchlistResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.IsInstrumentInFavoritesActionProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.IsInstrumentInFavoritesRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.IsInstrumentInFavoritesResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.ToggleInFavoritesProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.ToggleInFavoritesRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.ToggleInFavoritesResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistContentProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyActionProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateActionProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteActionProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameActionProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateActionProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.IntListTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Providers {
    private Providers() {
    }

    /** A feed or action that cannot be answered: the error goes back instead of a response. */
    public static class FeedError extends Exception {
        public final ErrorTO error;

        public FeedError(String code, String message) {
            super(code + ": " + message);
            this.error = Tos.error(code, message);
        }
    }

    /** What a handler may keep between two answers of one feed. */
    public static class FeedState {
        public long cursor = Long.MIN_VALUE;
    }

    public interface Handler {
        /** feed is null for an action. */
        NodeHandle handle(StubSession session, NodeHandle request, FeedState feed) throws FeedError;
    }

    public static final Map<Integer, Handler> HANDLERS = new HashMap<>();

    static void on(int providerId, Handler handler) {
        HANDLERS.put(providerId, handler);
    }

    static Market.Instr instr(StubSession s, String symbol) throws FeedError {
        Market.Instr instr = s.market.instruments.get(symbol);
        if (instr == null) {
            throw new FeedError("error_unknown_symbol", "Unknown symbol " + symbol);
        }
        return instr;
    }

    static ListTO instruments(StubSession s, Iterable<String> symbols) {
        ListTO list = new ListTO();
        for (String symbol : symbols) {
            Market.Instr instr = s.market.instruments.get(symbol);
            if (instr != null) {
                list.add(Tos.instrument(instr));
            }
        }
        return list;
    }

    static StringListTO strings(Iterable<String> values) {
        StringListTO list = new StringListTO();
        for (String v : values) {
            list.add(v);
        }
        return list;
    }

    static List<String> strings(StringListTO list) {
        List<String> result = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    static Market.Account ownAccount(StubSession s, int id) {
        Market.Account account = s.market.accounts.get(id);
        return account != null && account.user == s.user ? account : s.account;
    }

    static {
        // ---- login and user ----
        on(LoginProvider.INSTANCE.getId(), (s, r, f) -> {
            LoginRequestTO request = (LoginRequestTO) r;
            LoginResultTO result = new LoginResultTO();
            Market.User user = null;
            if (request.authorizationData instanceof CredentialsTO) {
                CredentialsTO c = (CredentialsTO) request.authorizationData;
                user = s.market.authenticate(c.login, c.password);
            } else if (request.authorizationData instanceof CoreSSOTokenTO) {
                user = s.market.byToken(((CoreSSOTokenTO) request.authorizationData).token);
                if (user == null) {
                    result.error = Tos.error("error_session_expired", "Session expired");
                    return result;
                }
            } else if (request.authorizationData instanceof SSOTokenTO) {
                user = s.market.byToken(((SSOTokenTO) request.authorizationData).token);
            }
            if (user == null) {
                result.error = Tos.error("error_invalid_credentials", "Invalid login or password");
                return result;
            }
            synchronized (s.market) {
                if (user.token.isEmpty()) {
                    user.token = UUID.randomUUID().toString();
                }
            }
            s.user = user;
            Market.Account account = s.market.accounts.get(request.accountKey == null ? 0 : request.accountKey.id);
            s.account = account != null && account.user == user ? account : user.accounts.get(0);
            long validUntil = System.currentTimeMillis() + 24 * 3600_000L;
            result.permissions = Tos.keyValues(
                    ".user_name", user.def.login,
                    "user_key", user.def.login,
                    "user_id", String.valueOf(user.def.userId),
                    ".core_sso_token", user.token,
                    ".core_sso_token_valid_util", String.valueOf(validUntil),
                    ".selected_account", String.valueOf(s.account.def.id),
                    ".dx_session_id", s.sessionId,
                    ".dx_session_code", s.sessionId,
                    "TRADING_VIEW_ENABLED", "true",
                    "CLOSE_BY_ENABLED", "false");
            return result;
        });
        on(UpdateUserSettingsActionProvider.INSTANCE.getId(), (s, r, f) -> {
            UpdateUserSettingsRequestTO request = (UpdateUserSettingsRequestTO) r;
            for (Object o : request.settings) {
                if (o instanceof UserSettingWrapperTO && ((UserSettingWrapperTO) o).data instanceof PushNotificationSettingTO) {
                    s.user.pushRegistered = ((PushNotificationSettingTO) ((UserSettingWrapperTO) o).data).register;
                }
            }
            return new UpdateUserSettingsResponseTO();
        });
        on(UserInfoProvider.defaultInstance.getId(), (s, r, f) -> {
            UserInfoResponseTO to = new UserInfoResponseTO();
            to.userData = Tos.keyValues("login", s.user.def.login, "name", s.user.def.name, "email", s.user.def.email,
                    "userId", String.valueOf(s.user.def.userId), "is_user_deletion_enabled", String.valueOf(!s.user.deleted));
            to.menuItems = menu(s);
            return to;
        });
        on(MenuProvider.INSTANCE.getId(), (s, r, f) -> {
            MenuResponseTO to = new MenuResponseTO();
            to.menuItems = menu(s);
            return to;
        });
        on(UrlParamsProvider.INSTANCE.getId(), (s, r, f) -> {
            UrlParamsRequestTO request = (UrlParamsRequestTO) r;
            StringBuilder url = new StringBuilder(request.url == null ? "" : request.url);
            char sep = url.indexOf("?") >= 0 ? '&' : '?';
            for (Object o : request.params) {
                String name = ((UrlParamTO) o).name;
                url.append(sep).append(name).append('=').append(urlParam(s, name, request));
                sep = '&';
            }
            UrlParamsResponseTO to = new UrlParamsResponseTO();
            to.url = url.toString();
            return to;
        });
        on(DeleteUserActionProvider.DEFAULT_INSTANCE.getId(), (s, r, f) -> {
            synchronized (s.market) {
                s.user.deleted = true;
                s.user.token = "";
            }
            DeleteUserResponseTO to = new DeleteUserResponseTO();
            to.redirectUrl = "";
            return to;
        });
        on(PortalLinksProvider.INSTANCE.getId(), (s, r, f) -> {
            PortalLinksResponseTO to = new PortalLinksResponseTO();
            PortalLinksTO links = new PortalLinksTO();
            links.signInLink = "http://127.0.0.1/sign-in";
            links.signUpLink = "http://127.0.0.1/sign-up";
            links.passwordResetLink = "http://127.0.0.1/password-reset";
            links.endUserAgreementLink = "http://127.0.0.1/agreement";
            to.links = links;
            return to;
        });

        // ---- accounts ----
        on(AccountProvider.INSTANCE.getId(), (s, r, f) -> {
            AccountsRequestTO request = (AccountsRequestTO) r;
            AccountsResponseTO to = new AccountsResponseTO();
            ListTO accounts = new ListTO();
            Set<String> currencies = new LinkedHashSet<>();
            String requested = request.displayMetricsCurrency == null ? "" : request.displayMetricsCurrency;
            for (Market.Account a : s.user.accounts) {
                // the metrics in the display currency the request names; "AUTO" (or none): each account's own
                accounts.add(Tos.account(s.market, a, requested.isEmpty() || "AUTO".equals(requested) ? a.def.currency : requested));
                currencies.add(a.def.currency);
            }
            ListTO available = new ListTO();
            for (String c : currencies) {
                available.add(Tos.currency(c));
            }
            to.accounts = accounts;
            to.availableMetricsDisplayCurrencies = available;
            String display = request.displayMetricsCurrency == null || request.displayMetricsCurrency.isEmpty()
                    ? s.account.def.currency : request.displayMetricsCurrency;
            to.displayMetricsCurrency = Tos.currency(display);
            return to;
        });
        on(AccountChangeActionProvider.INSTANCE.getId(), (s, r, f) -> {
            AccountChangeRequestTO request = (AccountChangeRequestTO) r;
            AccountChangeResponseTO to = new AccountChangeResponseTO();
            Market.Account account = s.market.accounts.get(request.accountKey.id);
            if (account == null || account.user != s.user) {
                to.errorTO = Tos.error("error_unknown_account", "Unknown account " + request.accountKey.id);
            } else {
                s.account = account;
                s.market.changed();
            }
            return to;
        });
        on(AccountStatementReportLinkProvider.INSTANCE.getId(), (s, r, f) -> {
            AccountStatementReportRequestTO request = (AccountStatementReportRequestTO) r;
            AccountStatementReportResponseTO to = new AccountStatementReportResponseTO();
            Market.Account account = ownAccount(s, request.accountId);
            to.reportUrl = "http://127.0.0.1:" + s.server.httpPort() + "/statement/" + account.def.code
                    + "?from=" + request.timeFrom + "&to=" + request.timeTo;
            return to;
        });

        // ---- instruments and quotes ----
        on(InstrumentProvider.INSTANCE.getId(), (s, r, f) -> {
            InstrumentsRequestTO request = (InstrumentsRequestTO) r;
            InstrumentsResponseTO to = new InstrumentsResponseTO();
            ListTO list = new ListTO();
            boolean all = request.searchType == InstrumentsSearchTypeEnum.ALL;
            Iterator<Market.Instr> found = all ? s.market.instruments.values().iterator() : s.market.search(request.substring);
            while (found.hasNext()) {
                list.add(Tos.instrument(found.next()));
            }
            to.instruments = list;
            return to;
        });
        on(GetInstrumentsBySymbolProvider.INSTANCE.getId(), (s, r, f) -> {
            GetInstrumentsBySymbolResponseTO to = new GetInstrumentsBySymbolResponseTO();
            to.instruments = instruments(s, strings(((GetInstrumentsBySymbolRequestTO) r).symbolsToSearch));
            return to;
        });
        on(SingleQuoteProvider.instance.getId(), (s, r, f) -> {
            SingleQuoteResponseTO to = new SingleQuoteResponseTO();
            to.quote = Tos.quote(s.market, instr(s, ((SingleQuoteRequestTO) r).symbol));
            return to;
        });
        on(SymbolDetailProvider.instance.getId(), (s, r, f) -> {
            SymbolDetailsParamsTO request = (SymbolDetailsParamsTO) r;
            Market.Instr instr = instr(s, request.symbol);
            long span = rangeSeconds(request.range);
            ChartAggregationPeriodEnum period = request.period;
            if (period == null || period == ChartAggregationPeriodEnum.AUTO) {
                period = span <= 3600 ? ChartAggregationPeriodEnum.MIN1
                        : span <= 86400 ? ChartAggregationPeriodEnum.MIN15 : ChartAggregationPeriodEnum.HOUR1;
            }
            int count = (int) Math.max(2, Math.min(500, span / Math.max(60, period.seconds)));
            SymbolDetailsResultTO to = new SymbolDetailsResultTO();
            to.chart = Tos.chart(s.market, instr, period, count);
            to.quote = Tos.quote(s.market, instr);
            to.instrumentDetails = Tos.details(instr);
            to.candlePrice = CandlePriceEnum.MID;
            to.aggregation = period;
            to.range = request.range == null ? ChartRangeEnum.AUTO : request.range;
            return to;
        });
        on(MiniChartProvider.INSTANCE.getId(), (s, r, f) -> {
            MiniChartResponseTO to = new MiniChartResponseTO();
            ListTO list = new ListTO();
            for (String symbol : strings(((MiniChartRequestTO) r).instruments)) {
                Market.Instr instr = s.market.instruments.get(symbol);
                if (instr != null) {
                    MiniChartTO mini = new MiniChartTO();
                    mini.quote = Tos.quote(s.market, instr);
                    mini.chart = Tos.chart(s.market, instr, ChartAggregationPeriodEnum.HOUR1, 24);
                    list.add(mini);
                }
            }
            to.miniCharts = list;
            return to;
        });

        // ---- watchlists and favourites ----
        on(WatchlistsProvider.INSTANCE.getId(), (s, r, f) -> {
            WatchlistsTO lists = new WatchlistsTO();
            ListTO own = new ListTO();
            ListTO shared = new ListTO();
            synchronized (s.market) {
                for (Market.Watchlist w : s.user.watchlists.values()) {
                    (w.editable ? own : shared).add(new WatchlistTO(w.id, w.name, w.editable));
                }
            }
            lists.privateWatchlists = own;
            lists.publicWatchlists = shared;
            WatchlistsResponseTO to = new WatchlistsResponseTO();
            to.watchlistsTO = lists;
            return to;
        });
        on(WatchlistContentProvider.INSTANCE.getId(), (s, r, f) -> {
            WatchlistTO wanted = ((WatchlistWithContentRequestTO) r).watchlistTO;
            List<String> symbols;
            WatchlistTO watchlist;
            synchronized (s.market) {
                Market.Watchlist w = s.user.watchlists.get(wanted.id);
                if (w == null) {
                    throw new FeedError("error_unknown_watchlist", "Unknown watchlist " + wanted.id);
                }
                symbols = new ArrayList<>(w.symbols);
                watchlist = new WatchlistTO(w.id, w.name, w.editable);
            }
            WatchlistWithContentResponseTO to = new WatchlistWithContentResponseTO();
            to.instruments = instruments(s, symbols);
            to.watchlistWithContentTO = new WatchlistWithContentTO(watchlist, strings(symbols));
            return to;
        });
        on(WatchlistUpdateActionProvider.UPDATE_ACTION.getId(), (s, r, f) -> {
            WatchlistWithContentTO content = ((WatchlistUpdateRequestTO) r).watchlistWithContentTO;
            WatchlistUpdateResponseTO to = new WatchlistUpdateResponseTO();
            synchronized (s.market) {
                Market.Watchlist w = s.user.watchlists.get(content.watchlist.id);
                if (w == null || !w.editable) {
                    to.errorTO = Tos.error("error_watchlist_not_editable", "Watchlist cannot be changed");
                } else {
                    w.symbols.clear();
                    w.symbols.addAll(strings(content.content));
                    s.market.changed();
                }
            }
            return to;
        });
        on(WatchlistCreateActionProvider.INSTANCE.getId(), (s, r, f) -> {
            WatchlistWithContentTO content = ((WatchlistCreateRequestTO) r).watchlistWithContentTO;
            Market.Watchlist w = s.market.createWatchlist(s.user, content.watchlist.name, strings(content.content));
            WatchlistCreateResponseTO to = new WatchlistCreateResponseTO();
            to.watchlist = new WatchlistTO(w.id, w.name, w.editable);
            return to;
        });
        on(WatchlistDeleteActionProvider.DELETE_ACTION.getId(), (s, r, f) -> {
            WatchlistTO wanted = ((WatchlistDeleteRequestTO) r).watchlist;
            WatchlistDeleteResponseTO to = new WatchlistDeleteResponseTO();
            synchronized (s.market) {
                Market.Watchlist w = s.user.watchlists.get(wanted.id);
                if (w == null || !w.editable) {
                    to.error = Tos.error("error_watchlist_not_editable", "Watchlist cannot be deleted");
                } else {
                    s.user.watchlists.remove(w.id);
                    s.market.changed();
                }
            }
            return to;
        });
        on(WatchlistRenameActionProvider.RENAME_ACTION.getId(), (s, r, f) -> {
            WatchlistTO wanted = ((WatchlistRenameRequestTO) r).watchlist;
            WatchlistRenameResponseTO to = new WatchlistRenameResponseTO();
            synchronized (s.market) {
                Market.Watchlist w = s.user.watchlists.get(wanted.id);
                if (w == null || !w.editable) {
                    to.error = Tos.error("error_watchlist_not_editable", "Watchlist cannot be renamed");
                } else {
                    w.name = wanted.name;
                    s.market.changed();
                }
            }
            return to;
        });
        on(WatchlistCopyActionProvider.INSTANCE.getId(), (s, r, f) -> {
            int id = ((WatchlistCopyRequestTO) r).watchlistId;
            WatchlistCopyResponseTO to = new WatchlistCopyResponseTO();
            Market.Watchlist source;
            synchronized (s.market) {
                source = s.user.watchlists.get(id);
            }
            if (source == null) {
                to.error = Tos.error("error_unknown_watchlist", "Unknown watchlist " + id);
            } else {
                Market.Watchlist w = s.market.createWatchlist(s.user, source.name + " (copy)", source.symbols);
                to.watchlist = new WatchlistTO(w.id, w.name, w.editable);
            }
            return to;
        });
        on(FavouriteWatchlistProvider.INSTANCE.getId(), (s, r, f) -> {
            List<String> symbols;
            synchronized (s.market) {
                symbols = new ArrayList<>(s.user.favourites);
            }
            FavouriteWatchlistResponseTO to = new FavouriteWatchlistResponseTO();
            to.favoriteWatchlist = new WatchlistWithContentTO(new WatchlistTO(0, "Favourites", true), strings(symbols));
            to.instruments = instruments(s, symbols);
            return to;
        });
        on(EditFavoritesActionProvider.INSTANCE.getId(), (s, r, f) -> {
            EditFavoritesRequestTO request = (EditFavoritesRequestTO) r;
            synchronized (s.market) {
                for (String symbol : strings(request.symbols)) {
                    if (request.toRemove) {
                        s.user.favourites.remove(symbol);
                    } else if (s.market.instruments.containsKey(symbol)) {
                        s.user.favourites.add(symbol);
                    }
                }
                s.market.changed();
            }
            return new EditFavoritesResponseTO();
        });
        on(ToggleInFavoritesProvider.INSTANCE.getId(), (s, r, f) -> {
            String symbol = ((ToggleInFavoritesRequestTO) r).symbol;
            ToggleInFavoritesResponseTO to = new ToggleInFavoritesResponseTO();
            to.symbol = symbol;
            synchronized (s.market) {
                if (!s.market.instruments.containsKey(symbol)) {
                    to.errorTO = Tos.error("error_unknown_symbol", "Unknown symbol " + symbol);
                } else if (!s.user.favourites.remove(symbol)) {
                    s.user.favourites.add(symbol);
                }
                to.isInFavorites = s.user.favourites.contains(symbol);
                s.market.changed();
            }
            return to;
        });
        on(IsInstrumentInFavoritesActionProvider.INSTANCE.getId(), (s, r, f) -> {
            IsInstrumentInFavoritesResponseTO to = new IsInstrumentInFavoritesResponseTO();
            synchronized (s.market) {
                to.isInstrumentInFavorites = s.user.favourites.contains(((IsInstrumentInFavoritesRequestTO) r).instrumentSymbol);
            }
            return to;
        });

        // ---- positions ----
        on(PositionProvider.INSTANCE.getId(), (s, r, f) -> {
            PositionResponseTO to = new PositionResponseTO();
            ListTO list = new ListTO();
            for (Market.Position p : s.market.positions(s.account)) {
                list.add(Tos.position(s.market, p));
            }
            to.positions = list;
            return to;
        });
        on(AggregatedPositionProvider.INSTANCE.getId(), (s, r, f) -> {
            AggregatedPositionsResponseTO to = new AggregatedPositionsResponseTO();
            // One net position per instrument over all of the account's positions in it (several
            // only on a hedging account).
            Map<String, AggregatedPositionTO> bySymbol = new java.util.LinkedHashMap<>();
            for (Market.Position p : s.market.positions(s.account)) {
                PositionTO position = Tos.position(s.market, p);
                AggregatedPositionTO a = bySymbol.get(p.instr.def.symbol);
                if (a == null) {
                    a = new AggregatedPositionTO();
                    a.accountKey = position.accountKey;
                    a.code = p.instr.def.symbol;
                    a.instrument = position.instrument;
                    a.size = position.size;
                    a.quantity = position.quantity;
                    a.currentPrice = position.currentPrice;
                    a.fillPrice = position.price;
                    a.fpl = position.fpl;
                    a.margin = position.margin;
                    a.totalCommissions = position.totalCommissions;
                    a.positions = new ListTO();
                    bySymbol.put(a.code, a);
                } else {
                    a.size = Tos.dec(Decimal.toDouble(a.size) + Decimal.toDouble(position.size));
                    a.quantity = Decimal.abs(a.size);
                    a.fpl = Tos.dec(Decimal.toDouble(a.fpl) + Decimal.toDouble(position.fpl));
                    a.margin = Tos.dec(Decimal.toDouble(a.margin) + Decimal.toDouble(position.margin));
                    a.totalCommissions = Tos.dec(Decimal.toDouble(a.totalCommissions) + Decimal.toDouble(position.totalCommissions));
                }
                a.positions.add(position);
            }
            to.aggregatedPositions = new ListTO(bySymbol.values());
            return to;
        });
        on(ClosePositionActionProvider.INSTANCE.getId(), (s, r, f) -> {
            ClosePositionRequestTO request = (ClosePositionRequestTO) r;
            ClosePositionResponseTO to = new ClosePositionResponseTO();
            Market.Account account = ownAccount(s, request.accountKey.id);
            Market.Position p = s.market.positionByCode(account, request.positionCode);
            if (p == null && request.symbol != null) {
                Market.Instr instr = s.market.instruments.get(request.symbol);
                p = instr == null ? null : s.market.position(account, instr);
            }
            Market.Position target = request.targetPositionCode == null || request.targetPositionCode.isEmpty()
                    ? null : s.market.positionByCode(account, request.targetPositionCode);
            if (p == null || (target == null) != (request.targetPositionCode == null || request.targetPositionCode.isEmpty())) {
                to.errorTO = Tos.error("error_unknown_position", "Unknown position " + request.positionCode);
            } else if (target != null) {
                s.market.closeBy(p, target);
            } else if (s.market.positionByCode(account, request.positionCode) == null) {
                // a net position's code (its instrument's symbol): all of the account's positions in it close
                for (Market.Position q : s.market.positions(account)) {
                    if (q.instr == p.instr) {
                        s.market.close(q, 0);
                    }
                }
            } else {
                s.market.close(p, 0);
            }
            return to;
        });
        on(CloseAllPositionProvider.DEFAULT_INSTANCE.getId(), (s, r, f) -> {
            Market.Account account = ownAccount(s, ((CloseAllPositionRequestTO) r).accountKey.id);
            synchronized (s.market) {
                for (Market.Position p : s.market.positions(account)) {
                    s.market.close(p, 0);
                }
            }
            return new CloseAllPositionResponseTO();
        });
        on(PositionCloseByProvider.DEFAULT_INSTANCE.getId(), (s, r, f) -> {
            PositionCloseByRequestTO request = (PositionCloseByRequestTO) r;
            Market.Position p = s.market.positionByCode(ownAccount(s, request.accountKey.id), request.positionCode);
            if (p == null) {
                throw new FeedError("error_unknown_position", "Unknown position " + request.positionCode);
            }
            // Only a hedging account holds opposite positions in one instrument to close by; closing by
            // the smaller size frees that share of the margin of both.
            PositionCloseByResponseTO to = new PositionCloseByResponseTO();
            to.targetPosition = Tos.position(s.market, p);
            to.positions = new ListTO();
            to.marginImpacts = new LongListTO();
            synchronized (s.market) {
                for (Market.Position q : s.market.positions(p.account)) {
                    if (q.instr == p.instr && q.quantity * p.quantity < 0) {
                        double size = Math.min(Math.abs(p.quantity), Math.abs(q.quantity));
                        to.positions.add(Tos.position(s.market, q));
                        to.marginImpacts.addLong(Tos.dec(-Tos.round2(size * (s.market.margin(p) / Math.abs(p.quantity) + s.market.margin(q) / Math.abs(q.quantity)))));
                    }
                }
            }
            return to;
        });

        // ---- orders ----
        on(OrderProvider.INSTANCE.getId(), (s, r, f) -> {
            OrderResponseTO to = new OrderResponseTO();
            ListTO list = new ListTO();
            synchronized (s.market) {
                for (Market.Order o : s.market.working(s.account)) {
                    list.add(Tos.order(o));
                }
            }
            to.orders = list;
            return to;
        });
        on(AggregatedOrderProvider.INSTANCE.getId(), (s, r, f) -> {
            Map<String, AggregatedOrderTO> bySymbol = new java.util.LinkedHashMap<>();
            synchronized (s.market) {
                for (Market.Order o : s.market.working(s.account)) {
                    AggregatedOrderTO a = bySymbol.get(o.instr.def.symbol);
                    if (a == null) {
                        a = new AggregatedOrderTO();
                        a.mAccountKey = Tos.accountKey(o.account);
                        a.code = o.instr.def.symbol;
                        a.instrument = Tos.instrument(o.instr);
                        a.orders = new ListTO();
                        bySymbol.put(a.code, a);
                    }
                    a.orders.add(Tos.order(o));
                }
            }
            AggregatedOrdersResponseTO to = new AggregatedOrdersResponseTO();
            to.aggregatedOrders = new ListTO(bySymbol.values());
            return to;
        });
        on(OrderCancelActionProvider.INSTANCE.getId(), (s, r, f) -> {
            OrderCancelRequest request = (OrderCancelRequest) r;
            OrderCancelResponse to = new OrderCancelResponse();
            synchronized (s.market) {
                if (request.cancelAll) {
                    for (Market.Order o : s.market.working(s.account)) {
                        s.market.cancel(o);
                    }
                } else {
                    Market.Order o = s.market.order(s.account, request.cancelOrderId);
                    if (o == null) {
                        to.error = Tos.error("error_unknown_order", "Unknown order " + request.cancelOrderId);
                    } else {
                        s.market.cancel(o);
                        // trading12: an OCO order goes with its group (the app names one order of the pair to cancel both)
                        for (Market.Order p : s.market.working(s.account)) {
                            if (!o.groupId.isEmpty() && o.groupId.equals(p.groupId)) s.market.cancel(p);
                        }
                    }
                }
            }
            return to;
        });
        on(OrderEditorRequestProvider.INSTANCE.getId(), Providers::orderEditor);
        on(CashOrderParametersRequestProvider.INSTANCE.getId(), (s, r, f) -> {
            Market.Instr instr = instr(s, ((CashOrderParametersRequest) r).symbol);
            CashOrderEditorParametersTO params = new CashOrderEditorParametersTO();
            String[] pair = instr.def.symbol.split("/");
            params.baseCurrencyName = pair[0];
            params.quoteCurrencyName = pair.length > 1 ? pair[1] : instr.def.currency;
            params.availableFundsQuote = Tos.dec(Tos.round2(s.market.buyingPower(s.account)
                    * s.market.rate(s.account.def.currency, params.quoteCurrencyName)));
            Market.Position p = s.market.position(s.account, instr);
            params.availableFundsBase = Tos.dec(p == null ? 0 : Math.max(0, p.quantity));
            CashOrderParametersResponse to = new CashOrderParametersResponse();
            to.parameters = params;
            return to;
        });

        // ---- events, history, news ----
        on(EventProvider.instance.getId(), (s, r, f) -> {
            EventsRequestTO request = (EventsRequestTO) r;
            long since = Math.max(request.lastTimeStamp, f == null ? Long.MIN_VALUE : f.cursor);
            EventsResponseTO to = new EventsResponseTO();
            to.request = request;
            ListTO list = new ListTO();
            long last = request.lastTimeStamp;
            synchronized (s.market) {
                for (Market.EventRecord e : s.market.events) {
                    Market.Account account = s.market.accounts.get(e.accountId);
                    if (e.time > since && account != null && account.user == s.user) {
                        list.add(e.event);
                        last = Math.max(last, e.time);
                    }
                }
            }
            boolean first = f == null || f.cursor == Long.MIN_VALUE;
            if (f != null) {
                f.cursor = Math.max(since, last);
            }
            if (!first && list.isEmpty()) {
                return null;
            }
            to.events = list;
            to.lastEventTime = last;
            return to;
        });
        on(OrderHistoryProvider.INSTANCE.getId(), (s, r, f) -> {
            OrderHistoryRequest request = (OrderHistoryRequest) r;
            ListTO list = new ListTO();
            synchronized (s.market) {
                for (Market.HistoryRecord<OrderHistoryTO> h : s.market.orderHistory) {
                    if (h.accountId == s.account.def.id && inRange(h.time, request.timeFrom, request.timeTo)
                            && (request.orderId == null || request.orderId.isEmpty() || request.orderId.equals(h.orderId))) {
                        list.add(h.to);
                    }
                }
            }
            OrderHistoryResponse to = new OrderHistoryResponse();
            to.result = list;
            return to;
        });
        on(TradeHistoryProvider.INSTANCE.getId(), (s, r, f) -> {
            TradeHistoryRequest request = (TradeHistoryRequest) r;
            ListTO list = new ListTO();
            synchronized (s.market) {
                for (Market.HistoryRecord<TradeHistoryTO> h : s.market.tradeHistory) {
                    if (h.accountId == s.account.def.id && inRange(h.time, request.timeFrom, request.timeTo)) {
                        list.add(h.to);
                    }
                }
            }
            TradeHistoryResponse to = new TradeHistoryResponse();
            to.result = list;
            return to;
        });
        on(NewsRequestProvider.INSTANCE.getId(), (s, r, f) -> {
            // The app asks for the news as of its request's time: everything published up to then.
            long asOf = ((NewsRequest) r).timestamp;
            ListTO list = new ListTO();
            for (StubData.News n : s.market.data.news) {
                long time = s.server.startTime - n.minutesAgo * Market.MINUTE;
                if (time <= asOf) {
                    NewsDetailsTO item = new NewsDetailsTO();
                    item.publicationTime = time;
                    item.title = n.title;
                    item.summary = n.summary;
                    item.url = n.url;
                    list.add(item);
                }
            }
            NewsResponse to = new NewsResponse();
            to.newsDetails = list;
            return to;
        });
        // ---- chart studies: the list the data file offers ----
        on(StudyProvider.INSTANCE.getId(), (s, r, f) -> {
            ListTO list = new ListTO();
            for (StubData.Study study : s.market.data.studies) {
                StudyDescriptionTO to = new StudyDescriptionTO();
                to.name = study.name;
                to.fullName = study.fullName;
                to.overlaying = study.overlaying;
                for (StubData.Parameter parameter : study.parameters) {
                    StudyParameterRangeTO range = new StudyParameterRangeTO();
                    range.name = parameter.name;
                    range.type = StudyParameterRangeTypeEnum.RANGE;
                    range.from = parameter.from;
                    range.till = parameter.till;
                    range.step = parameter.step;
                    range.value = new StudyParameterTO();
                    range.value.name = parameter.name;
                    range.value.value = parameter.value;
                    to.addParameterRange(range);
                }
                for (String plotName : study.plots) {
                    StudyPlotTO plot = new StudyPlotTO();
                    plot.name = plotName;
                    to.addPlot(plot);
                }
                list.add(to);
            }
            return list;
        });
    }

    static boolean inRange(long time, long from, long to) {
        return (from <= 0 || time >= from) && (to <= 0 || time <= to);
    }

    static long rangeSeconds(ChartRangeEnum range) {
        if (range == null || range == ChartRangeEnum.AUTO) {
            return 86400;
        }
        if (range == ChartRangeEnum.TODAY) {
            return Math.max(3600, System.currentTimeMillis() % 86_400_000L / 1000);
        }
        return range.unit == 1 ? range.count * 60L : range.count * 86400L;
    }

    static ListTO menu(StubSession s) {
        ListTO list = new ListTO();
        for (StubData.MenuItem m : s.market.data.menu) {
            MenuItemTO item = new MenuItemTO();
            item.name = m.name;
            item.url = m.url;
            item.icon = m.icon;
            Object type = "INTERNAL_WEB".equals(m.type) ? MenuItemTypeEnum.INTERNAL_WEB
                    : "IN_APP".equals(m.type) ? MenuItemTypeEnum.IN_APP : MenuItemTypeEnum.EXTERNAL_WEB;
            item.type = (MenuItemTypeEnum) type;
            item.displayType = MenuItemDisplayTypeEnum.MENU_ITEM;
            item.params = new ListTO();
            list.add(item);
        }
        return list;
    }

    static String urlParam(StubSession s, String name, UrlParamsRequestTO request) {
        switch (name == null ? "" : name.toLowerCase()) {
            case "login":
            case "user":
                return s.user.def.login;
            case "token":
                return s.user.token;
            case "account":
                return s.account.def.code;
            case "theme":
                return request.theme == null ? "" : request.theme.getName();
            default:
                return "";
        }
    }

    // ---- order editor ----

    static final int VARIABLE = 1;
    static final int CONSTANT = 2;
    static final int GREATER_OR_EQUAL = 4;
    static final int LESS_OR_EQUAL = 3;

    static ParameterRuleExpressionTO expression(int token, long value) {
        ParameterRuleExpressionTO e = new ParameterRuleExpressionTO();
        e.values = new LongListTO();
        e.values.addLong(value);
        e.tokens = new IntListTO();
        e.tokens.data = new int[] {token};
        e.tokens.size = 1;
        return e;
    }

    static ParameterRuleBoundTO bound(int sign, double value) {
        ParameterRuleBoundTO b = new ParameterRuleBoundTO();
        b.expressionLeft = expression(VARIABLE, 0);
        b.boundSign = sign;
        b.expressionRight = expression(CONSTANT, Tos.dec(value));
        return b;
    }

    /** value >= min and value <= max, default def. */
    static ParameterRuleTO rule(double min, double max, double def) {
        ParameterRuleTO rule = new ParameterRuleTO();
        rule.defaultValueExpression = expression(CONSTANT, Tos.dec(def));
        rule.leftBound = bound(GREATER_OR_EQUAL, min);
        rule.rightBound = bound(LESS_OR_EQUAL, max);
        return rule;
    }

    static void priced(StubSession s, Market.Instr instr, PricedOrderValidationParamsTO p, boolean priceEditable) {
        double tick = Math.pow(10, -instr.def.precision);
        p.quantityRule = rule(instr.def.minTradeSize, instr.def.maxTradeSize, instr.def.minTradeSize);
        p.quantityEditable = true;
        p.buyPriceRule = rule(tick, instr.def.price * 10, instr.ask());
        p.sellPriceRule = rule(tick, instr.def.price * 10, instr.bid());
        double required = instr.def.minTradeSize * instr.mid * instr.def.marginRate
                * s.market.rate(instr.def.currency, s.account.def.currency);
        p.requiredMarginRule = rule(0, Math.max(0, s.market.buyingPower(s.account)), required);
        p.defaultSide = OrderOperationEnum.BUY;
        p.priceEditable = priceEditable;
        p.sideEditable = true;
    }

    static DecimalFieldDescriptorTO field(ParameterRuleTO rule, boolean readOnly) {
        DecimalFieldDescriptorTO d = new DecimalFieldDescriptorTO();
        d.buyRule = rule;
        d.sellRule = rule;
        d.readOnly = readOnly;
        return d;
    }

    static OrderValidationParamsTO validationParams(StubSession s, Market.Instr instr, OrderTemplateTO template) {
        boolean cash = "CASH".equals(s.account.def.cashType);
        if (template instanceof ProtectedOrderTemplateTO) {
            // The app's protected order editor reads the v2 params (order params, bid/ask, take profit and stop loss parts).
            ProtectedOrderValidationParamsV2TO p = new ProtectedOrderValidationParamsV2TO();
            p.takeProfitToggleEnabled = true;
            p.stopLossToggleEnabled = true;
            OrderValidationParamsTO inner = validationParams(s, instr, ((ProtectedOrderTemplateTO) template).orderTemplate);
            if (inner instanceof PricedOrderValidationParamsTO) {
                p.orderParams = (PricedOrderValidationParamsTO) inner;
            }
            p.bid = Tos.dec(instr.bid());
            p.ask = Tos.dec(instr.ask());
            return p;
        }
        if (cash && (template instanceof MarketOrderTemplateTO || template instanceof LimitOrderTemplateTO
                || template instanceof StopOrderTemplateTO)) {
            AbstractCashOrderValidationParamsTO p = template instanceof MarketOrderTemplateTO ? new MarketCashOrderValidationParamsTO()
                    : template instanceof LimitOrderTemplateTO ? new LimitCashOrderValidationParamsTO() : new StopCashOrderValidationParamsTO();
            double tick = Math.pow(10, -instr.def.precision);
            double funds = Math.max(0, s.market.buyingPower(s.account));
            p.price = field(rule(tick, instr.def.price * 10, instr.round(instr.mid)), template instanceof MarketOrderTemplateTO);
            p.spend = field(rule(0, funds, 0), false);
            p.receive = field(rule(0, instr.def.maxTradeSize, 0), false);
            p.fee = field(rule(0, s.market.data.commission, s.market.data.commission), true);
            p.totalSpend = field(rule(0, funds, 0), true);
            p.availableFundsQuoteCurrency = Tos.dec(Tos.round2(funds));
            Market.Position pos = s.market.position(s.account, instr);
            p.availableFundsBaseCurrency = Tos.dec(pos == null ? 0 : Math.max(0, pos.quantity));
            return p;
        }
        if (template instanceof MarketOrderTemplateTO) {
            MarketOrderValidationParamsTO p = new MarketOrderValidationParamsTO();
            priced(s, instr, p, false);
            return p;
        }
        if (template instanceof LimitOrderTemplateTO) {
            LimitOrderValidationParamsTO p = new LimitOrderValidationParamsTO();
            priced(s, instr, p, true);
            return p;
        }
        if (template instanceof StopOrderTemplateTO) {
            StopOrderValidationParamsTO p = new StopOrderValidationParamsTO();
            priced(s, instr, p, true);
            return p;
        }
        if (template instanceof CloseOrderTemplateTO) {
            CloseOrderValidationParamsTO p = new CloseOrderValidationParamsTO();
            Market.Position pos = s.market.position(s.account, instr);
            double size = pos == null ? instr.def.minTradeSize : Math.abs(pos.quantity);
            p.quantityRule = rule(instr.def.minTradeSize, pos == null ? instr.def.maxTradeSize : size, size);
            p.quantityEditable = true;
            p.requiredMarginRule = rule(0, Double.MAX_VALUE / 1e10, 0);
            return p;
        }
        return new EmptyOrderValidationParamsTO();
    }

    static ListTO orderTypes(StubSession s) {
        boolean cash = "CASH".equals(s.account.def.cashType);
        ListTO list = new ListTO();
        OrderEntryTypeEnum[] types = cash
                ? new OrderEntryTypeEnum[] {OrderEntryTypeEnum.CASH_MARKET, OrderEntryTypeEnum.CASH_LIMIT, OrderEntryTypeEnum.CASH_STOP}
                : new OrderEntryTypeEnum[] {OrderEntryTypeEnum.MARKET, OrderEntryTypeEnum.LIMIT, OrderEntryTypeEnum.STOP};
        for (OrderEntryTypeEnum type : types) {
            OrderEntryTypeTO t = new OrderEntryTypeTO();
            t.type = type;
            list.add(t);
        }
        return list;
    }

    static String symbolOf(StubSession s, OrderEditorRequest request) {
        if (request.parameters != null && request.parameters.symbol != null && !request.parameters.symbol.isEmpty()) {
            return request.parameters.symbol;
        }
        if (request.context != null && request.context.refOrderId != null && !request.context.refOrderId.isEmpty()) {
            Market.Order o = s.market.order(s.account, request.context.refOrderId);
            if (o != null) {
                return o.instr.def.symbol;
            }
        }
        if (request.context != null && request.context.protectPositionId != null && !request.context.protectPositionId.isEmpty()) {
            Market.Position p = s.market.positionByCode(s.account, request.context.protectPositionId);
            if (p != null) {
                return p.instr.def.symbol;
            }
        }
        return "";
    }

    /**
     * PREPARE and CHECK (a feed or an action) describe what may be entered for the template and
     * check the values; MODIFY issues the order: a new one, a change of the referred working order,
     * or a close of the referred position.
     */
    static NodeHandle orderEditor(StubSession s, NodeHandle r, FeedState f) throws FeedError {
        OrderEditorRequest request = (OrderEditorRequest) r;
        OrderEditorResponse to = new OrderEditorResponse();
        String symbol = symbolOf(s, request);
        Market.Instr instr = s.market.instruments.get(symbol);
        if (instr == null) {
            to.error = Tos.error("error_unknown_symbol", "Unknown symbol " + symbol);
            return to;
        }
        OrderTemplateTO template = request.template;
        OrderValidationDetailsTO details = new OrderValidationDetailsTO();
        details.quote = Tos.quote(s.market, instr);
        // the session's account (the one switched to) first: the app takes the first for the order's, and an editor
        // still open on another account follows it
        ListTO accounts = new ListTO();
        accounts.add(Tos.account(s.market, s.account));
        for (Market.Account a : s.user.accounts) {
            if (a != s.account) accounts.add(Tos.account(s.market, a));
        }
        details.availableAccounts = accounts;
        ListTO expirations = new ListTO();
        expirations.add(OrderExpirationEnum.GTC);
        expirations.add(OrderExpirationEnum.DAY);
        expirations.add(OrderExpirationEnum.GTD);
        details.availableExpirations = expirations;
        details.availableOrderTypes = orderTypes(s);
        details.lotSize = Tos.dec(instr.def.lotSize);
        details.minIncrement = Tos.dec(Math.pow(10, -instr.def.precision));
        PriceIncrementsTO increments = new PriceIncrementsTO();
        increments.priceIncrements = new LongListTO();
        increments.priceIncrements.addLong(Tos.dec(Math.pow(10, -instr.def.precision)));
        details.priceIncrements = increments;
        details.orderValidation = validationParams(s, instr, template);
        details.orderTypeEditable = true;
        details.accountMetricsCurrency = Tos.currency(s.account.def.currency);
        to.validationDetails = details;

        OrderEditorActionEnum action = request.action;
        if (action == OrderEditorActionEnum.PREPARE || template == null || !(unwrap(template) instanceof SizedOrderTemplateTO)) {
            return to;
        }
        SizedOrderTemplateTO sized = (SizedOrderTemplateTO) unwrap(template);
        double quantity = Decimal.toDouble(sized.quantity);
        boolean buy = !(sized instanceof PricedOrderTemplateTO) || ((PricedOrderTemplateTO) sized).operation != OrderOperationEnum.SELL;
        double price = sized instanceof PricedOrderTemplateTO ? Decimal.toDouble(((PricedOrderTemplateTO) sized).price) : 0;
        OrderTypeEnum type = sized instanceof LimitOrderTemplateTO ? OrderTypeEnum.LIMIT
                : sized instanceof StopOrderTemplateTO ? OrderTypeEnum.STOP : OrderTypeEnum.MARKET;
        String refOrder = request.context == null ? null : request.context.refOrderId;
        String position = request.context == null ? null : request.context.protectPositionId;
        Market.Order existing = refOrder == null || refOrder.isEmpty() ? null : s.market.order(s.account, refOrder);
        Market.Position closing = sized instanceof CloseOrderTemplateTO && position != null && !position.isEmpty()
                ? s.market.positionByCode(s.account, position) : null;
        if (sized instanceof CloseOrderTemplateTO && closing == null) {
            to.error = Tos.error("error_unknown_position", "Unknown position " + position);
            return to;
        }
        // a position's protection orders changed (orders helper): checked against the position's side
        Market.Position protecting = closing == null && template instanceof ProtectedOrderTemplateTO && position != null && !position.isEmpty()
                ? s.market.positionByCode(s.account, position) : null;
        if (protecting != null) {
            String wrong = sideProblem(instr, protecting.quantity > 0, OrderTypeEnum.MARKET, 0, template);
            if (wrong != null) {
                OrderEditorResponse refused = new OrderEditorResponse();
                refused.error = Tos.error("error_order_price_side", wrong);
                return refused;
            }
            if (action == OrderEditorActionEnum.MODIFY) {
                synchronized (s.market) {
                    protecting.stopLoss = stopLossOf(template);
                    protecting.takeProfit = takeProfitOf(template);
                    s.market.changed();
                }
                OrderIssueDetailsTO issued = new OrderIssueDetailsTO();
                issued.issuedOrderId = protecting.code;
                to.issueDetails = issued;
            }
            return to;
        }
        if (closing != null) {
            buy = closing.quantity < 0;
            if (!(quantity > 0) || quantity > Math.abs(closing.quantity)) {
                quantity = Math.abs(closing.quantity);
            }
        }
        String problem = closing != null ? null
                : s.market.check(s.account, instr, buy, quantity, type, price);
        if (problem != null) {
            // an issue refused comes alone (the program's response visits its validation details before its
            // error); a check keeps its details beside the error
            OrderEditorResponse refused = action == OrderEditorActionEnum.MODIFY ? new OrderEditorResponse() : to;
            refused.error = Tos.error(problem, problem.replace("error_", "").replace('_', ' '));
            return refused;
        }
        // a working order keeps its side when changed
        String wrongSide = closing != null ? null : sideProblem(instr, existing != null ? existing.buy : buy, type, price, template);
        if (wrongSide != null) {
            OrderEditorResponse refused = new OrderEditorResponse();
            refused.error = Tos.error("error_order_price_side", wrongSide);
            return refused;
        }
        if (action != OrderEditorActionEnum.MODIFY) {
            return to;
        }
        OrderIssueDetailsTO issued = new OrderIssueDetailsTO();
        if (closing != null) {
            issued.issuedOrderId = s.market.close(closing, quantity).id;
        } else if (existing != null) {
            s.market.modify(existing, quantity, price);
            protect(s, existing, template);
            issued.issuedOrderId = existing.id;
        } else {
            OrderExpirationEnum expiration = request.parameters == null ? OrderExpirationEnum.GTC : request.parameters.expiration;
            long expireAt = request.parameters == null ? 0 : request.parameters.expireAt;
            issued.issuedOrderId = protect(s, s.market.place(s.account, instr, buy, quantity, type, price, expiration, expireAt), template).id;
        }
        to.issueDetails = issued;
        return to;
    }

    // ---- protection orders and price sides (orders helper) ----

    static double stopLossOf(OrderTemplateTO template) {
        return template instanceof ProtectedOrderTemplateTO && ((ProtectedOrderTemplateTO) template).stopLossEnabled
                ? Decimal.toDouble(((ProtectedOrderTemplateTO) template).stopLossTemplate.price) : 0;
    }

    static double takeProfitOf(OrderTemplateTO template) {
        return template instanceof ProtectedOrderTemplateTO && ((ProtectedOrderTemplateTO) template).takeProfitEnabled
                ? Decimal.toDouble(((ProtectedOrderTemplateTO) template).takeProfitTemplate.price) : 0;
    }

    /**
     * Why the order's price or its protection orders' prices stand on the wrong side of the market
     * (a buy limit at or over the ask, a buy stop at or under it, a buy's stop loss at or over its
     * price, its take profit at or under it; a sell the other way), or null when they do not.
     */
    static String sideProblem(Market.Instr instr, boolean buy, OrderTypeEnum type, double price, OrderTemplateTO template) {
        String digits = "%." + instr.def.precision + "f";
        double market = buy ? instr.ask() : instr.bid();
        String marketName = buy ? "ask" : "bid";
        if (type == OrderTypeEnum.LIMIT && (buy ? price >= market : price <= market)) {
            return String.format(Locale.US, "Limit price must be %s the %s price " + digits, buy ? "below" : "above", marketName, market);
        }
        if (type == OrderTypeEnum.STOP && (buy ? price <= market : price >= market)) {
            return String.format(Locale.US, "Stop price must be %s the %s price " + digits, buy ? "above" : "below", marketName, market);
        }
        double entry = type == OrderTypeEnum.MARKET ? market : price;
        boolean stopLoss = template instanceof ProtectedOrderTemplateTO && ((ProtectedOrderTemplateTO) template).stopLossEnabled;
        double sl = stopLossOf(template);
        if (stopLoss && (!(sl > 0) || (buy ? sl >= entry : sl <= entry))) {
            return String.format(Locale.US, "Stop loss must be %s " + digits, buy ? "below" : "above", entry);
        }
        boolean takeProfit = template instanceof ProtectedOrderTemplateTO && ((ProtectedOrderTemplateTO) template).takeProfitEnabled;
        double tp = takeProfitOf(template);
        if (takeProfit && (!(tp > 0) || (buy ? tp <= entry : tp >= entry))) {
            return String.format(Locale.US, "Take profit must be %s " + digits, buy ? "above" : "below", entry);
        }
        return null;
    }

    /** The order's protection orders as the template gives them; a filled order's go to its position. */
    static Market.Order protect(StubSession s, Market.Order order, OrderTemplateTO template) {
        synchronized (s.market) {
            Market.Position position = order.status == OrderStatusEnum.FILLED ? s.market.positionByCode(order.account, order.positionCode) : null;
            if (position != null) {
                position.stopLoss = stopLossOf(template);
                position.takeProfit = takeProfitOf(template);
            } else {
                order.stopLoss = stopLossOf(template);
                order.takeProfit = takeProfitOf(template);
            }
            s.market.changed();
        }
        return order;
    }

    static OrderTemplateTO unwrap(OrderTemplateTO template) {
        return template instanceof ProtectedOrderTemplateTO ? ((ProtectedOrderTemplateTO) template).orderTemplate : template;
    }
}
