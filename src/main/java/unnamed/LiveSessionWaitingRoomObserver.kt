/*
 * Updates the live session waiting room screen from two view-model streams, with the kind byte
 * choosing which one the argument belongs to. Kind 0 renders a view state. A Chat state wires the
 * buttons, refreshes the reaction and comment counters, and rebuilds the comment list as lobby
 * items. It also hands comments not yet shown to the floating avatar view and then reports them
 * back to the view model. A PreChat state wires the reminder button and either shows the
 * reminder-set state or collapses the layout to pre-chat. Any other kind keeps the
 * planning-to-join strip, the joined participant list and their counts in step with the latest
 * user data.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.legacy.model.entities.ActivityType
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionJoinedProfileAdapter
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionPlanningToJoinAdapter
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewState
import java.util.Locale
import kotlin.random.Random

/**
 * Observer for the live session waiting room.
 * Kinds: 0: waiting room view state, any other: users in the waiting room
 */
class LiveSessionWaitingRoomObserver(
    private val fragment: LiveSessionWaitingRoomFragment,
    private val view: View,
    private val kind: Byte
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                val viewState = p1 as LiveSessionWaitingRoomViewState?
                if (viewState is LiveSessionWaitingRoomViewState.Chat) {
                    // Listeners are attached only when joining is allowed; nothing in this method
                    // sets them otherwise, so these views keep whatever listeners they already
                    // had.
                    if (viewState.isAllowedToJoin) {
                        fragment.binding.chatCommentSection.chatButton.setOnClickListener(
                            LiveSessionWaitingRoomClickListener(fragment, 4)
                        )

                        fragment.binding.iconsBar.comments.setOnClickListener(
                            LiveSessionWaitingRoomClickListener(fragment, 5)
                        )

                        fragment.binding.iconsBar.participants.setOnClickListener(
                            LiveSessionWaitingRoomClickListener(fragment, 6)
                        )
                    }

                    fragment.binding.iconsBar.reactionsCount.text = viewState.feedItemReactions.toString()
                    // The tint is applied as a single-colour state list, red when the user liked
                    // the item and white otherwise, so it looks the same in every view state.
                    ImageViewCompat.setImageTintList(
                        fragment.binding.iconsBar.reactionsIcon,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                if (viewState.liked) R.color.red else R.color.white
                            )
                        )
                    )

                    fragment.binding.iconsBar.commentsCount.text = viewState.comments.size.toString()

                    val adapter = fragment.binding.allCommentsView.commentsRecyclerView.adapter as LobbyItemsAdapter
                    // Comments are reversed before mapping, so the last comment in the view state
                    // becomes the first adapter item. Each item gets fresh random ids, so ids
                    // differ on every update. commentedAt, reactionsGroupedByType and profile must
                    // be non-null or the !! throws.
                    adapter.setData(
                        viewState.comments
                            .reversed()
                            .map { comment ->
                                LeagueLobbyActivity(
                                    id = Random.nextLong(),
                                    createdAt = comment.commentedAt!!.timestamp,
                                    leagueFeedId = Random.nextLong(),
                                    parentLeagueFeedId = null,
                                    userReactionType = comment.userReactionType?.value,
                                    reactionsGroupedByType = comment.reactionsGroupedByType!!,
                                    activity = Activity.CommentActivity(
                                        id = Random.nextLong(),
                                        timestamp = comment.commentedAt!!,
                                        type = ActivityType.COMMENT,
                                        resource = comment
                                    ),
                                    profile = comment.profile!!
                                )

                            },
                        hasMoreItemsToLoad = false
                    )


                    adapter.notifyDataSetChanged()

                    val layoutManager = fragment.binding.allCommentsView.commentsRecyclerView.layoutManager as LinearLayoutManager
                    // Auto-scrolls to the newest comment only when the first fully visible item is
                    // at index 4 or less (or -1 when none is fully visible) and the list can still
                    // scroll down. Posting defers the scroll to a later turn of the main thread,
                    // after the data change above.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 4) {
                        if (fragment.binding.allCommentsView.commentsRecyclerView.canScrollVertically(1)) {
                            view.post { fragment.binding.allCommentsView.commentsRecyclerView.smoothScrollToPosition(0) }
                        }
                    }

                    // Each pending comment floats with its author's avatar, whose profile must be
                    // non-null. The same list is then passed to the view model, and only when it
                    // is non-empty.
                    if (viewState.commentsNotShownYet.isNotEmpty()) {
                        viewState.commentsNotShownYet.forEach {
                            fragment.binding.floatingAvatarView.postMessage(it.profile!!, it)
                        }
                        fragment.viewModel.onCommentsShown(viewState.commentsNotShownYet)
                    }


                } else if (viewState is LiveSessionWaitingRoomViewState.PreChat) {

                    fragment.binding.reminderSection.reminderButton.setOnClickListener(
                        LiveSessionWaitingRoomClickListener(fragment, 7)
                    )

                    // With a reminder already set the fragment shows that state; otherwise both
                    // overlay lists are hidden before the layout moves to the pre-chat state.
                    if (viewState.isReminderSet) {
                        fragment.showPreChatReminderSetState(true)
                    } else {
                        fragment.binding.allCommentsView.root.visibility = View.GONE
                        fragment.binding.allParticipantsView.root.visibility = View.GONE
                        fragment.binding.root.transitionToState(R.id.pre_chat)
                    }


                } else {
                    // A null state hides the reminder section, while a non-null state of any other
                    // subtype throws.
                    if (viewState != null) throw NoWhenBranchMatchedException()
                    fragment.binding.reminderSection.root.visibility = View.GONE
                }
            }
            else -> {
                // A null data object, a null planning list and an empty one all resolve to an
                // empty list of profiles here.
                val userInWaitingRoomData = p1 as LiveSessionWaitingRoomViewModel.UsersInWaitingRoomData?
                val planningToJoinProfiles = if (userInWaitingRoomData?.planningToJoin.isNullOrEmpty()) emptyList()
                else {
                    userInWaitingRoomData?.planningToJoin ?: emptyList()
                }
                val adapter =
                    fragment.binding.planningToJoinUsers.recyclerView.adapter as LiveSessionPlanningToJoinAdapter
                val previousWaitingRoomProfilesSize = adapter.planningToJoinUsers.size
                // The adapter is replaced only when the ordered ids differ, so [3, 5] against [5,
                // 3] counts as a change. Profiles with the same ids but other changed fields do
                // not trigger a refresh.
                if (adapter.planningToJoinUsers.map { it.id } != planningToJoinProfiles.map { it.id }) {
                    adapter.planningToJoinUsers = planningToJoinProfiles
                    adapter.notifyDataSetChanged()
                }
                // On a count change the middle item is placed half the root width from the list's
                // start: 5 profiles on a 1080 px root give index 2 at offset 540.
                if (previousWaitingRoomProfilesSize != planningToJoinProfiles.size) {
                    val centerItemIndex = planningToJoinProfiles.size / 2
                    val offset = fragment.binding.root.width / 2
                    val layoutManager = fragment.binding.planningToJoinUsers.recyclerView.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(centerItemIndex, offset)
                }

                fragment.binding.floatingAvatarView.profiles = userInWaitingRoomData?.joinedUsers ?: emptyList()

                // Counts the raw list; null and empty both give 0 and hide the title, which
                // matches the empty adapter list above.
                val planningNum = userInWaitingRoomData?.planningToJoin?.size ?: 0
                if (planningNum != 0) {
                    fragment.binding.planningToJoinUsers.planningToJoinTitle.visibility = View.VISIBLE
                    // The plural form is chosen by the count, then formatted with the same count
                    // using the device locale.
                    fragment.binding.planningToJoinUsers.planningToJoinTitle.text =
                        String.format(
                            Locale.getDefault(),
                            fragment.resources.getQuantityText(R.plurals.people_planning, planningNum).toString(),
                            planningNum
                        )
                } else {
                    fragment.binding.planningToJoinUsers.planningToJoinTitle.visibility = View.GONE
                }
                // Falls back to 1 when the data or its joined list is null, while an empty joined
                // list shows 0.
                fragment.binding.iconsBar.participantsCount.text =
                    (userInWaitingRoomData?.joinedUsers?.size ?: 1).toString()

                val joinedUsers = userInWaitingRoomData?.joinedUsers ?: emptyList()
                // getQuantityString picks the plural form for the count and format then fills the
                // count into it.
                fragment.binding.allParticipantsView.joinedUserCount.text =
                    view.resources.getQuantityString(
                        R.plurals.people_joined,
                        joinedUsers.size
                    ).format(joinedUsers.size)
                // The joined list is replaced and fully rebound on every update, unlike the
                // planning list, which is compared by ids first.
                val joinedUserAdapter = fragment.binding.allParticipantsView.participantsRecyclerView.adapter as LiveSessionJoinedProfileAdapter
                joinedUserAdapter.joinedUsers = joinedUsers
                joinedUserAdapter.notifyDataSetChanged()
            }
        }
        return Unit
    }
}
