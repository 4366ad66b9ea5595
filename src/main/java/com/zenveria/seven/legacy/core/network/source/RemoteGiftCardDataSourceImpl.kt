/*
 * Turns callback-based API bus events into suspending gift card calls. Each call suspends in
 * suspendCancellableCoroutine and resumes at once with a CONNECTIVITY error when offline.
 * Otherwise it subscribes an anonymous listener to its result events, then issues a coordinator
 * command whose outcome comes back through the bus as a callback. The listener unsubscribes itself
 * before resuming, and a finally block unsubscribes again, so the listener is removed however the
 * call ends.
 */
package com.zenveria.seven.legacy.core.network.source

import com.zenveria.seven.model.data.remote.RemoteGiftCardDataSource
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGiftCardResult
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseGiftCardsGet
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RemoteGiftCardDataSourceImpl(
    internal val apiCoordinator: ApiCoordinator,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
) : RemoteGiftCardDataSource {
    override suspend fun fetchGiftCardById(giftCardId: String): ROGiftCardResult<ROGiftCard> {
        val eventTypes = arrayOf(
            ApiEventType.GIFT_CARD_GET_SUCCESS,
            ApiEventType.GIFT_CARD_ERROR
        )

        // Declared outside the coroutine block so the finally block can reach it; it stays null on
        // the offline path.
        var listener: Any? = null

        try {
            return suspendCancellableCoroutine { continuation ->
                // Report missing connectivity right away; no command is issued then.
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGiftCardResult.Error(GiftCardErrorType.CONNECTIVITY))
                    return@suspendCancellableCoroutine
                }

                listener =
                    object : ApiUiEventBus.GiftCardGetSuccessListener, ApiUiEventBus.GiftCardErrorListener {
                        override fun onGiftCardError(giftCardErrorType: GiftCardErrorType) {
                            // The listener reaches itself through the captured var. Unsubscribing
                            // before resume stops a later event of either type from reaching this
                            // continuation again.
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, *eventTypes)
                            continuation.resume(ROGiftCardResult.Error(giftCardErrorType))
                        }

                        override fun onGiftCardGetSuccess(response: ROGiftCard?) {
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, *eventTypes)
                            // A success event with a null gift card is reported as a NOT_FOUND
                            // error, not as a success.
                            response?.let {
                                continuation.resume(ROGiftCardResult.Success(it))
                            } ?: continuation.resume(ROGiftCardResult.Error(GiftCardErrorType.NOT_FOUND))

                        }
                    }

                // The listener was assigned just above, so the non-null assertion holds here.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener!!,
                    *eventTypes
                )

                // Removes the listener when the caller cancels before any event arrives.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, *eventTypes)
                }

                // The command is issued only after subscribing, so the listener is already
                // registered when the outcome is delivered.
                apiCoordinator.initCommand(
                    OpenCoordinator.Command.GET_GIFT_CARD,
                    giftCardId
                )
            }
        } finally {
            // Runs on every exit: a resumed result, the offline early return, an exception or
            // cancellation. It repeats the listener's own unsubscribe.
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, *eventTypes)
        }
    }

    // No-op.
    override suspend fun respondToGiftCard(
        giftCardId: String,
        response: String
    ) {
    }

    /**
     * Subscribes only to GIFT_CARDS_GET_SUCCESS. It resumes on that event or on the offline check,
     * and otherwise ends only through cancellation.
     */
    override suspend fun fetchGiftCards(): ROGiftCardResult<ResponseGiftCardsGet> {
        var fetchGiftCardsListener: Any? = null

        try {
            return suspendCancellableCoroutine { continuation ->
                // Report missing connectivity right away; no command is issued then.
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGiftCardResult.Error(GiftCardErrorType.CONNECTIVITY))
                    return@suspendCancellableCoroutine
                }

                fetchGiftCardsListener =
                    object : ApiUiEventBus.GiftCardsGetSuccessListener {
                        override fun onGiftCardsGetSuccess(response: ResponseGiftCardsGet?) {
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                                fetchGiftCardsListener,
                                ApiEventType.GIFT_CARDS_GET_SUCCESS
                            )
                            // As in fetchGiftCardById, a null response becomes a NOT_FOUND error.
                            response?.let {
                                continuation.resume(ROGiftCardResult.Success(it))
                            } ?: continuation.resume(ROGiftCardResult.Error(GiftCardErrorType.NOT_FOUND))
                        }
                    }

                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    fetchGiftCardsListener!!,
                    ApiEventType.GIFT_CARDS_GET_SUCCESS
                )

                continuation.invokeOnCancellation {
                    // Reads the captured var at cancellation time, so it passes whatever listener
                    // was assigned by then.
                    fetchGiftCardsListener.let {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            it,
                            ApiEventType.GIFT_CARDS_GET_SUCCESS
                        )
                    }
                }

                apiCoordinator.initCommand(AccountCoordinator.Command.GET_GIFT_CARDS)
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                fetchGiftCardsListener,
                ApiEventType.GIFT_CARDS_GET_SUCCESS
            )
        }
    }

    /**
     * Resolves to Success(true) on GIFT_CARD_UPDATE_SUCCESS, since that event carries no payload.
     * It registers no cancellation handler, so removing the listener on cancellation is left to
     * the finally block.
     */
    override suspend fun redeemGiftCard(
        giftCardId: String,
        accountId: String
    ): ROGiftCardResult<Boolean> {
        val eventTypes = arrayOf(
            ApiEventType.GIFT_CARD_UPDATE_SUCCESS,
            ApiEventType.GIFT_CARD_ERROR
        )
        var listener: Any? = null

        try {
            return suspendCancellableCoroutine { continuation ->
                // Report missing connectivity right away; no command is issued then.
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGiftCardResult.Error(GiftCardErrorType.CONNECTIVITY))
                    return@suspendCancellableCoroutine
                }

                listener =
                    object : ApiUiEventBus.GiftCardUpdateSuccessListener, ApiUiEventBus.GiftCardErrorListener {
                        override fun onGiftCardError(giftCardErrorType: GiftCardErrorType) {
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, *eventTypes)
                            continuation.resume(ROGiftCardResult.Error(giftCardErrorType))
                        }

                        override fun onGiftCardUpdateSuccess() {
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, *eventTypes)
                            continuation.resume(ROGiftCardResult.Success(true))
                        }
                    }
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener!!,
                    *eventTypes
                )
                // The command takes the gift card id first, then the account id.
                apiCoordinator.initCommand(
                    AccountCoordinator.Command.GIFT_CARD_UPDATE,
                    giftCardId,
                    accountId
                )
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                listener,
                *eventTypes
            )
        }
    }
}
