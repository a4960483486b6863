package app.core

import io.reactivex.Observable

/** A details header's chart: what it is bound to, and the events of the items placed on it. */
interface ChartController : ChartBindings {
    fun chartEvents(): Observable<ChartEvents.Event>

    fun eventHandler(): ChartEvents.Handler
}
