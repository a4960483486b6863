/*
 * Shows a bottom sheet for picking one environment from a list. The header shows a title and a
 * close action. The body lists each option in a top-aligned column and marks the one equal to
 * selected. Choosing an option reports it through onChoose and does not close the sheet itself.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun EnvSelectorBottomSheet(
    options: List<String>,
    selected: String,
    onChoose: (String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    bottomSheet(
        header = { pad ->
            bottomSheetHeaderText(
                text = stringResource(R.string.env_selector_title),
                onClose = onClose,
                padding = pad
            )
        },
        content = { pad ->
            Column(
                modifier = Modifier.padding(verticalPadding(pad)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Selection uses string equality, so duplicate entries are all marked when they
                // match selected, and none is marked if selected is not among the options.
                options.forEach { env ->
                    envOption(
                        env = env,
                        isSelected = env == selected,
                        onClick = { onChoose(env) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontalPadding(pad))
                    )
                }
            }
        },
        modifier = modifier
    )
}
