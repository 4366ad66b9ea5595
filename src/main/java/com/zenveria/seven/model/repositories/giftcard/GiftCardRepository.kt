/*
 * Declares the suspend gift card operations: lookup by id and type, listing received cards,
 * redeeming a code for an account, and responding to a card.
 */
package com.zenveria.seven.model.repositories.giftcard

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGiftCardResult
import com.zenveria.seven.service.api.components.account.endpoints.GiftCardType
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseGiftCardsGet

interface GiftCardRepository {
    suspend fun getGiftCardById(giftCardId: String, giftCardType: GiftCardType): ROGiftCardResult<ROGiftCard>
    suspend fun getReceivedGiftCards(): ROGiftCardResult<ResponseGiftCardsGet>
    suspend fun redeemGiftCard(giftCode: String, accountId: String): ROGiftCardResult<Boolean>
    /**
     * Returns Unit, so callers get no success or error result from this call.
     */
    suspend fun respondToGiftCard(accountId: String, respond: String)
}
