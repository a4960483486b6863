/*
 * Reads the installed app's version code as a Long, using the compat helper so older platform
 * versions also work.
 */
package app.core

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

class AppVersionProvider {

    fun getVersionCode(ctx: Context): Long {
        val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)

        return PackageInfoCompat.getLongVersionCode(packageInfo)

    }

}
