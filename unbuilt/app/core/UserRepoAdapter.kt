/*
 * Adapts CurrentUserRepository to UserRepo by forwarding load unchanged.
 */
package app.core

class UserRepoAdapter(private val currentUserRepo: CurrentUserRepository) : UserRepo {
    override suspend fun load(userId: String) {
        currentUserRepo.load(userId)
    }
}
