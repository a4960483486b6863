package app.core

import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO
import com.fenvetro.pipestone.common.api.Decimal
import kotlinx.coroutines.flow.Flow

// The accounts widget's use cases (AccountsModule.kt binds their first-commit implementations).

/** Every account's metrics, by account id. */
fun interface GetAccountsMetricsBinding {
    operator fun invoke(): Flow<Map<Long, List<AccountMetric>>>
}

/** The currencies each account's metrics may be shown in, by account id. */
fun interface GetDisplayCurrenciesUseCase {
    operator fun invoke(): Flow<Map<Long, List<CurrencyInfo>>>
}

/** One account's metrics, in the display currency the user chose for it. */
fun interface AccountMetricsUseCase {
    fun metricsFor(accountId: Long): Flow<List<AccountMetric>>
}

/** Keeps the display currency chosen for an account. */
fun interface SetDisplayCurrencyContract {
    suspend operator fun invoke(accountId: Long, requestId: String)
}

/** The menu's primary buttons, for the dark or the light theme. */
fun interface GetPrimaryButtonsUseCase {
    fun getPrimaryButtons(isEvenIfMarkedHidden: Boolean): Flow<List<PrimaryButton>>
}

interface AccountMetricsRepo {
    fun getDisplayMetricsCurrencies(): Flow<Map<Long, List<CurrencyInfo>>>

    fun getAccountMetrics(accountId: Long, currencySymbol: Flow<String?>): Flow<List<AccountMetric>>
}

/** Converts a server object with the mapping registered from F to T. */
inline fun <reified F : Any, reified T> Any.map(mapper: Mapper): T =
    mapper.map(this, F::class, T::class, emptyList()) as T

/**
 * The account's metrics in the display currency, as AccountMetricMappings makes them: keys the app
 * does not know are skipped, EQUITY_LEVEL is a percentage.
 */
fun AccountTO.toAccountMetrics(displayCurrency: CurrencyTO): List<AccountMetric> =
    accMetrics.mapNotNull { metric ->
        metric as AccountMetricTO
        val type = when (metric.key) {
            "BUYING_POWER" -> AccountMetric.Type.BuyingPower
            "EQUITY_LEVEL" -> AccountMetric.Type.MarginLevel
            "OPEN_PL" -> AccountMetric.Type.OpenPL
            "BALANCE" -> AccountMetric.Type.Balance
            "CASH_AVAILABLE" -> AccountMetric.Type.AvailableBalanceForWithdrawal
            "ALLOCATED_FUNDS" -> AccountMetric.Type.AllocatedFunds
            "INITIAL_MARGIN" -> AccountMetric.Type.UsedMargin
            "EQUITY" -> AccountMetric.Type.Equity
            else -> return@mapNotNull null
        }
        AccountMetric(
            accountId = key.id.toLong(),
            type = type,
            value = runCatching { DecimalValue(Decimal.format(metric.value)) }.getOrElse { DecimalValue(java.math.BigDecimal.ZERO, true) },
            displayCurrency = CurrencyInfo(displayCurrency.currencyCode, displayCurrency.currencyDescription, displayCurrency.precision),
            displayType = when (metric.type) {
                AccountMetricTypeEnum.COLORED -> AccountMetric.DisplayType.Colored
                AccountMetricTypeEnum.SIGN_LESS_COLORED -> AccountMetric.DisplayType.SignLessColored
                else -> AccountMetric.DisplayType.Value
            },
            valueType = if (metric.key == "EQUITY_LEVEL") AccountMetric.ValueType.Percent else AccountMetric.ValueType.Absolute,
        )
    }

/** The accounts widget's taps, for analytics. */
class MetricVisibilityEvent(isMetricVisible: Boolean) : AnalyticsEvent("account_card_metric_visibility", "visible" to isMetricVisible)

object OpenAccountDetailsClickEvent : AnalyticsEvent("account_card_open_details_click")

class PrimaryButtonClickEvent(title: String, value: String, type: com.fenvetro.aurora.mobile.analytics.AnalyticsAppUrlType) :
    AnalyticsEvent("primary_button_click", "title" to title, "url" to value, "type" to type.name)
