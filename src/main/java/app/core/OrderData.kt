/*
 * Holds one order's fields as an immutable value, plus a shared placeholder order whose strings
 * are empty, numbers zero, decimals NaN and enums UNDEFINED.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.dxmarket.client.transport.orders.OrderExpirationType
import com.fenvetro.dxmarket.client.transport.orders.OrderStatus
import com.fenvetro.dxmarket.client.transport.orders.OrderType

data class OrderData(
    val id: String,
    val chainId: String,
    val instrumentData: InstrumentData,
    val size: ClientDecimal,
    val remainingSize: ClientDecimal,
    val accountId: Int,
    val groupId: String,
    val price: ClientDecimal,
    val orderType: OrderType,
    val expiration: OrderExpirationType,
    val status: OrderStatus,
    val slPrice: ClientDecimal,
    val tpPrice: ClientDecimal,
    val changedTime: Long,
) {
    companion object {
        /**
         * Built once, so every read of empty returns this same instance rather than a new
         * placeholder.
         */
        private val EMPTY = OrderData("", "", InstrumentData.EMPTY, NaN, NaN, 0, "", NaN, OrderType.UNDEFINED, OrderExpirationType.UNDEFINED, OrderStatus.UNDEFINED, NaN, NaN, 0)
        val empty
            get() = EMPTY
    }

    /**
     * Prints every field by name in declaration order, with nested values using their own
     * toString.
     */
    override fun toString(): String {
        return "OrderData(id=$id, " +
            "chainId=$chainId, " +
            "instrumentData=$instrumentData, " +
            "size=$size, " +
            "remainingSize=$remainingSize, " +
            "accountId=$accountId, " +
            "groupId=$groupId, " +
            "price=$price, " +
            "orderType=$orderType, " +
            "expiration=$expiration, " +
            "status=$status, " +
            "slPrice=$slPrice, " +
            "tpPrice=$tpPrice, " +
            "changedTime=$changedTime" +
            ")"
    }
}
