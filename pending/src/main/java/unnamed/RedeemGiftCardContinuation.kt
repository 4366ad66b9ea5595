package unnamed

import com.zenveria.seven.legacy.core.data.repository.giftcard.GiftCardRepositoryImpl

/**
 * Both arguments are fixed null; the repository's result is returned unchanged.
 */
suspend fun RedeemGiftCardContinuation(repository: GiftCardRepositoryImpl) = repository.redeemGiftCard(null, null)
