package app.core

import android.content.Context
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.StatementPeriod
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import java.time.format.DateTimeFormatter

/**
 * The account statement's period as the picker and the period selector show it: the named periods by
 * name, a custom one as its two dates. Held by no file in the first commit; written from its callers
 * (account_statement/view: the period picker and the period options).
 */
object PeriodFormatter {

    private val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    fun format(period: StatementPeriod, context: Context): String = when (period) {
        StatementPeriod.Today -> context.getString(StringResources.periodToday)
        StatementPeriod.LastWeek -> context.getString(StringResources.periodLastWeek)
        StatementPeriod.LastMonth -> context.getString(StringResources.periodLastMonth)
        is StatementPeriod.Custom ->
            context.getString(StringResources.periodCustom, dateFormat.format(period.startDate), dateFormat.format(period.endDate))
    }

    /** The trade history's period in its toolbar: its two dates. */
    fun format(period: HistoryPeriod, context: Context): String =
        context.getString(StringResources.periodCustom, dateFormat.format(period.startDate), dateFormat.format(period.endDate))
}
