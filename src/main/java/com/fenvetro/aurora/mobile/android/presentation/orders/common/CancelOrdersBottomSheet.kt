/*
 * Shows a bottom sheet that lists every order in one cancellation group and offers a single cancel
 * button. The caller supplies the group and both callbacks. Tapping the button only calls
 * onCancelClick, and the close control in the header only calls onDismissClick, so the actual
 * cancelling and closing happen elsewhere. Each order is drawn by OrderItem as one styled text
 * line.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.repos.order.model.CancellationOrderGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData

import app.core.BottomSheet
import app.core.BottomSheetHeaderText
import app.core.AppColors
import app.core.ColorRes
import app.core.StringRes
import app.core.negativeButton
import app.core.StringResources
import app.core.decimalToString
import app.core.formatSize
import app.core.normalizeNumber
import app.core.selectBySign
import app.core.typeLabel
import app.core.expirationLabel
import com.fenvetro.aurora.mobile.android.presentation.theme.borderColor
import com.fenvetro.aurora.mobile.android.presentation.theme.hintColor

@Composable
fun CancelOrdersBottomSheet(
    cancellationGroup: CancellationOrderGroupData,
    onDismissClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The header lambda gets padding from BottomSheet and passes it on as contentPadding, so the
    // title lines up with the sheet's body, which uses the padding it is given the same way.
    BottomSheet(
        header = {
            BottomSheetHeaderText(
                text = stringResource(StringResources.cancelOrdersTitle, cancellationGroup.instrumentName),
                contentPadding = it,
                onClose = onDismissClick,
            )
        },
        modifier = modifier,
    ) { padding ->
        Column(Modifier.padding(padding)) {
            LazyColumn(modifier = Modifier.padding(bottom = 10.dp).fillMaxWidth()) {
                // Orders are keyed by id. LazyColumn throws if two items share a key, so ids
                // within a group must be unique.
                items(
                    items = cancellationGroup.orderGroupData.orders,
                    key = { it.id }
                ) { order ->
                    OrderItem(order)
                }
            }
            // The content description is a fixed, non-localized string. Tests and accessibility
            // services can find the button by it, whatever the button's visible label says.
            negativeButton(
                text = stringResource(StringResources.cancelOrdersButton),
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .semantics { contentDescription = "cancel_order" },
                onClick = onCancelClick
            )
        }
    }
}

/**
 * Builds one annotated string per order with segments in a fixed order: side, size, price, type
 * and expiration, optional stop-loss, optional take-profit, then id. Each segment has its own
 * colour.
 */
@Composable
private fun OrderItem(data: OrderData, modifier: Modifier = Modifier) {
    Text(
        text = buildAnnotatedString {
            // The same three-way selectBySign choice on size picks both this colour and the side
            // label below, so the label and its colour always come from the same branch.
            withStyle(SpanStyle(
                color = data.size.selectBySign(
                    Color.Unspecified,
                    MaterialTheme.colors.hintColor,
                    MaterialTheme.colors.borderColor
                ),
            )) {
                append(stringResource(data.size.selectBySign(
                    StringRes.sideNone,
                    StringRes.sidePositive,
                    StringRes.sideNegative
                )))
                // Each separator space is appended inside its segment's style block. It takes that
                // segment's colour, and the next segment needs no leading space.
                append(" ")
            }
            withStyle(SpanStyle(color = colorResource(ColorRes.quantityText))) {
                append(data.size.formatSize().toString())
                append(" ")
            }
            withStyle(SpanStyle(color = colorResource(AppColors.valueText))) {
                append(data.price.decimalToString().normalizeNumber())
                append(" ")
            }
            withStyle(SpanStyle(color = colorResource(ColorRes.detailsColor))) {
                append(stringResource(StringRes.orderTypeAndExpiration, data.type.typeLabel(), data.expiration.expirationLabel()))
                append(" ")
            }
            // The stop-loss and take-profit segments appear only when their price is non-null. For
            // example, with slPrice set and tpPrice null, the line reads side, size, price,
            // type/expiration, stop-loss label and value, then the id.
            if (data.slPrice != null) {
                withStyle(SpanStyle(color = colorResource(AppColors.labelText))) {
                    append(stringResource(StringRes.stopLossLabel))
                    // A non-breaking space keeps each label on the same wrapped line as its value.
                    append("\u00A0")
                }
                withStyle(SpanStyle(color = colorResource(AppColors.valueText))) {
                    append(data.slPrice.decimalToString().normalizeNumber())
                    append(" ")
                }
            }
            if (data.tpPrice != null) {
                withStyle(SpanStyle(color = colorResource(AppColors.labelText))) {
                    append(stringResource(StringRes.takeProfitLabel))
                    append("\u00A0")
                }
                withStyle(SpanStyle(color = colorResource(AppColors.valueText))) {
                    append(data.tpPrice.decimalToString().normalizeNumber())
                    append(" ")
                }
            }
            withStyle(SpanStyle(color = colorResource(ColorRes.codeText))) {
                // The id is the last segment, so it has no trailing space.
                append(stringResource(StringResources.orderIdLabel, data.id))
            }
        },
        modifier = modifier.padding(vertical = 4.dp),
        style = MaterialTheme.typography.subtitle1.copy(),
    )
}
