/*
 * Writes a chart state through one UserStoreImpl and reads it back through new instances. This
 * shows the value outlives the object, stays with its user and is removed by null.
 */
package app.core

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserStoreTest {

    @Test
    fun chartStateIsKeptPerUserAcrossStoreInstancesAndNullRemovesIt() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Every statement builds a new instance, so the value must be kept outside the object.
        UserStoreImpl(ctx, "alice").chartState = "{\"period\":\"1D\"}"

        assertEquals("{\"period\":\"1D\"}", UserStoreImpl(ctx, "alice").chartState)
        // Another user name sees no value.
        assertNull(UserStoreImpl(ctx, "bob").chartState)

        UserStoreImpl(ctx, "alice").chartState = null
        // Writing null leaves nothing to read back.
        assertNull(UserStoreImpl(ctx, "alice").chartState)
    }
}
