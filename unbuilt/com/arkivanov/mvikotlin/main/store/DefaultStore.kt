/*
 * Runs a one-way store loop: intents from accept and actions from the bootstrapper go to the
 * executor, the executor's messages are reduced into a new state held in a relay, and its labels
 * are re-emitted to subscribers. init must be called before use and wires every path; dispose
 * tears it down, after which intents, actions and messages are dropped.
 */
package com.arkivanov.mvikotlin.main.store

import app.core.Disposable
import app.core.Observer
import app.core.Presenter
import app.core.Reducer
import app.core.StateController
import app.core.StoreBootstrapper
import app.core.assertOnMainThread
import app.core.createSubject
import app.core.observer
import app.core.wrap

internal class DefaultStore<Intent : Any, out State : Any, in ActionT : Any, in MessageT : Any, out LabelT : Any>(
    initialState: State,
    private val bootstrapper: StoreBootstrapper<ActionT>?,
    private val executor: Presenter<Intent, ActionT, State, MessageT, LabelT>,
    private val reducer: Reducer<State, MessageT>
) : StateController<Intent, State, LabelT> {

    /**
     * Guards init so repeated calls neither resubscribe nor attach the executor a second time.
     */
    private var initialized = false
    private val intents = createSubject<Intent>()
    private val actions = createSubject<ActionT>()
    private val stateRelay = initialState.wrap()
    private val labels = createSubject<LabelT>()

    override val state: State get() = stateRelay.value

    /**
     * Order matters: the subjects are subscribed and the executor attached before the bootstrapper
     * runs, so actions it emits immediately reach onAction and then a ready executor.
     */
    override fun init() {
        assertOnMainThread()
        if (!initialized) {
            initialized = true
            intents.subscribe(observer(onNext = ::onIntent))
            actions.subscribe(observer(onNext = ::onAction))

            executor.attach(
                object : Presenter.Callbacks<MessageT, State, LabelT> {
                    override val state: State
                        get() = stateRelay.value

                    override fun onMessage(message: MessageT) {
                        assertOnMainThread()
                        if (!isDisposed) {
                            // Example: with state S0 and message M, the relay emits
                            // reducer.reduce(S0, M) and state then reads that result; after
                            // dispose the message is ignored.
                            val currentState = stateRelay.value
                            stateRelay.emit(value = reducer.reduce(currentState, message))
                        }
                    }

                    override fun onLabel(label: LabelT) {
                        assertOnMainThread()
                        labels.emit(value = label)
                    }
                }
            )

            // The bootstrapper's action callback is registered before invoke, so nothing it sends
            // is lost.
            bootstrapper?.init { action ->
                assertOnMainThread()
                actions.emit(value = action)
            }
            bootstrapper?.invoke()
        }
    }

    override fun accept(intent: Intent) {
        assertOnMainThread()
        intents.emit(value = intent)
    }

    override fun subscribe(observer: Observer<State>): Disposable =
        stateRelay.subscribe(observer)

    override fun subscribeWith(observer: Observer<LabelT>): Disposable =
        labels.subscribe(observer)

    /**
     * A second dispose does nothing, since isDisposed already holds.
     */
    override fun dispose() {
        assertOnMainThread()
        if (!isDisposed) {
            bootstrapper?.dispose()
            executor.dispose()
            intents.clear()
            stateRelay.dispose()
            labels.clear()
        }
    }

    // The store counts as disposed once the state relay is no longer active.
    val isDisposed: Boolean
        get() = !stateRelay.isActive

    private fun onAction(value: ActionT) {
        if (!isDisposed) {
            executor.dispatchAction(action = value)
        }
    }

    private fun onIntent(value: Intent) {
        if (!isDisposed) {
            executor.dispatchIntent(intent = value)
        }
    }
}
