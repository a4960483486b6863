/*
 * Maps a ContentState to the view's State by passing its six properties positionally, in
 * constructor order.
 */
package com.fenvetro.dxmarket.client.ui.common.multiBlock

import app.core.ContentState

fun ContentState.toState(): DynamicContentBlocksView.State {
    return DynamicContentBlocksView.State(
        firstValue,
        firstTitle,
        secondValue,
        secondTitle,
        thirdValue,
        thirdTitle,
    )
}
