/*
 * Contract for reading and writing a locally stored gift card response and finding one card by its
 * id and type; the implementation forwards each call to AppPreferences.
 */
package com.zenveria.seven.model.data.local

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard
import com.zenveria.seven.service.api.components.account.endpoints.GiftCardType
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseGiftCardsGet

interface LocalGiftCardDataSource {
    suspend fun fetchGiftCards(): ResponseGiftCardsGet
    suspend fun saveGiftCards(giftCards: ResponseGiftCardsGet)
    suspend fun getGiftCardById(giftCardId: String, giftCardType: GiftCardType): ROGiftCard?
}
