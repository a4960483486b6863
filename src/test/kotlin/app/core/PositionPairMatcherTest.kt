/*
 * Checks PositionPairMatcher.findPosition. After setSelection gives an account id and a position
 * code, it returns a pair: the matching account from the user's list, and the matching net
 * position from an aggregated response, or null when no position matches.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO
import com.fenvetro.pipestone.api.util.ListTO
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import java.lang.reflect.Proxy
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The net position screen finds its position by account and position code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PositionPairMatcherTest {
    /**
     * Every DataHost method throws, so the test passes only if setSelection and findPosition never
     * touch the host.
     */
    private val matcher = PositionPairMatcher(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataHost::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as DataHost
    )

    private fun account(id: Int) = AccountTO().apply { key = AccountKeyTO(id, "A$id") }
    private fun net(accountId: Int, code: String) =
        AggregatedPositionTO().apply { accountKey = AccountKeyTO(accountId, "A$accountId"); this.code = code }

    @Test fun thePositionOfTheSelectedCodeInTheUsersAccountsIsFoundAndNoneOtherwise() {
        val accounts = listOf(account(1), account(2))
        // Same code N1 but on account 3, which is not among the user's accounts. It comes first,
        // so the matcher must pass over it.
        val otherAccounts = net(3, "N1")
        val wanted = net(2, "N1")
        val response = AggregatedPositionsResponseTO().apply {
            aggregatedPositions = ListTO<AggregatedPositionTO>().apply { add(otherAccounts); add(net(2, "N2")); add(wanted) }
        }
        // Account 2 with code N1: the first entry is on account 3 and the second has code N2, so
        // only the third entry matches.
        matcher.setSelection(2, "N1")
        val found = matcher.findPosition(response, accounts)
        // assertSame requires the very account object from the list and the very position object
        // from the response.
        assertSame(accounts[1], found.first)
        assertSame(wanted, found.second)

        matcher.setSelection(1, "N9")
        // Account 1 belongs to the user, but no entry has code N9, so the position side is null.
        // The account side is not checked.
        assertNull(matcher.findPosition(response, accounts).second)
    }
}
