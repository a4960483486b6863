/*
 * Converts search queries into a stream of results tagged with the query that produced them.
 * search sends each query to searchObservables and records it in queries. For a non-empty query,
 * each transport event becomes a result. Pending becomes Loading, a Response with no items becomes
 * Empty, and any other Response becomes Found. An empty query yields Idle without reading
 * transport results.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search

import com.fenvetro.dxmarket.client.data.transport.search.SearchObservables
import com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search.SearchInstrumentModel.SearchResult
import q.LV
import q.SearchTransportEvent
import q.y9

class SearchInstrumentModelImpl(
  private val searchObservables: SearchObservables
) : SearchInstrumentModel {

  private val queries = y9.j0("")

  override val state: LV<SearchInstrumentModel.SearchResult> =
    queries.c0 { query ->
      if (query.isNotEmpty()) {
        searchObservables.results()
          .P { searchResult ->
            when (searchResult) {
              is SearchTransportEvent.Pending -> {
                SearchResult.Loading(query)
              }
              is SearchTransportEvent.Response -> {
                // For example, a query "gold" whose response has zero items gives Empty("gold").
                if (searchResult.items().isEmpty()) {
                  SearchResult.Empty(query)
                } else {
                  SearchResult.Found(query, searchResult.items())
                }
              }
            }
          }
      } else {
        LV.O(SearchResult.Idle)
      }
    }

  /**
   * The query reaches the transport even when it is empty, but state ignores transport results for
   * an empty query and reports Idle.
   */
  override fun search(query: String) {
    searchObservables.search(query)
    queries.c(query)
  }
}
