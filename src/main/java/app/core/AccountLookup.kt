package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO

/**
 * Finds the signed-in client's accounts in the accounts feed the lookup is made over; null while
 * the feed has no result yet or holds no account with that id.
 */
fun interface AccountLookup {
    fun accountsFeed(): Feed

    fun findAccount(id: Int): AccountTO? =
        (accountsFeed().currentResult() as? AccountsResponseTO)?.accounts
            ?.filterIsInstance<AccountTO>()
            ?.firstOrNull { it.key.id == id }
}
