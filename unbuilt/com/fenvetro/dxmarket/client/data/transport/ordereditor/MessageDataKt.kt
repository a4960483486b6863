/*
 * Converts transfer objects for a message and its markup into the MessageData and
 * MessageMarkupData types.
 */
package com.fenvetro.dxmarket.client.data.transport.ordereditor

import com.fenvetro.mobile.dxplatform.api.message.MessageMarkupTO
import com.fenvetro.mobile.dxplatform.api.message.MessageTO
import q.MessageData
import q.MessageMarkupData

/**
 * Markup order is kept, because each entry is mapped in sequence into a new list.
 */
fun MessageTO.toData(): MessageData =
    MessageData(
        message = message,
        markup = markup.asSequence().map { it.toMarkupData() }.toList()
    )

fun MessageMarkupTO.toMarkupData(): MessageMarkupData =
    MessageMarkupData(
        key = key,
        start = start,
        end = end
    )
