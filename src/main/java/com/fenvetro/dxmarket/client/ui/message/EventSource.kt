/*
 * Declares a source of event results; the one result kind carries the mapped events and the
 * response's last event time.
 */
package com.fenvetro.dxmarket.client.ui.message

import io.reactivex.Observable
import com.fenvetro.dxmarket.client.transport.events.EventData

interface EventSource {
  fun events(): Observable<EventResult>

  sealed class EventResult {
    data class EventResponse(
      val events: List<EventData>,
      val lastEventTime: Long
    ) : EventResult()
  }
}
