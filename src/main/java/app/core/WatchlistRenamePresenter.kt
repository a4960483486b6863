/*
 * Keeps the latest name validation result in a BehaviorSubject, seeded as Valid with the initial
 * name, so reads and submits work before any edit. updateName replaces that result, and observers
 * get every new one.
 */
package app.core

import io.reactivex.subjects.BehaviorSubject

class WatchlistRenamePresenter(
    initialWatchlistName: String,
    private val validator: NameValidator,
    private val onRenameClick: (NameValidator.ValidationResult) -> Unit,
) : WatchlistRenameComponent {
    private val stateSubject = BehaviorSubject.createDefault<NameValidator.ValidationResult>(NameValidator.ValidationResult.Valid(initialWatchlistName))

    override val state = WatchlistRenameComponent.State(
        initialName = initialWatchlistName,
        stateObservable = stateSubject,
    )

    override fun submitRename() {
        // The current result is passed on even when it is invalid, so the callback decides what to
        // do with it.
        onRenameClick(requireNotNull(stateSubject.value))
    }

    override fun updateName(value: String) {
        stateSubject.onNext(validator.validate(value))
    }

    override fun getCurrentValue(): NameValidator.ValidationResult {
        return requireNotNull(stateSubject.value)
    }
}
