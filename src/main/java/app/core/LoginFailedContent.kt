/*
 * Shows a failed login as a centred column: a fixed failure heading, the throwable's message when
 * it has one, a full-width retry button and a text button back to the login form. Both buttons
 * only call the callbacks they are given, so the caller decides what retrying and returning do.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R

/**
 * The last-user login's failure (written from its caller): why the login failed, a retry and a way
 * back to the login form.
 */
@Composable
fun LoginFailedContent(
    throwable: Throwable,
    onRetryClick: () -> Unit,
    onLoginButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its own size or padding applies before the full-size
    // fill and the 16 dp inset; the 12 dp gaps are centred as one group vertically.
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.login_failed))
        // A throwable with a null message adds no line, which leaves the heading directly above
        // the retry button.
        throwable.message?.let { Text(it) }
        Button(onClick = onRetryClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.retry)) }
        TextButton(onClick = onLoginButtonClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.login_again)) }
    }
}
