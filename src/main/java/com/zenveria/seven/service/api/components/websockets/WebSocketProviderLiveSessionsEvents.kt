/*
 * Turns a live-session WebSocket stream into typed events and sends reactions back over the same
 * socket. startSocket builds the endpoint from the build type, session ID and access token, then
 * hands it to the base provider's startSocketAtUrl. Each SocketUpdate from the base class goes
 * through mapEvents, which returns null for an abort, ErrorNetwork for a network failure, and
 * otherwise a LiveSessionMessage parsed from the update's JSON text. postReactions serialises a
 * reaction and writes it with postToWebSocket.
 */
package com.zenveria.seven.service.api.components.websockets

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zenveria.seven.legacy.common.constant.SevenBuildType
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.util.GsonUtils
import kotlinx.coroutines.flow.Flow

class WebSocketProviderLiveSessionsEvents: WebSocketProvider<WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent>() {
    sealed class WebSocketProviderLiveSessionEvent {
        object ErrorNetwork : WebSocketProviderLiveSessionEvent()
        /**
         * Every field is nullable, so a message that carries only one key, such as
         * comment_removed, parses with all other fields null.
         */
        data class  LiveSessionMessage(
            @SerializedName("live_session_id")
            val liveSessionID: Long?,
            @SerializedName("user_planning_to_join")
            val userPlanningToJoin: ROProfile?,
            @SerializedName("user_joined")
            val userJoined: ROProfile?,
            @SerializedName("user_left")
            val userLeft: String?,
            @SerializedName("comment_added")
            val commentAdded: ROComment?,
            @SerializedName("comment_updated")
            val commentUpdated: ROComment?,
            @SerializedName("comment_removed")
            val commentRemoved: Long?,
            @SerializedName("reaction_added")
            val reactionAdded: String?,
            @SerializedName("reaction_removed")
            val reactionRemoved: String?,
            @SerializedName("boost_added")
            val boostAdded: String?
            ): WebSocketProviderLiveSessionEvent()
    }

    override fun mapEvents(socketUpdate: SocketUpdate): WebSocketProviderLiveSessionEvent? {
        // Only the exception type picks the branch: any other exception, or none, falls through to
        // JSON parsing of the text.
        return when (socketUpdate.exception) {
            is SocketException.SocketAbortedException -> {
                null
            }
            is SocketException.SocketNetworkException -> {
                WebSocketProviderLiveSessionEvent.ErrorNetwork
            }
            else -> {
                GsonUtils.getJsonObject(Gson(), socketUpdate.text, WebSocketProviderLiveSessionEvent.LiveSessionMessage::class.java, null, true)
            }
        }
    }

    /**
     * Wire format for an outgoing reaction: a type value of "like" serialises to
     * {"reaction_type":"like"}.
     */
    data class ReactionAddedMessage(
        @SerializedName("reaction_type")
        val reactionType: String
    )

    fun postReactions(reaction: ROReactionType){
        val r = Gson().toJson(ReactionAddedMessage(reaction.value))
        postToWebSocket(r)
    }

    fun startSocket(accessToken: String, liveSessionID: Long): Flow<WebSocketProviderLiveSessionEvent> {
        // The dev-backend flag selects the host, and the session ID and token become the last two
        // path segments.
        val url = if (SevenBuildType.isDevBackend())
            "wss://dev.live.api.workout.example/live-sessions/${liveSessionID}/${accessToken}"
        else
            "wss://live.api.workout.example/live-sessions/${liveSessionID}/${accessToken}"
        return super.startSocketAtUrl(url)
    }
}
