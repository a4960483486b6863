/*
 * Overlays a debug footer on top of any screen content, driven by DebugViewModel. DebugContainer
 * gets the view model through Hilt and turns each effect into a navigation call. It passes the
 * current state and the view model's action callback to DebugContent. User taps become Actions
 * sent to the view model, and screen changes happen only through the Effects handled here, never
 * directly from the UI.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.popUpToTop
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
fun DebugContainer(navController: NavController, content: @Composable () -> Unit) {
  // hiltViewModel scopes the instance to the current ViewModelStoreOwner, typically the navigation
  // back stack entry, so recompositions reuse the same view model.
  val viewModel: DebugViewModel = hiltViewModel()
  // The trailing lambda receives a ScreenViewModel.State, which is forwarded unchanged to
  // DebugContent together with viewModel.onAction.
  com.fenvetro.aurora.mobile.android.navigation.Screen(
      onEffect = { effect ->
        when (effect) {
          DebugViewModel.Effect.AddEnv   -> navController.navigate(Routes.DebugRoute.EnvRoute.instance.addRoute.route)
          DebugViewModel.Effect.SelectEnv -> navController.navigate(Routes.DebugRoute.EnvRoute.instance.selectRoute.route)
          DebugViewModel.Effect.Start    -> navController.navigate(Routes.Start.instance.route) { popUpToTop(navController) }
        }
      },
  ) { state ->
    DebugContent(
      state   = state,
      onAction = viewModel.onAction,
      content = content,
    )
  }
}

@Composable
private fun DebugContent(
    state: ScreenViewModel.State,
    onAction: (DebugViewModel.Action) -> Unit,
    content: @Composable () -> Unit
) {
  // Both loading and error render only the wrapped content, so the content is never hidden by
  // state changes and the debug overlay appears only once data is present.
  StateCrossfade(
      state = state,
      loading = { content() },
      error = { content() },
      data = { data ->
        Box {
          // Content is drawn first inside the Box, so the Column after it is stacked on top as an
          // overlay.
          content()
          Column(modifier = Modifier.screenPadding()) {
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
              // isAvailable picks between the visible footer and an invisible tap target that only
              // asks the view model to toggle the footer.
              if (data.isAvailable) {
                Column(horizontalAlignment = Alignment.End) {
                  // Tapping the row and tapping the checkbox both send ToggleWebLogin. The
                  // checkbox's new value is ignored, so the checked state shown comes back only
                  // from data.isWebLogin.
                  Row(
                      modifier = Modifier.clickable { onAction(DebugViewModel.Action.ToggleWebLogin) },
                      verticalAlignment = Alignment.CenterVertically,
                      horizontalArrangement = Arrangement.Start,
                  ) {
                    Checkbox(
                      checked = data.isWebLogin,
                      onCheckedChange = { onAction(DebugViewModel.Action.ToggleWebLogin) },
                      modifier = Modifier.semantics { contentDescription = "switch_web_login" }
                    )

                    Text(
                      text = "Login via web portal",
                      color = MaterialTheme.colors.onBackground
                    )
                  }

                  // With a null server no selector is shown. Otherwise host and port edits are
                  // reported as EditHost and EditPort actions rather than changed here.
                  data.server?.let {
                    ServerSelector(
                      host = it.host,
                      port = it.port,
                      modifier = Modifier
                        .semantics { contentDescription = "footer_change_button" },
                      onEditHost = { onAction(DebugViewModel.Action.EditHost) },
                      onEditPort = { onAction(DebugViewModel.Action.EditPort) }
                    )
                  }
                }
              }
              else {
                // Hidden tap target without ripple that toggles the debug footer
                val interactionSource = remember { MutableInteractionSource() }
                // indication = null removes the ripple, so this 100dp square draws nothing and
                // gives no visual feedback when tapped.
                Box(
                  modifier = Modifier
                    .size(100.dp)
                    .clickable(indication = null, interactionSource = interactionSource) {
                      onAction(DebugViewModel.Action.ToggleFooter)
                    }
                )
              }
            }
          }
        }
      }
  )
}
