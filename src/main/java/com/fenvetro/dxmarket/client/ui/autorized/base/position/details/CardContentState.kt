/*
 * Pairs a card's title with its value, and offers a shared blank card with an empty title and an
 * empty text value.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

internal data class CardContentState(
    val title: CharSequence,
    val value: DetailsValue
) {

    companion object {

        val EMPTY: CardContentState = CardContentState(
            title = "",
            value = DetailsValue.TextValue("")
        )
    }
}
