/*
 * Bundles a Context with a VendorFactory, an ActivityTracker, and the app component's data source
 * provider.
 */
package app.core

import android.content.Context

open class VendorContext(
    override val context: Context,
    vendorFactory: VendorFactory
): HasContext, HasVendorFactory {

    override val vendorFactory: VendorFactory = vendorFactory

    private val component = EntryPoints.get(context.applicationContext, AppComponent2::class.java)

    val vendorHelper = ActivityTracker(context)

    /**
     * Because this is a getter, each read asks the component again rather than returning a stored
     * value.
     */
    val pipes get() = component.dataSourceProvider()
}
