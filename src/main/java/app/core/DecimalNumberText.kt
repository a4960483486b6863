package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * The number as shown in a metric value: grouped digits with the value's own scale (an em dash
 * for a non-number).
 */
fun ClientDecimal.asNumber(): String = toDisplayString()
