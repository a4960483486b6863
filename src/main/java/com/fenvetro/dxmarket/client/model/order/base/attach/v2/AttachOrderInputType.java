/*
 * Enumerates the four input kinds an attached order can use: price, pips, percent of balance and
 * projected PL.
 */
package com.fenvetro.dxmarket.client.model.order.base.attach.v2;

public enum AttachOrderInputType {
    PRICE,
    PIPS,
    PERCENT_OF_BALANCE,
    PROJECTED_PL,
}
