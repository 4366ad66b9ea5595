/*
 * Removes the user's reaction from a feed activity and suspends until the bus confirms it. It uses
 * an inline anonymous listener rather than a separate class. That listener unsubscribes from the
 * activity-reaction-deleted event and resumes with SUCCESS. Subscription and the cancellation hook
 * both come before the command, and a missing connection yields FAILURE at once.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun FeedActivityDeleteReactionUseCaseImpl.deleteFeedActivityReaction(activityId: Long) =
    suspendCancellableCoroutine<FeedActivityDeleteReactionUseCase.Result> { cont ->
        if (connectivityUseCase.hasConnectivity()) {
            // The box gives the anonymous listener a reference to itself, which it needs to
            // unsubscribe from inside its own callback.
            val subscription = Ref.ObjectRef<ApiUiEventBus.FeedActivityReactionDeletedListener?>()
            val deleteCommentListener = object : ApiUiEventBus.FeedActivityReactionDeletedListener {
                override fun onReactionDeleted() {
                    // It unsubscribes before resuming, so a second event of this type cannot
                    // resume the continuation twice, which would throw.
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        subscription.element,
                        ApiEventType.FEED_ACTIVITY_REACTION_DELETED
                    )
                    cont.resume(FeedActivityDeleteReactionUseCase.Result.SUCCESS)
                }
            }
            subscription.element = deleteCommentListener

            apiCoordinator.apiUiEventBus.subscribeToEvents(
                deleteCommentListener,
                ApiEventType.FEED_ACTIVITY_REACTION_DELETED
            )

            // If the coroutine is cancelled first, the listener is removed so it never fires
            // later.
            cont.invokeOnCancellation {
                apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                    subscription.element,
                    ApiEventType.FEED_ACTIVITY_REACTION_DELETED
                )
            }

            apiCoordinator.initCommand(
                SocialCoordinator.Command.FEED_DELETE_REACTION,
                activityId
            )
        } else {
            // Offline path: resumes with FAILURE without sending the command.
            cont.resume(FeedActivityDeleteReactionUseCase.Result.FAILURE)
        }
    }
