package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.pipestone.api.util.ListTO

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

    /** The accounts in the feed (each carries its key); empty while the feed has no result. */
    fun getAccountKeys(): ListTO<*> =
        (accountsFeed().currentResult() as? AccountsResponseTO)?.accounts ?: ListTO.getEmpty()
}
