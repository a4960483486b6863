/*
 * Fetches a download link for an account statement: the date range becomes epoch milliseconds
 * covering both whole days in the device's time zone, goes to the statement API, and the
 * response's report URL is returned.
 */
package com.fenvetro.aurora.mobile.android.repos.account

import app.core.AccountStatementApi
import app.core.awaitResponse
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportResponseTO
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

class AccountStatementRepo(
    private val api: AccountStatementApi,
) {

    suspend fun reportLink(accountId: Int, fromDate: LocalDate, toDate: LocalDate): String {
        val reportRequest = AccountStatementReportRequestTO(
            accountId,
            fromDate.toEpochMilliStartOfDay(),
            toDate.toEpochMilliEndOfDay()
        )
        val accountStatement: AccountStatementReportResponseTO = api.reportLink().awaitResponse(reportRequest)

        return accountStatement.reportUrl
    }

    private fun LocalDate.toEpochMilliEndOfDay(): Long {
       // LocalTime.MAX is 23:59:59.999999999 and toEpochMilli drops the sub-millisecond part, so
       // the day's last millisecond is sent and toDate is fully included.
       return atTime(LocalTime.MAX)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
    }

    private fun LocalDate.toEpochMilliStartOfDay(): Long {
       // A zoned atStartOfDay uses the first valid local time, so days that skip midnight at a
       // time-zone change still resolve.
       return atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
    }
}
