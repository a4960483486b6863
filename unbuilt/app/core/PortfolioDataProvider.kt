/*
 * Exposes portfolio sources for positions, orders, accounts, summary and combined data, plus a
 * holder grouping three lists.
 */
package app.core

interface PortfolioDataProvider {
    val positionsData: ChartStudyPresenter
    val ordersData: ChartData
    val accountsData: ChartDataSource
    val summaryData: Observable
    val data: Observable

    data class PortfolioDataState(
        val positions: List<*>,
        val orders: List<*>,
        val accounts: List<*>
    )
}
