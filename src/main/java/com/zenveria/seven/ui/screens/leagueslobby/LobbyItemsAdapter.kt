/*
 * Renders a lobby feed in a RecyclerView. setData turns a list of LobbyActivity into a flat list
 * of AdapterItem rows grouped by local calendar day, getItemViewType maps each row to a ViewType
 * ordinal, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the row
 * back and calls that holder's bind with the constructor's callbacks. Each activity holder
 * branches on the poster's connection status: BLOCKED shows a placeholder with a more button,
 * BLOCKED_BY shows a placeholder with no way to reveal it, and any other status shows the content
 * with avatar, text and reactions badge. The more button opens a popup through
 * showBlockedPopupMenu, whose callback rebinds the same holder with a copy of the activity
 * carrying a changed status, so the item is revealed or hidden again in that row only.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ItemLobbyDateSeparatorBinding
import com.zenveria.seven.databinding.ItemLobbyEventAchievementBinding
import com.zenveria.seven.databinding.ItemLobbyEventCommentBinding
import com.zenveria.seven.databinding.ItemLobbyEventCompletedWorkoutBinding
import com.zenveria.seven.databinding.ItemLobbyLoadMoreBinding
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.legacy.core.database.entity.User
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCommentView
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCase
import com.zenveria.seven.legacy.util.DateTimeUtils
import java.time.Instant
import java.util.Calendar
import java.util.Date
import com.zenveria.seven.legacy.ui.customview.common.LongClickInterceptWrapper
import com.zenveria.seven.legacy.ui.customview.lobby.LobbyEventCompletedWorkoutTextView
import com.zenveria.seven.legacy.ui.customview.lobby.LobbyEventEarnedAchievementTextView

/**
 * Holds the callbacks and use cases that onBindViewHolder hands to each holder's bind on every
 * call, so holders keep no reference to the adapter. useLiveSessionTheme restyles comment rows
 * and, in setData, drops the date separator rows.
 */
