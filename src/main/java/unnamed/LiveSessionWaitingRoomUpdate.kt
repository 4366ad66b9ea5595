/*
 * Applies one kind of waiting-room view-model output to the fragment's views, and the value is
 * cast to that kind's type. Kinds 0 and 1 feed the avatar and the user suggestions of the in-chat
 * comment section. Kind 2 drives the comment input state. Kind 3 maps the lobby connection state
 * onto the connectivity banner and the chat controls. Any other kind fills the workout card.
 */
package unnamed

import com.zenveria.seven.R
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionAddCommentView
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionConnectivityView
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.legacy.util.DateTimeUtils

// Observer for the waiting room screen; kind selects which stream of data it renders.
class LiveSessionWaitingRoomUpdate(
    private val fragment: LiveSessionWaitingRoomFragment,
    private val kind: Byte
) : Function1<Any?, Unit> {

    /**
     * A value of the wrong type for this kind fails its cast with ClassCastException, while casts
     * to nullable types let null through.
     */
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                // The URL may be null and is handed to loadRemoteImage unchanged.
                val profileImageUrl = value as String?
                fragment.binding.allCommentsView.inChatCommentSection.getProfileImageView().loadRemoteImage(profileImageUrl)
            }
            1 -> {
                val profileSuggestion = value as LiveSessionWaitingRoomViewModel.ProfilesSuggestion
                fragment.binding.allCommentsView.inChatCommentSection.setSuggestedUsers(profileSuggestion.suggestedProfiles)
            }
            2 -> {
                val commentViewState = value as LiveSessionWaitingRoomViewModel.CommentViewState
                // Updates that arrive while the comments panel is closed are dropped, because this
                // observer does not keep them for later.
                if (fragment.isCommentsOpen) {
                    val inChatCommentSection = fragment.binding.allCommentsView.inChatCommentSection
                    when (commentViewState) {
                        LiveSessionWaitingRoomViewModel.CommentViewState.INITIAL -> {
                            inChatCommentSection.setState(LiveSessionAddCommentView.State.INITIAL)
                            inChatCommentSection.hideReplyingToComment()
                        }
                        LiveSessionWaitingRoomViewModel.CommentViewState.LOADING -> {
                            inChatCommentSection.setState(LiveSessionAddCommentView.State.SENDING)
                        }
                        LiveSessionWaitingRoomViewModel.CommentViewState.ERROR -> {
                            // On error a no-internet toast is shown and the input goes back to the
                            // WRITING state.
                            SevenToast.newInstance(fragment.requireContext(), fragment.lifecycle).showNoInternetConnectionToast()
                            inChatCommentSection.setState(LiveSessionAddCommentView.State.WRITING)
                        }
                        is LiveSessionWaitingRoomViewModel.CommentViewState.REPLYING -> {
                            inChatCommentSection.setState(LiveSessionAddCommentView.State.WRITING)
                            inChatCommentSection.showReplyingToComment(
                                commentViewState.replyingText,
                                commentViewState.replyingTo.username
                            )
                            inChatCommentSection.focusEditText(true)
                        }
                    }
                }
            }
            3 -> {
                val connectionState = value as LobbyConnectionState?
                when (connectionState) {
                    // CONNECTED clears the banner by setting its state to null, while a null
                    // connection state leaves the banner as it was.
                    LobbyConnectionState.CONNECTED ->
                        fragment.binding.connectivityView.connectivityState = null
                    LobbyConnectionState.CONNECTING ->
                        fragment.binding.connectivityView.connectivityState = LiveSessionConnectivityView.ConnectivityState.CONNECTING
                    LobbyConnectionState.RECONNECTING ->
                        fragment.binding.connectivityView.connectivityState = LiveSessionConnectivityView.ConnectivityState.RECONNECTING
                    LobbyConnectionState.ERROR ->
                        fragment.binding.connectivityView.connectivityState = LiveSessionConnectivityView.ConnectivityState.TRY_AGAIN
                    null -> {}
                }
                // Chat is enabled only for CONNECTED while the root is not in its
                // pre_chat_reminder_set state. Any other case, including a null state, disables
                // the button and the comments icon and dims them to 0.6 alpha. For example,
                // CONNECTED while in pre_chat_reminder_set still disables chat.
                if (fragment.binding.root.currentState != R.id.pre_chat_reminder_set
                    && connectionState == LobbyConnectionState.CONNECTED
                ) {
                    fragment.binding.chatCommentSection.chatButton.isEnabled = true
                    // The edit text shows a prompt string rather than user input, and the prompt
                    // switches between add_comment and chat_inactive.
                    fragment.binding.chatCommentSection.chatEditText.setText(fragment.resources.getString(R.string.add_comment))
                    fragment.binding.chatCommentSection.chatEditText.alpha = 1.0f
                    fragment.binding.iconsBar.comments.isEnabled = true
                    fragment.binding.iconsBar.comments.alpha = 1.0f
                } else {
                    fragment.binding.chatCommentSection.chatEditText.setText(fragment.getString(R.string.chat_inactive))
                    fragment.binding.chatCommentSection.chatEditText.alpha = 0.6f
                    fragment.binding.chatCommentSection.chatButton.isEnabled = false
                    fragment.binding.iconsBar.comments.isEnabled = false
                    fragment.binding.iconsBar.comments.alpha = 0.6f
                }
            }
            else -> {
                // Every other kind is treated as workout data. A null value leaves the
                // workout card unchanged.
                val workoutData = value as LiveSessionWaitingRoomViewModel.WorkoutData?
                if (workoutData != null) {
                    val exerciseCount = workoutData.workout.exercises.size
                    // exerciseCount is passed twice, once to choose the plural form and once as
                    // its format argument. The parts are then joined with a bullet, the formatted
                    // session duration and the short-minutes label.
                    val subtitle = fragment.resources.getQuantityString(R.plurals.exercises_c, exerciseCount, exerciseCount) +
                        " \u2022 " +
                        DateTimeUtils.getMinutesSecondsFromSeconds(workoutData.workoutSessionDuration) + " " +
                        fragment.resources.getString(R.string.short_minutes)
                    // The card gets the workout's small icon, and its last argument is an empty
                    // lambda, so this observer gives the card no action.
                    fragment.binding.workoutCard.setupView(
                        workoutData.workout.getIconResId(fragment.context, WorkoutIconType.ICON_SMALL),
                        workoutData.workout.name,
                        subtitle,
                        {}
                    )
                }
            }
        }
    }
}
