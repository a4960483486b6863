package app.core

/**
 * Событие изменения цены тейк-профита позиции
 *
 * @property instrument инструмент
 * @property code код
 */
class TakeProfitPriceChangeEvent(
    instrument: String,
    code: String
) : AnalyticsEvent(
    name = "position_modify_take_profit_price_change",
    "instrument" to instrument,
    "code" to code,
)
