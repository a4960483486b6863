/*
 * Enumerates instrument categories, ending with UNDEFINED; the constants carry no fields or
 * methods, so only name and declaration order tell them apart.
 */
package com.fenvetro.dxmarket.client.transport.base

enum class InstrumentType() {
    CURRENCY,
    STOCK,
    FOREX,
    FUTURES,
    PRODUCT,
    INDEX,
    CFD,
    OPTION,
    SPREAD_BET,
    CFD_FUTURES,
    SB_FUTURES,
    FX_OPTION,
    FX_FORWARD,
    CFD_OPTION,
    SB_OPTION,
    CFD_STOCK,
    SB_STOCK,
    CFD_FOREX,
    SB_FOREX,
    SPREAD,
    WARRANT,
    ETF,
    UNDEFINED;
}
