package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode
import java.time.DayOfWeek

/**
 * One day's financing of an instrument as the server sends it: the base (short) and quote (long)
 * values, in swap points or interest rates. A financing row of its own, keyed by its day.
 */
data class DayFinancing(
    val dayOfWeek: DayOfWeek,
    val baseFinancing: ClientDecimal,
    val quoteFinancing: ClientDecimal,
    val financingMode: FinancingMode,
) : FinancingRow {
    override fun key(): Any = dayOfWeek

    override fun low(): ClientDecimal = baseFinancing

    override fun high(): ClientDecimal = quoteFinancing

    override fun mode(): FinancingMode = financingMode
}
