/*
 * Holds the close icon and account option lambdas for the selector bottom sheet, each created once
 * with the object. The close icon has no content description, so accessibility services get no
 * label for it.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData

import app.core.DrawableRes

// Shared composable lambdas used by the selector bottom sheet.
object ComposableSingletonsSelectorBottomSheetKt {

    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(DrawableRes.closeSheet),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * Same signature and forwarding body as accountOption in ComposableSingletonsContentDataKt. It
     * passes modifier, account, selected flag and callback to AccountOption unchanged.
     */
    val accountOption: @Composable (Modifier, AccountData, Boolean, () -> Unit) -> Unit =
        { modifier, option, isSelected, onClick ->
            AccountOption(modifier, option, isSelected, onClick)
        }
}
