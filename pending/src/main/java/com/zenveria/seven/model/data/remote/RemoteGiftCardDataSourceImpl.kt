/*
 * Turns the event-bus gift card API into suspend calls. Each method checks connectivity, registers
 * a listener for the events it expects, starts a command on the ApiCoordinator, then suspends
 * until a listener resumes the coroutine with an ROGiftCardResult. The listener lives in a local
 * var shared by the listener bodies, the cancellation handler and the finally block, so each of
 * them can unsubscribe the same instance. Every path unsubscribes, so later events from other
 * requests cannot reach a finished continuation.
 */
package com.zenveria.seven.model.data.remote

import com.zenveria.seven.model.data.remotemodel.objects.ROGiftCard
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGiftCardResult
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.ResponseGiftCardsGet
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keeps no per-request state in fields; each call builds its own listener object.
 */
class RemoteGiftCardDataSourceImpl(
    private val apiCoordinator: ApiCoordinator,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
) : RemoteGiftCardDataSource {

    /**
     * Resolves in one of four ways: Success with the card, Error(NOT_FOUND) when the success event
     * carries null, the error type reported on the bus, or Error(CONNECTIVITY) without sending
     * anything when offline.
     */
    override suspend fun fetchGiftCardById(giftCardId: String): ROGiftCardResult<ROGiftCard>? {
        val eventTypes = arrayOf(ApiEventType.GIFT_CARD_GET_SUCCESS, ApiEventType.GIFT_CARD_ERROR)
        // Declared outside the suspend block so the listener, the cancellation handler and the
        // finally block all refer to one object; it stays null when the connectivity check fails.
        var observer: Any? = null

        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    // Resuming before returning completes the coroutine at once, without
                    // subscribing or starting a command.
                    continuation.resume(ROGiftCardResult.Error(GiftCardErrorType.CONNECTIVITY))
                    return@suspendCancellableCoroutine
                }

                observer = object : ApiUiEventBus.GiftCardErrorListener, ApiUiEventBus.GiftCardGetSuccessListener {
                    override fun onGiftCardError(giftCardErrorType: GiftCardErrorType) {
                        // Unsubscribing before resume keeps a second event from resuming an
                        // already-resumed continuation, which would throw.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(observer, *eventTypes)
                        continuation.resume(ROGiftCardResult.Error(giftCardErrorType))
                    }

                    override fun onGiftCardGetSuccess(response: ROGiftCard?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(observer, *eventTypes)
                        if (response != null) {
                            continuation.resume(ROGiftCardResult.Success(response))
                        }
                        else {
                            continuation.resume(ROGiftCardResult.Error(GiftCardErrorType.NOT_FOUND))
                        }
                    }
                }

                // Subscribing before initCommand means a reply published while the command runs
                // already has a listener.
                apiCoordinator.apiUiEventBus.subscribeToEvents(observer, *eventTypes)

                // Removes the listener if the caller is cancelled while waiting, since no event
                // will then be handled.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(observer, *eventTypes)
                }

                // The result comes back later through the listener, not as a return value of this
                // call.
                apiCoordinator.initCommand(OpenCoordinator.Command.GET_GIFT_CARD, giftCardId)
            }
        } finally {
            // Runs after a resume, after the early offline return or after cancellation, so an
            // extra unsubscribe covers any path the listener bodies did not.
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(observer, *eventTypes)
        }
    }

    /**
     * Only the list-success event is subscribed, so this call resumes only on that event, on
     * cancellation, or immediately when offline.
     */
    override suspend fun fetchGiftCards(): ROGiftCardResult<ResponseGiftCardsGet>? {
        val eventType = ApiEventType.GIFT_CARDS_GET_SUCCESS
        var observer: Any? = null

        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGiftCardResult.Error(GiftCardErrorType.CONNECTIVITY))
                    return@suspendCancellableCoroutine
                }
                observer = object : ApiUiEventBus.GiftCardsGetSuccessListener {
                    override fun onGiftCardsGetSuccess(get: ResponseGiftCardsGet?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(observer, eventType)
                        if (get != null) {
                            continuation.resume(ROGiftCardResult.Success(get))
                        }
                        else {
                            continuation.resume(ROGiftCardResult.Error(GiftCardErrorType.NOT_FOUND))
                        }
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(observer, eventType)

                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(observer, eventType)
                }

                apiCoordinator.initCommand(AccountCoordinator.Command.GET_GIFT_CARDS)
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(observer, eventType)
        }
    }

    override suspend fun redeemGiftCard(
        giftCardId: String,
        accountId: String
    ): ROGiftCardResult<Boolean>? {
        val eventTypes = arrayOf(ApiEventType.GIFT_CARD_UPDATE_SUCCESS, ApiEventType.GIFT_CARD_ERROR)
        var observer: Any? = null

        return try {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ROGiftCardResult.Error(GiftCardErrorType.CONNECTIVITY))
                    return@suspendCancellableCoroutine
                }
                observer = object : ApiUiEventBus.GiftCardUpdateSuccessListener, ApiUiEventBus.GiftCardErrorListener {
                    override fun onGiftCardError(giftCardErrorType: GiftCardErrorType) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(observer, *eventTypes)
                        continuation.resume(ROGiftCardResult.Error(giftCardErrorType))
                    }

                    override fun onGiftCardUpdateSuccess() {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(observer, *eventTypes)
                        // The update-success event has no payload, so true serves as the success
                        // value.
                        continuation.resume(ROGiftCardResult.Success(true))
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(observer, *eventTypes)

                // The waiting coroutine is released only by one of the two events; if it is
                // cancelled, the finally block does the cleanup.
                apiCoordinator.initCommand(
                    AccountCoordinator.Command.GIFT_CARD_UPDATE,
                    giftCardId,
                    accountId
                )
            }
        } finally {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(observer, *eventTypes)
        }
    }

    override suspend fun respondToGiftCard(giftCardId: String, response: String) {}
}
