package app.core

import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum

/**
 * The cash order editor's entry type for an order type (OrderEntryRepo; the reverse of
 * toDataType); a type the editor has no entry for gives UNDEFINED.
 */
fun OrderData.Type.toEntryType(): OrderEntryTypeTO = OrderEntryTypeTO().also {
    it.setType(
        when (this) {
            OrderData.Type.MARKET -> OrderEntryTypeEnum.CASH_MARKET
            OrderData.Type.LIMIT -> OrderEntryTypeEnum.CASH_LIMIT
            OrderData.Type.STOP -> OrderEntryTypeEnum.CASH_STOP
            OrderData.Type.TRAIL_STOP -> OrderEntryTypeEnum.TRAIL_STOP
            else -> OrderEntryTypeEnum.UNDEFINED
        }
    )
}

/**
 * The server's expiration for an order's expiration (the reverse of toDataExpiration).
 */
fun OrderData.Expiration.toEntryExpiration(): OrderExpirationEnum = when (this) {
    OrderData.Expiration.UNDEFINED -> OrderExpirationEnum.UNDEFINED
    OrderData.Expiration.DAY -> OrderExpirationEnum.DAY
    OrderData.Expiration.GTC -> OrderExpirationEnum.GTC
    OrderData.Expiration.IOC -> OrderExpirationEnum.IOC
    OrderData.Expiration.FOK -> OrderExpirationEnum.FOK
    OrderData.Expiration.GTD -> OrderExpirationEnum.GTD
    OrderData.Expiration.SESSION -> OrderExpirationEnum.SESSION
    OrderData.Expiration.FAK -> OrderExpirationEnum.FAK
    OrderData.Expiration.KEEP_REMAINDER -> OrderExpirationEnum.KEEP_REMAINDER
    OrderData.Expiration.CONDITIONAL -> OrderExpirationEnum.CONDITIONAL
}
