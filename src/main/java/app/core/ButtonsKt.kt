/*
 * Provides three Compose buttons that share a 56 dp minimum height and single-line h6 text: a
 * solid negative button, a gradient primary button that cross-fades its label with a spinner while
 * loading, and a borderless text button. Colors come from ColorRes resources. negativeButton and
 * primaryTextButton chain the caller's modifier after their size defaults. primaryButton instead
 * applies its size defaults after the caller's modifier.
 */
package app.core

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun negativeButton(
	text: String,
	modifier: Modifier = Modifier,
	backgroundColor: Color = colorResource(ColorRes.negativeBackground),
	contentColor: Color = colorResource(ColorRes.buttonContent),
	onClick: () -> Unit)
{
	// Only the background is set through the button colors; contentColor is passed straight to the
	// Text instead.
	val buttonColors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)

	val sizeModifier = Modifier
		.defaultMinSize(minHeight = 56.dp)
		.height(IntrinsicSize.Min)
		.then(modifier) // to override min size

	Button(onClick = onClick, modifier = sizeModifier, colors = buttonColors) {
		Text(text = text, color = contentColor, style = MaterialTheme.typography.h6, maxLines = 1)
	}
}

@Composable
fun primaryButton(
	text: String,
	modifier: Modifier = Modifier,
	loading: Boolean = false,
	enabled: Boolean = true,
	onClick: () -> Unit
) {
	val sizeModifier = modifier
		.defaultMinSize(minHeight = 56.dp)
		.height(IntrinsicSize.Min)
		.width(IntrinsicSize.Max)

	// Loading turns the button off even when enabled is true, so clicks are ignored while the
	// spinner shows.
	val isButtonEnabled = !loading && enabled

	// The Button itself is transparent and gets empty content padding below, so the gradient Box
	// inside paints the whole visible fill edge to edge.
	val buttonColors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)

	Button(onClick = onClick, modifier = sizeModifier, enabled = isButtonEnabled, colors = buttonColors, contentPadding = PaddingValues()) {
		// progressAlpha animates toward 1 when idle and toward 0 when loading; the text uses it
		// directly and the spinner uses 1 - progressAlpha, so the two cross-fade.
		val progressAlpha by animateFloatAsState(if (loading) 0f else 1f)
		// The background dims by at most a third: loading gives 1 - 1/3 ≈ 0.67, and idle gives 1.
		val backgroundAlpha = 1 - (1-progressAlpha)/3
		// When disabled, both ends of the gradient use the same color, which gives a flat fill.
		val gradientColors = listOf(colorResource(if (enabled) ColorRes.gradientStart else ColorRes.disabledGradient), colorResource(if (enabled) ColorRes.gradientEnd else ColorRes.disabledGradient))
		val actionColor = if (enabled) ColorRes.buttonContent else ColorRes.disabledContent

		// Padding is applied after the background, so the gradient fills the full size while the
		// content stays inset.
		val mainModifier = Modifier.fillMaxSize().background(brush = Brush.verticalGradient(gradientColors), alpha = backgroundAlpha)
			.padding(ButtonDefaults.ContentPadding)

		// The spinner and the text overlap in the same centered Box, and only their alphas decide
		// which one shows.
		Box(modifier = mainModifier, contentAlignment = Alignment.Center) {
			CircularProgressIndicator(modifier = Modifier.alpha(1 - progressAlpha).size(24.dp), color = colorResource(actionColor), strokeWidth = 2.dp)
			Text(text = text, color = colorResource(actionColor), style = MaterialTheme.typography.h6, modifier = Modifier.alpha(progressAlpha), maxLines = 1)
		}
	}
}

@Composable
fun primaryTextButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
	val buttonColors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)

	val sizeModifier = Modifier
		.defaultMinSize(minHeight = 56.dp)
		.height(IntrinsicSize.Min)
		.then(modifier) // to override min size

	// A zero-width transparent border, together with the transparent background, leaves only the
	// text visible.
	val border = BorderStroke(0.dp, Color.Transparent)

	OutlinedButton(onClick = onClick, modifier = sizeModifier, colors = buttonColors, border = border) {
		// The label uses the theme's secondary color and overrides the h6 size with 17 sp.
		Text(text = text, color = MaterialTheme.colors.secondary, style = MaterialTheme.typography.h6, fontSize = 17.sp, maxLines = 1)
	}
}
