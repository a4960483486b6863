/*
 * Shows a bottom sheet with a header that carries a string-resource title and a close action,
 * above a top-aligned column with one caller-rendered row per option. For each option, the item
 * lambda receives a full-width modifier, the option itself, whether isSelectedPredicate accepts
 * it, and a callback that passes that option to onChoose. Closing the sheet is reported only
 * through onClose.
 */
package app.core

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.util.function.Predicate

@Composable
public fun <T> SelectorBottomSheet(
    options: List<T>,
    @StringRes titleId: Int,
    item: @Composable (Modifier, T, Boolean, () -> Unit) -> Unit,
    isSelectedPredicate: Predicate<T>,
    onChoose: (T) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BottomSheetLayout(
        header = {
            val stringResource =
                stringResource(
                    id = titleId,
                )
            BottomSheetHeader(
                title = stringResource,
                padding = it,
                onClose = onClose,
            )
        },
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier.padding(it.verticalSum()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // An empty options list leaves only the header and an empty column. The predicate
                // is tested for every option on each composition, so more than one row can show as
                // selected.
                options.forEach { option ->
                    item(
                        Modifier
                            .fillMaxWidth()
                            .padding(it.horizontalSum()),
                        option,
                        isSelectedPredicate.test(option),
                        {
                            onChoose(option)
                        },
                    )
                }
            }
        },
    )
}
