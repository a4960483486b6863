/*
 * Renders the add-server dialog as a stateless Compose form. Field values come from the
 * ServerAddViewModel.Data snapshot, and each user gesture goes back through onAction as an Input.
 * The composable never changes state itself, so the screen updates only when the caller passes a
 * new Data.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_add_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.core.StringRes

@Composable
internal fun ContentData(
    data: ServerAddViewModel.Data,
    onAction: (ServerAddViewModel.Input) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Sets onPrimary as the default content color so that Text and Switch inside stay readable
    // against the primary background painted on the Column.
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onPrimary
    ) {
        // The Box fills the height and centers the form vertically, while the caller's modifier is
        // applied to the Column, not to the Box.
        Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            Column(
                modifier = modifier
                    .background(MaterialTheme.colors.primary)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(StringRes.add_server),
                    modifier = Modifier.fillMaxWidth().semantics {
                        // Fixed, non-localized content descriptions give tests and accessibility
                        // tools stable handles for these nodes.
                        contentDescription = "add_server_dialog"
                    },
                    style = MaterialTheme.typography.h6,
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("It's a balancer")
                    // The new checked value is discarded and only ToggleBalancer is sent. The
                    // switch moves once the view model flips data.isBalancer.
                    Switch(
                        checked = data.isBalancer,
                        onCheckedChange = { onAction(ServerAddViewModel.Input.ToggleBalancer) }
                    )
                }

                // Each keystroke must round-trip through NameChanged and come back in data.name.
                // If the view model drops an update, the typed text does not appear.
                TextField(
                    value = data.name.toString(),
                    onValueChange = { name -> onAction(ServerAddViewModel.Input.NameChanged(name)) },
                    placeholder = { Text(stringResource(StringRes.server_name)) },
                    modifier = Modifier.fillMaxWidth().semantics {
                        contentDescription = "server_name"
                    },
                )

                TextField(
                    value = data.address.toString(),
                    onValueChange = { address -> onAction(ServerAddViewModel.Input.AddressChanged(address)) },
                    modifier = Modifier.fillMaxWidth().semantics {
                        contentDescription = "server_address"
                    },
                    placeholder = {
                        Text(
                            if (data.isBalancer) stringResource(StringRes.balancer_address)
                            else stringResource(StringRes.connection_address)
                        )
                    },
                )

                // Save carries no payload, so the view model has to act on the Data it already
                // holds.
                Button(
                    onClick = { onAction(ServerAddViewModel.Input.Save) },
                    modifier = Modifier.fillMaxWidth().semantics {
                        contentDescription = "save_button"
                    },
                ) {
                    Text(stringResource(StringRes.save))
                }
            }
        }
    }
}
