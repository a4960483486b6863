/*
 * Starts the Koin container from KoinInteropModule on Robolectric and checks that its bindings
 * resolve and that data moves through them. The first test wires a CurrentUserInteractor to Koin's
 * own user supplier and keyed lookup, then shows the selected account is kept per user. The second
 * maps a server accounts response to app Account models through Koin's Mapper. stopKoin runs after
 * each test so the next one can start a new container.
 */
package com.fenvetro.aurora.mobile.android.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.CurrencyInfo
import app.core.Mapper
import app.core.StorageModule
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountPositionTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO
import com.fenvetro.pipestone.api.util.ListTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KoinInteropModuleTest {

    @After fun stop() = stopKoin()

    @Test
    fun koinStartsWithTheAppModulesAndKeepsTheSelectedAccountPerUser() = runBlocking {
        val interop = KoinInteropModule()
        // Koin takes a provider of the interactor while the interactor needs Koin's use cases;
        // lateinit plus lazy break that cycle, the interactor being built on first access, so koin
        // must be assigned before anything reads it.
        lateinit var koin: Koin
        // As in DaggerAppComponent: the user interactor runs on the use cases Koin gives.
        val interactor by lazy {
            CurrentUserInteractor(
                CoroutineScope(Dispatchers.Unconfined),
                interop.resolveResultSupplier(koin),
                interop.resolveKeyedLookup(koin),
            )
        }
        koin = interop.koin(
            ApplicationProvider.getApplicationContext<Context>(),
            { error("no trading server here") },
            { error("no trading server here") },
            { interactor },
        )
        // Notification manager and notification actions must resolve to the same instance.
        assertSame(interop.resolveNotificationManager(koin), interop.resolveNotificationActions(koin))
        // These calls only need to return without throwing.
        interop.resolveErrorI18n(koin)
        interop.resolveResultCallback(koin)
        interop.resolveSessionRecorder(koin).setLoggedIn(true)
        interop.resolveSharedConfigRepo(koin)
        // The stores DaggerAppComponent reads by name through StorageModule.
        val storage = StorageModule()
        storage.provideAppConfigStore(koin)
        storage.provideEnvsStore(koin)
        storage.provideResolvedSocketsStore(koin)

        // The selected account follows the current user: saved as 42 for alice and read back as
        // 42L, then null for bob. Reading bob from Koin's user supplier shows updateUser reached
        // the supplier Koin hands out.
        val selectedAccount = interop.resolveSessionRepository(koin)
        interactor.updateUser("alice")
        selectedAccount.saveSelectedAccount(42)
        assertEquals(42L, selectedAccount.observeSelectedAccount().first())

        interactor.updateUser("bob")
        assertEquals("bob", interop.resolveResultSupplier(koin)().first())
        assertEquals(null, selectedAccount.observeSelectedAccount().first())
    }

    @Test
    fun theServersAccountsBecomeTheAppsAccounts() {
        val koin = KoinInteropModule().koin(
            ApplicationProvider.getApplicationContext<Context>(),
            { error("no trading server here") },
            { error("no trading server here") },
            { error("nobody signed in") },
        )
        val response = AccountsResponseTO().apply {
            accounts = ListTO(listOf(AccountTO().apply {
                key = AccountKeyTO(7, "A7", PlatformTypeEnum.LIVE)
                cashType = AccountCashTypeEnum.MARGIN
                accountPositionType = AccountPositionTypeEnum.NET_BASED
                currency = CurrencyTO().apply { currencyCode = "EUR"; currencyDescription = "Euro"; precision = 2 }
            }))
        }

        val accounts: List<Account> = koin.get<Mapper>().fromList(response)

        val expected = Account(
            7, "A7", Account.PlatformType.Live, Account.CashType.Margin, Account.PositionType.NetBased,
            CurrencyInfo("EUR", "Euro", 2),
        )
        assertEquals(listOf(expected), accounts)
    }
}
