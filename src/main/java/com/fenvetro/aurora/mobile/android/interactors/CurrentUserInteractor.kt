/*
 * Keeps the current user string in an atomic reference that follows the user flow, so currentUser
 * can be read without suspending. It stays null until that flow first emits, which init starts on
 * the given scope.
 */
package com.fenvetro.aurora.mobile.android.interactors

import app.core.CurrentUserUseCase
import app.core.SetCurrentUserContract
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CurrentUserInteractor(
    private val app: CoroutineScope,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val setCurrentUserUseCase: SetCurrentUserContract
) {
    private val currentUserRef: AtomicReference<String?> = AtomicReference()

    init {
        // Fills the cached user with the first emitted value.
        app.launch {
            observeUser().first()
        }
    }

    val currentUser: String?
        get() = currentUserRef.get()

    suspend fun updateUser(user: String) {
        // When the same user is passed again, getAndSet returns an equal value and the write is
        // skipped. Otherwise the cache changes before execute runs.
        if (currentUserRef.getAndSet(user) == user) return
        setCurrentUserUseCase.execute(user)
    }

    fun observeUser() = getCurrentUserUseCase()
        .distinctUntilChanged()
        .onEach { currentUserRef.set(it) }
}
