/*
 * Turns server account metric objects into AccountMetric models through a scope-driven mapping
 * registry. Each public mapping function returns a Mapping that names its source and target
 * classes and casts its input before delegating to a converter. toAccountMetrics walks an
 * AccountTO's metrics and asks the scope to map each one, passing accountId and displayCurrency as
 * options. toAccountMetric then reads those params back and resolves the String to Type, String to
 * ValueType, enum to DisplayType and CurrencyTO to CurrencyInfo conversions through the scope
 * rather than calling the converters directly.
 */
package app.core

import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO
import kotlin.reflect.KClass

internal object AccountMetricMappings {

    /**
     * The source is AccountMetricTO and the target is AccountMetric; map casts from without
     * checking, so any other input type raises ClassCastException.
     */
    fun accountMetricMapping(): Mapping {
        return object : Mapping {
            override fun toClass(): KClass<*> {
                return AccountMetric::class
            }

            override fun fromClass(): KClass<*> {
                return AccountMetricTO::class
            }

            override fun map(scope: MappingScope, from: Any): Any {
                return toAccountMetric(scope, from as AccountMetricTO)
            }

            override fun toString(): String {
                return "Mapping(kFrom=" + AccountMetricTO::class.toString() + ", kTo=" + AccountMetric::class.toString() + ")"
            }
        }
    }

    private fun toAccountMetric(
        scope: MappingScope,
        to: AccountMetricTO,
    ): AccountMetric {
        // Expects the scope to carry accountId, which toAccountMetrics supplies as a Long; the
        // cast throws if the param is null or of another type.
        val accountId = scope.param(
            "accountId",
            Long::class,
        ) as Long

        // The same to.key is mapped twice, once to Type and once to ValueType: "EQUITY_LEVEL"
        // gives MarginLevel and Percent, and "BALANCE" gives Balance and Absolute. An unknown key
        // makes toMetricType throw IllegalArgumentException, which toAccountMetrics catches to
        // drop the metric. The value field is parsed directly with DecimalParser instead of going
        // through the scope.
        return AccountMetric(
            accountId = accountId,
            type = scope.map(
                to.key,
                String::class,
                AccountMetric.Type::class,
                MappingOptions.of(options = arrayOf<MappingOption>()),
            ) as AccountMetric.Type,
            value = DecimalParser.parse(to.value),
            displayCurrency = scope.map(
                scope.param("displayCurrency", CurrencyTO::class),
                CurrencyTO::class,
                CurrencyInfo::class,
                MappingOptions.of(options = arrayOf<MappingOption>()),
            ) as CurrencyInfo,
            displayType = scope.map(
                to.type,
                AccountMetricTypeEnum::class,
                AccountMetric.DisplayType::class,
                MappingOptions.of(options = arrayOf<MappingOption>()),
            ) as AccountMetric.DisplayType,
            valueType = scope.map(
                to.key,
                String::class,
                AccountMetric.ValueType::class,
                MappingOptions.of(options = arrayOf<MappingOption>()),
            ) as AccountMetric.ValueType,
        )
    }

    fun displayTypeMapping(): Mapping {
        return object : Mapping {
            override fun toClass(): KClass<*> {
                return AccountMetric.DisplayType::class
            }

            override fun fromClass(): KClass<*> {
                return AccountMetricTypeEnum::class
            }

            override fun map(scope: MappingScope, from: Any): Any {
                return toDisplayType(scope, from as AccountMetricTypeEnum)
            }

            override fun toString(): String {
                return "Mapping(kFrom=" + AccountMetricTypeEnum::class.toString() + ", kTo=" + AccountMetric.DisplayType::class.toString() + ")"
            }
        }
    }

    /**
     * Unlike the other converters this one is public; scope is unused, and the else branch maps
     * any constant other than the three listed to Value.
     */
    fun toDisplayType(
        scope: MappingScope,
        to: AccountMetricTypeEnum,
    ): AccountMetric.DisplayType {
        return when (to) {
            AccountMetricTypeEnum.VALUE -> AccountMetric.DisplayType.Value
            AccountMetricTypeEnum.COLORED -> AccountMetric.DisplayType.Colored
            AccountMetricTypeEnum.SIGN_LESS_COLORED -> AccountMetric.DisplayType.SignLessColored
            else -> AccountMetric.DisplayType.Value
        }
    }

