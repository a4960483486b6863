package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * Turns a ClientDecimal into the text shown for a price: grouped digits with the value's own
 * scale, an em dash for a non-number.
 */
object DecimalConverter {
    fun format(value: ClientDecimal): String = value.toDisplayString()
}
