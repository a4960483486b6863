/*
 * Shows the localized title for one portfolio list-type tab, uppercased and in medium-weight
 * subtitle style.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo
import app.core.StringResources
import java.util.Locale

internal class ContentDataTabTitle(private val type: PortfolioRepo.ListType) {
    @Composable
    fun renderTabTitle() {
        val title = when (type) {
            PortfolioRepo.ListType.ORDERS -> StringResources.ordersTabTitle
            PortfolioRepo.ListType.POSITIONS -> StringResources.positionsTabTitle
        }
        // Locale.ROOT keeps the uppercasing the same on every device, so locale-specific rules
        // such as the Turkish dotted i do not change the title.
        Text(
            text = stringResource(title).uppercase(Locale.ROOT),
            style = MaterialTheme.typography.subtitle1,
            fontWeight = FontWeight.Medium
        )
    }
}
