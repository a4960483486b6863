/*
 * Converts platform financing transfer objects into DayFinancing values.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO
import com.fenvetro.mobile.dxplatform.api.instrument.financing.FinancingModeEnum
import java.time.DayOfWeek

/**
 * Every mode other than INTEREST_RATES becomes SWAP_POINTS.
 */
fun FinancingModeEnum.toFinancingMode() =
    if (this == FinancingModeEnum.INTEREST_RATES) FinancingMode.INTEREST_RATES else FinancingMode.SWAP_POINTS

/**
 * DayOfWeek.of takes 1 for Monday through 7 and throws DateTimeException outside that range.
 */
fun DayFinancingTO.toDayFinancing(mode: FinancingModeEnum) = DayFinancing(
    dayOfWeek = DayOfWeek.of(day),
    baseFinancing = fromLong(financingValueShort),
    quoteFinancing = fromLong(financingValueLong),
    financingMode = mode.toFinancingMode()
)
