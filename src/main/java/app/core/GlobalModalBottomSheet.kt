/*
 * Hosts a modal bottom sheet whose body comes from a shared state object, and exposes that state
 * to the screen content through a composition local. rememberGlobalModalBottomSheetState wraps
 * Material's remembered sheet state in GlobalModalBottomSheetState. GlobalModalBottomSheet hands
 * that sheet state to ModalBottomSheetLayout and draws state.sheetContent inside a shaped Surface.
 * GlobalModalBottomSheetWithValue builds the state from a starting value and delegates to
 * GlobalModalBottomSheet.
 */
package app.core

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.bottomsheet.GlobalModalBottomSheetState
import androidx.compose.animation.core.AnimationSpec

/**
 * The default factory calls error, so reading this local where no GlobalModalBottomSheet has
 * provided it throws instead of returning a value.
 */
val LocalGlobalModalBottomSheetState = compositionLocalOf<GlobalModalBottomSheetState> {
  error("No GlobalModalBottomSheetState provided yet")
}

/**
 * The arguments go to rememberModalBottomSheetState by position. skipHalfExpanded defaults to true
 * here, so the sheet moves between Hidden and Expanded without the half-expanded stop.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberGlobalModalBottomSheetState(
  initialValue: ModalBottomSheetValue,
  animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
  skipHalfExpanded: Boolean = true,
  confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true }
) = GlobalModalBottomSheetState(
  rememberModalBottomSheetState(initialValue, animationSpec, confirmValueChange, skipHalfExpanded)
)

/**
 * Swipe gestures are off by default, and the default shape rounds only the top two corners, by
 * 28dp each.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GlobalModalBottomSheet(
  modifier: Modifier = Modifier,
  state: GlobalModalBottomSheetState = rememberGlobalModalBottomSheetState(
    ModalBottomSheetValue.Hidden
  ),
  shape: Shape = RoundedCornerShape(
    topStart = CornerSize(28.dp),
    topEnd = CornerSize(28.dp),
    bottomEnd = CornerSize(0.dp),
    bottomStart = CornerSize(0.dp)
  ),
  elevation: Dp = ModalBottomSheetDefaults.Elevation,
  backgroundColor: Color = AppThemeTokens.colors.palette.background,
  contentColor: Color = contentColorFor(backgroundColor),
  scrimColor: Color = MaterialTheme.colors.background.copy(alpha = 0.6f),
  sheetGesturesEnabled: Boolean = false,
  content: @Composable () -> Unit
) {
  // Elevation targets 0.dp as soon as the target value becomes Hidden, so the shadow fades while
  // the sheet is still sliding out. The 1dp spacer plus the 10dp top padding leave an 11dp
  // transparent band above the Surface, where its shadow can show inside the outer rectangular
  // sheet.
  ModalBottomSheetLayout(
    modifier = modifier,
    // The sheet itself stays transparent and flat; the inner Surface draws the shape and animated elevation.
    sheetContent = {
      val elevationState by animateDpAsState(
        targetValue = if (state.sheetState.targetValue == ModalBottomSheetValue.Hidden) 0.dp else elevation
      )
      Spacer(Modifier.height(1.dp))
      Surface(
        modifier = Modifier.padding(top = 10.dp),
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevationState
      ) {
        // Here this is the sheet's ColumnScope, so the stored content lays out in that column and
        // also receives the Material sheet state.
        state.sheetContent(this, state.sheetState)
      }
    },
    sheetState = state.sheetState,
    sheetGesturesEnabled = sheetGesturesEnabled,
    sheetShape = RectangleShape,
    sheetElevation = 0.dp,
    sheetBackgroundColor = Color.Transparent,
    sheetContentColor = contentColor,
    scrimColor = scrimColor,
    content = {
      CompositionLocalProvider(LocalGlobalModalBottomSheetState.provides(state)) {
        // Only content sits inside the provider. The sheet body above is a separate lambda, so it
        // does not see this state through the local unless an outer provider supplies one.
        content()
      }
    }
  )
}

/**
 * The value argument only sets the starting position, because the sheet state is remembered.
 * skipHalfExpanded defaults to false here, and gestures keep GlobalModalBottomSheet's default of
 * off because they are not passed through.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GlobalModalBottomSheetWithValue(
  modifier: Modifier = Modifier,
  value: ModalBottomSheetValue = ModalBottomSheetValue.Hidden,
  skipHalfExpanded: Boolean = false,
  shape: Shape = RoundedCornerShape(
    topStart = CornerSize(28.dp),
    topEnd = CornerSize(28.dp),
    bottomEnd = CornerSize(0.dp),
    bottomStart = CornerSize(0.dp)
  ),
  elevation: Dp = ModalBottomSheetDefaults.Elevation,
  backgroundColor: Color = AppThemeTokens.colors.palette.background,
  contentColor: Color = contentColorFor(backgroundColor),
  scrimColor: Color = MaterialTheme.colors.background.copy(alpha = 0.6f),
  content: @Composable () -> Unit
) {
  GlobalModalBottomSheet(
    modifier = modifier,
    state = rememberGlobalModalBottomSheetState(value, skipHalfExpanded = skipHalfExpanded),
    shape = shape,
    elevation = elevation,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    scrimColor = scrimColor,
    content = content
  )
}
