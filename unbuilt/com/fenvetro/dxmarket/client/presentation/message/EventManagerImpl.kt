/*
 * Builds, once per instance, a stream of loaded event batches for the message screen. It pairs the
 * account list with a duplex exchange against the events API. The account list is handed to the
 * shared ResourceStrings. The exchange's requests are built from the stored last version. Each
 * response is turned into a Loaded batch through EventMapper, and its version is stored so later
 * requests continue from it.
 */
package com.fenvetro.dxmarket.client.presentation.message

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.pipes.rx.duplex
import com.fenvetro.mobile.dxplatform.api.events.EventsRequestTO
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.d
import q.EventMapper
import q.EventRepo
import q.EventsApi
import q.LV
import q.ResourceStrings
import q.eq
import q.he0

class EventManagerImpl(
    api: EventsApi,
    private val eventRepo: EventRepo,
    resources: Resources,
    accountsRepo: AccountsRepo
) : MigrationKey {
    /**
     * The mapper gets this same instance, and it is later filled with the account list, so both
     * work from one shared set of strings.
     */
    private val resourceStrings = ResourceStrings(resources)
    private val mapper = EventMapper(resourceStrings)

    /**
     * The chain is built on first access and then reused, so every caller gets the same stream.
     */
    override val events: LV<MigrationKey.MigrationKeyFactory>
            by lazy {
                val accounts = accountsRepo.accountList
                    .d()
                    .b0(he0.b())
                    .y { accounts ->
                        resourceStrings.setAccounts(accounts.accounts)
                    }

                val duplexFlow = duplex(
                    api.events().events(),
                    eventRepo.lastVersion.get()
                        .d(eq.b())
                        .t()
                        .map(::EventsRequestTO)
                )
                    .b0(he0.b())
                    .D {
                        // True only for responses that carry at least one event.
                        it.events.isNotEmpty()
                    }
                    .map {
                        // Event order is kept, and the response's version travels with the mapped
                        // batch.
                        MigrationKey.MigrationKeyFactory.Loaded(it.events.asSequence().map(mapper::toEvent).toList(), it.version)
                    }
                    .y {
                        // Store the received version before the events are passed on
                        runBlocking {
                            eventRepo.lastVersion.set(it.version)
                        }
                    }

                // The combining lambda drops the account value. distinctUntilChanged then skips a
                // batch whose version equals the one just before it, for example 7 followed by 7
                // again.
                LV.k(accounts, duplexFlow) { _, events -> events }
                    .distinctUntilChanged { it.version }
                    .cast(MigrationKey.MigrationKeyFactory::class.java)
                    .U()
                    .m0()
            }
}
