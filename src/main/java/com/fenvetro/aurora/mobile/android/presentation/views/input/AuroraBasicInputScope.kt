package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import app.core.AuroraInputSpecs
import app.core.InputColors
import app.core.InputColorsSource
import app.core.InputLabelStyle

/**
 * Scope that provides basic input state and operations.
 */
interface AuroraBasicInputScope {

    /**
     * A boolean flag indicating whether the input is enabled.
     */
    val isEnabled: Boolean

    /**
     * A boolean flag indicating whether the input is read-only.
     */
    val isReadOnly: Boolean

    /**
     * A boolean flag indicating whether the input shows an error.
     */
    val isError: Boolean

    /**
     * A flag indicating whether the [AuroraBasicInput] is currently focused or not.
     */
    val isFocused: Boolean

    /**
     * Updates a flag indicating whether the [AuroraBasicInput] is currently focused or not.
     */
    fun setFocused(focused: Boolean)

    /**
     * A callback to be invoked when the input is clicked.
     */
    val onClick: (() -> Unit)?

    /**
     * A [androidx.compose.ui.focus.FocusRequester] representing the [androidx.compose.ui.focus.focusRequester] assigned to inner text field.
     */
    val focusRequester: FocusRequester

    /**
     * A [InputColors] to represent current [AuroraBasicInput] colors.
     */
    val styles: InputColors

    /**
     * A [AuroraInputSpecs] to represent current [AuroraBasicInput] surface style.
     */
    val surfaceStyle: AuroraInputSpecs

    /**
     * A [InputColors] to represent current [AuroraBasicInput] placeholder style.
     */
    val placeholderStyle: InputColors

    /**
     * A [InputLabelStyle] to represent current [AuroraBasicInput] label style.
     */
    val textStyles: InputLabelStyle

    companion object {

        @Composable
        operator fun invoke(
            enabled: Boolean,
            isError: Boolean,
            onClick: (() -> Unit)?,
            styles: InputColorsSource,
            singleLine: Boolean = true,
            content: @Composable AuroraBasicInputScope.() -> Unit,
        ) {
            // Remembered so focus survives recomposition; a plain field would reset to unfocused
            // each time.
            val isFocused = remember { mutableStateOf(false) }
            // One FocusRequester per composition slot, so callers keep requesting focus on the
            // same inner field.
            val focusRequester = remember { FocusRequester() }
            // Rebuilt on every recomposition, so enabled, onClick and styles always reflect the
            // latest arguments while focus comes from the remembered state.
            val scope = BasicInputScopeImpl(
                enabled = enabled,
                singleLine = singleLine,
                isError = isError,
                onClick = onClick,
                styles = styles,
                focusRequester = focusRequester,
                state = isFocused,
            )
            content(scope)
        }

        private class BasicInputScopeImpl(
            private val enabled: Boolean,
            private val singleLine: Boolean,
            override val isError: Boolean,
            override val onClick: (() -> Unit)?,
            styles: InputColorsSource,
            override val focusRequester: FocusRequester,
            private val state: MutableState<Boolean>,
        ) : AuroraBasicInputScope {

            /**
             * These three are read once from styles when the scope is built and stay fixed until
             * the next recomposition builds a new one.
             */
            override val placeholderStyle: InputColors = styles.placeholderColors()

            override val textStyles: InputLabelStyle = styles.labelStyle()

            override val styles: InputColors = styles.inputColors()

            override val surfaceStyle: AuroraInputSpecs = styles.inputSpecs()

            override val isEnabled: Boolean
                get() = enabled

            /**
             * isReadOnly returns singleLine, so a single-line input reports itself read-only and a
             * multi-line one never does; enabled plays no part here.
             */
            override val isReadOnly: Boolean
                get() = singleLine

            /**
             * Delegates to the remembered state, so writes survive recomposition and recompose
             * readers even though this scope object is rebuilt on every call.
             */
            override val isFocused: Boolean by state

            override fun setFocused(focused: Boolean) {
                // The guard skips writing an equal value, so repeated focus callbacks with the
                // same flag cause no state write.
                if (isFocused != focused) {
                    state.value = focused
                }
            }
        }
    }
}
