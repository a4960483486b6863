/*
 * Assigns a numeric id to each data-transfer class and to each registered constant object of the
 * API, and turns an id back into an object. A static block puts one TypeDescriptor per class into
 * the inherited descriptors map, with ids 1 to 322, and hands individual constants to registerEnum
 * with ids -1 to -401. createById works in the other direction. For a positive id it builds a new
 * empty object, for a negative id it returns the registered constant, and it throws for abstract
 * classes and for unlisted ids. Java runs the static block when the class loads, so both tables
 * are filled before any constructor or createById call.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountPositionTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.MultiCurrencyAccountMetricsTO;
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.alert.AlertNotificationTypeEnum;
import com.fenvetro.mobile.dxplatform.api.alert.AlertStatusEnum;
import com.fenvetro.mobile.dxplatform.api.alert.AlertTO;
import com.fenvetro.mobile.dxplatform.api.alert.AlertTemplateTO;
import com.fenvetro.mobile.dxplatform.api.alert.AlertTypeEnum;
import com.fenvetro.mobile.dxplatform.api.alert.AlertsRequestTO;
import com.fenvetro.mobile.dxplatform.api.alert.AlertsResponseTO;
import com.fenvetro.mobile.dxplatform.api.alert.actions.AlertActionEnum;
import com.fenvetro.mobile.dxplatform.api.alert.actions.AlertActionRequestTO;
import com.fenvetro.mobile.dxplatform.api.alert.actions.AlertActionResponseTO;
import com.fenvetro.mobile.dxplatform.api.alert.expression.AlertExpressionTO;
import com.fenvetro.mobile.dxplatform.api.alert.expression.ArithmeticExpressionTO;
import com.fenvetro.mobile.dxplatform.api.alert.expression.ArithmeticOperatorEnum;
import com.fenvetro.mobile.dxplatform.api.alert.expression.BooleanOperatorEnum;
import com.fenvetro.mobile.dxplatform.api.alert.expression.ComparatorOperatorEnum;
import com.fenvetro.mobile.dxplatform.api.alert.expression.ComparisonExpressionTO;
import com.fenvetro.mobile.dxplatform.api.alert.expression.MarketFieldEnum;
import com.fenvetro.mobile.dxplatform.api.alert.expression.MarketOperandTO;
import com.fenvetro.mobile.dxplatform.api.alert.expression.OperandTypeEnum;
import com.fenvetro.mobile.dxplatform.api.alert.expression.ValueOperandTO;
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSessionKeyTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksResponseTO;
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksTO;
import com.fenvetro.mobile.dxplatform.api.authentication.SSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.chart.CandleTO;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.chart.OptimizedChartTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.RiskyOrderAdditionalParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.RiskyOrderWarningParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.AttachFieldValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.AttachValidationParamsV2TO;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.LimitAttachOrderValidationParamsV2TO;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.ProtectedOrderValidationParamsV2TO;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.StopAttachOrderValidationParamsV2TO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.AbstractCashOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersRequest;
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersResponse;
import com.fenvetro.mobile.dxplatform.api.editor.cash.DecimalFieldDescriptorTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.LimitCashOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.MarketCashOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.StopCashOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.AttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.CloseOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.EmptyOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OcoOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PositionOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.SizedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.AttachOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.CashAccountOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.CloseOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.LimitAttachOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.LimitOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.MarketOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OcoOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PositionOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.StopAttachOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.StopOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.events.EventSeverityEnum;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.EventsRequestTO;
import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO;
import com.fenvetro.mobile.dxplatform.api.events.alert.AlertEventTO;
import com.fenvetro.mobile.dxplatform.api.events.alert.AlertEventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTO;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.order.OrderEventTO;
import com.fenvetro.mobile.dxplatform.api.events.order.OrderPartiallyFilledEventTO;
import com.fenvetro.mobile.dxplatform.api.events.prop.LiquidationStatusEnum;
import com.fenvetro.mobile.dxplatform.api.events.prop.PropAccountLiquidationEventTO;
import com.fenvetro.mobile.dxplatform.api.events.prop.PropLiquidationEventTO;
import com.fenvetro.mobile.dxplatform.api.events.prop.PropLiquidationTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.prop.UnitTypeEnum;
import com.fenvetro.mobile.dxplatform.api.heatmap.HeatMapParameterDataTO;
import com.fenvetro.mobile.dxplatform.api.heatmap.HeatMapParametersEnum;
import com.fenvetro.mobile.dxplatform.api.heatmap.HeatMapRequestTO;
import com.fenvetro.mobile.dxplatform.api.heatmap.HeatMapResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.GetInstrumentsBySymbolRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.GetInstrumentsBySymbolResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTradingStatusEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTreeNodeTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTreeRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTreeResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTypeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.dividends.ExDividendsTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.FinancingModeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.InstrumentDailyFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.fundamentals.FundamentalsDataRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.fundamentals.FundamentalsDataResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.fundamentals.InstrumentDataTO;
import com.fenvetro.mobile.dxplatform.api.instrument.fundamentals.InstrumentDataValueTO;
import com.fenvetro.mobile.dxplatform.api.instrument.fundamentals.InstrumentPropertyEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginModeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO;
import com.fenvetro.mobile.dxplatform.api.integration.config.ConfigurationRequestTO;
import com.fenvetro.mobile.dxplatform.api.integration.config.ConfigurationResponseTO;
import com.fenvetro.mobile.dxplatform.api.marketdepth.MarketDepthRequestTO;
import com.fenvetro.mobile.dxplatform.api.marketdepth.MarketDepthResponseTO;
import com.fenvetro.mobile.dxplatform.api.marketdepth.MarketDepthResultTO;
import com.fenvetro.mobile.dxplatform.api.marketdepth.MarketDepthSideDataTO;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemDisplayTypeEnum;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTypeEnum;
import com.fenvetro.mobile.dxplatform.api.menu.MenuRequestTO;
import com.fenvetro.mobile.dxplatform.api.menu.MenuResponseTO;
import com.fenvetro.mobile.dxplatform.api.menu.ThemeEnum;
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamTO;
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamsRequestTO;
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamsResponseTO;
import com.fenvetro.mobile.dxplatform.api.message.MessageMarkupTO;
import com.fenvetro.mobile.dxplatform.api.message.MessageTO;
import com.fenvetro.mobile.dxplatform.api.news.NewsDetailsTO;
import com.fenvetro.mobile.dxplatform.api.news.NewsRequest;
import com.fenvetro.mobile.dxplatform.api.news.NewsResponse;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.MarketTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;
import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryRequest;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryResponse;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.IfThenOcoOrderGroupTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.IfThenOrderGroupTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.OcoOrderGroupTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.OrderGroupTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.OrderGroupTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.OrderGroupsRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.OrderGroupsResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.ordergroups.SingleOrderGroupTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleBoundTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleExpressionTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.history.PositionHistoryRequest;
import com.fenvetro.mobile.dxplatform.api.position.history.PositionHistoryResponse;
import com.fenvetro.mobile.dxplatform.api.position.history.PositionSideEnum;
import com.fenvetro.mobile.dxplatform.api.quote.CandlePriceEnum;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesCacheRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesCacheResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;
import com.fenvetro.mobile.dxplatform.api.settings.PlatformEnum;
import com.fenvetro.mobile.dxplatform.api.settings.PushNotificationSettingTO;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsResponseTO;
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingTO;
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingWrapperTO;
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingsEnum;
import com.fenvetro.mobile.dxplatform.api.signup.SignUpModeEnum;
import com.fenvetro.mobile.dxplatform.api.signup.SignUpTO;
import com.fenvetro.mobile.dxplatform.api.signup.request.SignUpRequestTO;
import com.fenvetro.mobile.dxplatform.api.signup.response.SignUpResponseTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudiesRequest;
import com.fenvetro.mobile.dxplatform.api.studies.StudyCloudTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO;
import com.fenvetro.mobile.dxplatform.api.trade.PositionEffectEnum;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryRequest;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryResponse;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryTO;
import com.fenvetro.mobile.dxplatform.api.trade.TradeSideEnum;
import com.fenvetro.mobile.dxplatform.api.user.ChangePasswordRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.ChangePasswordResponseTO;
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserResponseTO;
import com.fenvetro.mobile.dxplatform.api.user.ExternalLinkRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.ExternalLinkResponseTO;
import com.fenvetro.mobile.dxplatform.api.user.RestorePasswordRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.RestorePasswordResponseTO;
import com.fenvetro.mobile.dxplatform.api.user.StatementsRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.StatementsResponseTO;
import com.fenvetro.mobile.dxplatform.api.user.UserInfoRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.UserInfoResponseTO;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyValueTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValueTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.mobile.dxplatform.api.util.ListValuesMapTO;
import com.fenvetro.mobile.dxplatform.api.util.PriceIncrementsTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.FavouriteWatchlistRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.FavouriteWatchlistResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.IsInstrumentInFavoritesRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.IsInstrumentInFavoritesResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.ToggleInFavoritesRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.ToggleInFavoritesResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsTO;
import com.fenvetro.pipestone.api.protocol.data.CloseAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.CreateAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.api.protocol.data.SessionClosedNotification;
import com.fenvetro.pipestone.api.protocol.data.SetOptionsRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;
import com.fenvetro.pipestone.api.protocol.data.session.SessionIdRequest;
import com.fenvetro.pipestone.api.protocol.data.session.SessionIdResponse;
import com.fenvetro.pipestone.api.util.BitSetTO;
import com.fenvetro.pipestone.api.util.DecimalMapTO;
import com.fenvetro.pipestone.api.util.EnumSetTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ErrorTypeEnum;
import com.fenvetro.pipestone.api.util.IntListTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.ListWithSelectionTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.api.util.ReferenceTO;
import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.api.util.VoidTO;

/**
 * Keeps no per-instance data. The class-to-id table lives in descriptors, which the static block
 * fills once when the class loads, and the id-to-object table is written out as the switch in
 * createById. The two lists are edited by hand. A class put here without a matching case makes
 * createById fall to its default and throw "Unknown id" for that id. A case without a put gives
 * the class no entry in descriptors. Any change to an id number has to be made in both places.
 */
public class ApiTypeRegistry extends TypeRegistry {
	/**
	 * Value returned by getSchemaVersion. Among the descriptors built in this file, the second
	 * constructor argument reaches 76 for classes (ids 318 to 322) and 77 for constants (ids -397
	 * to -401). Every such value is therefore below 79.
	 */
	public static final int SCHEMA_VERSION = 79;

	/**
	 * Passed as the second descriptor argument only for class ids 1 to 221, from
	 * AccountChangeRequestTO to VoidTO. The matching constant registrations use the literal 1
	 * instead. Changing this field would change those 221 class entries and leave constants -1 to
	 * -271 at 1.
	 */
	public static final int PROTOCOL_ID = 1;

	/**
	 * Returns the compile-time constant 79. Every instance reports the same number, whatever
	 * threadServices and classesPath it was built with.
	 */
	@Override
	public int getSchemaVersion() {
		return SCHEMA_VERSION;
	}

