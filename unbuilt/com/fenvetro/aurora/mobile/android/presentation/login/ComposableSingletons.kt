/*
 * Holds one cached composable lambda that takes an AnimatedVisibilityScope and draws the login
 * image with 90 dp of padding above and 70 dp below.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.DrawableRes

internal object ComposableSingletons {
    object ContentDataKt {
        /**
         * The lambda is keyed by a fixed number, and the scope parameter is never read.
         */
        val `lambda-1` = composableLambdaInstance(417323409, false) @Composable { scope: AnimatedVisibilityScope ->
            Image(
                painter = painterResource(id = DrawableRes.loginImage),
                contentDescription = null,
                Modifier.padding(top = 90.dp, bottom = 70.dp),
            )
        }
    }
}
