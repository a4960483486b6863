/*
 * Keeps the user's chosen environment, address and API level in the repo, and merges them with the
 * built-in and custom environments into one selected value. Adding an environment stores it and
 * selects it by name. observeSelected recomputes on any change and falls back to the last entry
 * when a stored choice no longer matches.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

class EnvInteractor(
    private val accountId: Long,
    val defaultApi: Int,
    private val repo: EnvRepo,
) {
    suspend fun add(env: EnvRepo.Env) { repo.customs.edit { @Suppress("UNCHECKED_CAST") (it as Set<EnvRepo.Env>) + env }; selectServer(env.name) }

    fun observeAll(): Flow<Set<EnvRepo.Env>> = repo.customs.get().mapLatest { @Suppress("UNCHECKED_CAST") (repo.awaitReady() + it as Set<EnvRepo.Env>) }

    suspend fun selectApi(api: Int?) {
        repo.selectedApi.set(api)
        repo.lastAppVersion.set(accountId) // the selected api only applies while this value matches accountId
    }

    suspend fun selectServer(
        server: String?,
        address: String? = null,
    ) {
        repo.selectedServer.set(server)
        // A null address keeps the previously stored address instead of clearing it.
        address?.let { repo.selectedAddress.set(it) }
    }

    fun observeSelected(): Flow<SelectedEnv> = combine(
        observeAll(), repo.selectedServer.get(), repo.selectedAddress.get(), repo.selectedApi.get(), repo.lastAppVersion.get()
    ) { all, server, address, api, lastAccountId -> // re-emit selected env if one of the arguments changes
        val env = all.find { it.name == server } ?: all.last() // fallback to the last item
        SelectedEnv(
            env = env,
            address = (address as String?)?.takeIf { it in env.addresses } ?: env.addresses.last(),
            api = (api as Int?)?.takeIf { lastAccountId == accountId } ?: defaultApi,
        )
    }

    data class SelectedEnv(
        val env: EnvRepo.Env,
        val address: String,
        val api: Int,
    )
}
