/*
 * Draws one ServerSelectViewModel.Data snapshot and turns every tap into an Input. The selected
 * server, the API version and the refresh are all kept in the view model, so the radio marks and
 * the version number change only when new Data arrives. The order on screen is the title, one row
 * per server, the version stepper and then the apply button.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_select_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Button
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.core.StringRes

/**
 * The server list with one choice, the API version stepper and the button that applies both
 * (written from SelectEnvironmentContent, which calls it, and from ServerSelectViewModel's inputs).
 */
@Composable
internal fun ContentData(
    data: ServerSelectViewModel.Data,
    onAction: (ServerSelectViewModel.Input) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Texts that set no color of their own draw in onPrimary, which matches the primary background
    // set on the column below.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onPrimary) {
        // The background comes before padding, so the 8 dp inset falls inside the colored area.
        Column(
            modifier = modifier
                .background(MaterialTheme.colors.primary)
                .padding(8.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = stringResource(StringRes.select_server),
                modifier = Modifier.fillMaxWidth().semantics { contentDescription = "select_server_dialog" },
                style = MaterialTheme.typography.h6,
            )
            // Each server is compared to data.selected by equality. With servers "a" and "b" and
            // "b" selected, only the second row is marked. An empty list leaves just the title,
            // the stepper and the button. The description "server_" plus the name lets tests find
            // each row.
            data.servers.forEach { server ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = server == data.selected,
                            onClick = { onAction(ServerSelectViewModel.Input.Select(server)) },
                        )
                        .semantics { contentDescription = "server_$server" },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null so the radio takes no taps itself. The row's selectable
                    // modifier handles them, which gives one click target per row.
                    RadioButton(selected = server == data.selected, onClick = null)
                    Text(server)
                }
            }
            // SpaceBetween puts minus at the left edge, the version in the middle and plus at the
            // right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The button only sends Previous. Any limit on the version is left to the view
                // model, and the shown number changes when new data comes back.
                TextButton(onClick = { onAction(ServerSelectViewModel.Input.Previous) }) { Text("-") }
                // The version number is formatted into the api_version string resource.
                Text(
                    text = stringResource(StringRes.api_version, data.apiVersion),
                    modifier = Modifier.semantics { contentDescription = "api_version" },
                )
                TextButton(onClick = { onAction(ServerSelectViewModel.Input.Next) }) { Text("+") }
            }
            // Apply sends Refresh with no arguments, because the chosen server and version are
            // already held in the view model.
            Button(
                onClick = { onAction(ServerSelectViewModel.Input.Refresh) },
                modifier = Modifier.fillMaxWidth().semantics { contentDescription = "apply_button" },
            ) {
                Text(stringResource(StringRes.apply))
            }
        }
    }
}
