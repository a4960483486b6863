/*
 * Compose function that shows a Badge whose text is the reg2_netbased_label string resource in
 * upper case, passing the caller's modifier straight through.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.R as CoreR
import com.fenvetro.aurora.mobile.android.presentation.views.bages.Badge

@Composable
fun NetBasedAccountBadge(modifier: Modifier = Modifier) {
    Badge(
        text = stringResource(CoreR.string.reg2_netbased_label).uppercase(),
        modifier = modifier
    )
}
