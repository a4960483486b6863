package app.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Expand/collapse state of one expandable widget (the ScreenController an ExpandableWidget takes):
 * load() marks the widget expanded (Empty), reset() collapsed (Idle). Starts collapsed; a new
 * subscriber gets the current state first.
 */
class ExpandStateController : ScreenController {
    private val subject =
        BehaviorSubject.createDefault<ScreenController.ScreenState>(ScreenController.ScreenState.Idle)

    override val state: Observable<ScreenController.ScreenState> = subject.distinctUntilChanged()

    override fun load() {
        subject.onNext(ScreenController.ScreenState.Empty)
    }

    override fun reset() {
        subject.onNext(ScreenController.ScreenState.Idle)
    }
}
