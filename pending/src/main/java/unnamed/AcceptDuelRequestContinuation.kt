/*
 * Suspending callable that asks the profile repository to accept a duel request, passing null.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl

class AcceptDuelRequestContinuation(private val profileRepository: ProfileRepositoryImpl) {
  suspend operator fun invoke() = profileRepository.acceptDuelRequest(null)
}
