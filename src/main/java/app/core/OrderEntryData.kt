package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.time.LocalDateTime

/**
 * One state of a cash order being edited, as OrderEntryRepo builds it from its editor model for the
 * cash order screens: the side, type and values of the order, what the account has available, the
 * fee and total of the order in the account's metrics currency, and per field the server's
 * validation error and hint.
 */
data class OrderEntryData(
    val isSell: Boolean,
    val orderType: OrderData.Type,
    val orderPrice: ClientDecimal,
    val spend: ClientDecimal,
    val receive: ClientDecimal,
    val spendAvailable: ClientDecimal,
    val receiveAvailable: ClientDecimal,
    val fee: ClientDecimal,
    val totalSpend: ClientDecimal,
    val currency: CurrencyData,
    val expiration: OrderData.Expiration,
    val expireAt: LocalDateTime?,
    val availableExpirations: List<OrderData.Expiration>,
    val availableOrderTypes: List<OrderData.Type>,
    val errors: FieldMessages = FieldMessages(),
    val hints: FieldMessages = FieldMessages(),
) {
    /**
     * A text per input field of the cash order form, null where the field has none.
     */
    data class FieldMessages(
        val orderPrice: String? = null,
        val spend: String? = null,
        val receive: String? = null,
    )
}
