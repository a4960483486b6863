/*
 * Holds one shared composable lambda that draws an empty 40 dp square Box in a lazy grid item and
 * ignores the item scope.
 */
package com.vanpra.composematerialdialogs.datetime.date

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.ComposableSlot

/**
 * As an object, its lambda is built once and every access returns that same instance.
 */
object `ComposableSingletons$DatePickerKt` {
	//lambda#1
	val boxLambda: ComposableSlot = composableLambdaInstance(-405604768, false) @Composable { _: LazyGridItemScope ->
		Box(modifier = Modifier.size(40.dp))
	}
}
