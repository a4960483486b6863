/*
 * Shows a centered error message on a screen: a title, an optional subtitle and an optional action
 * button. The overload taking ScreenViewModel.State.Error only unpacks its title and text and
 * forwards them to the general overload, which does all the layout. Both text parts are turned
 * into plain strings with toString before they are drawn, and both use the same dimmed onSurface
 * color.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.theme.textColor
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import app.core.StringRes

/**
 * Convenience overload for screen state; it passes no modifier, so the error always uses the
 * default Modifier and fills the whole screen.
 */
@Composable
fun AuroraContentError(
  error: ScreenViewModel.State.Error,
  buttonText: String = stringResource(StringRes.errorButtonText),
  onButtonClick: (() -> Unit)? = null
) {
  AuroraContentError(
      title = error.title,
      subtitle = error.text,
      buttonText = buttonText,
      onButtonClick = onButtonClick
  )
}

@Composable
fun AuroraContentError(
  title: CharSequence,
  subtitle: CharSequence?,
  modifier: Modifier = Modifier,
  buttonText: String = stringResource(StringRes.errorButtonText),
  onButtonClick: (() -> Unit)? = null
) {
  // fillMaxSize together with center arrangement and alignment places the content block in the
  // middle of the screen, inside the screen padding.
  Column(
      modifier = modifier.fillMaxSize()
        .screenPadding(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
        text = title.toString(),
        color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h6
    )
    // A null subtitle is left out entirely; when present, a 10dp top gap separates it from the
    // title.
    if (subtitle != null) {
      Text(
          text = subtitle.toString(),
          modifier = Modifier.padding(top = 10.dp),
          color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.subtitle2
      )
    }
    // The button appears only when a click handler is given, so buttonText is ignored otherwise,
    // even though its default resource string is still read.
    if (onButtonClick != null) {
      TextButton(onClick = onButtonClick) {
        // Uppercasing uses the current locale, so the result follows that locale's case rules,
        // such as Turkish "i" becoming dotted "İ".
        Text(
            text = buttonText.toUpperCase(Locale.current),
            color = MaterialTheme.colors.textColor
        )
      }
    }
  }
}
