/*
 * Renders an AccountCard with two nulls, true, and no-op callbacks.
 */
package app.core

import androidx.compose.runtime.Composable

@Composable
fun ContentLoading() {
	AccountCard(
		null,
		null,
		true,
		onAccountSelected = {},
		onEmptyAction = {})
}
