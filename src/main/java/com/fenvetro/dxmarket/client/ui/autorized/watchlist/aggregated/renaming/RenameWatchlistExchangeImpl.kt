/*
 * Holds the name being edited, validates each change and publishes the result on a BehaviorSubject
 * seeded with VALID, so a new subscriber gets the latest status at once. confirm reports a changed
 * name through onRename and otherwise calls the cancel callback, as cancel does.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange.Status
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange.StatusUpdate
import io.reactivex.subjects.BehaviorSubject

class RenameWatchlistExchangeImpl(
    private val initialWatchlistName: String,
    private val existingNames: List<String>,
    private val onRename: (String) -> Unit,
    private val onCancelCallback: () -> Unit,
) : RenameWatchlistExchange {

    override val state: BehaviorSubject<StatusUpdate> =
        BehaviorSubject.createDefault(StatusUpdate(status = Status.VALID))

    override val name: String
        get() = _name

    // An unchanged name is treated as a cancellation
    override fun confirm() {
        if (name != initialWatchlistName) {
            onRename(name)
        } else {
            onCancelCallback()
        }
    }

    override fun cancel() {
        onCancelCallback()
    }

    override fun onNameChanged(newName: String) {
        _name = newName

        state.onNext(StatusUpdate(status = validate(newName)))
    }

    private fun validate(candidate: String): Status {
        return when {
            // Rules apply in order and the first failure wins: "A" or only spaces are too short,
            // and 21 characters are too long. The starting name is exempt from the duplicate
            // check, so retyping it stays VALID.
            candidate.isBlank() || candidate.length <= 1 -> Status.INVALID_TOO_SHORT
            candidate.length > 20 -> Status.INVALID_TOO_LONG
            candidate in existingNames && candidate != initialWatchlistName -> Status.INVALID_EXISTED
            else -> Status.VALID
        }
    }

    private var _name: String = initialWatchlistName
}
