/*
 * Builds one shared stream of event responses by combining the account list with a server event
 * subscription that resumes from the last stored event time. Account updates fill the label store
 * that the event mapper reads. The last event time of each non-empty batch is saved back to the
 * repo. The stream is built on the first call to events() and shared while it has subscribers.
 */
package com.fenvetro.dxmarket.client.ui.message

import android.content.res.Resources
import app.core.AccountLabels
import app.core.ApiFactory
import app.core.EventMapper
import app.core.Observable
import com.fenvetro.aurora.mobile.android.repos.EventRepo
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountListData
import com.fenvetro.aurora.mobile.pipes.rx.subscribeDuplex
import com.fenvetro.dxmarket.client.transport.events.OrderEventData
import com.fenvetro.dxmarket.client.ui.message.EventSource.EventResult
import com.fenvetro.dxmarket.client.ui.message.EventSource.EventResult.EventResponse
import com.fenvetro.mobile.dxplatform.api.events.EventTO
import com.fenvetro.mobile.dxplatform.api.events.EventsRequestTO
import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.asObservable

class EventManagerImpl(
  api: ApiFactory,
  private val eventRepo: EventRepo,
  resources: Resources,
  accountsRepo: AccountsRepo
) : EventSource {
  private val eventsLazy = lazy { buildEventStream(accountsRepo, api) }
  private val accountStore = AccountLabels(resources)
  private val eventMapper = EventMapper(accountStore)

  private fun buildEventStream(repo: AccountsRepo, ba: ApiFactory): Observable<EventResult> {
    val accountsStream = repo.observeAccounts().asObservable().subscribeOn(Schedulers.io())
      .doOnNext(::storeAccounts)

    // Only the first stored value is used, so later writes from saveEvents do not send new
    // requests.
    val eventReq = eventRepo.events
        .get()
        .map { it as Long }
        .asObservable(Dispatchers.IO)
        .take(1)

    val eventsStream = ba.eventApi().events.subscribeDuplex(
        eventReq.map<Any>(::EventsRequestTO)
    )
      .subscribeOn(Schedulers.io())
      .filter(::hasEvents)
      .map(::toEventResponse)
      .doOnNext(::saveEvents)

    // Emits when either input changes, but distinctUntilChanged compares only lastEventTime, so an
    // account update that leaves the event time unchanged is suppressed.
    return Observable.combineLatest(accountsStream, eventsStream, ::filterByAccounts)
      .distinctUntilChanged(EventResponse::lastEventTime)
      .cast(EventResult::class.java)
      .publish()
      .refCount()
  }

  private fun convertEvent(event: EventTO) = eventMapper.mapEvent(event)

  private fun hasEvents(eventsResponseTO: EventsResponseTO) = eventsResponseTO.events.isNotEmpty()

  private fun saveEvents(response: EventResponse) {
    // Blocks the emitting thread until the time is persisted.
    runBlocking {
      eventRepo.events.set(response.lastEventTime)
    }
  }

  private fun storeAccounts(accountListData: AccountListData) {
    accountStore.setAccounts(accountListData.accounts)
  }

  private fun toEventResponse(eventsResponse: EventsResponseTO): EventResponse {
    return EventResponse(eventsResponse.events.filterIsInstance<EventTO>().mapNotNull(
      ::convertEvent), eventsResponse.lastEventTime)
  }

  private fun filterByAccounts(accs: AccountListData, evnts: EventResponse): EventResponse {
    val filteredEvents = evnts.events.filter { event ->
      if (event is OrderEventData) {
        // For example, an order event for account id 7 is kept only if the current list has an
        // account whose key id is 7; other event types always pass.
        accs.accounts.any { account -> account.key.id == (event.orderData.accountId) }
      } else true
    }
    return evnts.copy(events = filteredEvents)
  }

  override fun events(): Observable<EventResult> = eventsLazy.value
}
