/*
 * Declares the suspend contract for remote gift card access: fetching one card or the full list,
 * redeeming a card for an account, and responding to a card. The first three wrap their outcomes
 * in ROGiftCardResult.
 */
package com.zenveria.seven.model.data.remote

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGiftCardResult
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseGiftCardsGet

interface RemoteGiftCardDataSource {
    suspend fun fetchGiftCardById(giftCardId: String): ROGiftCardResult<ROGiftCard>
    suspend fun fetchGiftCards(): ROGiftCardResult<ResponseGiftCardsGet>
    suspend fun redeemGiftCard(giftCardId: String, accountId: String): ROGiftCardResult<Boolean>
    suspend fun respondToGiftCard(giftCardId: String, response: String)
}
