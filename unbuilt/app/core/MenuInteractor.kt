/*
 * Exposes the repository's menu stream with its upstream work moved onto the io dispatcher via
 * flowOn.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher

class MenuInteractor(private val menuRepo: MenuRepo, private val io: CoroutineDispatcher) :
    MenuUseCase {
    override fun observeMenu(subAccounts: Boolean): Flow2 =
        menuRepo.getMenu(subAccounts).flowOn(io)
}
