package app.core

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** One row of the watchlist edit list; a checked row is dropped from the list on apply. */
data class EditWatchlistItem(val symbol: String, val isSelected: Boolean)

/** The edit list's intents, applied to the watchlist when the screen stops. */
interface WatchlistActions {
    fun items(): Observable<List<EditWatchlistItem>>
    fun moveItem(fromPosition: Int, toPosition: Int)
    fun setItemChecked(position: Int, checked: Boolean)
    fun onAddSymbolsClick()
    fun onViewReady()
    fun onViewDestroyed()
    fun applyChanges()
}

/**
 * The create-watchlist screen's exchange: the watchlist named in its name field ([toolbar]), its symbols in
 * the locally edited order, and the checks that drop symbols. A watchlist without a server id yet
 * (id 0) is created on the first apply, later applies replace its symbols.
 */
class WatchlistExchange(
    private val watchlistModel: WatchlistModel,
    watchlistScreenData: WatchlistScreenData,
    private val notifier: Notifier,
    private val openAddInstruments: () -> Unit,
    private val modelActions: WatchlistModelActions,
) {
    private var watchlist: WatchlistDescription? =
        watchlistScreenData.takeIf { it.id != 0 }?.toWatchlistItemFromScreenData()
    /** The first save's create, once made (null again if it fails). */
    private var creating: Completable? = null
    var name = watchlistScreenData.name
        private set
    private val instruments = mutableListOf<String>()
    private val checked = mutableSetOf<String>()
    private val localSubject = BehaviorSubject.createDefault(Unit)
    private val errorSubject = PublishSubject.create<String>()
    private val successSubject = PublishSubject.create<Int>()

    /** Read on each subscription, so once the watchlist is created its server symbols are followed. */
    private val content: Observable<List<String>>
        get() = if (watchlist == null) Observable.just(emptyList()) else watchlistModel.getWatchlistInstruments(name)

    /**
     * The create screen's name field (as the first commit's create presenter holds it, with the
     * default validator): the saves below use its name, and a confirmed name is saved at once.
     */
    val toolbar: WatchlistRenameComponent = WatchlistRenamePresenter(name, DefaultWatchlistNameValidator()) { actions.applyChanges() }

    fun notifier(): Notifier = notifier

    /** Texts of failed saves; nothing is kept for later subscribers. */
    fun errorMessages(): Observable<String> = errorSubject

    /** The saved notice (a string resource) after each save. */
    fun successMessages(): Observable<Int> = successSubject

    private val actions = object : WatchlistActions {
        // The local order is reset from the content only when their sizes differ, so a local
        // reorder survives a content update of the same length.
        override fun items(): Observable<List<EditWatchlistItem>> =
            Observable.combineLatest(content, localSubject) { symbols, _ ->
                if (symbols.size != instruments.size) {
                    instruments.clear()
                    instruments.addAll(symbols)
                }
                instruments.map { EditWatchlistItem(it, it in checked) }
            }

        override fun moveItem(fromPosition: Int, toPosition: Int) {
            instruments.add(toPosition, instruments.removeAt(fromPosition))
            localSubject.onNext(Unit)
        }

        override fun setItemChecked(position: Int, checked: Boolean) {
            val symbol = instruments[position]
            if (checked) this@WatchlistExchange.checked.add(symbol) else this@WatchlistExchange.checked.remove(symbol)
            localSubject.onNext(Unit)
        }

        override fun onAddSymbolsClick() = openAddInstruments()

        override fun onViewReady() = Unit

        override fun onViewDestroyed() = Unit

        override fun applyChanges() {
            val symbols = instruments.filter { it !in checked }
            save(symbols).subscribe({ successSubject.onNext(StringResources.watchlistSavedMessage) }, { errorSubject.onNext(it.message.toString()) })
        }
    }

    fun actions(): WatchlistActions = actions

    /** Symbols picked on the flow's add-instrument screen join this watchlist's symbols and are saved. */
    fun addInstruments(symbols: List<String>): Completable = save(instruments.filter { it !in checked } + symbols)

    /**
     * Creates the watchlist with [symbols] on the first save, then replaces its symbols (kept locally too); a save
     * made while that create is on its way waits for it instead of creating a second watchlist of the name.
     */
    private fun save(symbols: List<String>): Completable {
        creating?.takeIf { watchlist == null }?.let { return it.andThen(Completable.defer { save(symbols) }) }
        val named = when (val result = toolbar.getCurrentValue()) {
            is NameValidator.ValidationResult.Valid -> result.value
            is NameValidator.ValidationResult.Invalid -> return Completable.error(RuntimeException(result.message))
        }
        val current = watchlist
        return if (current == null) {
            modelActions.create(WatchlistContentModel(WatchlistDescription(0, named, true), symbols))
                .flatMapCompletable { outcome ->
                    when (outcome) {
                        is Outcome.Success -> Completable.fromAction { watchlist = outcome.value; name = named }
                        is Outcome.Failure -> Completable.error(outcome.error)
                    }
                }
                .doOnError { creating = null }
                .cache()
                .also { creating = it }
        } else if (named != name) {
            // A name confirmed after the watchlist was made renames it, then its symbols are saved under the new name.
            modelActions.rename(current, named)
                .flatMapCompletable { outcome ->
                    when (outcome) {
                        is Outcome.Success -> Completable.fromAction { watchlist = current.copy(name = named); name = named }
                            .andThen(Completable.defer { watchlistModel.replaceWatchlistInstruments(named, symbols) })
                        is Outcome.Failure -> Completable.error(outcome.error)
                    }
                }
        } else {
            watchlistModel.replaceWatchlistInstruments(name, symbols)
        }
    }
}
