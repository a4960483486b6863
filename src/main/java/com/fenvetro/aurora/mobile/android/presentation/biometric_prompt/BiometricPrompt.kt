/*
 * Runs a biometric check from Compose. The view model's outcome flow is collected as state, and
 * each change of outcome runs an effect that either launches the enrollment contract or shows an
 * AndroidX BiometricPrompt. When enrollment returns, the view model is sent Start. When the prompt
 * ends, its result is sent back as PromptFinish, with success or failure wrapped in a Result. The
 * prompt is hosted by an AppCompatActivity found by unwrapping the context, and its texts come
 * from string resources.
 */
package com.fenvetro.aurora.mobile.android.presentation.biometric_prompt

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import app.core.EnrollContract
import com.fenvetro.aurora.mobile.android.errors.BiometricCanceledException
import com.fenvetro.aurora.mobile.android.errors.BiometricException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor

/**
 * Represents a biometric prompt content that do UI effects by biometric interactor outputs. Handles
 * the provided biometric prompt view model inputs.
 */
@Composable
fun BiometricPromptContent(
    model: BiometricPromptViewModel = hiltViewModel(),
) {
    // The initial null matches the null branch below, so nothing is shown until the flow emits an
    // outcome.
    val state = model.state.collectAsState(null)
    val context = LocalContext.current
    // The status returned by enrollment is ignored, so any return from enrollment restarts the
    // flow with Start.
    val launcher =
        rememberLauncherForActivityResult(EnrollContract(context)) { status: BiometricInteractor.Status ->
            model.onAction(BiometricPromptViewModel.Input.Start)
        }
    val status = resolveStatus(state)

    // The effect is keyed on the outcome, so it reruns only when a new outcome differs by equality
    // from the last one.
    LaunchedEffect(status) {
        when (resolveStatus(state)) {
            is BiometricPromptViewModel.Outcome.Enroll -> {
                launcher.launch(Unit)
            }
            is BiometricPromptViewModel.Outcome.Prompt -> createBiometricPrompt(
                context,
                onFinish = { result ->
                    model.onAction(BiometricPromptViewModel.Input.PromptFinish(result))
                }
            ).authenticate(createPromptInfo(context))
            null -> Unit
        }
    }
}

private fun resolveStatus(
    state: State<BiometricPromptViewModel.Outcome?>
) = state.value

fun createBiometricPrompt(
    context: Context,
    onFinish: (Result<Unit>) -> Unit
): BiometricPrompt {
    // The context chain must contain an AppCompatActivity, or this throws a NullPointerException.
    val activity = findActivity(context)!!
    // Callbacks run on the main thread, so onFinish reaches the view model there.
    val executor = ContextCompat.getMainExecutor(context)
    val callback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // runCatching around a block that always throws turns each error code into a
            // Result.failure.
            onFinish(runCatching {
                // The three cancel codes become BiometricCanceledException, so a user cancel can
                // be told apart from other failures, which keep their code and message.
                if (errorCode in arrayOf(
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                        BiometricPrompt.ERROR_USER_CANCELED,
                        BiometricPrompt.ERROR_CANCELED,
                    )
                ) {
                    throw BiometricCanceledException()
                } else {
                    throw BiometricException(errorCode, errString.toString())
                }
            })
        }

        override fun onAuthenticationSucceeded(
            result: BiometricPrompt.AuthenticationResult
        ) {
            onFinish(Result.success(Unit))
        }
    }

    return BiometricPrompt(activity, executor, callback)
}

@Suppress("SameParameterValue")
fun createPromptInfo(
    context: Context,
    @StringRes titleRes: Int = app.core.StringRes.promptTitle,
    @StringRes subtitleRes: Int = app.core.StringRes.promptSubtitle,
    @StringRes negativeButtonRes: Int? = app.core.StringRes.promptNegativeButton,
    confirmationRequired: Boolean = false
): BiometricPrompt.PromptInfo = buildPromptInfo(
    title = context.getString(titleRes),
    subtitle = context.getString(subtitleRes),
    negativeButtonText = negativeButtonRes?.let { context.getString(it) },
    confirmationRequired = confirmationRequired
)

@Suppress("SameParameterValue")
fun buildPromptInfo(
    title: String,
    subtitle: String,
    negativeButtonText: String?,
    confirmationRequired: Boolean,
): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
    .setTitle(title)
    .setSubtitle(subtitle)
    .apply { negativeButtonText?.let { setNegativeButtonText(it) } }
    .setConfirmationRequired(confirmationRequired)
    .setAllowedAuthenticators(
        BIOMETRIC_WEAK
    ).build()

/**
 * Walks the baseContext chain. A theme wrapper around an activity resolves to that activity in one
 * step, while the application context ends in null.
 */
private tailrec fun findActivity(context: Context): AppCompatActivity? = when (context) {
    is AppCompatActivity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}
