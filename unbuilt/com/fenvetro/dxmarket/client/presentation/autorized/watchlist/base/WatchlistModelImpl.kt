/*
 * Tracks the active watchlist and changes its instrument list. Every edit reads the current
 * watchlist once, builds a modified copy and saves it through actions. A successful save stores
 * the returned instruments through observables, and a failed one ends the chain with its error.
 * Reads of the selected watchlist share one lazily built, replayed chain.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.base

import common.ActiveWatchlistFactory
import common.AllWatchlistModel
import common.Instrument
import common.SaveResult
import common.Watchlist
import common.WatchlistActions
import common.WatchlistModel
import common.WatchlistObservables
import common.WatchlistSnapshot
import java.util.Objects
import q.LV
import q.Qg

internal class WatchlistModelImpl(
  private val actions: WatchlistActions,
  private val observables: WatchlistObservables,
  private val allWatchlistModel: AllWatchlistModel
) : WatchlistModel {

  private val selectedWatchlist
      by lazy {
        // Empty lists are dropped because first { isActive } throws when nothing matches.
        allWatchlistModel.watchlists()
            .filter { it.isNotEmpty() }
            .map { it.first { data -> data.isActive }.let(::ActiveWatchlistFactory) }
            .distinctUntilChanged()
            .switchMap { watchlist ->
              observables
                  .selectWatchlist(watchlist)
                  .andThen(observables.snapshots().map { it.watchlist })
            }
            .replay(1)
            .autoConnect()
      }

  private val subscription by lazy { readSelectedWatchlist().map { it.instrumentList } }

  /**
   * Stores each instrument list of the selected watchlist as it arrives.
   */
  override fun onPostLogin(): Qg =
    getSelectedWatchlistObservable()
        .flatMapCompletable { instruments ->
          observables
              .saveInstruments(instruments)
              .doOnComplete { Objects.toString(instruments) }
        }

  override fun addInstruments(instruments: List<Instrument>): Qg {
    Objects.toString(instruments)

    return readSelectedWatchlist()
        // Performing a stable `getValue()`
        .take(1L)
        .flatMapCompletable { watchlist ->
          withAppendedInstruments(watchlist, instruments).updateAccountPrivateWatchlist()
          .doOnComplete { Objects.toString(instruments) }
        }
  }

  override fun subscribeInstruments(watchlistName: String): LV<List<Instrument>> =
    watchlistInstruments(watchlistName).map { it.instruments }

  override fun getSelectedWatchlistObservable(): LV<List<Instrument>> = subscription

  override fun editInstruments(watchlistName: String, modified: List<Instrument>): Qg {
    Objects.toString(modified)

    // Selects the named watchlist as a side effect, then edits its first snapshot.
    return watchlistInstruments(watchlistName)
        .take(1L)
        .flatMapCompletable { snapshot ->
          withReplacedInstruments(snapshot.watchlist, modified).updateAccountPrivateWatchlist()
          .doOnComplete { Objects.toString(modified) }
        }
  }

  private fun readSelectedWatchlist(): LV<Watchlist> =
    selectedWatchlist

  private fun withReplacedInstruments(
    watchlist: Watchlist,
    instruments: List<Instrument>
  ): Watchlist =
    watchlist.copy().apply { this.instruments = ArrayList(instruments) }

  private fun withAppendedInstruments(
    watchlist: Watchlist,
    instruments: List<Instrument>
  ): Watchlist {
    // Existing entries come first without deduplication, e.g. [A, B] plus [B, C] gives [A, B, B,
    // C].
    val appended = ArrayList(watchlist.instrumentList)
    appended.addAll(instruments)
    return watchlist.copy().apply { this.instruments = ArrayList(appended) }
  }

  /**
   * Only a Success result updates stored instruments; a Failure turns into an error completion.
   */
  private fun Watchlist.updateAccountPrivateWatchlist(): Qg =
    actions
        .save(this)
        .flatMapCompletable { result ->
          when (result) {
            is SaveResult.Success ->
              observables
                  .saveInstruments(result.instruments)
            is SaveResult.Failure -> Qg.error(result.error)
          }
        }

  /**
   * Each call builds its own replayed chain, which is not shared with other calls.
   */
  private fun watchlistInstruments(
    watchlistName: String
  ): LV<WatchlistSnapshot> =
    observables
        .watchlistByName(watchlistName)
        .flatMap { watchlist ->
          observables
              .selectWatchlist(watchlist)
              .andThen(observables.snapshots())
        }
        .replay(1)
        .autoConnect()
}
