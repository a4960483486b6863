/*
 * Exercises the local persistence layers against real Preferences DataStores kept in a per-test
 * temporary folder, on Robolectric so an application Context exists. Each test builds its
 * repositories and interactors directly, drives them through their public calls and reads results
 * back as the first emission of their flows. All stores share one IO scope with a SupervisorJob,
 * so a failure in one store's coroutine does not cancel the others, and tearDown cancels that
 * scope after every test. Per-user cases switch a MutableStateFlow holding the user id and expect
 * the new user not to see the previous user's values.
 */
package com.fenvetro.aurora.mobile.android.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.DataStoreProvider
import app.core.EnvStorage
import app.core.Reporter
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.repos.AuthRepo
import com.fenvetro.aurora.mobile.android.repos.OnboardRepo
import com.fenvetro.aurora.mobile.android.repos.PasscodeRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.common.data.chart.ChartSettingsRepoImpl
import com.fenvetro.aurora.mobile.common.data.trading.TradingSettingsRepoImpl
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import com.fenvetro.aurora.mobile.common.domain.chart.SetChartPeriodUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.trading.SetPreferredChartLibraryUseCaseImpl
import com.fenvetro.aurora.mobile.model.chart.Period
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalReposTest {

    /**
     * TemporaryFolder gives each test a fresh directory, so store files with the same name never
     * carry data from one test into the next.
     */
    @get:Rule val folder = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Each call opens a new DataStore on the file named after name inside the temporary folder,
     * running in the shared scope.
     */
    private fun store(name: String) =
        PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    @After fun tearDown() = scope.cancel()

    /**
     * Adding a user-defined env must append it after the built-in ones and make it the selected
     * env. awaitReady returns the built-in list once the repo has loaded it. The expected
     * selection pairs the new env with its only address and the defaultApi of 3 given to
     * EnvInteractor.
     */
    @Test fun userAddedServerJoinsTheBuiltInListAndBecomesSelected() = runBlocking {
        val repo = EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs"))
        val envs = EnvInteractor(accountId = 7, defaultApi = 3, repo = repo)
        val builtIn = repo.awaitReady()
        assertTrue(builtIn.isNotEmpty())

        val mine = EnvRepo.Env("Mine", setOf("127.0.0.1:9100"))
        envs.add(mine)

        // Order counts: the added env is expected after every built-in one.
        assertEquals(builtIn + mine, envs.observeAll().first())
        assertEquals(EnvInteractor.SelectedEnv(mine, "127.0.0.1:9100", 3), envs.observeSelected().first())
    }

    /**
     * When the balancer cannot be reached, the resolver must report the error through Reporter and
     * return the socket cached for that balancer URL.
     */
    @Test fun balancerFailureFallsBackToTheLastResolvedSocket() = runBlocking {
        val errors = mutableListOf<Throwable>()
        val cache = EnvStorage(store("resolved_sockets"))
        val resolver = EnvResolver(cache, object : Reporter {
            override fun onError(error: Throwable) { errors += error }
            override fun onSuccess(map: Map<String, String>) {}
        })
        // A plain ssl address with surrounding spaces resolves to the trimmed address, and it
        // reports no error, since errors holds only one entry at the end.
        assertEquals("ssl://trade.example.com:443", resolver.resolve(" ssl://trade.example.com:443 ").toString())

        val balancer = "http://127.0.0.1:1/balancer"
        cache.put(balancer, "10.0.0.5:7000")
        assertEquals(EnvResolver.ServerAddress("10.0.0.5", 7000, false), resolver.resolve(balancer))
        assertEquals(1, errors.size)
    }

    /**
     * Builds a CurrentUserDataStoreHolder whose stores live in the temporary folder, follow the
     * given user flow and run no migrations, so a test changes user by setting user.value.
     */
    private fun holder(user: MutableStateFlow<String?>) = CurrentUserDataStoreHolder(
        provider = DataStoreProvider { name, migrations -> PreferenceDataStoreFactory.create(migrations = migrations, scope = scope) { folder.root.resolve("$name.preferences_pb") } },
        currentUserIdentifier = { user },
        migrationsProvider = { emptyList() },
    )

    /**
     * The passcode is checked against what was set for the current user, and observeState turns
     * true only once an auth token is stored. set returns a Job that is joined so the write is
     * done before validate reads it. After switching to bob, the holder serves bob's stores, where
     * alice's passcode does not validate.
     */
    @Test fun passcodeIsKeptPerUserAndCountsOnlyWithAnAuthToken() = runBlocking {
        val user = MutableStateFlow<String?>("alice")
        val holder = holder(user)
        val auth = AuthRepo(holder)
        val passcode = PasscodeInteractor(PasscodeRepo(holder), auth, OnboardRepo(holder), scope)

        passcode.set("1234".toByteArray()).join()
        assertTrue(passcode.validate("1234".toByteArray()))
        assertFalse(passcode.validate("4321".toByteArray()))
        assertFalse(passcode.observeState().first())
        auth.authToken.set("token")
        assertTrue(passcode.observeState().first())

        user.value = "bob"
        assertFalse(passcode.validate("1234".toByteArray()))
    }

    /**
     * The interactor takes the stored user from its supplier and saves through its callback.
     * Repeating updateUser with the same value must not save again, and the user read from the
     * supplier is never saved, so saved holds bob exactly once.
     */
    @Test fun currentUserIsCachedAndSavedOnlyWhenItChanges() = runBlocking {
        val saved = mutableListOf<String>()
        // Unconfined: the interactor's first read of the stored user is done when it is built.
        val users = CurrentUserInteractor(CoroutineScope(Dispatchers.Unconfined), { MutableStateFlow<String?>("alice") }, { saved += it })
        assertEquals("alice", users.observeUser().first())
        assertEquals("alice", users.currentUser)
        users.updateUser("bob")
        users.updateUser("bob")
        assertEquals(listOf("bob"), saved)
    }

    /**
     * Library and wrapper settings are kept per namespace and apart from each other, while the
     * chart period follows the user. main2's value is set and then removed, so its map is empty;
     * the wrapper value for main leaves the library value dark untouched. After switching to bob,
     * the period reads back as null.
     */
    @Test fun chartSettingsAreKeptPerNamespaceAndThePeriodPerUser() = runBlocking {
        val user = MutableStateFlow<String?>("alice")
        val repo = ChartSettingsRepoImpl(holder(user))
        repo.setLibrarySettingsValue("main", "theme", "dark")
        repo.setLibrarySettingsValue("main2", "theme", "light")
        repo.removeLibrarySettingsValue("main2", "theme")
        repo.setWrapperSettingsValue("main", "theme", "wrapper")
        SetChartPeriodUseCaseImpl(repo, scope, Dispatchers.IO)(Period.HOUR4)
        assertEquals(mapOf("theme" to "dark"), repo.getAllLibrarySettings("main").first())
        assertEquals(emptyMap<String, String>(), repo.getAllLibrarySettings("main2").first())
        assertEquals(mapOf("theme" to "wrapper"), repo.getAllWrapperSettings("main").first())
        assertEquals(Period.HOUR4, repo.getChartsPeriod().first())
        user.value = "bob"
        assertEquals(null, repo.getChartsPeriod().first())
    }

    /**
     * A fresh user store has no preferred library; after loadChartData the repo reads back
     * DXcharts.
     */
    @Test fun preferredChartLibraryIsStored() = runBlocking {
        val repo = TradingSettingsRepoImpl(holder(MutableStateFlow("alice")))
        assertEquals(null, repo.getPreferredChartLibrary().first())
        SetPreferredChartLibraryUseCaseImpl(repo, scope, Dispatchers.IO).loadChartData(ChartLibrary.DXcharts)
        assertEquals(ChartLibrary.DXcharts, repo.getPreferredChartLibrary().first())
    }
}
