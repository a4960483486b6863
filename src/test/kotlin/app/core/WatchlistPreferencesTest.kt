/*
 * Saves sorting descriptors and a sorting mode through WatchlistPreferences for one user, then
 * reads them back through its Rx state streams. It also checks that another user's instance starts
 * with nothing stored.
 */
package app.core

import androidx.test.core.app.ApplicationProvider
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchlistPreferencesTest {

    /** Sorting saved for one user reads back for that user only; private and public lists stay apart. */
    @Test fun sortingIsKeptPerUserAndPerList() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val alice = WatchlistPreferences(context, "alice")
        val order = listOf(WatchlistSortingDescriptor(7, 0), WatchlistSortingDescriptor(3, 1))
        alice.setSortingDescriptors(ListOfWatchlistSortingDescriptors(order))
        alice.setSortingMode(2)

        // blockingFirst takes the first value a stream emits, so each stream must emit its stored
        // value at once.
        assertEquals(order, alice.currentSortingState.blockingFirst())
        // The descriptors set above show up in currentSortingState only, while defaultSortingState
        // stays empty.
        assertEquals(emptyList<WatchlistSortingDescriptor>(), alice.defaultSortingState.blockingFirst())
        assertEquals(2, alice.sortingState.blockingFirst())
        val bob = WatchlistPreferences(context, "bob")
        // A different user with nothing stored gets an empty descriptor list and a mode of -1.
        assertEquals(emptyList<WatchlistSortingDescriptor>(), bob.currentSortingState.blockingFirst())
        assertEquals(-1, bob.sortingState.blockingFirst())
    }
}
