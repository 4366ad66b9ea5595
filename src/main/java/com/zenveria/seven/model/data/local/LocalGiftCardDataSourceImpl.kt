/*
 * Exposes the gift card storage in AppPreferences through the suspend gift card data source
 * interface. Each method forwards straight to preferences with no caching, transformation or
 * validation of its own, so handling of empty, missing or duplicate data is whatever
 * AppPreferences does.
 */
package com.zenveria.seven.model.data.local

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.api.components.account.endpoints.GiftCardType
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseGiftCardsGet

class LocalGiftCardDataSourceImpl(
    private val appPreferences: AppPreferences
) : LocalGiftCardDataSource {

    override suspend fun fetchGiftCards(): ResponseGiftCardsGet {
        return appPreferences.getGiftCards()
    }

    override suspend fun saveGiftCards(giftCards: ResponseGiftCardsGet) {
        appPreferences.saveGiftCards(giftCards)
    }

    /**
     * Matching by both id and type happens entirely inside AppPreferences, and its nullable result
     * is passed straight through.
     */
    override suspend fun getGiftCardById(giftCardId: String, giftCardType: GiftCardType): ROGiftCard? {
        return appPreferences.getGiftCardById(giftCardId, giftCardType)
    }
}
