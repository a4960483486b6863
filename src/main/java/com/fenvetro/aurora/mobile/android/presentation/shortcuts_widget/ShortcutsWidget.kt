/*
 * Shows a row of shortcut items driven by the given store. ShortcutsWidget reports load timing and
 * network-error retries to analytics, collects the store state and crossfades between a
 * placeholder row, the content and the error branch. Content appears only when there are shortcut
 * items; each item is sized so two or three fit across the width, and any extra items are reached
 * by horizontal scrolling. Clicks go back to the store as OnItemClick intents, and in-app links
 * get localized labels looked up from their URL.
 */
package com.fenvetro.aurora.mobile.android.presentation.shortcuts_widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.common.chart.shared.AnalyticsMiddleware.Error as ErrorAttempt
import com.fenvetro.aurora.mobile.common.chart.shared.rememberAnalyticsMiddleware
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsContract
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsContract.ShortcutsIntent
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsContract.Data as ShortcutsState
import com.fenvetro.aurora.mobile.common.feature.shortcuts.NetworkError
import com.fenvetro.aurora.mobile.model.AppUrl

import app.core.Analytics
import app.core.AppTheme
import app.core.LocalPlaceholderBackground
import app.core.StringResources
import app.core.ShortcutsWidgetConfiguration
import app.core.ShortcutsLoadErrorEvent
import app.core.ShortcutsLoadEvent
import app.core.ShortcutsWidgetItem
import app.core.WidgetDimens
import app.core.crossfade
import app.core.PlaceholderView

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

import org.koin.compose.koinInject

@Composable
internal fun ShortcutsWidget(
  store: ShortcutsContract,
  paddingValuesWhenVisible: PaddingValues,
  modifier: Modifier = Modifier,
  analytics: Analytics = koinInject()
) {
  // Feeds the analytics middleware a load-event factory built from the elapsed duration in
  // milliseconds, the load-error event constructor and the state flow. Only NetworkError labels
  // reach it, each turned into an ErrorAttempt that keeps the throwable and attempt number.
  rememberAnalyticsMiddleware(
    { ShortcutsLoadEvent(it.inWholeMilliseconds) },
    ::ShortcutsLoadErrorEvent,
    store.stateFlow,
    store.labels
      .filterIsInstance<NetworkError>()
      .map { ErrorAttempt(it.throwable, it.attemptNumber) },
    analytics
  )
  Box(modifier, Alignment.TopStart) {
    // collectAsState makes each new store state recompose the crossfade below.
    val state = store.stateFlow.collectAsState().value
    // Loading and content get the outer padding, while the error branch does not.
    state.crossfade<ShortcutsState>(
      onLoading = { ShortcutsWidgetLoading(Modifier.padding(paddingValuesWhenVisible)) },
      onContent = { ShortcutsWidgetContent(it, store::accept, paddingValuesWhenVisible) },
      onError = { ShortcutsWidgetError() }
    )
  }
}

@Composable
private fun ShortcutsWidgetContent(
  state: ShortcutsState,
  onIntent: (ShortcutsIntent) -> Unit,
  paddingValues: PaddingValues,
  modifier: Modifier = Modifier
) {
  // The content fades in or out with the item list becoming non-empty or empty, and
  // animateContentSize smooths size changes while items change.
  AnimatedVisibility(
    modifier = modifier
        .fillMaxWidth()
        .padding(paddingValues)
        .animateContentSize(),
    visible = state.shortcutItems.isNotEmpty(),
    content = { ShortcutsWidgetData(state, onIntent) }
  )
}

@Composable
private fun ShortcutsWidgetData(
  state: ShortcutsState,
  onIntent: (ShortcutsIntent) -> Unit,
  modifier: Modifier = Modifier,
) = BoxWithConstraints(modifier) {
  // Available width minus padding on both sides. With assumed values of 360dp maxWidth and 16dp
  // padding, this gives 328dp.
  val itemsWidth = maxWidth - WidgetDimens.horizontalPadding * 2
  // Narrow screens show two items at once, wider ones three
  val maxItems = if (maxWidth < WidgetDimens.compactWidth) 2 else 3
  // The lower bound of 1 keeps the division below from dividing by zero when the list is empty.
  // The upper bound means five items on a narrow screen still size for 2, so the rest scroll.
  val items = state.shortcutItems.size.coerceIn(1..maxItems)
  // Splits the width among visible items after the gaps between them. With 328dp, 3 items and an
  // assumed 8dp spacing, this is (328 - 16) / 3 = 104dp each.
  val width = (itemsWidth - WidgetDimens.itemSpacing * (items - 1)) / items
  ShortcutsLayout(
    modifier = Modifier
        .horizontalScroll(rememberScrollState())
        .padding(horizontal = WidgetDimens.horizontalPadding)
  ) {
    state.shortcutItems.forEach {
      // In-app links take their label from the URL, and all other links keep the item's own name.
      val name = if (it.url.type == AppUrl.Type.IN_APP) mapUrlToIconName(it.url.url) else it.name
      val item = ShortcutsWidgetConfiguration(name, it.icon)
      ShortcutsWidgetItem(
        configuration = item,
        onClick = { onIntent(ShortcutsIntent.OnItemClick(it)) },
        modifier = Modifier
            .shortcutsLayoutItem(item.name)
            .width(width)
      )
    }
  }
}

@Composable
private fun ShortcutsWidgetError() {
  // error() throws IllegalStateException if the store ever reaches the error state.
  error("Error state not supported for ShortcutsWidget")
}

@Composable
private fun ShortcutsWidgetLoading(modifier: Modifier = Modifier) {
  // Placeholders are drawn on the theme surface color, provided to PlaceholderView through
  // LocalPlaceholderBackground.
  val placeholderColor = AppTheme.colors.surface
  CompositionLocalProvider(LocalPlaceholderBackground provides placeholderColor) {
    Row(
      modifier = modifier.padding(horizontal = WidgetDimens.horizontalPadding),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // Three placeholders of equal weight share the row, with itemSpacing gaps between them.
      PlaceholderView(WidgetDimens.placeholderHeight, Modifier.weight(1f))
      Spacer(modifier = Modifier.width(WidgetDimens.itemSpacing))
      PlaceholderView(WidgetDimens.placeholderHeight, Modifier.weight(1f))
      Spacer(modifier = Modifier.width(WidgetDimens.itemSpacing))
      PlaceholderView(WidgetDimens.placeholderHeight, Modifier.weight(1f))
    }
  }
}

@Composable
private fun mapUrlToIconName(url: String): String {
  // Only these three in-app URLs have a localized label.
  return when (url) {
    "app://content/history/trades" -> stringResource(id = StringResources.history_trades)
    "app://content/news" -> stringResource(id = StringResources.news)
    "app://content/account/statement" -> stringResource(id = StringResources.account_statement)
    else -> ""
  }
}
