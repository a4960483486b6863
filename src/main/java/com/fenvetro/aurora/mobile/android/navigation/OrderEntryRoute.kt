/*
 * Defines three routes for creating an order: a general one plus cash and margin variants. Each
 * pairs a query-string template with typed navigation arguments, a buildRoute that fills the
 * placeholders through replaceParamValue, and getters that read the same keys back from the
 * destination's Bundle. A key renamed in one place must be renamed in the template, the navArg
 * list, the builder and the getter together. The general route carries orderType as an enum, while
 * the nested routes carry the name of an OrderEntryTypeEnum constant as a string.
 */
package com.fenvetro.aurora.mobile.android.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum

/**
 * orderType is declared with NavType.EnumType, so getOrderType reads it back with getSerializable
 * rather than getString.
 */
object OrderEntryRoute :
    NavRoute(
        "order/create?symbol={symbol}&isBuy={isBuy}&price={price}&orderType={orderType}&expirationType={expirationType}&size={size}",
        navArg("symbol", NavType.StringType),
        navArg("isBuy", NavType.BoolType),
        navArg("price", NavType.StringType),
        navArg("orderType", NavType.EnumType(Routes.OrderEntry.OrderType::class.java)),
        navArg("expirationType", NavType.StringType),
        navArg("size", NavType.StringType, nullable = true),
    ) {
    /**
     * Symbol is the only argument without a fallback: requireNotNull throws
     * IllegalArgumentException when the bundle is null or has no symbol.
     */
    fun getSymbol(bundle: Bundle?): String = requireNotNull(bundle?.getString("symbol"))

    /**
     * A null bundle gives false through the elvis, and a missing key also gives false because
     * getBoolean defaults to false.
     */
    fun isBuy(bundle: Bundle?): Boolean = bundle?.getBoolean("isBuy") ?: false

    fun getPrice(bundle: Bundle?): String = bundle?.getString("price") ?: ""

    /**
     * The cast targets a non-null type, so a null bundle or a missing key makes it throw instead
     * of returning a default.
     */
    fun getOrderType(bundle: Bundle?): Routes.OrderEntry.OrderType =
        bundle?.getSerializable("orderType") as Routes.OrderEntry.OrderType

    fun getExpirationType(bundle: Bundle?): String = bundle?.getString("expirationType") ?: ""

    /**
     * Size is the only argument declared nullable, and it stays null when absent so callers can
     * tell "not given" from an empty string.
     */
    fun getSize(bundle: Bundle?): String? = bundle?.getString("size")

    /**
     * Only symbol is URI-encoded before substitution, so "BTC/USD" goes in as "BTC%2FUSD". Every
     * other value is inserted as given.
     */
    fun buildRoute(
        symbol: String,
        isBuy: Boolean,
        price: String,
        orderType: Routes.OrderEntry.OrderType,
        expirationType: String,
        size: String?,
    ): NavRoute = NavRoute(
        route
            .replaceParamValue("symbol", Uri.encode(symbol))
            .replaceParamValue("isBuy", isBuy)
            .replaceParamValue("price", price)
            .replaceParamValue("orderType", orderType)
            .replaceParamValue("expirationType", expirationType)
            .replaceParamValue("size", size)
    )

    /**
     * Unlike the parent route, orderType is declared as a string here, and it holds the constant
     * name produced by toOrderEntryType.
     */
    object CashOrderEntryRoute :
        NavRoute(
            "order/create/cash?symbol={symbol}&isBuy={isBuy}&price={price}&orderType={orderType}&expirationType={expirationType}&size={size}",
            navArg("symbol", NavType.StringType),
            navArg("isBuy", NavType.BoolType),
            navArg("price", NavType.StringType),
            navArg("orderType", NavType.StringType),
            navArg("expirationType", NavType.StringType),
            navArg("size", NavType.StringType, nullable = true),
        ) {
        fun getSymbol(bundle: Bundle?): String = requireNotNull(bundle?.getString("symbol"))

        fun isBuy(bundle: Bundle?): Boolean = bundle?.getBoolean("isBuy") ?: false

        fun getPrice(bundle: Bundle?): String = bundle?.getString("price") ?: ""

        // When orderType is missing this falls back to "CASH_MARKET". The margin route falls back
        // to "MARKET", and both fall back to "GTC" for expiration.
        fun getOrderType(bundle: Bundle?): String = bundle?.getString("orderType") ?: "CASH_MARKET"

        fun getExpirationType(bundle: Bundle?): String = bundle?.getString("expirationType") ?: "GTC"

        fun getSize(bundle: Bundle?): String? = bundle?.getString("size")

        // orderType is converted before substitution, so Limit is written into the URL as
        // "CASH_LIMIT".
        fun buildRoute(
            symbol: String,
            isBuy: Boolean,
            price: String,
            orderType: Routes.OrderEntry.OrderType,
            expirationType: String,
            size: String?,
        ): NavRoute = NavRoute(
            route
                .replaceParamValue("symbol", Uri.encode(symbol))
                .replaceParamValue("isBuy", isBuy)
                .replaceParamValue("price", price)
                .replaceParamValue("orderType", orderType.toOrderEntryType().name)
                .replaceParamValue("expirationType", expirationType)
                .replaceParamValue("size", size)
        )

        // The when is exhaustive with no else branch, so adding a constant to OrderType stops
        // compilation until it is mapped here. Oco maps to OCO in both variants.
        fun Routes.OrderEntry.OrderType.toOrderEntryType(): OrderEntryTypeEnum = when (this) {
            Routes.OrderEntry.OrderType.Market -> OrderEntryTypeEnum.CASH_MARKET
            Routes.OrderEntry.OrderType.Limit -> OrderEntryTypeEnum.CASH_LIMIT
            Routes.OrderEntry.OrderType.Stop -> OrderEntryTypeEnum.CASH_STOP
            Routes.OrderEntry.OrderType.Oco -> OrderEntryTypeEnum.OCO
        }
    }

    object MarginOrderEntryRoute :
        NavRoute(
            "order/create/margin?symbol={symbol}&isBuy={isBuy}&price={price}&orderType={orderType}&expirationType={expirationType}&size={size}",
            navArg("symbol", NavType.StringType),
            navArg("isBuy", NavType.BoolType),
            navArg("price", NavType.StringType),
            navArg("orderType", NavType.StringType),
            navArg("expirationType", NavType.StringType),
            navArg("size", NavType.StringType, nullable = true),
        ) {
        fun getSymbol(bundle: Bundle?): String = requireNotNull(bundle?.getString("symbol"))

        fun isBuy(bundle: Bundle?): Boolean = bundle?.getBoolean("isBuy") ?: false

        fun getPrice(bundle: Bundle?): String = bundle?.getString("price") ?: ""

        /**
         * The getter hands back a raw string, so it must stay a valid OrderEntryTypeEnum name for
         * callers that convert it back with valueOf.
         */
        fun getOrderType(bundle: Bundle?): String = bundle?.getString("orderType") ?: "MARKET"

        fun getExpirationType(bundle: Bundle?): String = bundle?.getString("expirationType") ?: "GTC"

        fun getSize(bundle: Bundle?): String? = bundle?.getString("size")

        /**
         * The nested toOrderEntryType of this object is the one in scope here, so Stop is written
         * as "STOP", not "CASH_STOP".
         */
        fun buildRoute(
            symbol: String,
            isBuy: Boolean,
            price: String,
            orderType: Routes.OrderEntry.OrderType,
            expirationType: String,
            size: String?,
        ): NavRoute = NavRoute(
            route
                .replaceParamValue("symbol", Uri.encode(symbol))
                .replaceParamValue("isBuy", isBuy)
                .replaceParamValue("price", price)
                .replaceParamValue("orderType", orderType.toOrderEntryType().name)
                .replaceParamValue("expirationType", expirationType)
                .replaceParamValue("size", size)
        )

        /**
         * Margin orders use the plain constants. Each nested object declares its own copy of this
         * extension, so changing one mapping leaves the other route untouched.
         */
        fun Routes.OrderEntry.OrderType.toOrderEntryType(): OrderEntryTypeEnum = when (this) {
            Routes.OrderEntry.OrderType.Market -> OrderEntryTypeEnum.MARKET
            Routes.OrderEntry.OrderType.Limit -> OrderEntryTypeEnum.LIMIT
            Routes.OrderEntry.OrderType.Stop -> OrderEntryTypeEnum.STOP
            Routes.OrderEntry.OrderType.Oco -> OrderEntryTypeEnum.OCO
        }
    }
}
