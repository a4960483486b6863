/*
 * Maps order models to text. describeGroup builds a plain identifier string for a single order or
 * an OCO group. The composable functions turn each Expiration and Type value into a localized
 * string through ResourceIds.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.repos.order.model.OcoGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.SingleOrderData

/**
 * For example, a single order with id 7 gives "single:7", and an OCO group of orders 3 and 4 gives
 * "oco:3:4". The when has no else branch, so a new OrderGroupData subtype will not compile until
 * it is handled here.
 */
internal fun OrderGroupData.describeGroup(): String =
    when (this) {
        is SingleOrderData -> "single:${order.id}"
        is OcoGroupData -> "oco:${order1.id}:${order2.id}"
    }

/**
 * This is composable because stringResource reads the current configuration. It can only be called
 * during composition.
 */
@Composable
internal fun OrderData.Expiration.expirationLabel(): String =
    stringResource(
        when (this) {
            // Every enum constant is listed with no else branch, so adding an Expiration value
            // fails compilation until it gets a string.
            OrderData.Expiration.UNDEFINED -> ResourceIds.expirationUndefined
            OrderData.Expiration.DAY -> ResourceIds.expirationDay
            OrderData.Expiration.GTC -> ResourceIds.expirationGtc
            OrderData.Expiration.IOC -> ResourceIds.expirationIoc
            OrderData.Expiration.FOK -> ResourceIds.expirationFok
            OrderData.Expiration.GTD -> ResourceIds.expirationGtd
            OrderData.Expiration.SESSION -> ResourceIds.expirationSession
            OrderData.Expiration.FAK -> ResourceIds.expirationFak
            OrderData.Expiration.KEEP_REMAINDER -> ResourceIds.expirationKeepRemainder
            OrderData.Expiration.CONDITIONAL -> ResourceIds.expirationConditional
        },
    )

@Composable
internal fun OrderData.Type.typeLabel(): String =
    stringResource(
        when (this) {
            // As with expirations, a new Type constant must be mapped here before the code
            // compiles.
            OrderData.Type.UNDEFINED -> ResourceIds.typeUndefined
            OrderData.Type.MARKET -> ResourceIds.typeMarket
            OrderData.Type.LIMIT -> ResourceIds.typeLimit
            OrderData.Type.STOP -> ResourceIds.typeStop
            OrderData.Type.CANCEL -> ResourceIds.typeCancel
            OrderData.Type.STOP_LIMIT -> ResourceIds.typeStopLimit
            OrderData.Type.TRAIL_STOP -> ResourceIds.typeTrailStop
            OrderData.Type.TRAIL_STOP_LIMIT -> ResourceIds.typeTrailStopLimit
        },
    )
