package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode

/**
 * One row of the financing widget: the short (low) and long (high) financing values, whether they
 * are swap points or interest rates, and the key that identifies the row between updates.
 */
interface FinancingRow {
    fun key(): Any

    fun low(): ClientDecimal

    fun high(): ClientDecimal

    fun mode(): FinancingMode
}
