/*
 * Suspends while fetching purchases with false and four null arguments.
 */
package unnamed

import com.zenveria.seven.data.repository.PurchaseRepositoryImpl

suspend fun PurchaseRepositoryContinuation(repository: PurchaseRepositoryImpl) =
    repository.fetchPurchases(false, null, null, null, null)
