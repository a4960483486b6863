package com.fenvetro.aurora.mobile.android.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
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
        lateinit var koin: Koin
        // As in AppComponent3: the user interactor runs on the use cases Koin gives.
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
        assertSame(interop.resolveNotificationManager(koin), interop.resolveNotificationActions(koin))
        interop.resolveErrorI18n(koin)
        interop.resolveResultCallback(koin)
        interop.resolveSessionRecorder(koin).setLoggedIn(true)
        interop.resolveSharedConfigRepo(koin)

        val selectedAccount = interop.resolveSessionRepository(koin)
        interactor.updateUser("alice")
        selectedAccount.saveSelectedAccount(42)
        assertEquals(42L, selectedAccount.observeSelectedAccount().first())

        interactor.updateUser("bob")
        assertEquals("bob", interop.resolveResultSupplier(koin)().first())
        assertEquals(null, selectedAccount.observeSelectedAccount().first())
    }
}
