package app.core

import io.reactivex.Observable

/** A watchlist name field's side: the name it starts with, each edit's validation, and the confirm. */
interface WatchlistRenameComponent {
    val state: State

    fun submitRename()

    fun updateName(value: String)

    fun getCurrentValue(): NameValidator.ValidationResult

    data class State(val initialName: String, val stateObservable: Observable<NameValidator.ValidationResult>)
}
