/*
 * Fetches user recommendations from the profile repository and returns the result unchanged.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl

internal class RecommendationsContinuation(private val repository: ProfileRepositoryImpl) {
    suspend operator fun invoke(): Any? {
        return repository.fetchUserRecommendations()
    }
}
