package app.core

class MenuInteractor(private val menuRepo: MenuRepo, private val io: IoDispatcher) :
    MenuUseCase {
    /**
     * Upstream menu work runs on io through flowOn.
     */
    override fun observeMenu(subAccounts: Boolean): Flow2 =
        menuRepo.getMenu(subAccounts).flowOn(io)
}
