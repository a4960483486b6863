package app.core

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/** Helper to get [android.graphics.Color] from context resources */
fun Context.getColor(@ColorRes id: Int) = ContextCompat.getColor(this, id)

/**
 * Goes through AppCompatResources so vector drawables resolve on all supported API levels.
 */
fun Context.getDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)

/**
 * Extracts [AppScope] from [HasAppScope]
 */
val Context.appScope: AppScope get() = (applicationContext as HasAppScope).appScope

/**
 * Extracts [ClientComponent] from [HasAuthorizedScope]
 */
val Context.authorizedScope: ClientComponent get() = (applicationContext as HasAuthorizedScope).authorizedScope

/**
 * Flags 0 requests only the basic package info; throws NameNotFoundException if the package cannot
 * be found.
 */
val Context.packageInfo: PackageInfo get() = packageManager.getPackageInfo(packageName, 0)

/**
 * Returns name of current version
 */
val Context.versionName: String get() = packageInfo.versionName.toString()
