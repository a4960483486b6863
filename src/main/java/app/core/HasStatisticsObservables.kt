package app.core

/** A scope that reaches the symbols' statistics (ExchangeDataSource) the instrument info widgets show. */
interface HasStatisticsObservables {
    val statisticsObservables: StatisticsObservables
}
