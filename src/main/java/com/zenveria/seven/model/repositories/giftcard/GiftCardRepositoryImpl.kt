/*
 * Serves gift card data from a local and a remote source. Single-card lookups try the local store
 * before the network. The received-list fetch goes to the network and saves successful results
 * locally. Redeeming and responding go only to the remote source. Each result-returning method
 * passes Success through as received and rebuilds Error and Loading.
 */
package com.zenveria.seven.model.repositories.giftcard

import com.zenveria.seven.model.data.local.LocalGiftCardDataSource
import com.zenveria.seven.model.data.remote.RemoteGiftCardDataSource
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGiftCardResult
import com.zenveria.seven.service.api.components.account.endpoints.GiftCardType
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseGiftCardsGet

class GiftCardRepositoryImpl(
    private val remoteDataSource: RemoteGiftCardDataSource,
    private val localDataSource: LocalGiftCardDataSource
) : GiftCardRepository {

    override suspend fun getGiftCardById(
        giftCardId: String,
        giftCardType: GiftCardType
    ): ROGiftCardResult<ROGiftCard> {
        // A non-null local hit returns at once as Success. The type argument is used only here,
        // since the remote call takes just the id.
        localDataSource.getGiftCardById(giftCardId, giftCardType)?.let {
            return ROGiftCardResult.Success(it)
        }
        val result = remoteDataSource.fetchGiftCardById(giftCardId)
        // Error is rebuilt from giftCardErrorType alone, so nothing else on the remote error
        // reaches the caller.
        return when (result) {
            is ROGiftCardResult.Success -> result
            is ROGiftCardResult.Error -> ROGiftCardResult.Error(result.giftCardErrorType)
            is ROGiftCardResult.Loading -> ROGiftCardResult.Loading
        }
    }

    override suspend fun getReceivedGiftCards(): ROGiftCardResult<ResponseGiftCardsGet> {
        val result = remoteDataSource.fetchGiftCards()
        return when (result) {
            is ROGiftCardResult.Success -> {
                // The cards are saved before the result is returned, while Error and Loading leave
                // the local store untouched.
                localDataSource.saveGiftCards(result.data)
                result
            }

            is ROGiftCardResult.Error -> ROGiftCardResult.Error(result.giftCardErrorType)
            is ROGiftCardResult.Loading -> ROGiftCardResult.Loading
        }
    }

    override suspend fun redeemGiftCard(
        giftCode: String,
        accountId: String
    ): ROGiftCardResult<Boolean> {
        val result = remoteDataSource.redeemGiftCard(giftCode, accountId)
        return when (result) {
            is ROGiftCardResult.Success -> result
            is ROGiftCardResult.Error -> ROGiftCardResult.Error(result.giftCardErrorType)
            is ROGiftCardResult.Loading -> ROGiftCardResult.Loading
        }
    }

    override suspend fun respondToGiftCard(
        accountId: String,
        respond: String
    ) {
        // Any outcome of the remote call is dropped here.
        remoteDataSource.respondToGiftCard(accountId, respond)
    }
}
