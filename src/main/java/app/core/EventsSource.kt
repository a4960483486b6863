package app.core

import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO

/**
 * The server's events feed: each EventsRequestTO published asks for the events after its time.
 */
interface EventsSource {
    val events: DetailsFlow<EventsResponseTO>
}
