/*
 * Measures how many bytes a Bundle takes once written to a Parcel, and breaks that size down per
 * key. The breakdown removes keys one at a time, credits each key with the drop in size, and then
 * restores every entry from a copy.
 */
package app.core

import android.os.Bundle
import android.os.Parcel

object BundleSizeUtils {

    fun measureBundle(bundle: Bundle): Int {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            return parcel.dataSize()
        } finally {
            // Recycling sits in finally, so the parcel goes back to the pool even if writing
            // throws.
            parcel.recycle()
        }
    }

    fun describeBundle(bundle: Bundle): BundleEntry {
        val children = ArrayList<BundleEntry>(bundle.size())
        val fullBundle = Bundle(bundle)
        try {
            var prevSize = measureBundle(bundle)
            // Keys come from the copy, since entries are removed from the original while measuring
            fullBundle.keySet().forEach { key ->
                bundle.remove(key)
                val newSize = measureBundle(bundle)
                // For example, if the size falls from 200 to 150 after removing "a", then "a" is
                // credited 50. The credits add up to the full size minus the size of an empty
                // bundle.
                children += BundleEntry(key, prevSize - newSize, emptyList())
                prevSize = newSize
            }
        } finally {
            // This runs in finally, so the caller's bundle gets its entries back even if measuring
            // fails.
            bundle.putAll(fullBundle)
        }
        return BundleEntry("Bundle${System.identityHashCode(bundle)}", measureBundle(bundle), children)
    }
}