class LobbyItemsAdapter(
    val useLiveSessionTheme: Boolean,
    val getWorkoutNameUseCase: GetWorkoutNameUseCase,
    val onLobbyItemLongClickListener: OnLobbyItemLongClickListener,
        val getAchievementFromRemoteUseCase: GetAchievementFromRemoteUseCase,
    val onLobbyItemClickListener: OnLobbyItemClickListener,
    val onLobbyItemDoubleClickListener: OnLobbyItemDoubleClickListener,
    val onReactionBadgeClickListener: OnReactionBadgeClickListener,
    val commentsActionsUseCase: CommentsActionsUseCase,
    val currentUser: User
) :
    RecyclerView.Adapter<LobbyItemsAdapter.ViewHolder>() {

    /**
     * Resolves a workout's display name from its backend id; the seven session holder calls it
     * only when the session carries a workoutBackendId.
     */
    fun interface GetWorkoutNameUseCase {
        fun getWorkoutName(backendId: Int): String
    }

    /**
     * Fired when the workout or achievement part of an item's text is tapped, from the seven
     * session, external session and achievement rows.
     */
    fun interface OnLobbyItemClickListener {
        fun onLobbyItemClick(lobbyActivity: LobbyActivity)
    }

    /**
     * Fired by a double tap on a comment row whose poster is neither BLOCKED nor BLOCKED_BY; only
     * the comment holder wires it.
     */
    fun interface OnLobbyItemDoubleClickListener {
        fun onLobbyItemDoubleClick(lobbyActivity: LobbyActivity)
    }

    /**
     * Fired when the reactions badge of a visible item is tapped, in every activity row type.
     */
    fun interface OnReactionBadgeClickListener {
        fun onReactionBadgeClick(lobbyActivity: LobbyActivity)
    }

    /**
     * Fired by a long press on any activity row; canItemBeHidden carries the holder's canBeHidden
     * at the moment of the press.
     */
    fun interface OnLobbyItemLongClickListener {
        fun onLobbyItemLongClick(lobbyActivity: LobbyActivity, canItemBeHidden: Boolean)
    }

    /**
     * Turns the remote achievement into the Achievement the achievement holder shows;
     * onBindViewHolder calls it on every bind of an achievement row.
     */
    fun interface GetAchievementFromRemoteUseCase {
        fun getAchievementFromRemote(roAchievement: ROAchievement): Achievement
    }

    /**
     * getItemViewType and onCreateViewHolder exchange these as ordinals, so both sides follow the
     * declaration order of this enum. Live session activities reuse SEVEN_SESSION rather than
     * having their own type.
     */
    enum class ViewType {
        DATE_SEPARATOR,
        COMMENT,
        SEVEN_SESSION,
        EXTERNAL_SESSION,
        ACHIEVEMENT,
        LOADING_MORE
    }

    /**
     * Row model built by setData: one LobbyItem per activity, one DateSeparator per day unless the
     * live session theme is on, and at most one trailing LoadingMore.
     */
    sealed class AdapterItem {
        data class DateSeparator(val date: Date) : AdapterItem()
        data class LobbyItem(val lobbyActivity: LobbyActivity) : AdapterItem()
        object LoadingMore : AdapterItem()
    }

    /**
     * Base for all row holders. canBeHidden is set to true by the BLOCKED branch of each activity
     * bind and is read by the long press listener that onBindViewHolder installs.
     */
    sealed class ViewHolder(itemView: View, var canBeHidden: Boolean = false) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Opens the Hide/Show menu anchored on the more button. Neither action touches
         * adapterItems: each builds a LobbyActivity with a new connection status and hands it to
         * rebind, which redraws only this holder, so the next onBindViewHolder at this position
         * draws from the unchanged adapter data again.
         */
        fun showBlockedPopupMenu(lobbyActivity: LobbyActivity, context: Context, anchor: View, rebind: (LobbyActivity) -> Unit) {
            val popupMenu = PopupMenu(context, anchor)
            popupMenu.inflate(R.menu.blocked_lobby_item)
            // Exactly one of the two actions is visible: Show when the poster is BLOCKED, Hide for
            // any other status. Opened from the more button, which the binds make visible only in
            // the BLOCKED branch, the menu offers Show.
            popupMenu.menu.findItem(R.id.action_show).isVisible = lobbyActivity.profile.connection.connectionStatus == ROConnectionStatus.BLOCKED
            popupMenu.menu.findItem(R.id.action_hide).isVisible = lobbyActivity.profile.connection.connectionStatus != ROConnectionStatus.BLOCKED

            // Force the popup to show item icons; the internal field may not exist on every version
            try {
                // Reflection reaches the private mPopup field and calls setForceShowIcon(true) on
                // it; any exception is swallowed, so the menu still opens, only without icons.
                val fieldMPopup = PopupMenu::class.java.getDeclaredField("mPopup")
                fieldMPopup.isAccessible = true
                val mPopup = fieldMPopup.get(popupMenu)
                mPopup.javaClass
                    .getDeclaredMethod("setForceShowIcon", Boolean::class.java)
                    .invoke(mPopup, true)
            } catch (e: Exception) {
            }

            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // Hide: a non-BLOCKED status is replaced by BLOCKED, so the rebind takes the
                    // placeholder branch and sets canBeHidden; an activity already BLOCKED is
                    // rebound unchanged.
                    R.id.action_hide -> {
                        var updatedLobbyActivity = lobbyActivity
                        if (lobbyActivity.profile.connection.connectionStatus != ROConnectionStatus.BLOCKED) {
                            updatedLobbyActivity = lobbyActivity.updateProfile { it.copy(_connection = ROConnection(ROConnectionStatus.BLOCKED)) }
                        }
                        rebind(updatedLobbyActivity)
                    }
                    // Show: BLOCKED is replaced by NONE, so the rebind falls to the else branch of
                    // the holder's bind and draws the content, e.g. a blocked comment then shows
                    // its FeedItemCommentView and hides the placeholder.
                    R.id.action_show -> {
                        var updatedLobbyActivity = lobbyActivity
                        if (lobbyActivity.profile.connection.connectionStatus == ROConnectionStatus.BLOCKED) {
                            updatedLobbyActivity = lobbyActivity.updateProfile { it.copy(_connection = ROConnection(ROConnectionStatus.NONE)) }
                        }
                        rebind(updatedLobbyActivity)
                    }
                }
                // Returning false reports the menu click to PopupMenu as not consumed.
                false
            }
            popupMenu.show()
        }

        /**
         * Shows the badge only when the counts sum above zero, then moves it by cloning the item
         * holder's constraints and applying new connections. With one reaction type counted, e.g.
         * counts 3 and 0, the badge sits on the workout name's row and the name ends at the
         * badge's start; with two or more, e.g. 1 and 2, the badge drops below the name, reaching
         * the holder's bottom, and the name spans to the holder's end.
         */
        fun setReactionsBadge(binding: ItemLobbyEventCompletedWorkoutBinding, reactions: Map<ROReactionType, Int>) {
            binding.reactionsBadge.showBadgeBackground = false
            if (reactions.values.sum() > 0) {
                binding.reactionsBadge.visibility = View.VISIBLE
                binding.reactionsBadge.setReactions(reactions)
                // Only keys whose count is above zero are counted, so zero entries in the map do
                // not push the badge below the name.
                if (reactions.keys.filter { (reactions[it] ?: 0) > 0 }.size == 1) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.itemHolder)
                    constraintSet.connect(binding.reactionsBadge.id, ConstraintSet.BOTTOM, binding.workoutName.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(binding.reactionsBadge.id, ConstraintSet.TOP, binding.workoutName.id, ConstraintSet.TOP)
                    constraintSet.connect(binding.workoutName.id, ConstraintSet.END, binding.reactionsBadge.id, ConstraintSet.START)
                    constraintSet.applyTo(binding.itemHolder)
                }
                else {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.itemHolder)
                    constraintSet.connect(binding.reactionsBadge.id, ConstraintSet.BOTTOM, binding.itemHolder.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(binding.reactionsBadge.id, ConstraintSet.TOP, binding.workoutName.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(binding.workoutName.id, ConstraintSet.END, binding.itemHolder.id, ConstraintSet.END)
                    constraintSet.applyTo(binding.itemHolder)
                }
            }
            else {
                // An empty map or all-zero counts hide the badge; the constraints keep whatever
                // layout was last applied.
                binding.reactionsBadge.visibility = View.GONE
            }
        }

        /**
         * Same rules as the workout overload, with achievementName in place of workoutName, for
         * the achievement row's binding.
         */
        fun setReactionsBadge(binding: ItemLobbyEventAchievementBinding, reactions: Map<ROReactionType, Int>) {
            binding.reactionsBadge.showBadgeBackground = false
            if (reactions.values.sum() > 0) {
                binding.reactionsBadge.visibility = View.VISIBLE
                binding.reactionsBadge.setReactions(reactions)
                if (reactions.keys.filter { (reactions[it] ?: 0) > 0 }.size == 1) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.itemHolder)
                    constraintSet.connect(binding.reactionsBadge.id, ConstraintSet.BOTTOM, binding.achievementName.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(binding.reactionsBadge.id, ConstraintSet.TOP, binding.achievementName.id, ConstraintSet.TOP)
                    constraintSet.connect(binding.achievementName.id, ConstraintSet.END, binding.reactionsBadge.id, ConstraintSet.START)
                    constraintSet.applyTo(binding.itemHolder)
                }
                else {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.itemHolder)
                    constraintSet.connect(binding.reactionsBadge.id, ConstraintSet.BOTTOM, binding.itemHolder.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(binding.reactionsBadge.id, ConstraintSet.TOP, binding.achievementName.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(binding.achievementName.id, ConstraintSet.END, binding.itemHolder.id, ConstraintSet.END)
                    constraintSet.applyTo(binding.itemHolder)
                }
            }
            else {
                binding.reactionsBadge.visibility = View.GONE
            }
        }

        /**
         * Row for a comment activity; its binding holds both the FeedItemCommentView and the
         * blocked placeholder, and bind picks which one is visible.
         */
        class LobbyItemCommentViewHolder(private val binding: ItemLobbyEventCommentBinding) :
            ViewHolder(binding.root) {
            fun bind(useLiveSessionTheme: Boolean, lobbyActivity: LobbyActivity, comment: ROComment,
                     onReactionBadgeClickListener: OnReactionBadgeClickListener,
                     commentsActionsUseCase: CommentsActionsUseCase, onLobbyItemDoubleClickListener: OnLobbyItemDoubleClickListener) {
                // The live theme restyles the comment view and tints the more button white.
                // BlendModeColorFilter exists only from API 29 (Q), so older releases use the
                // PorterDuff overload with the same SRC_ATOP mode.
                if (useLiveSessionTheme) {
                    binding.feedItemCommentView.setLiveSessionTheme()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        binding.moreButton.setColorFilter(
                            BlendModeColorFilter(
                                Color.parseColor("#FFFFFF"),
                                BlendMode.SRC_ATOP
                            )
                        )
                    }
                    else {
                        binding.moreButton.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP)
                    }
                }

                // Each branch sets the visibility of the content, the placeholder and the more
                // button, so a recycled holder shows only what the current status needs.
                when (lobbyActivity.profile.connection.connectionStatus) {
                    ROConnectionStatus.BLOCKED -> {
                        binding.feedItemCommentView.visibility = View.GONE
                        binding.blockedView.root.visibility = View.VISIBLE
                        binding.moreButton.visibility = View.VISIBLE
                        canBeHidden = true
                        // A missing username is passed as an empty string.
                        binding.blockedView.blockedText.setContentBlocked(lobbyActivity.profile.username.orEmpty(), true)
                        // The listener captures this bind's arguments so the popup can rebind the
                        // row with the same comment, theme flag and callbacks.
                        binding.moreButton.setOnClickListener {
                            showCommentPopupMenu(
                                this,
                                lobbyActivity,
                                useLiveSessionTheme,
                                comment,
                                onReactionBadgeClickListener,
                                commentsActionsUseCase,
                                onLobbyItemDoubleClickListener,
                                it
                            )
                        }
                        binding.blockedView.profileAvatar.profileAwsImageView.loadRemoteImage(lobbyActivity.profile.profilePicture)
                        // The placeholder avatar still opens the poster's profile, passing null as
                        // the first argument like every other profile click in this adapter.
                        binding.blockedView.profileAvatar.setOnClickListener {
                            commentsActionsUseCase.onProfileClicked(null, lobbyActivity.profile)
                        }
                        binding.blockedView.profileAvatar.toggleSevenClubIcon(lobbyActivity.profile.isClubMember())
                    }
                    // Blocked by the poster: placeholder with the more button hidden, so the
                    // comment cannot be revealed from this row.
                    ROConnectionStatus.BLOCKED_BY -> {
                        binding.feedItemCommentView.visibility = View.GONE
                        binding.blockedView.root.visibility = View.VISIBLE
                        binding.moreButton.visibility = View.GONE
                        binding.blockedView.blockedText.setContentBlockedBy(lobbyActivity.profile.username.orEmpty(), true)
                        binding.blockedView.profileAvatar.profileAwsImageView.loadRemoteImage(lobbyActivity.profile.profilePicture)
                        binding.blockedView.profileAvatar.setOnClickListener {
                            commentsActionsUseCase.onProfileClicked(null, lobbyActivity.profile)
                        }
                        binding.blockedView.profileAvatar.toggleSevenClubIcon(lobbyActivity.profile.isClubMember())
                    }
                    else -> {
                        // Any other status shows the comment. LobbyItemCommentListener receives
                        // the comment view's actions for this comment, and the badge click reports
                        // the whole activity.
                        binding.feedItemCommentView.visibility = View.VISIBLE
                        binding.blockedView.root.visibility = View.GONE
                        binding.moreButton.visibility = View.GONE
                        binding.feedItemCommentView.updateWith(comment)
                        binding.feedItemCommentView.listener = LobbyItemCommentListener(commentsActionsUseCase, comment)
                        binding.feedItemCommentView.reactionsBadge.setOnClickListener {
                            onReactionBadgeClickListener.onReactionBadgeClick(lobbyActivity)
                        }
                        // The double tap handler is attached to the root only in this branch, so
                        // only visible comments report it.
                        binding.root.onDoubleTapListener = LongClickInterceptWrapper.OnDoubleTapListener { onLobbyItemDoubleClickListener.onLobbyItemDoubleClick(lobbyActivity) }
                    }
                }
            }

            /**
             * showCommentPopupMenu routes the popup's rebind callback back into bind with the
             * changed activity and the original comment, theme flag and callbacks, so the row
             * redraws in place.
             */
            companion object {
                // Popup menu
                fun showCommentPopupMenu(holder: ViewHolder.LobbyItemCommentViewHolder,
                                         lobbyActivity: LobbyActivity,
                                         useLiveSessionTheme: Boolean,
                                         comment: ROComment,
                                         onReactionBadgeClickListener: OnReactionBadgeClickListener,
                                         commentsActionsUseCase: CommentsActionsUseCase,
                                         onLobbyItemDoubleClickListener: OnLobbyItemDoubleClickListener,
                                         view: View) {
                    holder.showBlockedPopupMenu(lobbyActivity, view.context, view) { lobbyActivity1 ->
                        holder.bind(
                            useLiveSessionTheme,
                            lobbyActivity1,
                            comment,
                            onReactionBadgeClickListener,
                            commentsActionsUseCase,
                            onLobbyItemDoubleClickListener
                        )
                    }
                }
            }
        }

        /**
         * Row for a seven session. getItemViewType also sends live session activities here, so
         * onBindViewHolder passes the session resource of either activity type.
         */
        class LobbyItemSevenSessionViewHolder(private val binding: ItemLobbyEventCompletedWorkoutBinding) :
            ViewHolder(binding.root) {
            fun bind(
                lobbyActivity: LobbyActivity, sevenWorkoutSession: ROSevenWorkoutSession,
                getWorkoutNameUseCase: GetWorkoutNameUseCase,
                onLobbyItemClickListener: OnLobbyItemClickListener,
                onReactionBadgeClickListener: OnReactionBadgeClickListener,
                commentsActionsUseCase: CommentsActionsUseCase
            ) {
                // Reset first: the else branch hides the whole root when no workout name is found,
                // and a recycled holder would otherwise stay hidden for every later item it shows.
                binding.root.visibility = View.VISIBLE
                when (lobbyActivity.profile.connection.connectionStatus) {
                    // Placeholder with the more button; its popup rebinds through
                    // showSevenSessionPopupMenu with the same session and callbacks.
                    ROConnectionStatus.BLOCKED -> {
                        binding.itemHolder.visibility = View.GONE
                        binding.blockedView.root.visibility = View.VISIBLE
                        binding.moreButton.visibility = View.VISIBLE
                        canBeHidden = true
                        binding.blockedView.blockedText.setContentBlocked(lobbyActivity.profile.username.orEmpty(), false)
                        binding.moreButton.setOnClickListener {
                            showSevenSessionPopupMenu(
                                this,
                                lobbyActivity,
                                sevenWorkoutSession,
                                getWorkoutNameUseCase,
                                onLobbyItemClickListener,
                                onReactionBadgeClickListener,
                                commentsActionsUseCase,
                                it
                            )
                        }
                    }
                    // For BLOCKED_BY, the workout holder is hidden and the placeholder is visible. No
                    // more button is offered, so the content cannot be revealed from here.
                    ROConnectionStatus.BLOCKED_BY -> {
                        binding.itemHolder.visibility = View.GONE
                        binding.blockedView.root.visibility = View.VISIBLE
                        binding.moreButton.visibility = View.GONE
                        binding.blockedView.blockedText.setContentBlockedBy(lobbyActivity.profile.username.orEmpty(), true)
                    }
                    else -> {
                        // Content branch: avatar, name text, click listeners and reactions badge,
                        // all drawn from this activity and its session.
                        binding.itemHolder.visibility = View.VISIBLE
                        binding.blockedView.root.visibility = View.GONE
                        binding.moreButton.visibility = View.GONE
                        binding.profileAvatar.profileAwsImageView.loadRemoteImage(lobbyActivity.profile.profilePicture)
                        binding.profileAvatar.setOnClickListener {
                            commentsActionsUseCase.onProfileClicked(null, lobbyActivity.profile)
                        }
                        binding.profileAvatar.toggleSevenClubIcon(lobbyActivity.profile.isClubMember())
                        // Workout name
                        val workoutName: String? = sevenWorkoutSession.workoutBackendId?.let { getWorkoutNameUseCase.getWorkoutName(it) }
                            ?: sevenWorkoutSession.customWorkoutName
                        // The name is workoutBackendId resolved through getWorkoutNameUseCase, and
                        // customWorkoutName only when that id is null, since the use case returns
                        // a non-null String. When both are absent the let is skipped and run hides
                        // the root, so such a session takes no space in the list.
                        workoutName?.let {
                            val challenge = sevenWorkoutSession.challenge
                            // When the activity has no challenge, or the manager's lookup yields
                            // null, the challenge branch below is skipped.
                            val workoutChallenge = challenge?.let { Workout30DayChallengesManager.getWorkoutChallengeForId(it.challengeId) }
                            val username = lobbyActivity.profile.username.orEmpty()
                            val arenaDay = sevenWorkoutSession.arenaDay
                            // Text choice in order: a live session id wins, then an arena day,
                            // then a resolved challenge, then the plain workout name. The last
                            // three need a non-empty username; e.g. an arena session with no
                            // username reaches the plain branch, which also needs one, so no
                            // content is set.
                            if (sevenWorkoutSession.liveSessionId != null) {
                                binding.workoutName.setContentForLiveSession(username, workoutName)
                            }
                            else if (arenaDay != null && username.isNotEmpty()) {
                                binding.workoutName.setContentForArenaDaySession(username, arenaDay)
                            }
                            else if (challenge != null && workoutChallenge != null && username.isNotEmpty()) {
                                binding.workoutName.setContentForChallenge(username, challenge.day, workoutChallenge)
                            }
                            else {
                                if (workoutName.isNotEmpty() && username.isNotEmpty()) {
                                    binding.workoutName.setContent(username, workoutName, false)
                                }
                            }
                            // Both listeners are set whichever text branch ran, including when the
                            // plain branch set nothing.
                            binding.workoutName.onWorkoutClickListener = LobbyEventCompletedWorkoutTextView.OnWorkoutClickListener {
                                onLobbyItemClickListener.onLobbyItemClick(lobbyActivity)
                            }
                            binding.workoutName.onUsernameClickListener = LobbyEventCompletedWorkoutTextView.OnUsernameClickListener {
                                commentsActionsUseCase.onProfileClicked(null, lobbyActivity.profile)
                            }
                            // Badge layout and visibility come from the activity's reaction counts
                            // grouped by type.
                            setReactionsBadge(binding, lobbyActivity.reactionsGroupedByType)
                            binding.reactionsBadge.setOnClickListener {
                                onReactionBadgeClickListener.onReactionBadgeClick(lobbyActivity)
                            }
                        } ?: run { binding.root.visibility = View.GONE }
                    }
                }
            }

            /**
             * showSevenSessionPopupMenu rebinds this holder with the changed activity and the same
             * session, use case and callbacks when a menu action is picked.
             */
            companion object {
                // Popup menu
                fun showSevenSessionPopupMenu(holder: LobbyItemSevenSessionViewHolder,
                                                 lobbyActivity: LobbyActivity,
                                              sevenWorkoutSession: ROSevenWorkoutSession,
                                              getWorkoutNameUseCase: GetWorkoutNameUseCase,
                                              onLobbyItemClickListener: OnLobbyItemClickListener,
                                              onReactionBadgeClickListener: OnReactionBadgeClickListener,
                                              commentsActionsUseCase: CommentsActionsUseCase,
                                                 view: View) {
                    holder.showBlockedPopupMenu(lobbyActivity, view.context, view) { lobbyActivity1 ->
                        holder.bind(
                            lobbyActivity1,
                            sevenWorkoutSession,
                            getWorkoutNameUseCase,
                            onLobbyItemClickListener,
                            onReactionBadgeClickListener,
                            commentsActionsUseCase
                        )
                    }
                }
            }
        }

        /**
         * Row for an external session; it shares the completed-workout binding with the seven
         * session row, so the same setReactionsBadge overload applies.
         */
        class LobbyItemExternalSessionViewHolder(private val binding: ItemLobbyEventCompletedWorkoutBinding) :
            ViewHolder(binding.root) {
            fun bind(lobbyActivity: LobbyActivity, sessionActivity: Activity.ExternalSessionActivity,
                     onLobbyItemClickListener: OnLobbyItemClickListener,
                     onReactionBadgeClickListener: OnReactionBadgeClickListener,
                     commentsActionsUseCase: CommentsActionsUseCase) {
                when (lobbyActivity.profile.connection.connectionStatus) {
                    // Placeholder with the more button; its popup rebinds through
                    // showExternalSessionPopupMenu with the same session activity.
                    ROConnectionStatus.BLOCKED -> {
                        binding.itemHolder.visibility = View.GONE
                        binding.blockedView.root.visibility = View.VISIBLE
                        binding.moreButton.visibility = View.VISIBLE
                        canBeHidden = true
                        binding.blockedView.blockedText.setContentBlocked(lobbyActivity.profile.username.orEmpty(), false)
                        binding.moreButton.setOnClickListener {
                            showExternalSessionPopupMenu(
                                this,
                                lobbyActivity,
                                sessionActivity,
                                onLobbyItemClickListener,
                                onReactionBadgeClickListener,
                                commentsActionsUseCase,
                                it
                            )
                        }
                    }
                    // Placeholder without a more button, so the session cannot be revealed from
                    // this row.
                    ROConnectionStatus.BLOCKED_BY -> {
                        binding.itemHolder.visibility = View.GONE
                        binding.blockedView.root.visibility = View.VISIBLE
                        binding.moreButton.visibility = View.GONE
                        binding.blockedView.blockedText.setContentBlockedBy(lobbyActivity.profile.username.orEmpty(), true)
                    }
                    else -> {
                        binding.itemHolder.visibility = View.VISIBLE
                        binding.blockedView.root.visibility = View.GONE
                        binding.moreButton.visibility = View.GONE
                        binding.profileAvatar.profileAwsImageView.loadRemoteImage(lobbyActivity.profile.profilePicture)
                        binding.profileAvatar.setOnClickListener {
                            commentsActionsUseCase.onProfileClicked(null, lobbyActivity.profile)
                        }
                        binding.profileAvatar.toggleSevenClubIcon(lobbyActivity.profile.isClubMember())
                        // Workout name
                        val workoutName = when (sessionActivity.resource.activity) {
                            // For Other the free-text resource name comes first; every activity
                            // then falls back to the localized name from getInfo and then to the
                            // raw value. A null activity takes the else branch and yields null.
                            ROActivity.Other -> sessionActivity.resource.name ?: sessionActivity.resource.activity?.getInfo()?.let { binding.root.resources.getString(it.nameResString) } ?: sessionActivity.resource.activity?.value
                            else -> sessionActivity.resource.activity?.getInfo()?.let { binding.root.resources.getString(it.nameResString) } ?: sessionActivity.resource.activity?.value
                        }
                        val username = lobbyActivity.profile.username.orEmpty()
                        // Text and click listeners are set only when both the name and the
                        // username are non-empty; the reactions badge is set either way.
                        if (workoutName?.isNotEmpty() == true && username.isNotEmpty()) {
                            binding.workoutName.setContent(username, workoutName, true)
                            binding.workoutName.onWorkoutClickListener = LobbyEventCompletedWorkoutTextView.OnWorkoutClickListener {
                                onLobbyItemClickListener.onLobbyItemClick(lobbyActivity)
                            }
                            binding.workoutName.onUsernameClickListener = LobbyEventCompletedWorkoutTextView.OnUsernameClickListener {
                                commentsActionsUseCase.onProfileClicked(null, lobbyActivity.profile)
                            }
                        }
                        setReactionsBadge(binding, lobbyActivity.reactionsGroupedByType)
                        binding.reactionsBadge.setOnClickListener {
                            onReactionBadgeClickListener.onReactionBadgeClick(lobbyActivity)
                        }
                    }
                }
            }

            /**
             * showExternalSessionPopupMenu rebinds this holder with the changed activity and the
             * same session activity and callbacks.
             */
            companion object {
                // Popup menu
                fun showExternalSessionPopupMenu(holder: LobbyItemExternalSessionViewHolder,
                                                 lobbyActivity: LobbyActivity,
                                                 sessionActivity: Activity.ExternalSessionActivity,
                                                 onLobbyItemClickListener: OnLobbyItemClickListener,
                                                 onReactionBadgeClickListener: OnReactionBadgeClickListener,
                                                 commentsActionsUseCase: CommentsActionsUseCase,
                                                 view: View) {
                    holder.showBlockedPopupMenu(lobbyActivity, view.context, view) { lobbyActivity1 ->
                        holder.bind(
                            lobbyActivity1,
                            sessionActivity,
                            onLobbyItemClickListener,
                            onReactionBadgeClickListener,
                            commentsActionsUseCase
                        )
                    }
                }
            }
        }

        /**
         * Row for an achievement; onBindViewHolder converts the remote achievement before calling
         * bind.
         */
        class LobbyItemAchievementViewHolder(private val binding: ItemLobbyEventAchievementBinding) :
            ViewHolder(binding.root) {
            fun bind(lobbyActivity: LobbyActivity,
                     achievement: Achievement,
                     onLobbyItemClickListener: OnLobbyItemClickListener,
                     onReactionBadgeClickListener: OnReactionBadgeClickListener,
                     commentsActionsUseCase: CommentsActionsUseCase) {
                when (lobbyActivity.profile.connection.connectionStatus) {
                    // Placeholder with the more button; its popup rebinds through
                    // showAchievementPopupMenu with the same achievement.
                    ROConnectionStatus.BLOCKED -> {
                        binding.itemHolder.visibility = View.GONE
                        binding.blockedView.root.visibility = View.VISIBLE
                        binding.moreButton.visibility = View.VISIBLE
                        canBeHidden = true
                        binding.blockedView.blockedText.setContentBlocked(lobbyActivity.profile.username.orEmpty(), false)
                        binding.moreButton.setOnClickListener {
                            showAchievementPopupMenu(
                                this,
                                lobbyActivity,
                                achievement,
                                onLobbyItemClickListener,
                                onReactionBadgeClickListener,
                                commentsActionsUseCase,
                                it
                            )
                        }
                    }
                    // Placeholder without a more button, so the achievement cannot be revealed
                    // from this row.
                    ROConnectionStatus.BLOCKED_BY -> {
                        binding.itemHolder.visibility = View.GONE
                        binding.blockedView.root.visibility = View.VISIBLE
                        binding.moreButton.visibility = View.GONE
                        binding.blockedView.blockedText.setContentBlockedBy(lobbyActivity.profile.username.orEmpty(), true)
                    }
                    else -> {
                        binding.itemHolder.visibility = View.VISIBLE
                        binding.blockedView.root.visibility = View.GONE
                        binding.moreButton.visibility = View.GONE
                        binding.profileAvatar.profileAwsImageView.loadRemoteImage(lobbyActivity.profile.profilePicture)
                        binding.profileAvatar.setOnClickListener {
                            commentsActionsUseCase.onProfileClicked(null, lobbyActivity.profile)
                        }
                        binding.profileAvatar.toggleSevenClubIcon(lobbyActivity.profile.isClubMember())
                        // Unlike the workout rows, the text is set without checking for an empty
                        // username or name.
                        binding.achievementName.setContent(lobbyActivity.profile.username.orEmpty(), achievement.name)
                        binding.achievementName.onAchievementClickListener = LobbyEventEarnedAchievementTextView.OnAchievementClickListener {
                            onLobbyItemClickListener.onLobbyItemClick(lobbyActivity)
                        }
                        binding.achievementName.onUsernameClickListener = LobbyEventEarnedAchievementTextView.OnUsernameClickListener {
                            commentsActionsUseCase.onProfileClicked(null, lobbyActivity.profile)
                        }
                        setReactionsBadge(binding, lobbyActivity.reactionsGroupedByType)
                        binding.reactionsBadge.setOnClickListener {
                            onReactionBadgeClickListener.onReactionBadgeClick(lobbyActivity)
                        }
                    }
                }
            }

            /**
             * showAchievementPopupMenu rebinds this holder with the changed activity and the
             * already converted achievement.
             */
            companion object {
                // Popup menu
                fun showAchievementPopupMenu(holder: LobbyItemAchievementViewHolder,
                                                 lobbyActivity: LobbyActivity,
                                                 achievement: Achievement,
                                                 onLobbyItemClickListener: OnLobbyItemClickListener,
                                                 onReactionBadgeClickListener: OnReactionBadgeClickListener,
                                                 commentsActionsUseCase: CommentsActionsUseCase,
                                                 view: View) {
                    holder.showBlockedPopupMenu(lobbyActivity, view.context, view) { lobbyActivity1 ->
                        holder.bind(
                            lobbyActivity1,
                            achievement,
                            onLobbyItemClickListener,
                            onReactionBadgeClickListener,
                            commentsActionsUseCase
                        )
                    }
                }
            }
        }

        /**
         * Row for a day header; the Date it receives is local midnight of that day as built in
         * setData.
         */
        class DateSeparatorViewHolder(private val binding: ItemLobbyDateSeparatorBinding) :
            ViewHolder(binding.root) {
            /**
             * Wraps the Date in a Calendar because DateTimeUtils.getJourneyDateLabel takes a
             * Calendar together with the context.
             */
            fun bind(date: Date) {
                val context = binding.root.context
                val calendar = Calendar.getInstance()
                calendar.time = date
                binding.date.text = DateTimeUtils.getJourneyDateLabel(context, calendar)
            }
        }

        /**
         * Row shown while more items can be loaded; it binds no data.
         */
        class LoadingMoreItemsViewHolder(binding: ItemLobbyLoadMoreBinding) :
            ViewHolder(binding.root)
    }

    /**
     * Rows in display order, rebuilt by setData; getItemCount, getItemViewType and
     * onBindViewHolder all index it by adapter position.
     */
    var adapterItems: List<AdapterItem> = listOf()
    /**
     * The activity list last passed to setData, readable outside the adapter but set only there.
     */
    var currentLobbyActivities: List<LobbyActivity> = listOf()
        private set

    override fun getItemCount(): Int {
        return adapterItems.size
    }

    /**
     * The inner when has no else and is used as a value, so it must name every Activity subtype; a
     * new subtype needs a branch here and a matching cast in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = adapterItems[position]) {
            is AdapterItem.DateSeparator -> ViewType.DATE_SEPARATOR.ordinal
            is AdapterItem.LobbyItem -> when (item.lobbyActivity.activity) {
                is Activity.CommentActivity -> ViewType.COMMENT.ordinal
                is Activity.SevenSessionActivity -> ViewType.SEVEN_SESSION.ordinal
                is Activity.ExternalSessionActivity -> ViewType.EXTERNAL_SESSION.ordinal
                is Activity.AchievementActivity -> ViewType.ACHIEVEMENT.ordinal
                is Activity.LiveSessionActivity -> ViewType.SEVEN_SESSION.ordinal
            }
            AdapterItem.LoadingMore -> ViewType.LOADING_MORE.ordinal
        }
    }

    /**
     * Rebuilds adapterItems from scratch. Example: activities at 09:00 and 18:00 today and 20:00
     * yesterday give the 18:00 and 09:00 items, today's separator, the 20:00 item, yesterday's
     * separator, then LoadingMore if hasMoreItemsToLoad is true.
     */
    fun setData(lobbyActivities: List<LobbyActivity>, hasMoreItemsToLoad: Boolean) {
        currentLobbyActivities = lobbyActivities
        // Group activities by the start of their day, newest day first
        val groupedActivitiesByDate = lobbyActivities.groupBy {
            // Each activity is keyed by local midnight of its createdAt, read as epoch seconds and
            // placed in the default time zone; the sorted map then orders the days newest first.
            val calendar = Calendar.getInstance()
            calendar.time = Date.from(Instant.ofEpochSecond(it.createdAt))
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.time
        }.toSortedMap(compareBy<Date> { it }.reversed())
        val data = mutableListOf<AdapterItem>()
        // Within a day the rows go newest first and the day's DateSeparator is added after them.
        for ((date, activitiesWithDate) in groupedActivitiesByDate.entries) {
            val dateAdapterItems = activitiesWithDate
                .map { AdapterItem.LobbyItem(it) }
                .sortedByDescending { it.lobbyActivity.createdAt }
                .let {
                // With the live session theme no separators are added, so the list holds only
                // activity rows and the loading row.
                if (!useLiveSessionTheme) {
                    it + listOf(AdapterItem.DateSeparator(date))
                } else {
                    it
                }
            }
            data.addAll(dateAdapterItems)
        }
        // LoadingMore is appended as the last row only when more items can be loaded.
        adapterItems = if (hasMoreItemsToLoad) data + listOf(AdapterItem.LoadingMore) else data
    }

    /**
     * The casts rely on getItemViewType: each holder class is created only for the view type of
     * the rows it binds. The seven session branch tries SevenSessionActivity first and otherwise
     * treats the activity as LiveSessionActivity.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = adapterItems[position]
        when (holder) {
            is ViewHolder.LobbyItemCommentViewHolder ->
                holder.bind(useLiveSessionTheme, (item as AdapterItem.LobbyItem).lobbyActivity,
                    (item.lobbyActivity.activity as Activity.CommentActivity).resource,
                    onReactionBadgeClickListener,
                    commentsActionsUseCase,
                    onLobbyItemDoubleClickListener)
            is ViewHolder.LobbyItemSevenSessionViewHolder ->
                holder.bind((item as AdapterItem.LobbyItem).lobbyActivity,
                    (item.lobbyActivity.activity as? Activity.SevenSessionActivity)?.resource ?:
                    (item.lobbyActivity.activity as Activity.LiveSessionActivity).resource
                    ,
                    getWorkoutNameUseCase, onLobbyItemClickListener,
                    onReactionBadgeClickListener, commentsActionsUseCase)
            is ViewHolder.LobbyItemExternalSessionViewHolder ->
                holder.bind((item as AdapterItem.LobbyItem).lobbyActivity,
                    item.lobbyActivity.activity as Activity.ExternalSessionActivity,
                    onLobbyItemClickListener,
                    onReactionBadgeClickListener,
                    commentsActionsUseCase)
            is ViewHolder.LobbyItemAchievementViewHolder ->
                holder.bind((item as AdapterItem.LobbyItem).lobbyActivity,
                    getAchievementFromRemoteUseCase.getAchievementFromRemote((item.lobbyActivity.activity as Activity.AchievementActivity).resource),
                    onLobbyItemClickListener,
                    onReactionBadgeClickListener,
                    commentsActionsUseCase)
            is ViewHolder.DateSeparatorViewHolder ->
                holder.bind((item as AdapterItem.DateSeparator).date)
            is ViewHolder.LoadingMoreItemsViewHolder -> {

                    }
        }
        // The listener reads holder.canBeHidden when pressed, so it reports the value left by the
        // latest bind; date and loading rows get no long press listener.
        if (item is AdapterItem.LobbyItem) {
            holder.itemView.setOnLongClickListener {
                onLobbyItemLongClickListener.onLobbyItemLongClick(item.lobbyActivity, holder.canBeHidden)
                true
            }
        }
    }

     /**
      * Inflates the binding for the view type without attaching it to the parent; both workout
      * holders inflate the same completed-workout layout. An int outside the enum's ordinals
      * throws.
      */
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
         return when (viewType) {
            ViewType.DATE_SEPARATOR.ordinal -> {
                val binding = ItemLobbyDateSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder.DateSeparatorViewHolder(binding)
            }
            ViewType.COMMENT.ordinal -> {
                val binding = ItemLobbyEventCommentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder.LobbyItemCommentViewHolder(binding)
            }
            ViewType.SEVEN_SESSION.ordinal -> {
                val binding = ItemLobbyEventCompletedWorkoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder.LobbyItemSevenSessionViewHolder(binding)
            }
            ViewType.EXTERNAL_SESSION.ordinal -> {
                val binding = ItemLobbyEventCompletedWorkoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder.LobbyItemExternalSessionViewHolder(binding)
            }
            ViewType.ACHIEVEMENT.ordinal -> {
                val binding = ItemLobbyEventAchievementBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder.LobbyItemAchievementViewHolder(binding)
            }
            ViewType.LOADING_MORE.ordinal -> {
                val binding = ItemLobbyLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder.LoadingMoreItemsViewHolder(binding)
            }
            else -> {
                throw Exception("Unknown view type: $viewType")
            }
        }
    }
}