    fun metricTypeMapping(): Mapping {
        return object : Mapping {
            override fun toClass(): KClass<*> {
                return AccountMetric.Type::class
            }

            override fun fromClass(): KClass<*> {
                return String::class
            }

            override fun map(scope: MappingScope, from: Any): Any {
                return toMetricType(scope, from as String)
            }

            override fun toString(): String {
                return "Mapping(kFrom=" + String::class.toString() + ", kTo=" + AccountMetric.Type::class.toString() + ")"
            }
        }
    }

    private fun toMetricType(
        scope: MappingScope,
        key: String,
    ): AccountMetric.Type {
        // Only the eight listed keys are accepted, matched exactly and case-sensitively; any other
        // key throws, and toAccountMetrics uses that exception to skip the metric. Several keys
        // map to types with different names, for example INITIAL_MARGIN to UsedMargin.
        return when (key) {
            "BUYING_POWER" -> AccountMetric.Type.BuyingPower
            "EQUITY_LEVEL" -> AccountMetric.Type.MarginLevel
            "OPEN_PL" -> AccountMetric.Type.OpenPL
            "BALANCE" -> AccountMetric.Type.Balance
            "CASH_AVAILABLE" -> AccountMetric.Type.AvailableBalanceForWithdrawal
            "ALLOCATED_FUNDS" -> AccountMetric.Type.AllocatedFunds
            "INITIAL_MARGIN" -> AccountMetric.Type.UsedMargin
            "EQUITY" -> AccountMetric.Type.Equity
            else -> throw IllegalArgumentException("Unknown AccountMetric.Type key: " + key)
        }
    }

    fun valueTypeMapping(): Mapping {
        return object : Mapping {
            override fun toClass(): KClass<*> {
                return AccountMetric.ValueType::class
            }

            override fun fromClass(): KClass<*> {
                return String::class
            }

            override fun map(scope: MappingScope, from: Any): Any {
                return toValueType(scope, from as String)
            }

            override fun toString(): String {
                return "Mapping(kFrom=" + String::class.toString() + ", kTo=" + AccountMetric.ValueType::class.toString() + ")"
            }
        }
    }

    private fun toValueType(
        scope: MappingScope,
        key: String,
    ): AccountMetric.ValueType {
        // This never fails: only EQUITY_LEVEL is a percentage, and every other string, including
        // keys that toMetricType rejects, becomes Absolute.
        return if (key == "EQUITY_LEVEL") {
            AccountMetric.ValueType.Percent
        } else {
            AccountMetric.ValueType.Absolute
        }
    }

    fun accountMetricsMapping(): Mapping {
        return object : Mapping {
            override fun toClass(): KClass<*> {
                // The target is the raw List class, so the AccountMetric element type is not part
                // of this mapping's target class.
                return List::class
            }

            override fun fromClass(): KClass<*> {
                return AccountTO::class
            }

            override fun map(scope: MappingScope, from: Any): Any {
                return toAccountMetrics(scope, from as AccountTO)
            }

            override fun toString(): String {
                return "Mapping(kFrom=" + AccountTO::class.toString() + ", kTo=" + List::class.toString() + ")"
            }
        }
    }

    private fun toAccountMetrics(
        scope: MappingScope,
        to: AccountTO,
    ): List<AccountMetric> {
        // Metrics whose key cannot be mapped are skipped
        return to.accMetrics.mapNotNull { metric ->
            try {
                // Each metric gets a fresh options array: accountId is the account key id
                // converted to Long, and displayCurrency is read from the outer scope with
                // Any::class and forwarded unchanged; toAccountMetric reads both back as params.
                scope.map(
                    metric,
                    AccountMetricTO::class,
                    AccountMetric::class,
                    MappingOptions.of(options = arrayOf<MappingOption>(
                        toValue(
                            kv = PairFactory.of(
                                key = "accountId",
                                value = (to.key.id.toLong()),
                            )),
                        toValue(
                            kv = PairFactory.of(
                                key = "displayCurrency",
                                value = (scope.param(
                                    "displayCurrency",
                                    Any::class,
                                ))),
                        )
                    )
                    ),
                ) as AccountMetric
            } catch (e: IllegalArgumentException) {
                // Any IllegalArgumentException from the nested mapping drops the metric here, not
                // only one caused by an unknown key; other exception types propagate and fail the
                // whole list.
                null
            }
        }
    }
}
