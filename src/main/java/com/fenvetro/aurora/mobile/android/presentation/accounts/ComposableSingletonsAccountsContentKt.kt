/*
 * Holds three composable lambdas for the accounts screen, each built once as a field: the
 * localized toolbar title, a close icon and the shimmer loading list.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.ToolbarTitle

object ComposableSingletonsAccountsContentKt {
    @JvmField
    val toolbarTitleLambda: @Composable () -> Unit = {
        ToolbarTitle(stringResource(R.string.accounts_title))
    }

    /**
     * The null content description leaves the icon unlabeled for screen readers.
     */
    @JvmField
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Close,
            null,
        )
    }

    @JvmField
    val loadingLambda: @Composable () -> Unit = {
        ContentLoading()
    }
}
