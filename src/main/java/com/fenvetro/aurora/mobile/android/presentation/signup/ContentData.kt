/*
 * Draws the sign-up entry screen as one centred column: an illustration fills the free height
 * above two full-width buttons. It keeps no state; each button only passes a fixed Input to
 * onAction, and the caller decides what happens next.
 */
package com.fenvetro.aurora.mobile.android.presentation.signup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.core.IconRes
import app.core.StringResources
import app.core.primaryButton
import app.core.primaryTextButton
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel.Input

@Composable
fun ContentData(
    data: Data,
    modifier: Modifier = Modifier,
    onAction: (Input) -> Unit
) {
    // The 100 dp bottom padding is added after screenPadding, which lifts the buttons above the
    // lower edge; children are spaced 16 dp apart.
    Column(
        modifier = modifier
            .fillMaxSize()
            .screenPadding()
            .padding(bottom = 100.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the image whatever height the buttons leave, so on short screens the
        // image shrinks and the buttons stay in place; the null description makes screen readers
        // skip it.
        Image(
            painter = painterResource(IconRes.icon_image_signup),
            contentDescription = null,
            modifier = Modifier.weight(1f)
        )
        primaryButton(
            text = stringResource(StringResources.SignUpEmailTitle),
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    // A fixed, non-localized description, so lookups by content description find
                    // this button in any language.
                    contentDescription = "button_sign_up"
                },
            onClick = {
                onAction(Input.SignUpClick)
            }
        )
        // The 35 dp top padding adds to the 16 dp column spacing, which puts this secondary action
        // 51 dp below the main button.
        primaryTextButton(
            text = stringResource(StringResources.HaveAccount),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 35.dp)
                .semantics {
                    contentDescription = "button_have_account"
                },
            onClick = {
                onAction(Input.HaveAccountClick)
            }
        )
    }
}
