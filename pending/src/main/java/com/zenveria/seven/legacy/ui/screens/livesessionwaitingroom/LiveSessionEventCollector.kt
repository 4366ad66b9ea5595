/*
 * Applies live-session websocket events to the waiting-room view model's observable state. Each
 * emitted event goes through handleEvent. On a network error it shows CONNECTING, waits two
 * seconds and asks the view model to reconnect. On a message for this session it acts on the first
 * non-null field, in a fixed order from planning-to-join through comment removal. User-list
 * changes read usersInWaitingRoom and are applied on the main dispatcher. Chat changes read
 * liveSessionWaitingRoomViewState and write a copy into liveSessionWaitingRoomViewStateData.
 * Nothing changes when the state read is null or not a Chat.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * As a FlowCollector it can be passed to collect, which calls emit for each event in turn and
 * waits for it to return.
 */
class LiveSessionEventCollector(val viewModel: LiveSessionWaitingRoomViewModel): FlowCollector<WebSocketProviderLiveSessionEvent> {

    override suspend fun emit(value: WebSocketProviderLiveSessionEvent) {

        // handleEvent suspends on delay and withContext, so the upstream flow does not deliver the
        // next event until this one is fully handled.
        handleEvent(websocketEvent = value)

    }

    suspend fun handleEvent(websocketEvent: WebSocketProviderLiveSessionEvent) {

        when (websocketEvent) {
            WebSocketProviderLiveSessionEvent.ErrorNetwork -> {

                // Posted first so the UI shows a reconnecting state for the whole wait below.
                viewModel.connectionState.postValue(LobbyConnectionState.CONNECTING)

                // A two-second pause before reconnecting; because emit is still suspended here, no
                // further events are handled during it.
                delay(2000L)

                // The flag is passed as true, so this reconnect is asked to show an error if it
                // fails.
                viewModel.reconnect(enableShowErrorOnConnectionFailure = true)


            }
            is WebSocketProviderLiveSessionEvent.LiveSessionMessage -> {

                // Ignore events for other live sessions
                if(viewModel.liveSessionId != websocketEvent.liveSessionID){
                    return
                }

                // Only the first non-null field in the order of the else-if chain below is
                // handled, so an event carrying several fields applies just one of them.
                val userPlanningToJoin = websocketEvent.userPlanningToJoin
                val userJoined = websocketEvent.userJoined
                val userLeft = websocketEvent.userLeft
                val reactionAdded = websocketEvent.reactionAdded
                val reactionRemoved = websocketEvent.reactionRemoved
                val commentAdded = websocketEvent.commentAdded
                val commentUpdated = websocketEvent.commentUpdated
                val commentRemoved = websocketEvent.commentRemoved

                if(userPlanningToJoin != null){

                    // The value is null until the waiting-room data has been loaded, and the event
                    // is then dropped.
                    val oldWaitingRoomData = viewModel.usersInWaitingRoom.value

                    if(oldWaitingRoomData != null){

                        val planningToJoinUsers = oldWaitingRoomData.planningToJoin.toMutableList()

                        // A user whose id is already listed is not added again, but the list is
                        // still reordered and written back.
                        if(planningToJoinUsers.any { it.id == userPlanningToJoin.id }){

                        }
                        else{
                            planningToJoinUsers.add(userPlanningToJoin)
                        }

                        // Only meUser[0] is put back below, so any further entries marked isMe are
                        // left out of the new list.
                        val meUser = planningToJoinUsers.filter { it.isMe }
                        val otherUsers = planningToJoinUsers.filterNot { it.isMe }

                        val newPlanningToJoin = otherUsers.toMutableList()

                        // Add me at the middle of the list
                        val newWaitingroomData = if (meUser.isNotEmpty()) {
                            val newPlanningToJoinWithMe = newPlanningToJoin.toMutableList()
                            // With 5 other users, 5 / 2 = 2 puts me at index 2, third of six. With
                            // no others the index is 0.
                            newPlanningToJoinWithMe.add((newPlanningToJoin.size / 2), meUser[0])

                            oldWaitingRoomData.copy(
                                planningToJoin = newPlanningToJoinWithMe
                            )
                        } else {
                            oldWaitingRoomData.copy(
                                planningToJoin = newPlanningToJoin
                            )
                        }

                        // Set on the main thread before the next event is handled, so the next
                        // event reads this value.
                        withContext(Dispatchers.Main){
                            viewModel.usersInWaitingRoom.value = newWaitingroomData
                        }

                    }

                }
                else if(userJoined != null){

                    val oldWaitingRoomData = viewModel.usersInWaitingRoom.value

                    if(oldWaitingRoomData != null){


                        // A joined user whose id is already present leaves the list unchanged, but
                        // it is still passed on below.
                        val joinedUsers = oldWaitingRoomData.joinedUsers.toMutableList()

                        if(joinedUsers.any { it.id == userJoined.id }){

                        }
                        else{
                            joinedUsers.add(userJoined)
                        }

                        // Applied on the main thread
                        withContext(Dispatchers.Main){
                            // The updater is constructed only for its effect inside the
                            // main-thread block, and its instance is not kept.
                            WaitingRoomUsersUpdater(
                                viewModel = viewModel,
                                oldWaitingRoomData = oldWaitingRoomData,
                                joinedUsers = joinedUsers
                            )
                        }
                    }

                }
                else if(userLeft != null){

                    val oldWaitingRoomData = viewModel.usersInWaitingRoom.value

                    if(oldWaitingRoomData != null){

                        // This is a copy of the current joined users. The whole event goes along
                        // with it, so UserLeftRemover reads the leaving user from websocketEvent
                        // itself.
                        val joinedUsers = oldWaitingRoomData.joinedUsers.toMutableList()

                        // Applied on the main thread
                        withContext(Dispatchers.Main){

                            UserLeftRemover(
                                viewModel = viewModel,
                                oldWaitingRoomData = oldWaitingRoomData,
                                joinedUsers = joinedUsers,
                                event = websocketEvent
                            )

                        }

                    }

                }
                else if(reactionAdded != null){

                    // Reaction counts exist only in the Chat state, and in any other state the
                    // event is ignored.
                    val oldLiveSessionWaitingRoomViewState = viewModel.liveSessionWaitingRoomViewState.value

                    if(oldLiveSessionWaitingRoomViewState is LiveSessionWaitingRoomViewState.Chat){

                        // A single added reaction raises the count by exactly one, whatever the
                        // event carries.
                        val newReactions = oldLiveSessionWaitingRoomViewState.feedItemReactions + 1

                        viewModel.liveSessionWaitingRoomViewStateData.postValue(oldLiveSessionWaitingRoomViewState.copy(
                            feedItemReactions = newReactions
                        ))
                    }

                }
                else if(reactionRemoved != null){

                    val oldLiveSessionWaitingRoomViewState = viewModel.liveSessionWaitingRoomViewState.value

                    if(oldLiveSessionWaitingRoomViewState is LiveSessionWaitingRoomViewState.Chat){

                        // A removal at count 0 gives -1, which is clamped back to 0.
                        val newReactions = (oldLiveSessionWaitingRoomViewState.feedItemReactions - 1).let {
                            // Make sure we don't post negative values.
                            if(it < 0){
                                0
                            }
                            else{
                                it
                            }
                        }

                        viewModel.liveSessionWaitingRoomViewStateData.postValue(oldLiveSessionWaitingRoomViewState.copy(
                            feedItemReactions = newReactions
                        ))
                    }

                }
                else if(commentAdded != null){


                    val _commentAdded = commentAdded

                    val oldLiveSessionWaitingRoomViewState = viewModel.liveSessionWaitingRoomViewState.value

                    if(oldLiveSessionWaitingRoomViewState is LiveSessionWaitingRoomViewState.Chat){

                        // Ignore if already there
                        val comments = if(oldLiveSessionWaitingRoomViewState.comments.any { it.id == _commentAdded.id }){
                            // This returns from handleEvent entirely, so a comment already shown
                            // changes neither list and nothing is written.
                            return
                        } else (oldLiveSessionWaitingRoomViewState.comments + _commentAdded).distinctBy { it.id }

                        // The new comment is also queued as not yet shown. distinctBy keeps the
                        // first entry per id, so an id already queued keeps its old entry.
                        val commentsNotShownYet = (oldLiveSessionWaitingRoomViewState.commentsNotShownYet + _commentAdded).distinctBy { it.id }


                        // The write is synchronous on Main, like the planning-to-join branch, so
                        // the next event reads a state that already holds this comment.
                        withContext(Dispatchers.Main){
                            viewModel.liveSessionWaitingRoomViewStateData.value = oldLiveSessionWaitingRoomViewState.copy(
                                comments = comments,
                                commentsNotShownYet = commentsNotShownYet
                            )
                        }

                    }




                }
                else if(commentUpdated != null){


                    val _commentUpdated = commentUpdated

                    val oldLiveSessionWaitingRoomViewState = viewModel.liveSessionWaitingRoomViewState.value

                    if(oldLiveSessionWaitingRoomViewState is LiveSessionWaitingRoomViewState.Chat){

                        // Matching comments are replaced by the updated one, keeping the profile
                        // connection of the comment being replaced.
                        val comments = oldLiveSessionWaitingRoomViewState.comments.map { comment ->

                            if(comment.id == _commentUpdated.id){
                                // This mutates the event's own object. The same instance, placed
                                // in commentsNotShownYet below, therefore carries the kept
                                // connection too, but only when the id was also found in comments.
                                _commentUpdated.profile = _commentUpdated.profile.copy(
                                    connection = comment.profile.connection
                                )
                                _commentUpdated
                            }
                            else{
                                comment
                            }

                        }

                        val commentsNotShownYet = oldLiveSessionWaitingRoomViewState.commentsNotShownYet.map { comment ->

                            if(comment.id == _commentUpdated.id){
                               _commentUpdated
                            }
                            else{
                                comment
                            }

                        }

                        // A copy is posted even when no id matched, leaving both lists with the
                        // same contents.
                        viewModel.liveSessionWaitingRoomViewStateData.postValue(oldLiveSessionWaitingRoomViewState.copy(
                            comments = comments,
                            commentsNotShownYet = commentsNotShownYet
                        ))

                    }


                }
                else if(commentRemoved != null){

                    val oldLiveSessionWaitingRoomViewState = viewModel.liveSessionWaitingRoomViewState.value


                    // The event field holds the id of the removed comment, not a comment object.
                    val commentRemovedId = commentRemoved

                    if(oldLiveSessionWaitingRoomViewState is LiveSessionWaitingRoomViewState.Chat){


                        // Removes every comment with that id from both the shown list and the
                        // not-yet-shown list.
                        val comments = oldLiveSessionWaitingRoomViewState.comments.filter {
                            if(commentRemovedId == null) return@filter true
                            return@filter it.id != commentRemovedId
                        }


                        val commentsNotShownYet = oldLiveSessionWaitingRoomViewState.commentsNotShownYet.filter {
                            if(commentRemovedId == null) return@filter true
                            return@filter it.id != commentRemovedId
                        }

                        viewModel.liveSessionWaitingRoomViewStateData.postValue(oldLiveSessionWaitingRoomViewState.copy(
                            comments = comments,
                            commentsNotShownYet = commentsNotShownYet
                        ))

                    }

                }
            }
        }
    }

}
