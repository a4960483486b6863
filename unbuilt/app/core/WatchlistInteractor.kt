package app.core

import java.io.InvalidObjectException
import app.core.ky
import app.core.nR0

class WatchlistInteractor(
    private val actions: WatchlistModelActions,
    private val observables: WatchlistDataSource,
    private val allWatchlistModel: AllWatchlistsModel
) : WatchlistModel {

    /**
     * Lazily built shared stream of the active watchlist's content; it waits for a non-empty list,
     * maps the first active entry, then follows that watchlist's selection and updates. V(1) and
     * h0() are applied at the end, so all subscribers read the same upstream.
     */
    private val activeWatchlistStream: nR0<WatchlistContentModel> by lazy {
        allWatchlistModel.watchlists()
            .D { it.isNotEmpty() }
            .P { screenData ->
                screenData.first { it.isActive() }.toWatchlistItemFromScreenData()
            }
            .t()
            .t()
            .c0 { descriptor ->
                observables.selectWatchlist(descriptor)
                    .c(observables.watchlistUpdates().P { it.content })
            }
            .V(1)
            .h0()
    }

    private val instrumentsStream: nR0<List<InstrumentDescriptor>> by lazy {
        getWatchlists().P { it.instruments }
    }

    private fun getWatchlists(): nR0<WatchlistContentModel> = activeWatchlistStream

    private fun mergeInstruments(
        current: WatchlistContentModel,
        additions: List<InstrumentDescriptor>
    ): WatchlistContentModel {
        // Copies current instruments before appending, so the original model's list is never
        // mutated.
        val combined = ArrayList<InstrumentDescriptor>(current.instruments)
        combined.addAll(additions)
        return current.copy().apply { instruments = ArrayList(combined) }
    }

    private fun replaceInstruments(
        current: WatchlistContentModel,
        replacements: List<InstrumentDescriptor>
    ): WatchlistContentModel =
        current.copy().apply { instruments = ArrayList(replacements) }

    /**
     * Saves the instruments list each time the active watchlist stream emits.
     */
    override fun saveAllInstruments(): ky {
        return getWatchlistsObservable()
            .K { instruments ->
                observables.saveInstruments(instruments)
                    .f { instruments.toString() }
            }
    }

    override fun getWatchlistsObservable(): nR0<List<InstrumentDescriptor>> = instrumentsStream

    override fun addInstruments(instruments: List<InstrumentDescriptor>): ky {
        instruments.toString()
        return getWatchlists()
            .e0(1)
            .K { current ->
                if (!current.watchlist.isEditable) {
                    // Read-only watchlists fail the operation instead of saving.
                    ky.h(InvalidObjectException("Watchlist is not editable"))
                } else {
                    saveWatchlistUpdate(mergeInstruments(current, instruments))
                        .f { instruments.toString() }
                }
            }
    }

    override fun getWatchlistInstruments(watchlistName: String): nR0<List<InstrumentDescriptor>> =
        watchlistWithInstruments(watchlistName)
            .P { it.instruments }

    override fun replaceWatchlistInstruments(
        watchlistName: String,
        modified: List<InstrumentDescriptor>
    ): ky {
        modified.toString()
        return watchlistWithInstruments(watchlistName)
            .e0(1)
            .K { current ->
                if (!current.content.watchlist.isEditable) {
                    ky.h(InvalidObjectException("Watchlist is not editable"))
                } else {
                    saveWatchlistUpdate(replaceInstruments(current.content, modified))
                        .f { modified.toString() }
                }
            }
    }

    /**
     * On success the returned instruments are stored locally; failures propagate the update error.
     */
    private fun saveWatchlistUpdate(content: WatchlistContentModel): ky =
        actions.updateWatchlist(content)
            .h { outcome ->
                when (outcome) {
                    is Outcome.Success -> observables.saveInstruments(outcome.value)
                    is Outcome.Failure -> ky.h(outcome.error)
                }
            }

    /**
     * Keeps only updates for the looked-up watchlist id, so changes to other watchlists are
     * ignored.
     */
    private fun watchlistWithInstruments(watchlistName: String): nR0<WatchlistWithInstruments> =
        observables.watchlistByName(watchlistName)
            .G { watchlist ->
                observables.selectWatchlist(watchlist)
                    .c(observables.watchlistUpdates())
                    .D { it.content.watchlist.id == watchlist.id }
            }
            .V(1)
            .h0()
}
