/*
 * Suspends on the repository's gift card redemption, passing null for both arguments.
 */
package unnamed

import com.zenveria.seven.model.repositories.giftcard.GiftCardRepositoryImpl

suspend fun RedeemGiftCardContinuation(repository: GiftCardRepositoryImpl) = repository.redeemGiftCard(null, null)
