package app.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps the last query (empty at first) and passes each one to the search.
 */
class SearchExchangeImpl(private val onSearch: (String) -> Unit) : SearchExchange {
    private val query = BehaviorSubject.createDefault("")

    override fun search(query: String) {
        this.query.onNext(query)
        onSearch(query)
    }

    override fun queryState(): Observable<String> = query.hide()
}
