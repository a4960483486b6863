/*
 * Holds a server choice and an API-version choice for a selection dialog, filled from an
 * environment interactor. The interactor's flows set the state at construction. Select, Previous
 * and Next change only the local Data, and Refresh writes both choices back to the interactor.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_select_dialog

import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize

class ServerSelectViewModel(inter: EnvInteractor) : ScreenViewModel<ServerSelectViewModel.Data>() {

    private val interactor: EnvInteractor = inter

    val onAction = input(::reduce)

    init {
        launchInScope {
            // combine emits once both flows have emitted, then again whenever either one emits;
            // mapping the names into a Set merges duplicates.
            combine(interactor.observeSelected(), interactor.observeAll()) { cur, all ->
                Data(cur.api, all.map { it.name }.toSet(), cur.env.name)
            }.collect(::setData)
        }
    }

    private fun withSelected(input: Input.Select, data: Data): Data {
        return data.copy(selected = input.key)
    }

    private fun previous(data: Data): Data {
        val newValue = data.apiVersion - 1
        // Keeps the version within 1..defaultApi: stepping back from 1 gives 0, which is out of
        // range, so the data is returned unchanged.
        return if (newValue in 1..interactor.defaultApi) data.copy(apiVersion = newValue) else data
    }

    private fun next(data: Data): Data {
        val newValue = data.apiVersion + 1
        return if (newValue in 1..interactor.defaultApi) data.copy(apiVersion = newValue) else data
    }

    sealed interface Input {
        data class Select(val key: String) : Input
        object Previous : Input
        object Next : Input
        object Refresh : Input
    }

    @Parcelize
    data class Data(val apiVersion: Int, val servers: Set<String>, val selected: String) : ScreenViewModel.DataState

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.Select -> updateState { withSelected(input, it) }
            is Input.Next -> updateState(::next)
            is Input.Previous -> updateState(::previous)
            is Input.Refresh -> lastData {
                // Applies the server and API version from the last data, in that order, before
                // sendUnit is called.
                interactor.selectServer(it.selected)
                interactor.selectApi(it.apiVersion)
                sendUnit()
            }
        }
    }
}