	static {
		// Class ids start at 1 and run without a gap to 322. Ids 1 to 221 follow the order of the
		// fully qualified class names, first by package and then by simple name inside a package.
		// That is why AccountMetricTypeEnum gets id 5, between AccountMetricTO (4) and AccountTO
		// (6), instead of sitting beside the other enum-like classes. AccountTO comes before
		// AccountsRequestTO because uppercase T sorts before lowercase s. Classes added later are
		// appended at 222 and above, even when their names would sort into this run.
		descriptors.put(AccountChangeRequestTO.class, new TypeDescriptor(1, PROTOCOL_ID, false));
		descriptors.put(AccountChangeResponseTO.class, new TypeDescriptor(2, PROTOCOL_ID, false));
		descriptors.put(AccountKeyTO.class, new TypeDescriptor(3, PROTOCOL_ID, false));
		descriptors.put(AccountMetricTO.class, new TypeDescriptor(4, PROTOCOL_ID, false));
		// AccountMetricTypeEnum is constructed with new in createById, so it is a class with
		// constant objects, not a Java enum. Id 5 names the class itself. Its three constants are
		// registered further down as -1 (COLORED), -2 (SIGN_LESS_COLORED) and -3 (VALUE).
		// createById(5) therefore returns a fresh object, while createById(-1) returns the COLORED
		// field.
		descriptors.put(AccountMetricTypeEnum.class, new TypeDescriptor(5, PROTOCOL_ID, false));
		descriptors.put(AccountTO.class, new TypeDescriptor(6, PROTOCOL_ID, false));
		descriptors.put(AccountsRequestTO.class, new TypeDescriptor(7, PROTOCOL_ID, false));
		descriptors.put(AccountsResponseTO.class, new TypeDescriptor(8, PROTOCOL_ID, false));
		// PlatformTypeEnum (9) owns constants -4 to -6, and StakeTypeEnum (10) owns -7 to -9.
		// PlatformTypeEnum is a different class from PlatformEnum of the settings package.
		// PlatformEnum has its own id 238 and constants -272 to -274, so the two must not be mixed
		// up when editing.
		descriptors.put(PlatformTypeEnum.class, new TypeDescriptor(9, PROTOCOL_ID, false));
		descriptors.put(StakeTypeEnum.class, new TypeDescriptor(10, PROTOCOL_ID, false));
		// The alert package holds ids 11 to 17. Its enum-like classes have constant ranges further
		// down: AlertNotificationTypeEnum (11) has -10 to -13, AlertStatusEnum (12) has -14 to
		// -19, and AlertTypeEnum (15) has -20 to -22. Within each range the constants are numbered
		// in alphabetical order of their names, so AlertStatusEnum.UNDEFINED ends up last at -19.
		descriptors.put(AlertNotificationTypeEnum.class, new TypeDescriptor(11, PROTOCOL_ID, false));
		descriptors.put(AlertStatusEnum.class, new TypeDescriptor(12, PROTOCOL_ID, false));
		descriptors.put(AlertTO.class, new TypeDescriptor(13, PROTOCOL_ID, false));
		descriptors.put(AlertTemplateTO.class, new TypeDescriptor(14, PROTOCOL_ID, false));
		descriptors.put(AlertTypeEnum.class, new TypeDescriptor(15, PROTOCOL_ID, false));
		descriptors.put(AlertsRequestTO.class, new TypeDescriptor(16, PROTOCOL_ID, false));
		descriptors.put(AlertsResponseTO.class, new TypeDescriptor(17, PROTOCOL_ID, false));
		// Subpackage alert.actions starts at 18, after every class of alert itself. In the sorted
		// names, AlertsResponseTO is compared against actions.AlertActionEnum, and uppercase A
		// sorts before lowercase a. AlertActionEnum (18) owns constants -23 to -26, ending with
		// UNDEFINED.
		descriptors.put(AlertActionEnum.class, new TypeDescriptor(18, PROTOCOL_ID, false));
		descriptors.put(AlertActionRequestTO.class, new TypeDescriptor(19, PROTOCOL_ID, false));
		descriptors.put(AlertActionResponseTO.class, new TypeDescriptor(20, PROTOCOL_ID, false));
		// Id 21 is kept in the class table although createById(21) throws IllegalArgumentException
		// with the message that AlertExpressionTO is abstract. The class can therefore be looked
		// up by class, but no object of it is ever built from an id. ArithmeticOperatorEnum (23),
		// BooleanOperatorEnum (24) and ComparatorOperatorEnum (25) own constants -27 to -30, -31
		// to -32 and -33 to -38.
		descriptors.put(AlertExpressionTO.class, new TypeDescriptor(21, PROTOCOL_ID, false));
		descriptors.put(ArithmeticExpressionTO.class, new TypeDescriptor(22, PROTOCOL_ID, false));
		descriptors.put(ArithmeticOperatorEnum.class, new TypeDescriptor(23, PROTOCOL_ID, false));
		descriptors.put(BooleanOperatorEnum.class, new TypeDescriptor(24, PROTOCOL_ID, false));
		descriptors.put(ComparatorOperatorEnum.class, new TypeDescriptor(25, PROTOCOL_ID, false));
		descriptors.put(ComparisonExpressionTO.class, new TypeDescriptor(26, PROTOCOL_ID, false));
		// MarketFieldEnum (27) owns the largest version-1 block of constants: 40 ids from -39 to
		// -78. There are ten names for each of the prefixes ASK, BID, LAST and MID, in that order.
		// Inside a prefix the order is alphabetical. For example, ASK is -39, ASK_CHANGE is -40,
		// ASK_CHANGE_PERCENT is -41 and ASK_YEAR_HIGH closes the group at -48.
		descriptors.put(MarketFieldEnum.class, new TypeDescriptor(27, PROTOCOL_ID, false));
		descriptors.put(MarketOperandTO.class, new TypeDescriptor(28, PROTOCOL_ID, false));
		// OperandTypeEnum (29) owns constants -79 to -86, in alphabetical order: ARITHMETIC,
		// BOOLEAN, COMPARISON, INDICATOR, MARKET, NOT, UNDEFINED, VALUE. Because of that order,
		// UNDEFINED is -85 and not the last id of the range.
		descriptors.put(OperandTypeEnum.class, new TypeDescriptor(29, PROTOCOL_ID, false));
		descriptors.put(ValueOperandTO.class, new TypeDescriptor(30, PROTOCOL_ID, false));
		// Authentication classes take ids 31 to 36. AbstractAuthorizationDataTO (31) is built with
		// new in createById, unlike the ten ids that throw. CoreSSOTokenTO is from the same
		// package but was appended at 222, so it is not found here in name order.
		descriptors.put(AbstractAuthorizationDataTO.class, new TypeDescriptor(31, PROTOCOL_ID, false));
		descriptors.put(CoreSessionKeyTO.class, new TypeDescriptor(32, PROTOCOL_ID, false));
		descriptors.put(CredentialsTO.class, new TypeDescriptor(33, PROTOCOL_ID, false));
		descriptors.put(LoginRequestTO.class, new TypeDescriptor(34, PROTOCOL_ID, false));
		descriptors.put(LoginResultTO.class, new TypeDescriptor(35, PROTOCOL_ID, false));
		descriptors.put(SSOTokenTO.class, new TypeDescriptor(36, PROTOCOL_ID, false));
		// Chart classes take ids 37 to 41. ChartAggregationPeriodEnum (38) owns constants -87 to
		// -101. ChartRangeEnum (39) owns -102 to -127 and, from a later batch, -275 to -277. So a
		// ChartRangeEnum constant can come from either of two ranges.
		descriptors.put(CandleTO.class, new TypeDescriptor(37, PROTOCOL_ID, false));
		descriptors.put(ChartAggregationPeriodEnum.class, new TypeDescriptor(38, PROTOCOL_ID, false));
		descriptors.put(ChartRangeEnum.class, new TypeDescriptor(39, PROTOCOL_ID, false));
		descriptors.put(ChartTO.class, new TypeDescriptor(40, PROTOCOL_ID, false));
		descriptors.put(OptimizedChartTO.class, new TypeDescriptor(41, PROTOCOL_ID, false));
		// Order editor classes take ids 42 to 54. OrderEditorActionEnum (44) owns constants -128
		// to -131. OrderEntryTypeEnum (49) owns -132 to -141, plus the three cash entry types at
		// -359 to -361 registered in a later batch.
		descriptors.put(OrderCancelRequest.class, new TypeDescriptor(42, PROTOCOL_ID, false));
		descriptors.put(OrderCancelResponse.class, new TypeDescriptor(43, PROTOCOL_ID, false));
		descriptors.put(OrderEditorActionEnum.class, new TypeDescriptor(44, PROTOCOL_ID, false));
		descriptors.put(OrderEditorContextTO.class, new TypeDescriptor(45, PROTOCOL_ID, false));
		descriptors.put(OrderEditorParametersTO.class, new TypeDescriptor(46, PROTOCOL_ID, false));
		descriptors.put(OrderEditorRequest.class, new TypeDescriptor(47, PROTOCOL_ID, false));
		descriptors.put(OrderEditorResponse.class, new TypeDescriptor(48, PROTOCOL_ID, false));
		descriptors.put(OrderEntryTypeEnum.class, new TypeDescriptor(49, PROTOCOL_ID, false));
		descriptors.put(OrderEntryTypeTO.class, new TypeDescriptor(50, PROTOCOL_ID, false));
		descriptors.put(OrderIssueDetailsTO.class, new TypeDescriptor(51, PROTOCOL_ID, false));
		descriptors.put(OrderValidationDetailsTO.class, new TypeDescriptor(52, PROTOCOL_ID, false));
		descriptors.put(RiskyOrderAdditionalParametersTO.class, new TypeDescriptor(53, PROTOCOL_ID, false));
		descriptors.put(RiskyOrderWarningParamsTO.class, new TypeDescriptor(54, PROTOCOL_ID, false));
		// Template classes take ids 55 to 67. Ids 55 (AttachOrderTemplateTO), 63
		// (PricedOrderTemplateTO) and 65 (SizedOrderTemplateTO) are registered here, but
		// createById throws for them. The other ten ids in this run are built with new.
		descriptors.put(AttachOrderTemplateTO.class, new TypeDescriptor(55, PROTOCOL_ID, false));
		descriptors.put(CloseOrderTemplateTO.class, new TypeDescriptor(56, PROTOCOL_ID, false));
		descriptors.put(EmptyOrderTemplateTO.class, new TypeDescriptor(57, PROTOCOL_ID, false));
		descriptors.put(LimitAttachOrderTemplateTO.class, new TypeDescriptor(58, PROTOCOL_ID, false));
		descriptors.put(LimitOrderTemplateTO.class, new TypeDescriptor(59, PROTOCOL_ID, false));
		descriptors.put(MarketOrderTemplateTO.class, new TypeDescriptor(60, PROTOCOL_ID, false));
		descriptors.put(OcoOrderTemplateTO.class, new TypeDescriptor(61, PROTOCOL_ID, false));
		descriptors.put(PositionOrderTemplateTO.class, new TypeDescriptor(62, PROTOCOL_ID, false));
		descriptors.put(PricedOrderTemplateTO.class, new TypeDescriptor(63, PROTOCOL_ID, false));
		descriptors.put(ProtectedOrderTemplateTO.class, new TypeDescriptor(64, PROTOCOL_ID, false));
		descriptors.put(SizedOrderTemplateTO.class, new TypeDescriptor(65, PROTOCOL_ID, false));
		descriptors.put(StopAttachOrderTemplateTO.class, new TypeDescriptor(66, PROTOCOL_ID, false));
		descriptors.put(StopOrderTemplateTO.class, new TypeDescriptor(67, PROTOCOL_ID, false));
		// Validation parameter classes take ids 68 to 81. Ids 68, 75, 77 and 79 make createById
		// throw. CashAccountOrderValidationParamsTO belongs to the same package, yet it sits at
		// 273 because it was appended later.
		descriptors.put(AttachOrderValidationParamsTO.class, new TypeDescriptor(68, PROTOCOL_ID, false));
		descriptors.put(CloseOrderValidationParamsTO.class, new TypeDescriptor(69, PROTOCOL_ID, false));
		descriptors.put(EmptyOrderValidationParamsTO.class, new TypeDescriptor(70, PROTOCOL_ID, false));
		descriptors.put(LimitAttachOrderValidationParamsTO.class, new TypeDescriptor(71, PROTOCOL_ID, false));
		descriptors.put(LimitOrderValidationParamsTO.class, new TypeDescriptor(72, PROTOCOL_ID, false));
		descriptors.put(MarketOrderValidationParamsTO.class, new TypeDescriptor(73, PROTOCOL_ID, false));
		descriptors.put(OcoOrderValidationParamsTO.class, new TypeDescriptor(74, PROTOCOL_ID, false));
		descriptors.put(OrderValidationParamsTO.class, new TypeDescriptor(75, PROTOCOL_ID, false));
		descriptors.put(PositionOrderValidationParamsTO.class, new TypeDescriptor(76, PROTOCOL_ID, false));
		descriptors.put(PricedOrderValidationParamsTO.class, new TypeDescriptor(77, PROTOCOL_ID, false));
		descriptors.put(ProtectedOrderValidationParamsTO.class, new TypeDescriptor(78, PROTOCOL_ID, false));
		descriptors.put(SizedOrderValidationParamsTO.class, new TypeDescriptor(79, PROTOCOL_ID, false));
		descriptors.put(StopAttachOrderValidationParamsTO.class, new TypeDescriptor(80, PROTOCOL_ID, false));
		descriptors.put(StopOrderValidationParamsTO.class, new TypeDescriptor(81, PROTOCOL_ID, false));
		// Event classes take ids 82 to 91. EventSeverityEnum (82) owns constants -142 to -145,
		// EventTypeEnum (84) owns -146 to -155, AlertEventTypeEnum (88) owns -156 to -158, and
		// MarginCallEventTypeEnum (90) owns -159 to -164. OrderPartiallyFilledEventTO of
		// events.order was appended at 259.
		descriptors.put(EventSeverityEnum.class, new TypeDescriptor(82, PROTOCOL_ID, false));
		descriptors.put(EventTO.class, new TypeDescriptor(83, PROTOCOL_ID, false));
		descriptors.put(EventTypeEnum.class, new TypeDescriptor(84, PROTOCOL_ID, false));
		descriptors.put(EventsRequestTO.class, new TypeDescriptor(85, PROTOCOL_ID, false));
		descriptors.put(EventsResponseTO.class, new TypeDescriptor(86, PROTOCOL_ID, false));
		descriptors.put(AlertEventTO.class, new TypeDescriptor(87, PROTOCOL_ID, false));
		descriptors.put(AlertEventTypeEnum.class, new TypeDescriptor(88, PROTOCOL_ID, false));
		descriptors.put(MarginCallEventTO.class, new TypeDescriptor(89, PROTOCOL_ID, false));
		descriptors.put(MarginCallEventTypeEnum.class, new TypeDescriptor(90, PROTOCOL_ID, false));
		descriptors.put(OrderEventTO.class, new TypeDescriptor(91, PROTOCOL_ID, false));
		// Heat map classes take ids 92 to 95. HeatMapParametersEnum (93) owns twelve constants,
		// -165 (ASK) to -176 (VOLUME), in alphabetical order.
		descriptors.put(HeatMapParameterDataTO.class, new TypeDescriptor(92, PROTOCOL_ID, false));
		descriptors.put(HeatMapParametersEnum.class, new TypeDescriptor(93, PROTOCOL_ID, false));
		descriptors.put(HeatMapRequestTO.class, new TypeDescriptor(94, PROTOCOL_ID, false));
		descriptors.put(HeatMapResponseTO.class, new TypeDescriptor(95, PROTOCOL_ID, false));
		// Instrument classes take ids 96 to 102, and InstrumentTradingStatusEnum (97) owns
		// constants -177 to -180. InstrumentDetailsTO (260) and InstrumentTypeEnum (277) share
		// this package but were appended later. Their ids are therefore not near this run.
		descriptors.put(InstrumentTO.class, new TypeDescriptor(96, PROTOCOL_ID, false));
		descriptors.put(InstrumentTradingStatusEnum.class, new TypeDescriptor(97, PROTOCOL_ID, false));
		descriptors.put(InstrumentTreeNodeTO.class, new TypeDescriptor(98, PROTOCOL_ID, false));
		descriptors.put(InstrumentTreeRequestTO.class, new TypeDescriptor(99, PROTOCOL_ID, false));
		descriptors.put(InstrumentTreeResponseTO.class, new TypeDescriptor(100, PROTOCOL_ID, false));
		descriptors.put(InstrumentsRequestTO.class, new TypeDescriptor(101, PROTOCOL_ID, false));
		descriptors.put(InstrumentsResponseTO.class, new TypeDescriptor(102, PROTOCOL_ID, false));
		// The fundamentals subpackage takes ids 103 to 107. InstrumentPropertyEnum (107) owns
		// thirteen constants, -181 (BETA) to -193 (YEAR_HIGH_LOW). UNDEFINED lands at -192 because
		// the names are sorted.
		descriptors.put(FundamentalsDataRequestTO.class, new TypeDescriptor(103, PROTOCOL_ID, false));
		descriptors.put(FundamentalsDataResponseTO.class, new TypeDescriptor(104, PROTOCOL_ID, false));
		descriptors.put(InstrumentDataTO.class, new TypeDescriptor(105, PROTOCOL_ID , false));
		descriptors.put(InstrumentDataValueTO.class, new TypeDescriptor(106, PROTOCOL_ID , false));
		descriptors.put(InstrumentPropertyEnum.class, new TypeDescriptor(107, PROTOCOL_ID, false));
		// The configuration request and response are the only two classes of integration.config,
		// with ids 108 and 109. Both are built with new in createById.
		descriptors.put(ConfigurationRequestTO.class, new TypeDescriptor(108, PROTOCOL_ID, false));
		descriptors.put(ConfigurationResponseTO.class, new TypeDescriptor(109, PROTOCOL_ID, false));
		// Market depth classes take ids 110 to 113, and all four can be built by id. None of them
		// has registered constants.
		descriptors.put(MarketDepthRequestTO.class, new TypeDescriptor(110, PROTOCOL_ID, false));
		descriptors.put(MarketDepthResponseTO.class, new TypeDescriptor(111, PROTOCOL_ID, false));
		descriptors.put(MarketDepthResultTO.class, new TypeDescriptor(112, PROTOCOL_ID, false));
		descriptors.put(MarketDepthSideDataTO.class, new TypeDescriptor(113, PROTOCOL_ID, false));
		// MenuItemTO (114) is the only menu class in the version-1 run. MenuItemTypeEnum (301),
		// MenuRequestTO (302), MenuResponseTO (303), ThemeEnum (304) and MenuItemDisplayTypeEnum
		// (305) were appended later.
		descriptors.put(MenuItemTO.class, new TypeDescriptor(114, PROTOCOL_ID, false));
		// The message classes take ids 115 and 116. Neither of them has registered constants.
		descriptors.put(MessageMarkupTO.class, new TypeDescriptor(115, PROTOCOL_ID, false));
		descriptors.put(MessageTO.class, new TypeDescriptor(116, PROTOCOL_ID, false));
		// Order classes take ids 117 to 126. MarketTypeEnum (117) owns constants -194 to -195,
		// OrderExpirationEnum (118) owns -196 to -205, OrderOperationEnum (119) owns -206, -207
		// and the later -335, OrderStatusEnum (121) owns -208 to -217, OrderTypeEnum (123) owns
		// -218 to -225, and StopTypeEnum (126) owns -226 to -228.
		descriptors.put(MarketTypeEnum.class, new TypeDescriptor(117, PROTOCOL_ID, false));
		descriptors.put(OrderExpirationEnum.class, new TypeDescriptor(118, PROTOCOL_ID, false));
		descriptors.put(OrderOperationEnum.class, new TypeDescriptor(119, PROTOCOL_ID, false));
		descriptors.put(OrderResponseTO.class, new TypeDescriptor(120, PROTOCOL_ID, false));
		descriptors.put(OrderStatusEnum.class, new TypeDescriptor(121, PROTOCOL_ID, false));
		descriptors.put(OrderTO.class, new TypeDescriptor(122, PROTOCOL_ID, false));
		descriptors.put(OrderTypeEnum.class, new TypeDescriptor(123, PROTOCOL_ID, false));
		descriptors.put(OrdersRequestTO.class, new TypeDescriptor(124, PROTOCOL_ID, false));
		descriptors.put(ProtectionOrderTO.class, new TypeDescriptor(125, PROTOCOL_ID, false));
		descriptors.put(StopTypeEnum.class, new TypeDescriptor(126, PROTOCOL_ID, false));
		// Order group classes take ids 127 to 134. OrderGroupTO (130) makes createById throw,
		// while the other groups are built with new. OrderGroupTypeEnum (131) owns constants -229
		// (IF_THEN) to -233 (UNDEFINED).
		descriptors.put(IfThenOcoOrderGroupTO.class, new TypeDescriptor(127, PROTOCOL_ID, false));
		descriptors.put(IfThenOrderGroupTO.class, new TypeDescriptor(128, PROTOCOL_ID, false));
		descriptors.put(OcoOrderGroupTO.class, new TypeDescriptor(129, PROTOCOL_ID, false));
		descriptors.put(OrderGroupTO.class, new TypeDescriptor(130, PROTOCOL_ID, false));
		descriptors.put(OrderGroupTypeEnum.class, new TypeDescriptor(131, PROTOCOL_ID, false));
		descriptors.put(OrderGroupsRequestTO.class, new TypeDescriptor(132, PROTOCOL_ID, false));
		descriptors.put(OrderGroupsResponseTO.class, new TypeDescriptor(133, PROTOCOL_ID, false));
		descriptors.put(SingleOrderGroupTO.class, new TypeDescriptor(134, PROTOCOL_ID, false));
		// The order.validation rule classes take ids 135 to 137. They sort after ordergroups
		// because "ordergroups" is less than "validation".
		descriptors.put(ParameterRuleBoundTO.class, new TypeDescriptor(135, PROTOCOL_ID, false));
		descriptors.put(ParameterRuleExpressionTO.class, new TypeDescriptor(136, PROTOCOL_ID, false));
		descriptors.put(ParameterRuleTO.class, new TypeDescriptor(137, PROTOCOL_ID, false));
		// Position classes take ids 138 to 146. InstrumentsSearchTypeEnum (143) is declared in
		// this package, and its constants are -234 (ALL), -235 (NONE) and -236 (SUBSTRING).
		descriptors.put(AggregatedPositionTO.class, new TypeDescriptor(138, PROTOCOL_ID, false));
		descriptors.put(AggregatedPositionsRequestTO.class, new TypeDescriptor(139, PROTOCOL_ID, false));
		descriptors.put(AggregatedPositionsResponseTO.class, new TypeDescriptor(140, PROTOCOL_ID, false));
		descriptors.put(ClosePositionRequestTO.class, new TypeDescriptor(141, PROTOCOL_ID, false));
		descriptors.put(ClosePositionResponseTO.class, new TypeDescriptor(142, PROTOCOL_ID, false));
		descriptors.put(InstrumentsSearchTypeEnum.class, new TypeDescriptor(143, PROTOCOL_ID, false));
		descriptors.put(PositionResponseTO.class, new TypeDescriptor(144, PROTOCOL_ID, false));
		descriptors.put(PositionTO.class, new TypeDescriptor(145, PROTOCOL_ID, false));
		descriptors.put(PositionsRequestTO.class, new TypeDescriptor(146, PROTOCOL_ID, false));
		// The close-by request and response (147, 148) come before position.history because
		// "closeby" sorts before "history". The close-all classes are in their own subpackage and
		// were appended at 248 and 249.
		descriptors.put(PositionCloseByRequestTO.class, new TypeDescriptor(147, PROTOCOL_ID, false));
		descriptors.put(PositionCloseByResponseTO.class, new TypeDescriptor(148, PROTOCOL_ID, false));
		// Position history takes ids 149 to 151. PositionSideEnum (151) owns constants -237 to
		// -240: LONG, SHORT, SQUARE, UNDEFINED.
		descriptors.put(PositionHistoryRequest.class, new TypeDescriptor(149, PROTOCOL_ID, false));
		descriptors.put(PositionHistoryResponse.class, new TypeDescriptor(150, PROTOCOL_ID, false));
		descriptors.put(PositionSideEnum.class, new TypeDescriptor(151, PROTOCOL_ID, false));
		// Quote classes take ids 152 to 165. CandlePriceEnum (152) owns constants -241 to -245,
		// and QuoteDirection (156) owns -246 to -248. QuoteDirection has no Enum suffix, but it is
		// handled the same way. SingleQuoteRequestTO, SingleQuoteResponseTO (242, 243) and
		// StatisticsPeriodEnum (258) were appended later.
		descriptors.put(CandlePriceEnum.class, new TypeDescriptor(152, PROTOCOL_ID, false));
		descriptors.put(MiniChartRequestTO.class, new TypeDescriptor(153, PROTOCOL_ID, false));
		descriptors.put(MiniChartResponseTO.class, new TypeDescriptor(154, PROTOCOL_ID, false));
		descriptors.put(MiniChartTO.class, new TypeDescriptor(155, PROTOCOL_ID, false));
		descriptors.put(QuoteDirection.class, new TypeDescriptor(156, PROTOCOL_ID, false));
		descriptors.put(QuoteTO.class, new TypeDescriptor(157, PROTOCOL_ID, false));
		descriptors.put(QuotesCacheRequestTO.class, new TypeDescriptor(158, PROTOCOL_ID, false));
		descriptors.put(QuotesCacheResponseTO.class, new TypeDescriptor(159, PROTOCOL_ID, false));
		descriptors.put(QuotesRequestTO.class, new TypeDescriptor(160, PROTOCOL_ID, false));
		descriptors.put(QuotesResponseTO.class, new TypeDescriptor(161, PROTOCOL_ID, false));
		descriptors.put(QuotesSearchRequestTO.class, new TypeDescriptor(162, PROTOCOL_ID, false));
		descriptors.put(QuotesSearchResponseTO.class, new TypeDescriptor(163, PROTOCOL_ID, false));
		descriptors.put(SymbolDetailsParamsTO.class, new TypeDescriptor(164, PROTOCOL_ID, false));
		descriptors.put(SymbolDetailsResultTO.class, new TypeDescriptor(165, PROTOCOL_ID, false));
		// Settings classes take ids 166 to 170, and UserSettingsEnum (170) owns constants -249 and
		// -250. PlatformEnum and PushNotificationSettingTO from the same package are at 238 and
		// 239.
		descriptors.put(UpdateUserSettingsRequestTO.class, new TypeDescriptor(166, PROTOCOL_ID, false));
		descriptors.put(UpdateUserSettingsResponseTO.class, new TypeDescriptor(167, PROTOCOL_ID, false));
		descriptors.put(UserSettingTO.class, new TypeDescriptor(168, PROTOCOL_ID, false));
		descriptors.put(UserSettingWrapperTO.class, new TypeDescriptor(169, PROTOCOL_ID, false));
		descriptors.put(UserSettingsEnum.class, new TypeDescriptor(170, PROTOCOL_ID, false));
		// Sign-up classes take ids 171 to 174. The request and response live in subpackages and
		// sort after SignUpTO because uppercase S is less than lowercase r. SignUpModeEnum (171)
		// owns constants -251 to -253.
		descriptors.put(SignUpModeEnum.class, new TypeDescriptor(171, PROTOCOL_ID, false));
		descriptors.put(SignUpTO.class, new TypeDescriptor(172, PROTOCOL_ID, false));
		descriptors.put(SignUpRequestTO.class, new TypeDescriptor(173, PROTOCOL_ID, false));
		descriptors.put(SignUpResponseTO.class, new TypeDescriptor(174, PROTOCOL_ID, false));
		// Study classes take ids 175 to 184. StudyParameterRangeTypeEnum (179) owns constants -254
		// to -256, StudyParameterTypeEnum (181) owns -257 to -261, and StudyPlotTypeEnum (183)
		// owns -262 to -266.
		descriptors.put(StudiesRequest.class, new TypeDescriptor(175, PROTOCOL_ID, false));
		descriptors.put(StudyCloudTO.class, new TypeDescriptor(176, PROTOCOL_ID, false));
		descriptors.put(StudyDescriptionTO.class, new TypeDescriptor(177, PROTOCOL_ID, false));
		descriptors.put(StudyParameterRangeTO.class, new TypeDescriptor(178, PROTOCOL_ID, false));
		descriptors.put(StudyParameterRangeTypeEnum.class, new TypeDescriptor(179, PROTOCOL_ID, false));
		descriptors.put(StudyParameterTO.class, new TypeDescriptor(180, PROTOCOL_ID, false));
		descriptors.put(StudyParameterTypeEnum.class, new TypeDescriptor(181, PROTOCOL_ID, false));
		descriptors.put(StudyPlotTO.class, new TypeDescriptor(182, PROTOCOL_ID, false));
		descriptors.put(StudyPlotTypeEnum.class, new TypeDescriptor(183, PROTOCOL_ID, false));
		descriptors.put(StudyTO.class, new TypeDescriptor(184, PROTOCOL_ID, false));
		// User classes take ids 185 to 192. ExternalLinkRequestTO and ExternalLinkResponseTO (240,
		// 241) and DeleteUserRequestTO and DeleteUserResponseTO (275, 276) are in the same package
		// but were appended later.
		descriptors.put(ChangePasswordRequestTO.class, new TypeDescriptor(185, PROTOCOL_ID, false));
		descriptors.put(ChangePasswordResponseTO.class, new TypeDescriptor(186, PROTOCOL_ID, false));
		descriptors.put(RestorePasswordRequestTO.class, new TypeDescriptor(187, PROTOCOL_ID, false));
		descriptors.put(RestorePasswordResponseTO.class, new TypeDescriptor(188, PROTOCOL_ID, false));
		descriptors.put(StatementsRequestTO.class, new TypeDescriptor(189, PROTOCOL_ID, false));
		descriptors.put(StatementsResponseTO.class, new TypeDescriptor(190, PROTOCOL_ID, false));
		descriptors.put(UserInfoRequestTO.class, new TypeDescriptor(191, PROTOCOL_ID, false));
		descriptors.put(UserInfoResponseTO.class, new TypeDescriptor(192, PROTOCOL_ID, false));
		// Util classes of the mobile API take ids 193 to 198. ListValuesMapTO (197) is generic. A
		// class literal carries no type arguments, so every parameterization of it shares id 197.
		descriptors.put(CurrencyTO.class, new TypeDescriptor(193, PROTOCOL_ID, false));
		descriptors.put(CurrencyValueTO.class, new TypeDescriptor(194, PROTOCOL_ID, false));
		descriptors.put(KeyValueTO.class, new TypeDescriptor(195, PROTOCOL_ID, false));
		descriptors.put(KeyValuesTO.class, new TypeDescriptor(196, PROTOCOL_ID, false));
		descriptors.put(ListValuesMapTO.class, new TypeDescriptor(197, PROTOCOL_ID, false));
		descriptors.put(PriceIncrementsTO.class, new TypeDescriptor(198, PROTOCOL_ID, false));
		// The messaging protocol classes start at 199, after every mobile API class, because
		// com.fenvetro.mobile sorts before com.fenvetro.pipestone. The protocol.data classes take
		// ids 199 to 205.
		descriptors.put(CloseAssemblerRequest.class, new TypeDescriptor(199, PROTOCOL_ID, false));
		descriptors.put(CreateAssemblerRequest.class, new TypeDescriptor(200, PROTOCOL_ID, false));
		descriptors.put(Packet.class, new TypeDescriptor(201, PROTOCOL_ID, false));
		descriptors.put(SessionClosedNotification.class, new TypeDescriptor(202, PROTOCOL_ID, false));
		descriptors.put(SetOptionsRequest.class, new TypeDescriptor(203, PROTOCOL_ID, false));
		descriptors.put(SubscriptionRequest.class, new TypeDescriptor(204, PROTOCOL_ID, false));
		descriptors.put(SubscriptionResponse.class, new TypeDescriptor(205, PROTOCOL_ID, false));
		// ActionRequest and ActionResult (206, 207) come before the session pair (208, 209),
		// following the subpackage names action and session.
		descriptors.put(ActionRequest.class, new TypeDescriptor(206, PROTOCOL_ID, false));
		descriptors.put(ActionResult.class, new TypeDescriptor(207, PROTOCOL_ID, false));
		descriptors.put(SessionIdRequest.class, new TypeDescriptor(208, PROTOCOL_ID, false));
		descriptors.put(SessionIdResponse.class, new TypeDescriptor(209, PROTOCOL_ID, false));
		// Protocol util classes take ids 210 to 221. DecimalMapTO, EnumSetTO, ListTO and
		// ListWithSelectionTO are generic and each has a single id. ErrorTypeEnum (214) owns
		// constants -267 to -270.
		descriptors.put(BitSetTO.class, new TypeDescriptor(210, PROTOCOL_ID, false));
		descriptors.put(DecimalMapTO.class, new TypeDescriptor(211, PROTOCOL_ID, false));
		descriptors.put(EnumSetTO.class, new TypeDescriptor(212, PROTOCOL_ID, false));
		descriptors.put(ErrorTO.class, new TypeDescriptor(213, PROTOCOL_ID, false));
		descriptors.put(ErrorTypeEnum.class, new TypeDescriptor(214, PROTOCOL_ID, false));
		descriptors.put(IntListTO.class, new TypeDescriptor(215, PROTOCOL_ID, false));
		descriptors.put(ListTO.class, new TypeDescriptor(216, PROTOCOL_ID, false));
		descriptors.put(ListWithSelectionTO.class, new TypeDescriptor(217, PROTOCOL_ID, false));
		descriptors.put(LongListTO.class, new TypeDescriptor(218, PROTOCOL_ID, false));
		descriptors.put(ReferenceTO.class, new TypeDescriptor(219, PROTOCOL_ID, false));
		descriptors.put(StringListTO.class, new TypeDescriptor(220, PROTOCOL_ID, false));
		// VoidTO (221) closes the name-sorted run. It has both a class id and a registered
		// constant, VoidTO.EMPTY at -271. createById(221) builds a new VoidTO, while
		// createById(-271) returns the EMPTY field.
		descriptors.put(VoidTO.class, new TypeDescriptor(221, PROTOCOL_ID, false));
		// This is the first class whose second argument is not PROTOCOL_ID. From here to id 322
		// that argument never decreases: it goes from 7 here through 8, 9 and on to 76. A new
		// class added after 322 follows the same pattern.
		descriptors.put(CoreSSOTokenTO.class, new TypeDescriptor(222, 7, false));
		// Watchlist classes take ids 223 to 237, all with second argument 8. Inside this batch the
		// name order holds again. For example, WatchlistTO (229) comes before
		// WatchlistUpdateRequestTO (230), and WatchlistsRequestTO comes last because lowercase s
		// sorts after every uppercase letter.
		descriptors.put(WatchlistCreateRequestTO.class, new TypeDescriptor(223, 8, false));
		descriptors.put(WatchlistCreateResponseTO.class, new TypeDescriptor(224, 8, false));
		descriptors.put(WatchlistDeleteRequestTO.class, new TypeDescriptor(225, 8, false));
		descriptors.put(WatchlistDeleteResponseTO.class, new TypeDescriptor(226, 8, false));
		descriptors.put(WatchlistRenameRequestTO.class, new TypeDescriptor(227, 8, false));
		descriptors.put(WatchlistRenameResponseTO.class, new TypeDescriptor(228, 8, false));
		descriptors.put(WatchlistTO.class, new TypeDescriptor(229, 8, false));
		descriptors.put(WatchlistUpdateRequestTO.class, new TypeDescriptor(230, 8, false));
		descriptors.put(WatchlistUpdateResponseTO.class, new TypeDescriptor(231, 8, false));
		descriptors.put(WatchlistWithContentRequestTO.class, new TypeDescriptor(232, 8, false));
		descriptors.put(WatchlistWithContentResponseTO.class, new TypeDescriptor(233, 8, false));
		descriptors.put(WatchlistWithContentTO.class, new TypeDescriptor(234, 8, false));
		descriptors.put(WatchlistsRequestTO.class, new TypeDescriptor(235, 8, false));
		descriptors.put(WatchlistsResponseTO.class, new TypeDescriptor(236, 8, false));
		descriptors.put(WatchlistsTO.class, new TypeDescriptor(237, 8, false));
		// PlatformEnum (238) and its three constants (-272 to -274) all use second argument 9. The
		// class and its first batch of constants carry the same value here, as they do for
		// InstrumentTypeEnum (43) and MarginModeEnum (73).
		descriptors.put(PlatformEnum.class, new TypeDescriptor(238, 9, false));
		descriptors.put(PushNotificationSettingTO.class, new TypeDescriptor(239, 9, false));
		// The external link pair (240, 241) is the only class batch with second argument 10.
		descriptors.put(ExternalLinkRequestTO.class, new TypeDescriptor(240, 10, false));
		descriptors.put(ExternalLinkResponseTO.class, new TypeDescriptor(241, 10, false));
		// The single-quote request and response (242, 243) share second argument 17. Nothing in
		// this file uses the values 11 to 16 for classes.
		descriptors.put(SingleQuoteRequestTO.class, new TypeDescriptor(242, 17, false));
		descriptors.put(SingleQuoteResponseTO.class, new TypeDescriptor(243, 17, false));
		// Ids 244 to 254 share second argument 18 and span three packages in name order:
		// order.history, position.closeall and trade. OrderHistoryStatusEnum (246) owns constants
		// from -278, PositionEffectEnum (250) owns -314 to -316, and TradeSideEnum (254) owns -317
		// to -323.
		descriptors.put(OrderHistoryRequest.class, new TypeDescriptor(244, 18, false));
		descriptors.put(OrderHistoryResponse.class, new TypeDescriptor(245, 18, false));
		descriptors.put(OrderHistoryStatusEnum.class, new TypeDescriptor(246, 18, false));
		descriptors.put(OrderHistoryTO.class, new TypeDescriptor(247, 18, false));
		descriptors.put(CloseAllPositionRequestTO.class, new TypeDescriptor(248, 18, false));
		descriptors.put(CloseAllPositionResponseTO.class, new TypeDescriptor(249, 18, false));
		descriptors.put(PositionEffectEnum.class, new TypeDescriptor(250, 18, false));
		descriptors.put(TradeHistoryRequest.class, new TypeDescriptor(251, 18, false));
		descriptors.put(TradeHistoryResponse.class, new TypeDescriptor(252, 18, false));
		descriptors.put(TradeHistoryTO.class, new TypeDescriptor(253, 18, false));
		descriptors.put(TradeSideEnum.class, new TypeDescriptor(254, 18, false));
		// The aggregated order classes (255 to 257) share second argument 19. This is a batch
		// separate from the order package's version-1 run at 117 to 126.
		descriptors.put(AggregatedOrderTO.class, new TypeDescriptor(255, 19, false));
		descriptors.put(AggregatedOrdersRequestTO.class, new TypeDescriptor(256, 19, false));
		descriptors.put(AggregatedOrdersResponseTO.class, new TypeDescriptor(257, 19, false));
		// StatisticsPeriodEnum (258) uses second argument 20, and so do its six constants -324 to
		// -329.
		descriptors.put(StatisticsPeriodEnum.class, new TypeDescriptor(258, 20, false));
		// OrderPartiallyFilledEventTO (259) is the only class with second argument 23.
		descriptors.put(OrderPartiallyFilledEventTO.class, new TypeDescriptor(259, 23, false));
		// Ids 260 to 264 share second argument 29 and come from the instrument package and its
		// financing and tradinghours subpackages, again in qualified-name order.
		descriptors.put(InstrumentDetailsTO.class, new TypeDescriptor(260, 29, false));
		descriptors.put(DayFinancingTO.class, new TypeDescriptor(261, 29, false));
		descriptors.put(InstrumentDailyFinancingTO.class, new TypeDescriptor(262, 29, false));
		descriptors.put(DayTradingHoursTO.class, new TypeDescriptor(263, 29, false));
		descriptors.put(InstrumentTradingHoursTO.class, new TypeDescriptor(264, 29, false));
		// AccountCashTypeEnum (265) uses second argument 30, and so do its constants -330 (CASH)
		// to -332 (UNKNOWN).
		descriptors.put(AccountCashTypeEnum.class, new TypeDescriptor(265, 30, false));
		descriptors.put(MultiCurrencyAccountMetricsTO.class, new TypeDescriptor(266, 31, false));
		descriptors.put(MarginRateTO.class, new TypeDescriptor(267, 32, false));
		// FinancingModeEnum (268) uses second argument 34, and so do its constants -333 and -334.
		descriptors.put(FinancingModeEnum.class, new TypeDescriptor(268, 34, false));
		descriptors.put(TimeRangeTO.class, new TypeDescriptor(269, 35, false));
		// The portal link classes (270 to 272) share second argument 38. PortalLinksTO sorts last
		// because of the "s" in PortalLinks followed by "TO".
		descriptors.put(PortalLinksRequestTO.class, new TypeDescriptor(270, 38, false));
		descriptors.put(PortalLinksResponseTO.class, new TypeDescriptor(271, 38, false));
		descriptors.put(PortalLinksTO.class, new TypeDescriptor(272, 38, false));
		// CashAccountOrderValidationParamsTO sits at 273 with second argument 39, far from the
		// other validation classes at 68 to 81.
		descriptors.put(CashAccountOrderValidationParamsTO.class, new TypeDescriptor(273, 39, false));
		descriptors.put(ExDividendsTO.class, new TypeDescriptor(274, 41, false));
		descriptors.put(DeleteUserRequestTO.class, new TypeDescriptor(275, 42, false));
		descriptors.put(DeleteUserResponseTO.class, new TypeDescriptor(276, 42, false));
		// InstrumentTypeEnum (277) uses second argument 43, and so do all 23 of its constants,
		// -336 to -358.
		descriptors.put(InstrumentTypeEnum.class, new TypeDescriptor(277, 43, false));
		// Ids 278 to 288 share second argument 44 and cover the editor.cash and news packages. Id
		// 278 is abstract, so createById(278) throws. The three cash entry types of
		// OrderEntryTypeEnum (-359 to -361) carry the same value 44.
		descriptors.put(AbstractCashOrderValidationParamsTO.class, new TypeDescriptor(278, 44, false));
		descriptors.put(CashOrderEditorParametersTO.class, new TypeDescriptor(279, 44, false));
		descriptors.put(CashOrderParametersRequest.class, new TypeDescriptor(280, 44, false));
		descriptors.put(CashOrderParametersResponse.class, new TypeDescriptor(281, 44, false));
		descriptors.put(DecimalFieldDescriptorTO.class, new TypeDescriptor(282, 44, false));
		descriptors.put(LimitCashOrderValidationParamsTO.class, new TypeDescriptor(283, 44, false));
		descriptors.put(MarketCashOrderValidationParamsTO.class, new TypeDescriptor(284, 44, false));
		descriptors.put(StopCashOrderValidationParamsTO.class, new TypeDescriptor(285, 44, false));
		descriptors.put(NewsDetailsTO.class, new TypeDescriptor(286, 44, false));
		descriptors.put(NewsRequest.class, new TypeDescriptor(287, 44, false));
		descriptors.put(NewsResponse.class, new TypeDescriptor(288, 44, false));
		// The copy request and response (289, 290) use second argument 50, apart from the
		// watchlist batch at 223 to 237.
		descriptors.put(WatchlistCopyRequestTO.class, new TypeDescriptor(289, 50, false));
		descriptors.put(WatchlistCopyResponseTO.class, new TypeDescriptor(290, 50, false));
		// The favourites classes (291 to 296) share second argument 52, in name order: Edit,
		// IsInstrumentIn, Toggle.
		descriptors.put(EditFavoritesRequestTO.class, new TypeDescriptor(291, 52, false));
		descriptors.put(EditFavoritesResponseTO.class, new TypeDescriptor(292, 52, false));
		descriptors.put(IsInstrumentInFavoritesRequestTO.class, new TypeDescriptor(293, 52, false));
		descriptors.put(IsInstrumentInFavoritesResponseTO.class, new TypeDescriptor(294, 52, false));
		descriptors.put(ToggleInFavoritesRequestTO.class, new TypeDescriptor(295, 52, false));
		descriptors.put(ToggleInFavoritesResponseTO.class, new TypeDescriptor(296, 52, false));
		// The account statement report pair (297, 298) uses second argument 55, and the symbol
		// lookup pair (299, 300) uses 56.
		descriptors.put(AccountStatementReportRequestTO.class, new TypeDescriptor(297, 55, false));
		descriptors.put(AccountStatementReportResponseTO.class, new TypeDescriptor(298, 55, false));
		descriptors.put(GetInstrumentsBySymbolRequestTO.class, new TypeDescriptor(299, 56, false));
		descriptors.put(GetInstrumentsBySymbolResponseTO.class, new TypeDescriptor(300, 56, false));
		// Menu classes 301 to 304 share second argument 57. MenuItemTypeEnum owns constants -362
		// to -365 with 57, plus TITLE at -370 with 59. ThemeEnum owns -366 and -367.
		descriptors.put(MenuItemTypeEnum.class, new TypeDescriptor(301, 57, false));
		descriptors.put(MenuRequestTO.class, new TypeDescriptor(302, 57, false));
		descriptors.put(MenuResponseTO.class, new TypeDescriptor(303, 57, false));
		descriptors.put(ThemeEnum.class, new TypeDescriptor(304, 57, false));
		// MenuItemDisplayTypeEnum (305) and its constants -368 and -369 all carry second argument
		// 58.
		descriptors.put(MenuItemDisplayTypeEnum.class, new TypeDescriptor(305, 58, false));
		descriptors.put(FavouriteWatchlistRequestTO.class, new TypeDescriptor(306, 60, false));
		descriptors.put(FavouriteWatchlistResponseTO.class, new TypeDescriptor(307, 60, false));
		// The events.prop classes at 308 to 311 share second argument 63. LiquidationStatusEnum
		// owns constants -371 to -373, PropLiquidationTypeEnum owns -374 to -376, and UnitTypeEnum
		// owns -377 to -379.
		descriptors.put(LiquidationStatusEnum.class, new TypeDescriptor(308, 63, false));
		descriptors.put(PropLiquidationEventTO.class, new TypeDescriptor(309, 63, false));
		descriptors.put(PropLiquidationTypeEnum.class, new TypeDescriptor(310, 63, false));
		descriptors.put(UnitTypeEnum.class, new TypeDescriptor(311, 63, false));
		descriptors.put(PropAccountLiquidationEventTO.class, new TypeDescriptor(312, 64, false));
		// AccountPositionTypeEnum (313) and its constants -383 to -385 carry second argument 67.
		// The URL parameter classes that follow (314 to 316) use 72.
		descriptors.put(AccountPositionTypeEnum.class, new TypeDescriptor(313, 67, false));
		descriptors.put(UrlParamTO.class, new TypeDescriptor(314, 72, false));
		descriptors.put(UrlParamsRequestTO.class, new TypeDescriptor(315, 72, false));
		descriptors.put(UrlParamsResponseTO.class, new TypeDescriptor(316, 72, false));
		// MarginModeEnum (317) and its constants -386 to -388 carry second argument 73.
		descriptors.put(MarginModeEnum.class, new TypeDescriptor(317, 73, false));
		// The attach v2 validation classes take 318 to 322 with second argument 76, and 322 is the
		// highest class id. A new class would take 323. It then also needs a case 323 in
		// createById, or it falls to that method's default.
		descriptors.put(AttachFieldValidationDetailsTO.class, new TypeDescriptor(318, 76, false));
		descriptors.put(AttachValidationParamsV2TO.class, new TypeDescriptor(319, 76, false));
		descriptors.put(LimitAttachOrderValidationParamsV2TO.class, new TypeDescriptor(320, 76, false));
		descriptors.put(ProtectedOrderValidationParamsV2TO.class, new TypeDescriptor(321, 76, false));
		descriptors.put(StopAttachOrderValidationParamsV2TO.class, new TypeDescriptor(322, 76, false));

		// Constant ids start at -1 and fall by one per call, without a gap, down to -401. Every
		// registerEnum call here passes true as the third argument, and every put above passes
		// false. Ids -1 to -271 follow the class ids of their owners in rising order (5, 9, 10 and
		// so on up to VoidTO at 221), with names sorted inside each owner.
		registerEnum(AccountMetricTypeEnum.COLORED, new TypeDescriptor(-1, 1, true));
		registerEnum(AccountMetricTypeEnum.SIGN_LESS_COLORED, new TypeDescriptor(-2, 1, true));
		registerEnum(AccountMetricTypeEnum.VALUE, new TypeDescriptor(-3, 1, true));
		registerEnum(PlatformTypeEnum.DEMO, new TypeDescriptor(-4, 1, true));
		registerEnum(PlatformTypeEnum.LIVE, new TypeDescriptor(-5, 1, true));
		registerEnum(PlatformTypeEnum.UNDEFINED, new TypeDescriptor(-6, 1, true));
		registerEnum(StakeTypeEnum.CURRENCY, new TypeDescriptor(-7, 1, true));
		registerEnum(StakeTypeEnum.NO_MARGIN, new TypeDescriptor(-8, 1, true));
		registerEnum(StakeTypeEnum.SPREAD_BET, new TypeDescriptor(-9, 1, true));
		registerEnum(AlertNotificationTypeEnum.EMAIL, new TypeDescriptor(-10, 1, true));
		registerEnum(AlertNotificationTypeEnum.NONE, new TypeDescriptor(-11, 1, true));
		registerEnum(AlertNotificationTypeEnum.PUSH, new TypeDescriptor(-12, 1, true));
		registerEnum(AlertNotificationTypeEnum.SMS, new TypeDescriptor(-13, 1, true));
		registerEnum(AlertStatusEnum.ACTIVE, new TypeDescriptor(-14, 1, true));
		registerEnum(AlertStatusEnum.CANCELLED, new TypeDescriptor(-15, 1, true));
		registerEnum(AlertStatusEnum.EXPIRED, new TypeDescriptor(-16, 1, true));
		registerEnum(AlertStatusEnum.INACTIVE, new TypeDescriptor(-17, 1, true));
		registerEnum(AlertStatusEnum.TRIGGERED, new TypeDescriptor(-18, 1, true));
		registerEnum(AlertStatusEnum.UNDEFINED, new TypeDescriptor(-19, 1, true));
		registerEnum(AlertTypeEnum.CUSTOM, new TypeDescriptor(-20, 1, true));
		registerEnum(AlertTypeEnum.PRICE, new TypeDescriptor(-21, 1, true));
		registerEnum(AlertTypeEnum.UNDEFINED, new TypeDescriptor(-22, 1, true));
		registerEnum(AlertActionEnum.ACTIVATE, new TypeDescriptor(-23, 1, true));
		registerEnum(AlertActionEnum.DEACTIVATE, new TypeDescriptor(-24, 1, true));
		registerEnum(AlertActionEnum.REMOVE, new TypeDescriptor(-25, 1, true));
		registerEnum(AlertActionEnum.UNDEFINED, new TypeDescriptor(-26, 1, true));
		registerEnum(ArithmeticOperatorEnum.DIVIDE, new TypeDescriptor(-27, 1, true));
		registerEnum(ArithmeticOperatorEnum.MINUS, new TypeDescriptor(-28, 1, true));
		registerEnum(ArithmeticOperatorEnum.MULTIPLY, new TypeDescriptor(-29, 1, true));
		registerEnum(ArithmeticOperatorEnum.PLUS, new TypeDescriptor(-30, 1, true));
		registerEnum(BooleanOperatorEnum.AND, new TypeDescriptor(-31, 1, true));
		registerEnum(BooleanOperatorEnum.OR, new TypeDescriptor(-32, 1, true));
		registerEnum(ComparatorOperatorEnum.EQUAL, new TypeDescriptor(-33, 1, true));
		registerEnum(ComparatorOperatorEnum.GREATER, new TypeDescriptor(-34, 1, true));
		registerEnum(ComparatorOperatorEnum.GREATER_OR_EQUAL, new TypeDescriptor(-35, 1, true));
		registerEnum(ComparatorOperatorEnum.LESS, new TypeDescriptor(-36, 1, true));
		registerEnum(ComparatorOperatorEnum.LESS_OR_EQUAL, new TypeDescriptor(-37, 1, true));
		registerEnum(ComparatorOperatorEnum.NOT_EQUAL, new TypeDescriptor(-38, 1, true));
		// BID comes after the ASK block, at -49. Each prefix then takes ten ids, so LAST starts at
		// -59 and MID starts at -69.
		registerEnum(MarketFieldEnum.ASK, new TypeDescriptor(-39, 1, true));
		registerEnum(MarketFieldEnum.ASK_CHANGE, new TypeDescriptor(-40, 1, true));
		registerEnum(MarketFieldEnum.ASK_CHANGE_PERCENT, new TypeDescriptor(-41, 1, true));
		registerEnum(MarketFieldEnum.ASK_DAILY_HIGH, new TypeDescriptor(-42, 1, true));
		registerEnum(MarketFieldEnum.ASK_DAILY_LOW, new TypeDescriptor(-43, 1, true));
		registerEnum(MarketFieldEnum.ASK_OPEN, new TypeDescriptor(-44, 1, true));
		registerEnum(MarketFieldEnum.ASK_PREVIOUS_CLOSE, new TypeDescriptor(-45, 1, true));
		registerEnum(MarketFieldEnum.ASK_WEEK_HIGH, new TypeDescriptor(-46, 1, true));
		registerEnum(MarketFieldEnum.ASK_WEEK_LOW, new TypeDescriptor(-47, 1, true));
		registerEnum(MarketFieldEnum.ASK_YEAR_HIGH, new TypeDescriptor(-48, 1, true));
		registerEnum(MarketFieldEnum.BID, new TypeDescriptor(-49, 1, true));
		registerEnum(MarketFieldEnum.BID_CHANGE, new TypeDescriptor(-50, 1, true));
		registerEnum(MarketFieldEnum.BID_CHANGE_PERCENT, new TypeDescriptor(-51, 1, true));
		registerEnum(MarketFieldEnum.BID_DAILY_HIGH, new TypeDescriptor(-52, 1, true));
		registerEnum(MarketFieldEnum.BID_DAILY_LOW, new TypeDescriptor(-53, 1, true));
		registerEnum(MarketFieldEnum.BID_OPEN, new TypeDescriptor(-54, 1, true));
		registerEnum(MarketFieldEnum.BID_PREVIOUS_CLOSE, new TypeDescriptor(-55, 1, true));
		registerEnum(MarketFieldEnum.BID_WEEK_HIGH, new TypeDescriptor(-56, 1, true));
		registerEnum(MarketFieldEnum.BID_WEEK_LOW, new TypeDescriptor(-57, 1, true));
		registerEnum(MarketFieldEnum.BID_YEAR_HIGH, new TypeDescriptor(-58, 1, true));
		registerEnum(MarketFieldEnum.LAST, new TypeDescriptor(-59, 1, true));
		registerEnum(MarketFieldEnum.LAST_CHANGE, new TypeDescriptor(-60, 1, true));
		registerEnum(MarketFieldEnum.LAST_CHANGE_PERCENT, new TypeDescriptor(-61, 1, true));
		registerEnum(MarketFieldEnum.LAST_DAILY_HIGH, new TypeDescriptor(-62, 1, true));
		registerEnum(MarketFieldEnum.LAST_DAILY_LOW, new TypeDescriptor(-63, 1, true));
		registerEnum(MarketFieldEnum.LAST_OPEN, new TypeDescriptor(-64, 1, true));
		registerEnum(MarketFieldEnum.LAST_PREVIOUS_CLOSE, new TypeDescriptor(-65, 1, true));
		registerEnum(MarketFieldEnum.LAST_WEEK_HIGH, new TypeDescriptor(-66, 1, true));
		registerEnum(MarketFieldEnum.LAST_WEEK_LOW, new TypeDescriptor(-67, 1, true));
		registerEnum(MarketFieldEnum.LAST_YEAR_HIGH, new TypeDescriptor(-68, 1, true));
		registerEnum(MarketFieldEnum.MID, new TypeDescriptor(-69, 1, true));
		registerEnum(MarketFieldEnum.MID_CHANGE, new TypeDescriptor(-70, 1, true));
		registerEnum(MarketFieldEnum.MID_CHANGE_PERCENT, new TypeDescriptor(-71, 1, true));
		registerEnum(MarketFieldEnum.MID_DAILY_HIGH, new TypeDescriptor(-72, 1, true));
		registerEnum(MarketFieldEnum.MID_DAILY_LOW, new TypeDescriptor(-73, 1, true));
		registerEnum(MarketFieldEnum.MID_OPEN, new TypeDescriptor(-74, 1, true));
		registerEnum(MarketFieldEnum.MID_PREVIOUS_CLOSE, new TypeDescriptor(-75, 1, true));
		registerEnum(MarketFieldEnum.MID_WEEK_HIGH, new TypeDescriptor(-76, 1, true));
		registerEnum(MarketFieldEnum.MID_WEEK_LOW, new TypeDescriptor(-77, 1, true));
		registerEnum(MarketFieldEnum.MID_YEAR_HIGH, new TypeDescriptor(-78, 1, true));
		registerEnum(OperandTypeEnum.ARITHMETIC, new TypeDescriptor(-79, 1, true));
		registerEnum(OperandTypeEnum.BOOLEAN, new TypeDescriptor(-80, 1, true));
		registerEnum(OperandTypeEnum.COMPARISON, new TypeDescriptor(-81, 1, true));
		registerEnum(OperandTypeEnum.INDICATOR, new TypeDescriptor(-82, 1, true));
		registerEnum(OperandTypeEnum.MARKET, new TypeDescriptor(-83, 1, true));
		registerEnum(OperandTypeEnum.NOT, new TypeDescriptor(-84, 1, true));
		registerEnum(OperandTypeEnum.UNDEFINED, new TypeDescriptor(-85, 1, true));
		registerEnum(OperandTypeEnum.VALUE, new TypeDescriptor(-86, 1, true));
		// Because the names are sorted as text, the ids do not follow the length of the period.
		// MIN1 is -94, MIN10 is -95, MIN15 is -96 and MIN30 is -97, while MIN5 comes after them at
		// -98. MONTH (-99) also lands before WEEK (-100).
		registerEnum(ChartAggregationPeriodEnum.AUTO, new TypeDescriptor(-87, 1, true));
		registerEnum(ChartAggregationPeriodEnum.DAY, new TypeDescriptor(-88, 1, true));
		registerEnum(ChartAggregationPeriodEnum.HOUR1, new TypeDescriptor(-89, 1, true));
		registerEnum(ChartAggregationPeriodEnum.HOUR2, new TypeDescriptor(-90, 1, true));
		registerEnum(ChartAggregationPeriodEnum.HOUR4, new TypeDescriptor(-91, 1, true));
		registerEnum(ChartAggregationPeriodEnum.HOUR6, new TypeDescriptor(-92, 1, true));
		registerEnum(ChartAggregationPeriodEnum.HOUR8, new TypeDescriptor(-93, 1, true));
		registerEnum(ChartAggregationPeriodEnum.MIN1, new TypeDescriptor(-94, 1, true));
		registerEnum(ChartAggregationPeriodEnum.MIN10, new TypeDescriptor(-95, 1, true));
		registerEnum(ChartAggregationPeriodEnum.MIN15, new TypeDescriptor(-96, 1, true));
		registerEnum(ChartAggregationPeriodEnum.MIN30, new TypeDescriptor(-97, 1, true));
		registerEnum(ChartAggregationPeriodEnum.MIN5, new TypeDescriptor(-98, 1, true));
		registerEnum(ChartAggregationPeriodEnum.MONTH, new TypeDescriptor(-99, 1, true));
		registerEnum(ChartAggregationPeriodEnum.WEEK, new TypeDescriptor(-100, 1, true));
		registerEnum(ChartAggregationPeriodEnum.YEAR, new TypeDescriptor(-101, 1, true));
		// The same text sorting places DAY160 at -106, between DAY15 and DAY30, and YEAR170 at
		// -120, before YEAR2. Any code that relies on these ids must not assume they follow the
		// duration.
		registerEnum(ChartRangeEnum.AUTO, new TypeDescriptor(-102, 1, true));
		registerEnum(ChartRangeEnum.DAY1, new TypeDescriptor(-103, 1, true));
		registerEnum(ChartRangeEnum.DAY10, new TypeDescriptor(-104, 1, true));
		registerEnum(ChartRangeEnum.DAY15, new TypeDescriptor(-105, 1, true));
		registerEnum(ChartRangeEnum.DAY160, new TypeDescriptor(-106, 1, true));
		registerEnum(ChartRangeEnum.DAY30, new TypeDescriptor(-107, 1, true));
		registerEnum(ChartRangeEnum.DAY5, new TypeDescriptor(-108, 1, true));
		registerEnum(ChartRangeEnum.DAY55, new TypeDescriptor(-109, 1, true));
		registerEnum(ChartRangeEnum.DAY80, new TypeDescriptor(-110, 1, true));
		registerEnum(ChartRangeEnum.MIN30, new TypeDescriptor(-111, 1, true));
		registerEnum(ChartRangeEnum.MIN5, new TypeDescriptor(-112, 1, true));
		registerEnum(ChartRangeEnum.MIN60, new TypeDescriptor(-113, 1, true));
		registerEnum(ChartRangeEnum.MONTH1, new TypeDescriptor(-114, 1, true));
		registerEnum(ChartRangeEnum.MONTH3, new TypeDescriptor(-115, 1, true));
		registerEnum(ChartRangeEnum.MONTH6, new TypeDescriptor(-116, 1, true));
		registerEnum(ChartRangeEnum.TODAY, new TypeDescriptor(-117, 1, true));
		registerEnum(ChartRangeEnum.WEEK1, new TypeDescriptor(-118, 1, true));
		registerEnum(ChartRangeEnum.YEAR1, new TypeDescriptor(-119, 1, true));
		registerEnum(ChartRangeEnum.YEAR170, new TypeDescriptor(-120, 1, true));
		registerEnum(ChartRangeEnum.YEAR2, new TypeDescriptor(-121, 1, true));
		registerEnum(ChartRangeEnum.YEAR4, new TypeDescriptor(-122, 1, true));
		registerEnum(ChartRangeEnum.YEAR40, new TypeDescriptor(-123, 1, true));
		registerEnum(ChartRangeEnum.YEAR5, new TypeDescriptor(-124, 1, true));
		registerEnum(ChartRangeEnum.YEAR6, new TypeDescriptor(-125, 1, true));
		registerEnum(ChartRangeEnum.YEAR8, new TypeDescriptor(-126, 1, true));
		registerEnum(ChartRangeEnum.YTD, new TypeDescriptor(-127, 1, true));
		// OrderEditorActionEnum has four constants, CHECK, MODIFY, PREPARE and UNDEFINED, at -128
		// to -131, one after the other.
		registerEnum(OrderEditorActionEnum.CHECK, new TypeDescriptor(-128, 1, true));
		registerEnum(OrderEditorActionEnum.MODIFY, new TypeDescriptor(-129, 1, true));
		registerEnum(OrderEditorActionEnum.PREPARE, new TypeDescriptor(-130, 1, true));
		registerEnum(OrderEditorActionEnum.UNDEFINED, new TypeDescriptor(-131, 1, true));
		// OrderEntryTypeEnum's version-1 constants take -132 (CLOSE) to -141 (UNDEFINED). Its cash
		// types were added at -359 to -361, so this enum's ids are not one contiguous range.
		registerEnum(OrderEntryTypeEnum.CLOSE, new TypeDescriptor(-132, 1, true));
		registerEnum(OrderEntryTypeEnum.LIMIT, new TypeDescriptor(-133, 1, true));
		registerEnum(OrderEntryTypeEnum.LIMIT_STRICT, new TypeDescriptor(-134, 1, true));
		registerEnum(OrderEntryTypeEnum.MARKET, new TypeDescriptor(-135, 1, true));
		registerEnum(OrderEntryTypeEnum.MARKET_STRICT, new TypeDescriptor(-136, 1, true));
		registerEnum(OrderEntryTypeEnum.OCO, new TypeDescriptor(-137, 1, true));
		registerEnum(OrderEntryTypeEnum.STOP, new TypeDescriptor(-138, 1, true));
		registerEnum(OrderEntryTypeEnum.STOP_STRICT, new TypeDescriptor(-139, 1, true));
		registerEnum(OrderEntryTypeEnum.TRAIL_STOP, new TypeDescriptor(-140, 1, true));
		registerEnum(OrderEntryTypeEnum.UNDEFINED, new TypeDescriptor(-141, 1, true));
		registerEnum(EventSeverityEnum.CRITICAL, new TypeDescriptor(-142, 1, true));
		registerEnum(EventSeverityEnum.HIGH, new TypeDescriptor(-143, 1, true));
		registerEnum(EventSeverityEnum.LOW, new TypeDescriptor(-144, 1, true));
		registerEnum(EventSeverityEnum.NORMAL, new TypeDescriptor(-145, 1, true));
		// EventTypeEnum owns ten constants. Each close-by name comes just before its plain order
		// name, for example CANCELLED_CLOSE_BY_ORDER at -147 and CANCELLED_ORDER at -148.
		registerEnum(EventTypeEnum.ALERT, new TypeDescriptor(-146, 1, true));
		registerEnum(EventTypeEnum.CANCELLED_CLOSE_BY_ORDER, new TypeDescriptor(-147, 1, true));
		registerEnum(EventTypeEnum.CANCELLED_ORDER, new TypeDescriptor(-148, 1, true));
		registerEnum(EventTypeEnum.FILLED_CLOSE_BY_ORDER, new TypeDescriptor(-149, 1, true));
		registerEnum(EventTypeEnum.FILLED_ORDER, new TypeDescriptor(-150, 1, true));
		registerEnum(EventTypeEnum.MARGIN_CALL, new TypeDescriptor(-151, 1, true));
		registerEnum(EventTypeEnum.PLACED_CLOSE_BY_ORDER, new TypeDescriptor(-152, 1, true));
		registerEnum(EventTypeEnum.PLACED_ORDER, new TypeDescriptor(-153, 1, true));
		registerEnum(EventTypeEnum.REJECTED_CLOSE_BY_ORDER, new TypeDescriptor(-154, 1, true));
		registerEnum(EventTypeEnum.REJECTED_ORDER, new TypeDescriptor(-155, 1, true));
		registerEnum(AlertEventTypeEnum.REJECTED, new TypeDescriptor(-156, 1, true));
		registerEnum(AlertEventTypeEnum.TRIGGERED, new TypeDescriptor(-157, 1, true));
		registerEnum(AlertEventTypeEnum.UNDEFINED, new TypeDescriptor(-158, 1, true));
		registerEnum(MarginCallEventTypeEnum.LIQUIDATION_COMPLETE, new TypeDescriptor(-159, 1, true));
		registerEnum(MarginCallEventTypeEnum.LIQUIDATION_IN_PROGRESS, new TypeDescriptor(-160, 1, true));
		registerEnum(MarginCallEventTypeEnum.MARGIN_CALL, new TypeDescriptor(-161, 1, true));
		registerEnum(MarginCallEventTypeEnum.RISK_LEVEL_1, new TypeDescriptor(-162, 1, true));
		registerEnum(MarginCallEventTypeEnum.RISK_LEVEL_2, new TypeDescriptor(-163, 1, true));
		registerEnum(MarginCallEventTypeEnum.UNDEFINED, new TypeDescriptor(-164, 1, true));
		registerEnum(HeatMapParametersEnum.ASK, new TypeDescriptor(-165, 1, true));
		registerEnum(HeatMapParametersEnum.BID, new TypeDescriptor(-166, 1, true));
		registerEnum(HeatMapParametersEnum.CHANGE, new TypeDescriptor(-167, 1, true));
		registerEnum(HeatMapParametersEnum.CHANGE_PERCENT, new TypeDescriptor(-168, 1, true));
		registerEnum(HeatMapParametersEnum.DAILY_HIGH, new TypeDescriptor(-169, 1, true));
		registerEnum(HeatMapParametersEnum.DAILY_LOW, new TypeDescriptor(-170, 1, true));
		registerEnum(HeatMapParametersEnum.LAST, new TypeDescriptor(-171, 1, true));
		registerEnum(HeatMapParametersEnum.OPEN, new TypeDescriptor(-172, 1, true));
		registerEnum(HeatMapParametersEnum.PREVIOUS_CLOSE, new TypeDescriptor(-173, 1, true));
		registerEnum(HeatMapParametersEnum.SPREAD, new TypeDescriptor(-174, 1, true));
		registerEnum(HeatMapParametersEnum.VOLATILITY, new TypeDescriptor(-175, 1, true));
		registerEnum(HeatMapParametersEnum.VOLUME, new TypeDescriptor(-176, 1, true));
		registerEnum(InstrumentTradingStatusEnum.CLOSED, new TypeDescriptor(-177, 1, true));
		registerEnum(InstrumentTradingStatusEnum.HALTED, new TypeDescriptor(-178, 1, true));
		registerEnum(InstrumentTradingStatusEnum.OPEN, new TypeDescriptor(-179, 1, true));
		registerEnum(InstrumentTradingStatusEnum.UNDEFINED, new TypeDescriptor(-180, 1, true));
		registerEnum(InstrumentPropertyEnum.BETA, new TypeDescriptor(-181, 1, true));
		registerEnum(InstrumentPropertyEnum.DIVIDEND_YIELD, new TypeDescriptor(-182, 1, true));
		registerEnum(InstrumentPropertyEnum.EPS, new TypeDescriptor(-183, 1, true));
		registerEnum(InstrumentPropertyEnum.EX_DIVIDEND_DATE, new TypeDescriptor(-184, 1, true));
		registerEnum(InstrumentPropertyEnum.INDUSTRY, new TypeDescriptor(-185, 1, true));
		registerEnum(InstrumentPropertyEnum.MARKET_CAP, new TypeDescriptor(-186, 1, true));
		registerEnum(InstrumentPropertyEnum.NEXT_EARNINGS_DATE, new TypeDescriptor(-187, 1, true));
		registerEnum(InstrumentPropertyEnum.PE_RATIO, new TypeDescriptor(-188, 1, true));
		registerEnum(InstrumentPropertyEnum.REVENUE, new TypeDescriptor(-189, 1, true));
		registerEnum(InstrumentPropertyEnum.SECTOR, new TypeDescriptor(-190, 1, true));
		registerEnum(InstrumentPropertyEnum.SHARES_OUTSTANDING, new TypeDescriptor(-191, 1, true));
		registerEnum(InstrumentPropertyEnum.UNDEFINED, new TypeDescriptor(-192, 1, true));
		registerEnum(InstrumentPropertyEnum.YEAR_HIGH_LOW, new TypeDescriptor(-193, 1, true));
		registerEnum(MarketTypeEnum.INSTANT, new TypeDescriptor(-194, 1, true));
		registerEnum(MarketTypeEnum.MARKET, new TypeDescriptor(-195, 1, true));
		registerEnum(OrderExpirationEnum.CONDITIONAL, new TypeDescriptor(-196, 1, true));
		registerEnum(OrderExpirationEnum.DAY, new TypeDescriptor(-197, 1, true));
		registerEnum(OrderExpirationEnum.FAK, new TypeDescriptor(-198, 1, true));
		registerEnum(OrderExpirationEnum.FOK, new TypeDescriptor(-199, 1, true));
		registerEnum(OrderExpirationEnum.GTC, new TypeDescriptor(-200, 1, true));
		registerEnum(OrderExpirationEnum.GTD, new TypeDescriptor(-201, 1, true));
		registerEnum(OrderExpirationEnum.IOC, new TypeDescriptor(-202, 1, true));
		registerEnum(OrderExpirationEnum.KEEP_REMAINDER, new TypeDescriptor(-203, 1, true));
		registerEnum(OrderExpirationEnum.SESSION, new TypeDescriptor(-204, 1, true));
		registerEnum(OrderExpirationEnum.UNDEFINED, new TypeDescriptor(-205, 1, true));
		// Only BUY (-206) and SELL (-207) are registered for OrderOperationEnum in this run. Its
		// UNDEFINED constant is at -335.
		registerEnum(OrderOperationEnum.BUY, new TypeDescriptor(-206, 1, true));
		registerEnum(OrderOperationEnum.SELL, new TypeDescriptor(-207, 1, true));
		registerEnum(OrderStatusEnum.CANCELED, new TypeDescriptor(-208, 1, true));
		registerEnum(OrderStatusEnum.CANCELING, new TypeDescriptor(-209, 1, true));
		registerEnum(OrderStatusEnum.EXECUTING, new TypeDescriptor(-210, 1, true));
		registerEnum(OrderStatusEnum.EXPIRED, new TypeDescriptor(-211, 1, true));
		registerEnum(OrderStatusEnum.FILLED, new TypeDescriptor(-212, 1, true));
		registerEnum(OrderStatusEnum.PENDING, new TypeDescriptor(-213, 1, true));
		registerEnum(OrderStatusEnum.REJECTED, new TypeDescriptor(-214, 1, true));
		registerEnum(OrderStatusEnum.SENDING, new TypeDescriptor(-215, 1, true));
		registerEnum(OrderStatusEnum.UNDEFINED, new TypeDescriptor(-216, 1, true));
		// Name order puts UNDEFINED (-216) before WORKING (-217) in OrderStatusEnum. UNDEFINED is
		// likewise in the middle for QuoteDirection (-247) and OperandTypeEnum (-85), so it is not
		// always the last id of an enum.
		registerEnum(OrderStatusEnum.WORKING, new TypeDescriptor(-217, 1, true));
		registerEnum(OrderTypeEnum.CANCEL, new TypeDescriptor(-218, 1, true));
		registerEnum(OrderTypeEnum.LIMIT, new TypeDescriptor(-219, 1, true));
		registerEnum(OrderTypeEnum.MARKET, new TypeDescriptor(-220, 1, true));
		registerEnum(OrderTypeEnum.STOP, new TypeDescriptor(-221, 1, true));
		registerEnum(OrderTypeEnum.STOP_LIMIT, new TypeDescriptor(-222, 1, true));
		registerEnum(OrderTypeEnum.TRAIL_STOP, new TypeDescriptor(-223, 1, true));
		registerEnum(OrderTypeEnum.TRAIL_STOP_LIMIT, new TypeDescriptor(-224, 1, true));
		registerEnum(OrderTypeEnum.UNDEFINED, new TypeDescriptor(-225, 1, true));
		registerEnum(StopTypeEnum.OFFSET, new TypeDescriptor(-226, 1, true));
		registerEnum(StopTypeEnum.PRICE, new TypeDescriptor(-227, 1, true));
		registerEnum(StopTypeEnum.UNDEFINED, new TypeDescriptor(-228, 1, true));
		registerEnum(OrderGroupTypeEnum.IF_THEN, new TypeDescriptor(-229, 1, true));
		registerEnum(OrderGroupTypeEnum.IF_THEN_OCO, new TypeDescriptor(-230, 1, true));
		registerEnum(OrderGroupTypeEnum.OCO, new TypeDescriptor(-231, 1, true));
		registerEnum(OrderGroupTypeEnum.SINGLE, new TypeDescriptor(-232, 1, true));
		registerEnum(OrderGroupTypeEnum.UNDEFINED, new TypeDescriptor(-233, 1, true));
		registerEnum(InstrumentsSearchTypeEnum.ALL, new TypeDescriptor(-234, 1, true));
		registerEnum(InstrumentsSearchTypeEnum.NONE, new TypeDescriptor(-235, 1, true));
		registerEnum(InstrumentsSearchTypeEnum.SUBSTRING, new TypeDescriptor(-236, 1, true));
		registerEnum(PositionSideEnum.LONG, new TypeDescriptor(-237, 1, true));
		registerEnum(PositionSideEnum.SHORT, new TypeDescriptor(-238, 1, true));
		registerEnum(PositionSideEnum.SQUARE, new TypeDescriptor(-239, 1, true));
		registerEnum(PositionSideEnum.UNDEFINED, new TypeDescriptor(-240, 1, true));
		registerEnum(CandlePriceEnum.ASK, new TypeDescriptor(-241, 1, true));
		registerEnum(CandlePriceEnum.BID, new TypeDescriptor(-242, 1, true));
		registerEnum(CandlePriceEnum.LAST, new TypeDescriptor(-243, 1, true));
		registerEnum(CandlePriceEnum.MID, new TypeDescriptor(-244, 1, true));
		registerEnum(CandlePriceEnum.UNDEFINED, new TypeDescriptor(-245, 1, true));
		registerEnum(QuoteDirection.DOWN, new TypeDescriptor(-246, 1, true));
		registerEnum(QuoteDirection.UNDEFINED, new TypeDescriptor(-247, 1, true));
		registerEnum(QuoteDirection.UP, new TypeDescriptor(-248, 1, true));
		registerEnum(UserSettingsEnum.PUSH_NOTIFICATION_SETTING, new TypeDescriptor(-249, 1, true));
		registerEnum(UserSettingsEnum.UNDEFINED, new TypeDescriptor(-250, 1, true));
		registerEnum(SignUpModeEnum.DISABLED, new TypeDescriptor(-251, 1, true));
		registerEnum(SignUpModeEnum.ENABLED, new TypeDescriptor(-252, 1, true));
		registerEnum(SignUpModeEnum.UNDEFINED, new TypeDescriptor(-253, 1, true));
		registerEnum(StudyParameterRangeTypeEnum.LIST, new TypeDescriptor(-254, 1, true));
		registerEnum(StudyParameterRangeTypeEnum.NONE, new TypeDescriptor(-255, 1, true));
		registerEnum(StudyParameterRangeTypeEnum.RANGE, new TypeDescriptor(-256, 1, true));
		registerEnum(StudyParameterTypeEnum.BOOLEAN, new TypeDescriptor(-257, 1, true));
		registerEnum(StudyParameterTypeEnum.COLOR, new TypeDescriptor(-258, 1, true));
		registerEnum(StudyParameterTypeEnum.DOUBLE, new TypeDescriptor(-259, 1, true));
		registerEnum(StudyParameterTypeEnum.INTEGER, new TypeDescriptor(-260, 1, true));
		registerEnum(StudyParameterTypeEnum.UNDEFINED, new TypeDescriptor(-261, 1, true));
		registerEnum(StudyPlotTypeEnum.HISTOGRAM, new TypeDescriptor(-262, 1, true));
		registerEnum(StudyPlotTypeEnum.LINE, new TypeDescriptor(-263, 1, true));
		registerEnum(StudyPlotTypeEnum.POINT, new TypeDescriptor(-264, 1, true));
		registerEnum(StudyPlotTypeEnum.STEP, new TypeDescriptor(-265, 1, true));
		registerEnum(StudyPlotTypeEnum.UNDEFINED, new TypeDescriptor(-266, 1, true));
		registerEnum(ErrorTypeEnum.ERROR, new TypeDescriptor(-267, 1, true));
		registerEnum(ErrorTypeEnum.INFO, new TypeDescriptor(-268, 1, true));
		registerEnum(ErrorTypeEnum.UNKNOWN, new TypeDescriptor(-269, 1, true));
		registerEnum(ErrorTypeEnum.WARNING, new TypeDescriptor(-270, 1, true));
		// VoidTO.EMPTY (-271) is the last constant of the run whose second argument is 1. It is
		// the only registered constant whose owner's name does not end in Enum.
		registerEnum(VoidTO.EMPTY, new TypeDescriptor(-271, 1, true));
		// From here, constants carry the version number of their own entry. Several of them extend
		// enums whose earlier constants carry 1, such as OrderOperationEnum.y at 40 and
		// OrderEntryTypeEnum.CASH_LIMIT, G and H at 44.
		registerEnum(PlatformEnum.ANDROID, new TypeDescriptor(-272, 9, true));
		registerEnum(PlatformEnum.IOS, new TypeDescriptor(-273, 9, true));
		registerEnum(PlatformEnum.UNDEFINED, new TypeDescriptor(-274, 9, true));
		// The three ChartRangeEnum constants added here (-275 to -277) do not fit into the sorted
		// run at -102 to -127. Name order holds only inside each batch, not across an enum's whole
		// set of ids.
		registerEnum(ChartRangeEnum.DAY3, new TypeDescriptor(-275, 16, true));
		registerEnum(ChartRangeEnum.DAY90, new TypeDescriptor(-276, 16, true));
		registerEnum(ChartRangeEnum.YEAR30, new TypeDescriptor(-277, 16, true));
		// OrderHistoryStatusEnum gets 36 constants in this batch, -278 to -313, sorted by name and
		// ending with UNDEFINED. Later batches add -380, -381 to -382, -389 to -396 and -397 to
		// -401, so this enum's ids come from five separate ranges.
		registerEnum(OrderHistoryStatusEnum.DIRECT_EXCHANGE_ORDER_FILLED, new TypeDescriptor(-278, 18, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_CANCELLATION_REJECTED, new TypeDescriptor(-279, 18, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_CANCELLED, new TypeDescriptor(-280, 18, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_EXPIRED, new TypeDescriptor(-281, 18, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_MODIFICATION_REJECTED, new TypeDescriptor(-282, 18, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_MODIFIED, new TypeDescriptor(-283, 18, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_PARTIALLY_FILLED, new TypeDescriptor(-284, 18, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_PENDING, new TypeDescriptor(-285, 18, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_PLACED, new TypeDescriptor(-286, 18, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_REJECTED, new TypeDescriptor(-287, 18, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_TRIGGERED, new TypeDescriptor(-288, 18, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_WORKING, new TypeDescriptor(-289, 18, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_CLOSED, new TypeDescriptor(-290, 18, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_CLOSED_BY_STOP_LOSS, new TypeDescriptor(-291, 18, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_CLOSED_BY_TAKE_PROFIT, new TypeDescriptor(-292, 18, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_CLOSED_VIA_CLOSE_BY, new TypeDescriptor(-293, 18, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_CLOSING_PENDING, new TypeDescriptor(-294, 18, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_CLOSING_REJECTED, new TypeDescriptor(-295, 18, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_OPENED, new TypeDescriptor(-296, 18, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_PARTIALLY_CLOSED, new TypeDescriptor(-297, 18, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY, new TypeDescriptor(-298, 18, true));
		registerEnum(OrderHistoryStatusEnum.STOP_LOSS_ATTACHED, new TypeDescriptor(-299, 18, true));
		registerEnum(OrderHistoryStatusEnum.STOP_LOSS_MODIFIED, new TypeDescriptor(-300, 18, true));
		registerEnum(OrderHistoryStatusEnum.STOP_LOSS_PENDING, new TypeDescriptor(-301, 18, true));
		registerEnum(OrderHistoryStatusEnum.STOP_LOSS_REJECTED, new TypeDescriptor(-302, 18, true));
		registerEnum(OrderHistoryStatusEnum.STOP_LOSS_REMOVAL_REJECTED, new TypeDescriptor(-303, 18, true));
		registerEnum(OrderHistoryStatusEnum.STOP_LOSS_REMOVED, new TypeDescriptor(-304, 18, true));
		registerEnum(OrderHistoryStatusEnum.STOP_LOSS_TRIGGERED, new TypeDescriptor(-305, 18, true));
		registerEnum(OrderHistoryStatusEnum.TAKE_PROFIT_ATTACHED, new TypeDescriptor(-306, 18, true));
		registerEnum(OrderHistoryStatusEnum.TAKE_PROFIT_MODIFIED, new TypeDescriptor(-307, 18, true));
		registerEnum(OrderHistoryStatusEnum.TAKE_PROFIT_PENDING, new TypeDescriptor(-308, 18, true));
		registerEnum(OrderHistoryStatusEnum.TAKE_PROFIT_REJECTED, new TypeDescriptor(-309, 18, true));
		registerEnum(OrderHistoryStatusEnum.TAKE_PROFIT_REMOVAL_REJECTED, new TypeDescriptor(-310, 18, true));
		registerEnum(OrderHistoryStatusEnum.TAKE_PROFIT_REMOVED, new TypeDescriptor(-311, 18, true));
		registerEnum(OrderHistoryStatusEnum.TAKE_PROFIT_TRIGGERED, new TypeDescriptor(-312, 18, true));
		registerEnum(OrderHistoryStatusEnum.UNDEFINED, new TypeDescriptor(-313, 18, true));
		// PositionEffectEnum's constants (-314 to -316) and TradeSideEnum's constants (-317 to
		// -323) follow right after OrderHistoryStatusEnum within the same batch of second argument
		// 18.
		registerEnum(PositionEffectEnum.CLOSING, new TypeDescriptor(-314, 18, true));
		registerEnum(PositionEffectEnum.OPENING, new TypeDescriptor(-315, 18, true));
		registerEnum(PositionEffectEnum.UNDEFINED, new TypeDescriptor(-316, 18, true));
		registerEnum(TradeSideEnum.BUY, new TypeDescriptor(-317, 18, true));
		registerEnum(TradeSideEnum.BUY_TO_CLOSE, new TypeDescriptor(-318, 18, true));
		registerEnum(TradeSideEnum.BUY_TO_OPEN, new TypeDescriptor(-319, 18, true));
		registerEnum(TradeSideEnum.SELL, new TypeDescriptor(-320, 18, true));
		registerEnum(TradeSideEnum.SELL_TO_CLOSE, new TypeDescriptor(-321, 18, true));
		registerEnum(TradeSideEnum.SELL_TO_OPEN, new TypeDescriptor(-322, 18, true));
		registerEnum(TradeSideEnum.UNDEFINED, new TypeDescriptor(-323, 18, true));
		// Along the constant ids, the second argument never decreases: 9, 16, 18, 20, 30, 34, 40,
		// 43, 44, 57, 58, 59, 63, 64, 67, 73, 75 and 77. A new constant after -401 would keep that
		// pattern with a value of at least 77.
		registerEnum(StatisticsPeriodEnum.DAY, new TypeDescriptor(-324, 20, true));
		registerEnum(StatisticsPeriodEnum.MONTH, new TypeDescriptor(-325, 20, true));
		registerEnum(StatisticsPeriodEnum.MONTH3, new TypeDescriptor(-326, 20, true));
		registerEnum(StatisticsPeriodEnum.MONTH6, new TypeDescriptor(-327, 20, true));
		registerEnum(StatisticsPeriodEnum.WEEK, new TypeDescriptor(-328, 20, true));
		registerEnum(StatisticsPeriodEnum.YEAR, new TypeDescriptor(-329, 20, true));
		registerEnum(AccountCashTypeEnum.CASH, new TypeDescriptor(-330, 30, true));
		registerEnum(AccountCashTypeEnum.MARGIN, new TypeDescriptor(-331, 30, true));
		registerEnum(AccountCashTypeEnum.UNKNOWN, new TypeDescriptor(-332, 30, true));
		registerEnum(FinancingModeEnum.INTEREST_RATES, new TypeDescriptor(-333, 34, true));
		registerEnum(FinancingModeEnum.SWAP_POINTS, new TypeDescriptor(-334, 34, true));
		// This single OrderOperationEnum constant is the only registration with second argument
		// 40. It sits between the FinancingModeEnum batch (34) and the InstrumentTypeEnum batch
		// (43).
		registerEnum(OrderOperationEnum.UNDEFINED, new TypeDescriptor(-335, 40, true));
		// InstrumentTypeEnum's 23 constants are sorted by name, so CFD through CFD_STOCK come
		// first at -336 to -340, and WARRANT comes last at -358 after UNDEFINED at -357.
		registerEnum(InstrumentTypeEnum.CFD, new TypeDescriptor(-336, 43, true));
		registerEnum(InstrumentTypeEnum.CFD_FOREX, new TypeDescriptor(-337, 43, true));
		registerEnum(InstrumentTypeEnum.CFD_FUTURES, new TypeDescriptor(-338, 43, true));
		registerEnum(InstrumentTypeEnum.CFD_OPTION, new TypeDescriptor(-339, 43, true));
		registerEnum(InstrumentTypeEnum.CFD_STOCK, new TypeDescriptor(-340, 43, true));
		registerEnum(InstrumentTypeEnum.CURRENCY, new TypeDescriptor(-341, 43, true));
		registerEnum(InstrumentTypeEnum.ETF, new TypeDescriptor(-342, 43, true));
		registerEnum(InstrumentTypeEnum.FOREX, new TypeDescriptor(-343, 43, true));
		registerEnum(InstrumentTypeEnum.FUTURES, new TypeDescriptor(-344, 43, true));
		registerEnum(InstrumentTypeEnum.FX_FORWARD, new TypeDescriptor(-345, 43, true));
		registerEnum(InstrumentTypeEnum.FX_OPTION, new TypeDescriptor(-346, 43, true));
		registerEnum(InstrumentTypeEnum.INDEX, new TypeDescriptor(-347, 43, true));
		registerEnum(InstrumentTypeEnum.OPTION, new TypeDescriptor(-348, 43, true));
		registerEnum(InstrumentTypeEnum.PRODUCT, new TypeDescriptor(-349, 43, true));
		registerEnum(InstrumentTypeEnum.SB_FOREX, new TypeDescriptor(-350, 43, true));
		registerEnum(InstrumentTypeEnum.SB_FUTURES, new TypeDescriptor(-351, 43, true));
		registerEnum(InstrumentTypeEnum.SB_OPTION, new TypeDescriptor(-352, 43, true));
		registerEnum(InstrumentTypeEnum.SB_STOCK, new TypeDescriptor(-353, 43, true));
		registerEnum(InstrumentTypeEnum.SPREAD, new TypeDescriptor(-354, 43, true));
		registerEnum(InstrumentTypeEnum.SPREAD_BET, new TypeDescriptor(-355, 43, true));
		registerEnum(InstrumentTypeEnum.STOCK, new TypeDescriptor(-356, 43, true));
		registerEnum(InstrumentTypeEnum.UNDEFINED, new TypeDescriptor(-357, 43, true));
		registerEnum(InstrumentTypeEnum.WARRANT, new TypeDescriptor(-358, 43, true));
		// The three cash entry types are added to OrderEntryTypeEnum at -359 to -361, in name
		// order LIMIT, MARKET, STOP, after all its version-1 constants.
		registerEnum(OrderEntryTypeEnum.CASH_LIMIT, new TypeDescriptor(-359, 44, true));
		registerEnum(OrderEntryTypeEnum.CASH_MARKET, new TypeDescriptor(-360, 44, true));
		registerEnum(OrderEntryTypeEnum.CASH_STOP, new TypeDescriptor(-361, 44, true));
		// MenuItemTypeEnum starts with four constants, -362 to -365. ThemeEnum (-366, -367) and
		// MenuItemDisplayTypeEnum (-368, -369) then come before the fifth MenuItemTypeEnum
		// constant.
		registerEnum(MenuItemTypeEnum.EXTERNAL_WEB, new TypeDescriptor(-362, 57, true));
		registerEnum(MenuItemTypeEnum.INTERNAL_WEB, new TypeDescriptor(-363, 57, true));
		registerEnum(MenuItemTypeEnum.IN_APP, new TypeDescriptor(-364, 57, true));
		registerEnum(MenuItemTypeEnum.SEPARATOR, new TypeDescriptor(-365, 57, true));
		registerEnum(ThemeEnum.DARK, new TypeDescriptor(-366, 57, true));
		registerEnum(ThemeEnum.LIGHT, new TypeDescriptor(-367, 57, true));
		registerEnum(MenuItemDisplayTypeEnum.MENU_ITEM, new TypeDescriptor(-368, 58, true));
		registerEnum(MenuItemDisplayTypeEnum.PRIMARY_BUTTON, new TypeDescriptor(-369, 58, true));
		// TITLE is registered alone with second argument 59, after MenuItemDisplayTypeEnum's 58.
		// So MenuItemTypeEnum's constants span -362 to -365 and -370.
		registerEnum(MenuItemTypeEnum.TITLE, new TypeDescriptor(-370, 59, true));
		// The three liquidation-related enums get three constants each, -371 to -379, and each
		// ends with UNDEFINED.
		registerEnum(LiquidationStatusEnum.COMPLETED, new TypeDescriptor(-371, 63, true));
		registerEnum(LiquidationStatusEnum.STARTED, new TypeDescriptor(-372, 63, true));
		registerEnum(LiquidationStatusEnum.UNDEFINED, new TypeDescriptor(-373, 63, true));
		registerEnum(PropLiquidationTypeEnum.DRAWDOWN, new TypeDescriptor(-374, 63, true));
		registerEnum(PropLiquidationTypeEnum.TARGET, new TypeDescriptor(-375, 63, true));
		registerEnum(PropLiquidationTypeEnum.UNDEFINED, new TypeDescriptor(-376, 63, true));
		registerEnum(UnitTypeEnum.CURRENCY, new TypeDescriptor(-377, 63, true));
		registerEnum(UnitTypeEnum.PERCENT, new TypeDescriptor(-378, 63, true));
		registerEnum(UnitTypeEnum.UNDEFINED, new TypeDescriptor(-379, 63, true));
		// POSITION_REVERTED carries 63 like the entries just above it, and POSITION_DECREASED and
		// POSITION_INCREASED follow with 64. Each of them falls outside the sorted run at -278 to
		// -313.
		registerEnum(OrderHistoryStatusEnum.POSITION_REVERTED, new TypeDescriptor(-380, 63, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_DECREASED, new TypeDescriptor(-381, 64, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_INCREASED, new TypeDescriptor(-382, 64, true));
		// AccountPositionTypeEnum's three constants, -383 to -385, carry 67, the same value as its
		// class id 313.
		registerEnum(AccountPositionTypeEnum.NET_BASED, new TypeDescriptor(-383, 67, true));
		registerEnum(AccountPositionTypeEnum.POSITION_BASED, new TypeDescriptor(-384, 67, true));
		registerEnum(AccountPositionTypeEnum.UNKNOWN, new TypeDescriptor(-385, 67, true));
		// MarginModeEnum's constants, -386 to -388, carry 73, the same value as its class entry
		// 317.
		registerEnum(MarginModeEnum.FIXED_MARGIN, new TypeDescriptor(-386, 73, true));
		registerEnum(MarginModeEnum.FLOATING_MARGIN, new TypeDescriptor(-387, 73, true));
		registerEnum(MarginModeEnum.UNDEFINED, new TypeDescriptor(-388, 73, true));
		// These eight entries, -389 to -396, all carry 75, and most of their names end in
		// DUE_TO_LIQUIDATION. They are sorted by name within the batch, with POSITION_CHANGED
		// placed at -392.
		registerEnum(OrderHistoryStatusEnum.ORDER_CANCELLED_DUE_TO_LIQUIDATION, new TypeDescriptor(-389, 75, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_PLACED_DUE_TO_LIQUIDATION, new TypeDescriptor(-390, 75, true));
		registerEnum(OrderHistoryStatusEnum.ORDER_REJECTED_DUE_TO_LIQUIDATION, new TypeDescriptor(-391, 75, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_CHANGED, new TypeDescriptor(-392, 75, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_CLOSED_DUE_TO_LIQUIDATION, new TypeDescriptor(-393, 75, true));
		registerEnum(OrderHistoryStatusEnum.POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION, new TypeDescriptor(-394, 75, true));
		registerEnum(OrderHistoryStatusEnum.STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION, new TypeDescriptor(-395, 75, true));
		registerEnum(OrderHistoryStatusEnum.TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION, new TypeDescriptor(-396, 75, true));
		// This batch of five, -397 to -401, carries the highest second argument, 77. The next
		// constant would take -402. It then also needs a case -402 in createById, otherwise
		// reading that id throws "Unknown id: -402".
		registerEnum(OrderHistoryStatusEnum.ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION, new TypeDescriptor(-397, 77, true));
		registerEnum(OrderHistoryStatusEnum.STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION, new TypeDescriptor(-398, 77, true));
		registerEnum(OrderHistoryStatusEnum.STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION, new TypeDescriptor(-399, 77, true));
		registerEnum(OrderHistoryStatusEnum.TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION, new TypeDescriptor(-400, 77, true));
		registerEnum(OrderHistoryStatusEnum.TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION, new TypeDescriptor(-401, 77, true));
	}

	/**
	 * Only forwards both arguments to TypeRegistry. Nothing in this class reads threadServices or
	 * classesPath, and the static tables are already filled before any constructor runs.
	 */
	public ApiTypeRegistry(int threadServices, String classesPath) {
		super(threadServices, classesPath);
	}

	// Negative ids map to registered enum constants, positive ids create new instances.
	@Override
	public MessageHandler createById(int typeId) {
		// Runs before the switch on every call, including calls that end in an
		// IllegalArgumentException for an abstract class id or an unknown id.
		ensureInitialized();
		switch(typeId) {
			// The cases run from -401 up to -1 and then from 1 up to 322, in reverse order of
			// registration for the constants. A switch matches on value, so the order of the cases
			// changes nothing, and no value can appear twice in one switch.
			case -401:
				return OrderHistoryStatusEnum.TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION;
			case -400:
				return OrderHistoryStatusEnum.TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION;
			case -399:
				return OrderHistoryStatusEnum.STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION;
			case -398:
				return OrderHistoryStatusEnum.STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION;
			case -397:
				return OrderHistoryStatusEnum.ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION;
			case -396:
				return OrderHistoryStatusEnum.TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION;
			case -395:
				return OrderHistoryStatusEnum.STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION;
			case -394:
				return OrderHistoryStatusEnum.POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION;
			case -393:
				return OrderHistoryStatusEnum.POSITION_CLOSED_DUE_TO_LIQUIDATION;
			case -392:
				return OrderHistoryStatusEnum.POSITION_CHANGED;
			case -391:
				return OrderHistoryStatusEnum.ORDER_REJECTED_DUE_TO_LIQUIDATION;
			case -390:
				return OrderHistoryStatusEnum.ORDER_PLACED_DUE_TO_LIQUIDATION;
			case -389:
				return OrderHistoryStatusEnum.ORDER_CANCELLED_DUE_TO_LIQUIDATION;
			case -388:
				return MarginModeEnum.UNDEFINED;
			case -387:
				return MarginModeEnum.FLOATING_MARGIN;
			case -386:
				return MarginModeEnum.FIXED_MARGIN;
			case -385:
				return AccountPositionTypeEnum.UNKNOWN;
			case -384:
				return AccountPositionTypeEnum.POSITION_BASED;
			case -383:
				return AccountPositionTypeEnum.NET_BASED;
			case -382:
				return OrderHistoryStatusEnum.POSITION_INCREASED;
			case -381:
				return OrderHistoryStatusEnum.POSITION_DECREASED;
			case -380:
				return OrderHistoryStatusEnum.POSITION_REVERTED;
			case -379:
				return UnitTypeEnum.UNDEFINED;
			case -378:
				return UnitTypeEnum.PERCENT;
			case -377:
				return UnitTypeEnum.CURRENCY;
			case -376:
				return PropLiquidationTypeEnum.UNDEFINED;
			case -375:
				return PropLiquidationTypeEnum.TARGET;
			case -374:
				return PropLiquidationTypeEnum.DRAWDOWN;
			case -373:
				return LiquidationStatusEnum.UNDEFINED;
			case -372:
				return LiquidationStatusEnum.STARTED;
			case -371:
				return LiquidationStatusEnum.COMPLETED;
			case -370:
				return MenuItemTypeEnum.TITLE;
			case -369:
				return MenuItemDisplayTypeEnum.PRIMARY_BUTTON;
			case -368:
				return MenuItemDisplayTypeEnum.MENU_ITEM;
			case -367:
				return ThemeEnum.LIGHT;
			case -366:
				return ThemeEnum.DARK;
			case -365:
				return MenuItemTypeEnum.SEPARATOR;
			case -364:
				return MenuItemTypeEnum.IN_APP;
			case -363:
				return MenuItemTypeEnum.INTERNAL_WEB;
			case -362:
				return MenuItemTypeEnum.EXTERNAL_WEB;
			// -361 to -359 return the cash entry types of OrderEntryTypeEnum. These are the same
			// fields registered above with second argument 44.
			case -361:
				return OrderEntryTypeEnum.CASH_STOP;
			case -360:
				return OrderEntryTypeEnum.CASH_MARKET;
			case -359:
				return OrderEntryTypeEnum.CASH_LIMIT;
			case -358:
				return InstrumentTypeEnum.WARRANT;
			case -357:
				return InstrumentTypeEnum.UNDEFINED;
			case -356:
				return InstrumentTypeEnum.STOCK;
			case -355:
				return InstrumentTypeEnum.SPREAD_BET;
			case -354:
				return InstrumentTypeEnum.SPREAD;
			case -353:
				return InstrumentTypeEnum.SB_STOCK;
			case -352:
				return InstrumentTypeEnum.SB_OPTION;
			case -351:
				return InstrumentTypeEnum.SB_FUTURES;
			case -350:
				return InstrumentTypeEnum.SB_FOREX;
			case -349:
				return InstrumentTypeEnum.PRODUCT;
			case -348:
				return InstrumentTypeEnum.OPTION;
			case -347:
				return InstrumentTypeEnum.INDEX;
			case -346:
				return InstrumentTypeEnum.FX_OPTION;
			case -345:
				return InstrumentTypeEnum.FX_FORWARD;
			case -344:
				return InstrumentTypeEnum.FUTURES;
			case -343:
				return InstrumentTypeEnum.FOREX;
			case -342:
				return InstrumentTypeEnum.ETF;
			case -341:
				return InstrumentTypeEnum.CURRENCY;
			case -340:
				return InstrumentTypeEnum.CFD_STOCK;
			case -339:
				return InstrumentTypeEnum.CFD_OPTION;
			case -338:
				return InstrumentTypeEnum.CFD_FUTURES;
			case -337:
				return InstrumentTypeEnum.CFD_FOREX;
			case -336:
				return InstrumentTypeEnum.CFD;
			// -335 returns OrderOperationEnum.UNDEFINED. It is the one constant of that enum
			// outside the range -206 to -207.
			case -335:
				return OrderOperationEnum.UNDEFINED;
			case -334:
				return FinancingModeEnum.SWAP_POINTS;
			case -333:
				return FinancingModeEnum.INTEREST_RATES;
			case -332:
				return AccountCashTypeEnum.UNKNOWN;
			case -331:
				return AccountCashTypeEnum.MARGIN;
			case -330:
				return AccountCashTypeEnum.CASH;
			case -329:
				return StatisticsPeriodEnum.YEAR;
			case -328:
				return StatisticsPeriodEnum.WEEK;
			case -327:
				return StatisticsPeriodEnum.MONTH6;
			case -326:
				return StatisticsPeriodEnum.MONTH3;
			case -325:
				return StatisticsPeriodEnum.MONTH;
			case -324:
				return StatisticsPeriodEnum.DAY;
			case -323:
				return TradeSideEnum.UNDEFINED;
			case -322:
				return TradeSideEnum.SELL_TO_OPEN;
			case -321:
				return TradeSideEnum.SELL_TO_CLOSE;
			case -320:
				return TradeSideEnum.SELL;
			case -319:
				return TradeSideEnum.BUY_TO_OPEN;
			case -318:
				return TradeSideEnum.BUY_TO_CLOSE;
			case -317:
				return TradeSideEnum.BUY;
			case -316:
				return PositionEffectEnum.UNDEFINED;
			case -315:
				return PositionEffectEnum.OPENING;
			case -314:
				return PositionEffectEnum.CLOSING;
			case -313:
				return OrderHistoryStatusEnum.UNDEFINED;
			case -312:
				return OrderHistoryStatusEnum.TAKE_PROFIT_TRIGGERED;
			case -311:
				return OrderHistoryStatusEnum.TAKE_PROFIT_REMOVED;
			case -310:
				return OrderHistoryStatusEnum.TAKE_PROFIT_REMOVAL_REJECTED;
			case -309:
				return OrderHistoryStatusEnum.TAKE_PROFIT_REJECTED;
			case -308:
				return OrderHistoryStatusEnum.TAKE_PROFIT_PENDING;
			case -307:
				return OrderHistoryStatusEnum.TAKE_PROFIT_MODIFIED;
			case -306:
				return OrderHistoryStatusEnum.TAKE_PROFIT_ATTACHED;
			case -305:
				return OrderHistoryStatusEnum.STOP_LOSS_TRIGGERED;
			case -304:
				return OrderHistoryStatusEnum.STOP_LOSS_REMOVED;
			case -303:
				return OrderHistoryStatusEnum.STOP_LOSS_REMOVAL_REJECTED;
			case -302:
				return OrderHistoryStatusEnum.STOP_LOSS_REJECTED;
			case -301:
				return OrderHistoryStatusEnum.STOP_LOSS_PENDING;
			case -300:
				return OrderHistoryStatusEnum.STOP_LOSS_MODIFIED;
			case -299:
				return OrderHistoryStatusEnum.STOP_LOSS_ATTACHED;
			case -298:
				return OrderHistoryStatusEnum.POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY;
			case -297:
				return OrderHistoryStatusEnum.POSITION_PARTIALLY_CLOSED;
			case -296:
				return OrderHistoryStatusEnum.POSITION_OPENED;
			case -295:
				return OrderHistoryStatusEnum.POSITION_CLOSING_REJECTED;
			case -294:
				return OrderHistoryStatusEnum.POSITION_CLOSING_PENDING;
			case -293:
				return OrderHistoryStatusEnum.POSITION_CLOSED_VIA_CLOSE_BY;
			case -292:
				return OrderHistoryStatusEnum.POSITION_CLOSED_BY_TAKE_PROFIT;
			case -291:
				return OrderHistoryStatusEnum.POSITION_CLOSED_BY_STOP_LOSS;
			case -290:
				return OrderHistoryStatusEnum.POSITION_CLOSED;
			case -289:
				return OrderHistoryStatusEnum.ORDER_WORKING;
			case -288:
				return OrderHistoryStatusEnum.ORDER_TRIGGERED;
			case -287:
				return OrderHistoryStatusEnum.ORDER_REJECTED;
			case -286:
				return OrderHistoryStatusEnum.ORDER_PLACED;
			case -285:
				return OrderHistoryStatusEnum.ORDER_PENDING;
			case -284:
				return OrderHistoryStatusEnum.ORDER_PARTIALLY_FILLED;
			case -283:
				return OrderHistoryStatusEnum.ORDER_MODIFIED;
			case -282:
				return OrderHistoryStatusEnum.ORDER_MODIFICATION_REJECTED;
			case -281:
				return OrderHistoryStatusEnum.ORDER_EXPIRED;
			case -280:
				return OrderHistoryStatusEnum.ORDER_CANCELLED;
			case -279:
				return OrderHistoryStatusEnum.ORDER_CANCELLATION_REJECTED;
			case -278:
				return OrderHistoryStatusEnum.DIRECT_EXCHANGE_ORDER_FILLED;
			case -277:
				return ChartRangeEnum.YEAR30;
			case -276:
				return ChartRangeEnum.DAY90;
			case -275:
				return ChartRangeEnum.DAY3;
			case -274:
				return PlatformEnum.UNDEFINED;
			case -273:
				return PlatformEnum.IOS;
			case -272:
				return PlatformEnum.ANDROID;
			// -271 hands back the VoidTO.EMPTY field itself, not a copy. Case 221 builds a
			// separate new VoidTO.
			case -271:
				return VoidTO.EMPTY;
			case -270:
				return ErrorTypeEnum.WARNING;
			case -269:
				return ErrorTypeEnum.UNKNOWN;
			case -268:
				return ErrorTypeEnum.INFO;
			case -267:
				return ErrorTypeEnum.ERROR;
			case -266:
				return StudyPlotTypeEnum.UNDEFINED;
			case -265:
				return StudyPlotTypeEnum.STEP;
			case -264:
				return StudyPlotTypeEnum.POINT;
			case -263:
				return StudyPlotTypeEnum.LINE;
			case -262:
				return StudyPlotTypeEnum.HISTOGRAM;
			case -261:
				return StudyParameterTypeEnum.UNDEFINED;
			case -260:
				return StudyParameterTypeEnum.INTEGER;
			case -259:
				return StudyParameterTypeEnum.DOUBLE;
			case -258:
				return StudyParameterTypeEnum.COLOR;
			case -257:
				return StudyParameterTypeEnum.BOOLEAN;
			case -256:
				return StudyParameterRangeTypeEnum.RANGE;
			case -255:
				return StudyParameterRangeTypeEnum.NONE;
			case -254:
				return StudyParameterRangeTypeEnum.LIST;
			case -253:
				return SignUpModeEnum.UNDEFINED;
			case -252:
				return SignUpModeEnum.ENABLED;
			case -251:
				return SignUpModeEnum.DISABLED;
			case -250:
				return UserSettingsEnum.UNDEFINED;
			case -249:
				return UserSettingsEnum.PUSH_NOTIFICATION_SETTING;
			case -248:
				return QuoteDirection.UP;
			case -247:
				return QuoteDirection.UNDEFINED;
			case -246:
				return QuoteDirection.DOWN;
			case -245:
				return CandlePriceEnum.UNDEFINED;
			case -244:
				return CandlePriceEnum.MID;
			case -243:
				return CandlePriceEnum.LAST;
			case -242:
				return CandlePriceEnum.BID;
			case -241:
				return CandlePriceEnum.ASK;
			case -240:
				return PositionSideEnum.UNDEFINED;
			case -239:
				return PositionSideEnum.SQUARE;
			case -238:
				return PositionSideEnum.SHORT;
			case -237:
				return PositionSideEnum.LONG;
			case -236:
				return InstrumentsSearchTypeEnum.SUBSTRING;
			case -235:
				return InstrumentsSearchTypeEnum.NONE;
			case -234:
				return InstrumentsSearchTypeEnum.ALL;
			case -233:
				return OrderGroupTypeEnum.UNDEFINED;
			case -232:
				return OrderGroupTypeEnum.SINGLE;
			case -231:
				return OrderGroupTypeEnum.OCO;
			case -230:
				return OrderGroupTypeEnum.IF_THEN_OCO;
			case -229:
				return OrderGroupTypeEnum.IF_THEN;
			case -228:
				return StopTypeEnum.UNDEFINED;
			case -227:
				return StopTypeEnum.PRICE;
			case -226:
				return StopTypeEnum.OFFSET;
			case -225:
				return OrderTypeEnum.UNDEFINED;
			case -224:
				return OrderTypeEnum.TRAIL_STOP_LIMIT;
			case -223:
				return OrderTypeEnum.TRAIL_STOP;
			case -222:
				return OrderTypeEnum.STOP_LIMIT;
			case -221:
				return OrderTypeEnum.STOP;
			case -220:
				return OrderTypeEnum.MARKET;
			case -219:
				return OrderTypeEnum.LIMIT;
			case -218:
				return OrderTypeEnum.CANCEL;
			case -217:
				return OrderStatusEnum.WORKING;
			case -216:
				return OrderStatusEnum.UNDEFINED;
			case -215:
				return OrderStatusEnum.SENDING;
			case -214:
				return OrderStatusEnum.REJECTED;
			case -213:
				return OrderStatusEnum.PENDING;
			case -212:
				return OrderStatusEnum.FILLED;
			case -211:
				return OrderStatusEnum.EXPIRED;
			case -210:
				return OrderStatusEnum.EXECUTING;
			case -209:
				return OrderStatusEnum.CANCELING;
			case -208:
				return OrderStatusEnum.CANCELED;
			case -207:
				return OrderOperationEnum.SELL;
			case -206:
				return OrderOperationEnum.BUY;
			case -205:
				return OrderExpirationEnum.UNDEFINED;
			case -204:
				return OrderExpirationEnum.SESSION;
			case -203:
				return OrderExpirationEnum.KEEP_REMAINDER;
			case -202:
				return OrderExpirationEnum.IOC;
			case -201:
				return OrderExpirationEnum.GTD;
			case -200:
				return OrderExpirationEnum.GTC;
			case -199:
				return OrderExpirationEnum.FOK;
			case -198:
				return OrderExpirationEnum.FAK;
			case -197:
				return OrderExpirationEnum.DAY;
			case -196:
				return OrderExpirationEnum.CONDITIONAL;
			case -195:
				return MarketTypeEnum.MARKET;
			case -194:
				return MarketTypeEnum.INSTANT;
			case -193:
				return InstrumentPropertyEnum.YEAR_HIGH_LOW;
			case -192:
				return InstrumentPropertyEnum.UNDEFINED;
			case -191:
				return InstrumentPropertyEnum.SHARES_OUTSTANDING;
			case -190:
				return InstrumentPropertyEnum.SECTOR;
			case -189:
				return InstrumentPropertyEnum.REVENUE;
			case -188:
				return InstrumentPropertyEnum.PE_RATIO;
			case -187:
				return InstrumentPropertyEnum.NEXT_EARNINGS_DATE;
			case -186:
				return InstrumentPropertyEnum.MARKET_CAP;
			case -185:
				return InstrumentPropertyEnum.INDUSTRY;
			case -184:
				return InstrumentPropertyEnum.EX_DIVIDEND_DATE;
			case -183:
				return InstrumentPropertyEnum.EPS;
			case -182:
				return InstrumentPropertyEnum.DIVIDEND_YIELD;
			case -181:
				return InstrumentPropertyEnum.BETA;
			case -180:
				return InstrumentTradingStatusEnum.UNDEFINED;
			case -179:
				return InstrumentTradingStatusEnum.OPEN;
			case -178:
				return InstrumentTradingStatusEnum.HALTED;
			case -177:
				return InstrumentTradingStatusEnum.CLOSED;
			case -176:
				return HeatMapParametersEnum.VOLUME;
			case -175:
				return HeatMapParametersEnum.VOLATILITY;
			case -174:
				return HeatMapParametersEnum.SPREAD;
			case -173:
				return HeatMapParametersEnum.PREVIOUS_CLOSE;
			case -172:
				return HeatMapParametersEnum.OPEN;
			case -171:
				return HeatMapParametersEnum.LAST;
			case -170:
				return HeatMapParametersEnum.DAILY_LOW;
			case -169:
				return HeatMapParametersEnum.DAILY_HIGH;
			case -168:
				return HeatMapParametersEnum.CHANGE_PERCENT;
			case -167:
				return HeatMapParametersEnum.CHANGE;
			case -166:
				return HeatMapParametersEnum.BID;
			case -165:
				return HeatMapParametersEnum.ASK;
			case -164:
				return MarginCallEventTypeEnum.UNDEFINED;
			case -163:
				return MarginCallEventTypeEnum.RISK_LEVEL_2;
			case -162:
				return MarginCallEventTypeEnum.RISK_LEVEL_1;
			case -161:
				return MarginCallEventTypeEnum.MARGIN_CALL;
			case -160:
				return MarginCallEventTypeEnum.LIQUIDATION_IN_PROGRESS;
			case -159:
				return MarginCallEventTypeEnum.LIQUIDATION_COMPLETE;
			case -158:
				return AlertEventTypeEnum.UNDEFINED;
			case -157:
				return AlertEventTypeEnum.TRIGGERED;
			case -156:
				return AlertEventTypeEnum.REJECTED;
			case -155:
				return EventTypeEnum.REJECTED_ORDER;
			case -154:
				return EventTypeEnum.REJECTED_CLOSE_BY_ORDER;
			case -153:
				return EventTypeEnum.PLACED_ORDER;
			case -152:
				return EventTypeEnum.PLACED_CLOSE_BY_ORDER;
			case -151:
				return EventTypeEnum.MARGIN_CALL;
			case -150:
				return EventTypeEnum.FILLED_ORDER;
			case -149:
				return EventTypeEnum.FILLED_CLOSE_BY_ORDER;
			case -148:
				return EventTypeEnum.CANCELLED_ORDER;
			case -147:
				return EventTypeEnum.CANCELLED_CLOSE_BY_ORDER;
			case -146:
				return EventTypeEnum.ALERT;
			case -145:
				return EventSeverityEnum.NORMAL;
			case -144:
				return EventSeverityEnum.LOW;
			case -143:
				return EventSeverityEnum.HIGH;
			case -142:
				return EventSeverityEnum.CRITICAL;
			case -141:
				return OrderEntryTypeEnum.UNDEFINED;
			case -140:
				return OrderEntryTypeEnum.TRAIL_STOP;
			case -139:
				return OrderEntryTypeEnum.STOP_STRICT;
			case -138:
				return OrderEntryTypeEnum.STOP;
			case -137:
				return OrderEntryTypeEnum.OCO;
			case -136:
				return OrderEntryTypeEnum.MARKET_STRICT;
			case -135:
				return OrderEntryTypeEnum.MARKET;
			case -134:
				return OrderEntryTypeEnum.LIMIT_STRICT;
			case -133:
				return OrderEntryTypeEnum.LIMIT;
			case -132:
				return OrderEntryTypeEnum.CLOSE;
			case -131:
				return OrderEditorActionEnum.UNDEFINED;
			case -130:
				return OrderEditorActionEnum.PREPARE;
			case -129:
				return OrderEditorActionEnum.MODIFY;
			case -128:
				return OrderEditorActionEnum.CHECK;
			case -127:
				return ChartRangeEnum.YTD;
			case -126:
				return ChartRangeEnum.YEAR8;
			case -125:
				return ChartRangeEnum.YEAR6;
			case -124:
				return ChartRangeEnum.YEAR5;
			case -123:
				return ChartRangeEnum.YEAR40;
			case -122:
				return ChartRangeEnum.YEAR4;
			case -121:
				return ChartRangeEnum.YEAR2;
			case -120:
				return ChartRangeEnum.YEAR170;
			case -119:
				return ChartRangeEnum.YEAR1;
			case -118:
				return ChartRangeEnum.WEEK1;
			case -117:
				return ChartRangeEnum.TODAY;
			case -116:
				return ChartRangeEnum.MONTH6;
			case -115:
				return ChartRangeEnum.MONTH3;
			case -114:
				return ChartRangeEnum.MONTH1;
			case -113:
				return ChartRangeEnum.MIN60;
			case -112:
				return ChartRangeEnum.MIN5;
			case -111:
				return ChartRangeEnum.MIN30;
			case -110:
				return ChartRangeEnum.DAY80;
			case -109:
				return ChartRangeEnum.DAY55;
			case -108:
				return ChartRangeEnum.DAY5;
			case -107:
				return ChartRangeEnum.DAY30;
			case -106:
				return ChartRangeEnum.DAY160;
			case -105:
				return ChartRangeEnum.DAY15;
			case -104:
				return ChartRangeEnum.DAY10;
			case -103:
				return ChartRangeEnum.DAY1;
			case -102:
				return ChartRangeEnum.AUTO;
			case -101:
				return ChartAggregationPeriodEnum.YEAR;
			case -100:
				return ChartAggregationPeriodEnum.WEEK;
			case -99:
				return ChartAggregationPeriodEnum.MONTH;
			case -98:
				return ChartAggregationPeriodEnum.MIN5;
			case -97:
				return ChartAggregationPeriodEnum.MIN30;
			case -96:
				return ChartAggregationPeriodEnum.MIN15;
			case -95:
				return ChartAggregationPeriodEnum.MIN10;
			case -94:
				return ChartAggregationPeriodEnum.MIN1;
			case -93:
				return ChartAggregationPeriodEnum.HOUR8;
			case -92:
				return ChartAggregationPeriodEnum.HOUR6;
			case -91:
				return ChartAggregationPeriodEnum.HOUR4;
			case -90:
				return ChartAggregationPeriodEnum.HOUR2;
			case -89:
				return ChartAggregationPeriodEnum.HOUR1;
			case -88:
				return ChartAggregationPeriodEnum.DAY;
			case -87:
				return ChartAggregationPeriodEnum.AUTO;
			case -86:
				return OperandTypeEnum.VALUE;
			case -85:
				return OperandTypeEnum.UNDEFINED;
			case -84:
				return OperandTypeEnum.NOT;
			case -83:
				return OperandTypeEnum.MARKET;
			case -82:
				return OperandTypeEnum.INDICATOR;
			case -81:
				return OperandTypeEnum.COMPARISON;
			case -80:
				return OperandTypeEnum.BOOLEAN;
			case -79:
				return OperandTypeEnum.ARITHMETIC;
			case -78:
				return MarketFieldEnum.MID_YEAR_HIGH;
			case -77:
				return MarketFieldEnum.MID_WEEK_LOW;
			case -76:
				return MarketFieldEnum.MID_WEEK_HIGH;
			case -75:
				return MarketFieldEnum.MID_PREVIOUS_CLOSE;
			case -74:
				return MarketFieldEnum.MID_OPEN;
			case -73:
				return MarketFieldEnum.MID_DAILY_LOW;
			case -72:
				return MarketFieldEnum.MID_DAILY_HIGH;
			case -71:
				return MarketFieldEnum.MID_CHANGE_PERCENT;
			case -70:
				return MarketFieldEnum.MID_CHANGE;
			case -69:
				return MarketFieldEnum.MID;
			case -68:
				return MarketFieldEnum.LAST_YEAR_HIGH;
			case -67:
				return MarketFieldEnum.LAST_WEEK_LOW;
			case -66:
				return MarketFieldEnum.LAST_WEEK_HIGH;
			case -65:
				return MarketFieldEnum.LAST_PREVIOUS_CLOSE;
			case -64:
				return MarketFieldEnum.LAST_OPEN;
			case -63:
				return MarketFieldEnum.LAST_DAILY_LOW;
			case -62:
				return MarketFieldEnum.LAST_DAILY_HIGH;
			case -61:
				return MarketFieldEnum.LAST_CHANGE_PERCENT;
			case -60:
				return MarketFieldEnum.LAST_CHANGE;
			case -59:
				return MarketFieldEnum.LAST;
			case -58:
				return MarketFieldEnum.BID_YEAR_HIGH;
			case -57:
				return MarketFieldEnum.BID_WEEK_LOW;
			case -56:
				return MarketFieldEnum.BID_WEEK_HIGH;
			case -55:
				return MarketFieldEnum.BID_PREVIOUS_CLOSE;
			case -54:
				return MarketFieldEnum.BID_OPEN;
			case -53:
				return MarketFieldEnum.BID_DAILY_LOW;
			case -52:
				return MarketFieldEnum.BID_DAILY_HIGH;
			case -51:
				return MarketFieldEnum.BID_CHANGE_PERCENT;
			case -50:
				return MarketFieldEnum.BID_CHANGE;
			case -49:
				return MarketFieldEnum.BID;
			case -48:
				return MarketFieldEnum.ASK_YEAR_HIGH;
			case -47:
				return MarketFieldEnum.ASK_WEEK_LOW;
			case -46:
				return MarketFieldEnum.ASK_WEEK_HIGH;
			case -45:
				return MarketFieldEnum.ASK_PREVIOUS_CLOSE;
			case -44:
				return MarketFieldEnum.ASK_OPEN;
			case -43:
				return MarketFieldEnum.ASK_DAILY_LOW;
			case -42:
				return MarketFieldEnum.ASK_DAILY_HIGH;
			case -41:
				return MarketFieldEnum.ASK_CHANGE_PERCENT;
			case -40:
				return MarketFieldEnum.ASK_CHANGE;
			case -39:
				return MarketFieldEnum.ASK;
			case -38:
				return ComparatorOperatorEnum.NOT_EQUAL;
			case -37:
				return ComparatorOperatorEnum.LESS_OR_EQUAL;
			case -36:
				return ComparatorOperatorEnum.LESS;
			case -35:
				return ComparatorOperatorEnum.GREATER_OR_EQUAL;
			case -34:
				return ComparatorOperatorEnum.GREATER;
			case -33:
				return ComparatorOperatorEnum.EQUAL;
			case -32:
				return BooleanOperatorEnum.OR;
			case -31:
				return BooleanOperatorEnum.AND;
			case -30:
				return ArithmeticOperatorEnum.PLUS;
			case -29:
				return ArithmeticOperatorEnum.MULTIPLY;
			case -28:
				return ArithmeticOperatorEnum.MINUS;
			case -27:
				return ArithmeticOperatorEnum.DIVIDE;
			case -26:
				return AlertActionEnum.UNDEFINED;
			case -25:
				return AlertActionEnum.REMOVE;
			case -24:
				return AlertActionEnum.DEACTIVATE;
			case -23:
				return AlertActionEnum.ACTIVATE;
			case -22:
				return AlertTypeEnum.UNDEFINED;
			case -21:
				return AlertTypeEnum.PRICE;
			case -20:
				return AlertTypeEnum.CUSTOM;
			case -19:
				return AlertStatusEnum.UNDEFINED;
			case -18:
				return AlertStatusEnum.TRIGGERED;
			case -17:
				return AlertStatusEnum.INACTIVE;
			case -16:
				return AlertStatusEnum.EXPIRED;
			case -15:
				return AlertStatusEnum.CANCELLED;
			case -14:
				return AlertStatusEnum.ACTIVE;
			case -13:
				return AlertNotificationTypeEnum.SMS;
			case -12:
				return AlertNotificationTypeEnum.PUSH;
			case -11:
				return AlertNotificationTypeEnum.NONE;
			case -10:
				return AlertNotificationTypeEnum.EMAIL;
			case -9:
				return StakeTypeEnum.SPREAD_BET;
			case -8:
				return StakeTypeEnum.NO_MARGIN;
			case -7:
				return StakeTypeEnum.CURRENCY;
			case -6:
				return PlatformTypeEnum.UNDEFINED;
			case -5:
				return PlatformTypeEnum.LIVE;
			case -4:
				return PlatformTypeEnum.DEMO;
			case -3:
				return AccountMetricTypeEnum.VALUE;
			case -2:
				return AccountMetricTypeEnum.SIGN_LESS_COLORED;
			// -1 is the last negative case. There is no case 0, so createById(0) reaches the
			// default and throws "Unknown id: 0".
			case -1:
				return AccountMetricTypeEnum.COLORED;
			// Positive ids build a new object on every call. Two calls of createById(1) return two
			// distinct AccountChangeRequestTO objects.
			case 1:
				return new AccountChangeRequestTO();
			case 2:
				return new AccountChangeResponseTO();
			case 3:
				return new AccountKeyTO();
			case 4:
				return new AccountMetricTO();
			// A new AccountMetricTypeEnum is a different object from COLORED, SIGN_LESS_COLORED
			// and VALUE, so an identity comparison with those fields is false for it. Those three
			// fields are returned by ids -1 to -3.
			case 5:
				return new AccountMetricTypeEnum();
			case 6:
				return new AccountTO();
			case 7:
				return new AccountsRequestTO();
			case 8:
				return new AccountsResponseTO();
			case 9:
				return new PlatformTypeEnum();
			case 10:
				return new StakeTypeEnum();
			case 11:
				return new AlertNotificationTypeEnum();
			case 12:
				return new AlertStatusEnum();
			case 13:
				return new AlertTO();
			case 14:
				return new AlertTemplateTO();
			case 15:
				return new AlertTypeEnum();
			case 16:
				return new AlertsRequestTO();
			case 17:
				return new AlertsResponseTO();
			case 18:
				return new AlertActionEnum();
			case 19:
				return new AlertActionRequestTO();
			case 20:
				return new AlertActionResponseTO();
			// An abstract id throws the same exception type as an unknown id. Only the message,
			// which holds the qualified class name and "#21", tells the two cases apart.
			case 21:
				throw new IllegalArgumentException(String.valueOf("com.fenvetro.mobile.dxplatform.api.alert.expression.AlertExpressionTO(#21) is abstract"));
			case 22:
				return new ArithmeticExpressionTO();
			case 23:
				return new ArithmeticOperatorEnum();
			case 24:
				return new BooleanOperatorEnum();
			case 25:
				return new ComparatorOperatorEnum();
			case 26:
				return new ComparisonExpressionTO();
			case 27:
				return new MarketFieldEnum();
			case 28:
				return new MarketOperandTO();
			case 29:
				return new OperandTypeEnum();
			case 30:
				return new ValueOperandTO();
			// Id 31 constructs AbstractAuthorizationDataTO directly, so it does not throw like the
			// ten ids whose message says abstract.
			case 31:
				return new AbstractAuthorizationDataTO();
			case 32:
				return new CoreSessionKeyTO();
			case 33:
				return new CredentialsTO();
			case 34:
				return new LoginRequestTO();
			case 35:
				return new LoginResultTO();
			case 36:
				return new SSOTokenTO();
			case 37:
				return new CandleTO();
			case 38:
				return new ChartAggregationPeriodEnum();
			case 39:
				return new ChartRangeEnum();
			case 40:
				return new ChartTO();
			case 41:
				return new OptimizedChartTO();
			case 42:
				return new OrderCancelRequest();
			case 43:
				return new OrderCancelResponse();
			case 44:
				return new OrderEditorActionEnum();
			case 45:
				return new OrderEditorContextTO();
			case 46:
				return new OrderEditorParametersTO();
			case 47:
				return new OrderEditorRequest();
			case 48:
				return new OrderEditorResponse();
			case 49:
				return new OrderEntryTypeEnum();
			case 50:
				return new OrderEntryTypeTO();
			case 51:
				return new OrderIssueDetailsTO();
			case 52:
				return new OrderValidationDetailsTO();
			case 53:
				return new RiskyOrderAdditionalParametersTO();
			case 54:
				return new RiskyOrderWarningParamsTO();
			// The template ids that throw are 55, 63 and 65. All three messages follow the pattern
			// "name(#id) is abstract".
			case 55:
				throw new IllegalArgumentException(String.valueOf("com.fenvetro.mobile.dxplatform.api.editor.template.AttachOrderTemplateTO(#55) is abstract"));
			case 56:
				return new CloseOrderTemplateTO();
			case 57:
				return new EmptyOrderTemplateTO();
			case 58:
				return new LimitAttachOrderTemplateTO();
			case 59:
				return new LimitOrderTemplateTO();
			case 60:
				return new MarketOrderTemplateTO();
			case 61:
				return new OcoOrderTemplateTO();
			case 62:
				return new PositionOrderTemplateTO();
			case 63:
				throw new IllegalArgumentException(String.valueOf("com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO(#63) is abstract"));
			case 64:
				return new ProtectedOrderTemplateTO();
			case 65:
				throw new IllegalArgumentException(String.valueOf("com.fenvetro.mobile.dxplatform.api.editor.template.SizedOrderTemplateTO(#65) is abstract"));
			case 66:
				return new StopAttachOrderTemplateTO();
			case 67:
				return new StopOrderTemplateTO();
			// Four validation ids throw: 68, 75, 77 and 79. Cases 69 to 74, 76, 78, 80 and 81
			// build objects.
			case 68:
				throw new IllegalArgumentException(String.valueOf("com.fenvetro.mobile.dxplatform.api.editor.validation.AttachOrderValidationParamsTO(#68) is abstract"));
			case 69:
				return new CloseOrderValidationParamsTO();
			case 70:
				return new EmptyOrderValidationParamsTO();
			case 71:
				return new LimitAttachOrderValidationParamsTO();
			case 72:
				return new LimitOrderValidationParamsTO();
			case 73:
				return new MarketOrderValidationParamsTO();
			case 74:
				return new OcoOrderValidationParamsTO();
			case 75:
				throw new IllegalArgumentException(String.valueOf("com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO(#75) is abstract"));
			case 76:
				return new PositionOrderValidationParamsTO();
			case 77:
				throw new IllegalArgumentException(String.valueOf("com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO(#77) is abstract"));
			case 78:
				return new ProtectedOrderValidationParamsTO();
			case 79:
				throw new IllegalArgumentException(String.valueOf("com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO(#79) is abstract"));
			case 80:
				return new StopAttachOrderValidationParamsTO();
			case 81:
				return new StopOrderValidationParamsTO();
			case 82:
				return new EventSeverityEnum();
			case 83:
				return new EventTO();
			case 84:
				return new EventTypeEnum();
			case 85:
				return new EventsRequestTO();
			case 86:
				return new EventsResponseTO();
			case 87:
				return new AlertEventTO();
			case 88:
				return new AlertEventTypeEnum();
			case 89:
				return new MarginCallEventTO();
			case 90:
				return new MarginCallEventTypeEnum();
			case 91:
				return new OrderEventTO();
			case 92:
				return new HeatMapParameterDataTO();
			case 93:
				return new HeatMapParametersEnum();
			case 94:
				return new HeatMapRequestTO();
			case 95:
				return new HeatMapResponseTO();
			case 96:
				return new InstrumentTO();
			case 97:
				return new InstrumentTradingStatusEnum();
			case 98:
				return new InstrumentTreeNodeTO();
			case 99:
				return new InstrumentTreeRequestTO();
			case 100:
				return new InstrumentTreeResponseTO();
			case 101:
				return new InstrumentsRequestTO();
			case 102:
				return new InstrumentsResponseTO();
			case 103:
				return new FundamentalsDataRequestTO();
			case 104:
				return new FundamentalsDataResponseTO();
			case 105:
				return new InstrumentDataTO();
			case 106:
				return new InstrumentDataValueTO();
			case 107:
				return new InstrumentPropertyEnum();
			case 108:
				return new ConfigurationRequestTO();
			case 109:
				return new ConfigurationResponseTO();
			case 110:
				return new MarketDepthRequestTO();
			case 111:
				return new MarketDepthResponseTO();
			case 112:
				return new MarketDepthResultTO();
			case 113:
				return new MarketDepthSideDataTO();
			case 114:
				return new MenuItemTO();
			case 115:
				return new MessageMarkupTO();
			case 116:
				return new MessageTO();
			case 117:
				return new MarketTypeEnum();
			case 118:
				return new OrderExpirationEnum();
			case 119:
				return new OrderOperationEnum();
			case 120:
				return new OrderResponseTO();
			case 121:
				return new OrderStatusEnum();
			case 122:
				return new OrderTO();
			case 123:
				return new OrderTypeEnum();
			case 124:
				return new OrdersRequestTO();
			case 125:
				return new ProtectionOrderTO();
			case 126:
				return new StopTypeEnum();
			case 127:
				return new IfThenOcoOrderGroupTO();
			case 128:
				return new IfThenOrderGroupTO();
			case 129:
				return new OcoOrderGroupTO();
			// OrderGroupTO (130) cannot be built by id, while its neighbors 127 to 129 and 134
			// can.
			case 130:
				throw new IllegalArgumentException(String.valueOf("com.fenvetro.mobile.dxplatform.api.order.ordergroups.OrderGroupTO(#130) is abstract"));
			case 131:
				return new OrderGroupTypeEnum();
			case 132:
				return new OrderGroupsRequestTO();
			case 133:
				return new OrderGroupsResponseTO();
			case 134:
				return new SingleOrderGroupTO();
			case 135:
				return new ParameterRuleBoundTO();
			case 136:
				return new ParameterRuleExpressionTO();
			case 137:
				return new ParameterRuleTO();
			case 138:
				return new AggregatedPositionTO();
			case 139:
				return new AggregatedPositionsRequestTO();
			case 140:
				return new AggregatedPositionsResponseTO();
			case 141:
				return new ClosePositionRequestTO();
			case 142:
				return new ClosePositionResponseTO();
			case 143:
				return new InstrumentsSearchTypeEnum();
			case 144:
				return new PositionResponseTO();
			case 145:
				return new PositionTO();
			case 146:
				return new PositionsRequestTO();
			case 147:
				return new PositionCloseByRequestTO();
			case 148:
				return new PositionCloseByResponseTO();
			case 149:
				return new PositionHistoryRequest();
			case 150:
				return new PositionHistoryResponse();
			case 151:
				return new PositionSideEnum();
			case 152:
				return new CandlePriceEnum();
			case 153:
				return new MiniChartRequestTO();
			case 154:
				return new MiniChartResponseTO();
			case 155:
				return new MiniChartTO();
			case 156:
				return new QuoteDirection();
			case 157:
				return new QuoteTO();
			case 158:
				return new QuotesCacheRequestTO();
			case 159:
				return new QuotesCacheResponseTO();
			case 160:
				return new QuotesRequestTO();
			case 161:
				return new QuotesResponseTO();
			case 162:
				return new QuotesSearchRequestTO();
			case 163:
				return new QuotesSearchResponseTO();
			case 164:
				return new SymbolDetailsParamsTO();
			case 165:
				return new SymbolDetailsResultTO();
			case 166:
				return new UpdateUserSettingsRequestTO();
			case 167:
				return new UpdateUserSettingsResponseTO();
			case 168:
				return new UserSettingTO();
			case 169:
				return new UserSettingWrapperTO();
			case 170:
				return new UserSettingsEnum();
			case 171:
				return new SignUpModeEnum();
			case 172:
				return new SignUpTO();
			case 173:
				return new SignUpRequestTO();
			case 174:
				return new SignUpResponseTO();
			case 175:
				return new StudiesRequest();
			case 176:
				return new StudyCloudTO();
			case 177:
				return new StudyDescriptionTO();
			case 178:
				return new StudyParameterRangeTO();
			case 179:
				return new StudyParameterRangeTypeEnum();
			case 180:
				return new StudyParameterTO();
			case 181:
				return new StudyParameterTypeEnum();
			case 182:
				return new StudyPlotTO();
			case 183:
				return new StudyPlotTypeEnum();
			case 184:
				return new StudyTO();
			case 185:
				return new ChangePasswordRequestTO();
			case 186:
				return new ChangePasswordResponseTO();
			case 187:
				return new RestorePasswordRequestTO();
			case 188:
				return new RestorePasswordResponseTO();
			case 189:
				return new StatementsRequestTO();
			case 190:
				return new StatementsResponseTO();
			case 191:
				return new UserInfoRequestTO();
			case 192:
				return new UserInfoResponseTO();
			case 193:
				return new CurrencyTO();
			case 194:
				return new CurrencyValueTO();
			case 195:
				return new KeyValueTO();
			case 196:
				return new KeyValuesTO();
			// The diamond makes the compiler infer the type arguments. At run time one
			// ListValuesMapTO is the same class whatever those are, which matches its single id
			// 197.
			case 197:
				return new ListValuesMapTO<>();
			case 198:
				return new PriceIncrementsTO();
			case 199:
				return new CloseAssemblerRequest();
			case 200:
				return new CreateAssemblerRequest();
			case 201:
				return new Packet();
			case 202:
				return new SessionClosedNotification();
			case 203:
				return new SetOptionsRequest();
			case 204:
				return new SubscriptionRequest();
			case 205:
				return new SubscriptionResponse();
			case 206:
				return new ActionRequest();
			case 207:
				return new ActionResult();
			case 208:
				return new SessionIdRequest();
			case 209:
				return new SessionIdResponse();
			case 210:
				return new BitSetTO();
			// DecimalMapTO (211) and EnumSetTO (212) are also built with the diamond. The same
			// holds for ListTO (216) and ListWithSelectionTO (217).
			case 211:
				return new DecimalMapTO<>();
			case 212:
				return new EnumSetTO<>();
			case 213:
				return new ErrorTO();
			case 214:
				return new ErrorTypeEnum();
			case 215:
				return new IntListTO();
			case 216:
				return new ListTO<>();
			case 217:
				return new ListWithSelectionTO<>();
			case 218:
				return new LongListTO();
			case 219:
				return new ReferenceTO();
			case 220:
				return new StringListTO();
			case 221:
				return new VoidTO();
			// From 222 on, the cases follow the appended ids, in the same order as the put calls
			// with second argument 7 and higher.
			case 222:
				return new CoreSSOTokenTO();
			case 223:
				return new WatchlistCreateRequestTO();
			case 224:
				return new WatchlistCreateResponseTO();
			case 225:
				return new WatchlistDeleteRequestTO();
			case 226:
				return new WatchlistDeleteResponseTO();
			case 227:
				return new WatchlistRenameRequestTO();
			case 228:
				return new WatchlistRenameResponseTO();
			case 229:
				return new WatchlistTO();
			case 230:
				return new WatchlistUpdateRequestTO();
			case 231:
				return new WatchlistUpdateResponseTO();
			case 232:
				return new WatchlistWithContentRequestTO();
			case 233:
				return new WatchlistWithContentResponseTO();
			case 234:
				return new WatchlistWithContentTO();
			case 235:
				return new WatchlistsRequestTO();
			case 236:
				return new WatchlistsResponseTO();
			case 237:
				return new WatchlistsTO();
			case 238:
				return new PlatformEnum();
			case 239:
				return new PushNotificationSettingTO();
			case 240:
				return new ExternalLinkRequestTO();
			case 241:
				return new ExternalLinkResponseTO();
			case 242:
				return new SingleQuoteRequestTO();
			case 243:
				return new SingleQuoteResponseTO();
			case 244:
				return new OrderHistoryRequest();
			case 245:
				return new OrderHistoryResponse();
			case 246:
				return new OrderHistoryStatusEnum();
			case 247:
				return new OrderHistoryTO();
			case 248:
				return new CloseAllPositionRequestTO();
			case 249:
				return new CloseAllPositionResponseTO();
			case 250:
				return new PositionEffectEnum();
			case 251:
				return new TradeHistoryRequest();
			case 252:
				return new TradeHistoryResponse();
			case 253:
				return new TradeHistoryTO();
			case 254:
				return new TradeSideEnum();
			case 255:
				return new AggregatedOrderTO();
			case 256:
				return new AggregatedOrdersRequestTO();
			case 257:
				return new AggregatedOrdersResponseTO();
			case 258:
				return new StatisticsPeriodEnum();
			case 259:
				return new OrderPartiallyFilledEventTO();
			case 260:
				return new InstrumentDetailsTO();
			case 261:
				return new DayFinancingTO();
			case 262:
				return new InstrumentDailyFinancingTO();
			case 263:
				return new DayTradingHoursTO();
			case 264:
				return new InstrumentTradingHoursTO();
			case 265:
				return new AccountCashTypeEnum();
			case 266:
				return new MultiCurrencyAccountMetricsTO();
			case 267:
				return new MarginRateTO();
			case 268:
				return new FinancingModeEnum();
			case 269:
				return new TimeRangeTO();
			case 270:
				return new PortalLinksRequestTO();
			case 271:
				return new PortalLinksResponseTO();
			case 272:
				return new PortalLinksTO();
			case 273:
				return new CashAccountOrderValidationParamsTO();
			case 274:
				return new ExDividendsTO();
			case 275:
				return new DeleteUserRequestTO();
			case 276:
				return new DeleteUserResponseTO();
			case 277:
				return new InstrumentTypeEnum();
			// AbstractCashOrderValidationParamsTO (278) is the only appended id that throws. The
			// other ten ids in its batch, 279 to 288, build objects.
			case 278:
				throw new IllegalArgumentException(String.valueOf("com.fenvetro.mobile.dxplatform.api.editor.cash.AbstractCashOrderValidationParamsTO(#278) is abstract"));
			case 279:
				return new CashOrderEditorParametersTO();
			case 280:
				return new CashOrderParametersRequest();
			case 281:
				return new CashOrderParametersResponse();
			case 282:
				return new DecimalFieldDescriptorTO();
			case 283:
				return new LimitCashOrderValidationParamsTO();
			case 284:
				return new MarketCashOrderValidationParamsTO();
			case 285:
				return new StopCashOrderValidationParamsTO();
			case 286:
				return new NewsDetailsTO();
			case 287:
				return new NewsRequest();
			case 288:
				return new NewsResponse();
			case 289:
				return new WatchlistCopyRequestTO();
			case 290:
				return new WatchlistCopyResponseTO();
			case 291:
				return new EditFavoritesRequestTO();
			case 292:
				return new EditFavoritesResponseTO();
			case 293:
				return new IsInstrumentInFavoritesRequestTO();
			case 294:
				return new IsInstrumentInFavoritesResponseTO();
			case 295:
				return new ToggleInFavoritesRequestTO();
			case 296:
				return new ToggleInFavoritesResponseTO();
			case 297:
				return new AccountStatementReportRequestTO();
			case 298:
				return new AccountStatementReportResponseTO();
			case 299:
				return new GetInstrumentsBySymbolRequestTO();
			case 300:
				return new GetInstrumentsBySymbolResponseTO();
			case 301:
				return new MenuItemTypeEnum();
			case 302:
				return new MenuRequestTO();
			case 303:
				return new MenuResponseTO();
			case 304:
				return new ThemeEnum();
			case 305:
				return new MenuItemDisplayTypeEnum();
			case 306:
				return new FavouriteWatchlistRequestTO();
			case 307:
				return new FavouriteWatchlistResponseTO();
			case 308:
				return new LiquidationStatusEnum();
			case 309:
				return new PropLiquidationEventTO();
			case 310:
				return new PropLiquidationTypeEnum();
			case 311:
				return new UnitTypeEnum();
			case 312:
				return new PropAccountLiquidationEventTO();
			case 313:
				return new AccountPositionTypeEnum();
			case 314:
				return new UrlParamTO();
			case 315:
				return new UrlParamsRequestTO();
			case 316:
				return new UrlParamsResponseTO();
			case 317:
				return new MarginModeEnum();
			case 318:
				return new AttachFieldValidationDetailsTO();
			case 319:
				return new AttachValidationParamsV2TO();
			case 320:
				return new LimitAttachOrderValidationParamsV2TO();
			case 321:
				return new ProtectedOrderValidationParamsV2TO();
			// 322 is the highest positive case. It matches the last put in the static block.
			case 322:
				return new StopAttachOrderValidationParamsV2TO();
			// Catches 0, any id above 322 and any id below -401. For example, createById(323)
			// throws "Unknown id: 323".
			default:
				throw new IllegalArgumentException("Unknown id: " + typeId);
		}
	}


}
