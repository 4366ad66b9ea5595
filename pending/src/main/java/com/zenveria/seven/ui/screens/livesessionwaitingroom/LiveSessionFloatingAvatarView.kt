/*
 * Shows a sideways-scrolling grid of avatar slots and, above it, one speech bubble at a time for
 * posted comments. Setting profiles compares ids with the adapter's slots, clears slots whose
 * profile is gone, grows the slot list in whole groups of columnCount, and drops new profiles into
 * random empty slots. postMessage feeds a queue that one main-thread coroutine drains: it shows a
 * bubble over the avatar's view holder, waits, then removes it. The scroll listener and the
 * holder's follow callback move the bubble with its avatar, and onSizeChanged sets the span count
 * from the height.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.databinding.ViewLiveSessionFloatingAvatarBinding
import com.zenveria.seven.databinding.ViewLiveSessionFloatingMessageBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.customview.livesession.LiveSessionFloatingAvatarAdapter
import com.zenveria.seven.ui.viewutils.ContentTemplateManager
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveSessionFloatingAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this FrameLayout, so the grid is the first child and bubbles added
     * later sit on top of it.
     */
    private val binding = ViewLiveSessionFloatingAvatarBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var profileClickListener: OnProfileClickListener? = null
    private var messageClickListener: OnMessageClickListener? = null

    /**
     * Used as the grid's span count and as the step for slot growth and inner-slot checks; the
     * setter pushes each new value to the layout manager.
     */
    private var columnCount = 4
        set(value) {
            field = value
            (binding.floatingAvatar.layoutManager as? GridLayoutManager)?.spanCount = columnCount
        }

    /**
     * Holds the last list passed in; the adapter's slot list, which may contain nulls for empty
     * slots, is the real layout state.
     */
    var profiles = emptyList<ROProfile>()
        set(updatedProfiles) {
            val adapter = binding.floatingAvatar.adapter as LiveSessionFloatingAvatarAdapter

            if (field.map { it.id } != updatedProfiles.map { it.id }) { // Check if the data has changed
                // Grows the slots by rounding the shortfall up past a multiple of columnCount and
                // adding that many empty slots at both ends. For example, a shortfall of 5 with 4
                // spans gives 5 + 4 - 1 = 8 slots at the front and 8 at the back.
                if (adapter.profiles.size < updatedProfiles.size) {
                    // Amount of profile slots increased, instantly add rows of empty slots
                    val profileSlotInsertCount =
                        (updatedProfiles.size - adapter.profiles.size).let { it + columnCount - it % columnCount }
                    adapter.profiles = arrayOfNulls<ROProfile>(profileSlotInsertCount).toList() + adapter.profiles + arrayOfNulls<ROProfile>(
                        profileSlotInsertCount
                    ).toList()
                    adapter.notifyItemRangeInserted(0, profileSlotInsertCount)
                    adapter.notifyItemRangeInserted(adapter.profiles.size - profileSlotInsertCount, profileSlotInsertCount)
                }

                // Collect updated & removed indices
                val updatedIndices = arrayListOf<Int>()
                // Slots whose entry has no matching id in the new list are set to null and their
                // indices recorded; what remains to place is every new profile not already sitting
                // in a slot.
                var profilesToBeFilled: List<ROProfile?> = adapter.profiles
                    .mapIndexed { i, profile -> if (updatedProfiles.any { it.id == profile?.id }) profile else null.also { updatedIndices.add(i) } }
                    .let { adapter.profiles = it; updatedProfiles.filter { adapter.profiles.none { p -> p?.id == it.id } } }

                // Collect inserted indices
                val insertedIndices = arrayListOf<Int>()

                // While the grid has at most three groups of slots, the first pass only fills
                // slots whose index modulo columnCount is neither 0 nor columnCount - 1.
                if (adapter.profiles.size <= columnCount * 3) {
                    // Initial mapping, put profiles in empty slots that are not on the edge columns
                    val emptySlotCount = adapter.profiles
                        .filterIndexed { i, it -> it == null && i % columnCount != 0 && i % columnCount != columnCount - 1 }.size

                    // Pad with empty slots if there are more empty slots then updated profiles
                    profilesToBeFilled = (profilesToBeFilled + arrayOfNulls<ROProfile>((emptySlotCount - profilesToBeFilled.size).coerceAtLeast(0)).toList()).shuffled()

                    // Padding with nulls before shuffling spreads profiles randomly and leaves
                    // some slots empty. With 4 free inner slots and 1 profile, the list becomes
                    // one profile plus 3 nulls in random order, so exactly one slot gets filled.
                    adapter.profiles = adapter.profiles.mapIndexed { i, profile ->
                        if (profile == null && i % columnCount != 0 && i % columnCount != columnCount - 1) {
                            profilesToBeFilled.firstOrNull().also {
                                profilesToBeFilled = profilesToBeFilled.drop(1)
                                if (it != null) insertedIndices.add(i)
                            }
                        } else profile
                    }
                }

                // Fill all remaining empty slots
                val emptySlotCount = adapter.profiles.filter { it == null }.size

                // Pad with empty slots if there are more empty slots then updated profiles
                profilesToBeFilled = (profilesToBeFilled + arrayOfNulls<ROProfile>((emptySlotCount - profilesToBeFilled.size).coerceAtLeast(0)).toList()).shuffled()

                // Each remaining null slot takes the next entry; once the list runs out,
                // firstOrNull yields null and the slot stays empty.
                adapter.profiles = adapter.profiles.mapIndexed { i, profile ->
                    profile ?: profilesToBeFilled.firstOrNull().also {
                        profilesToBeFilled = profilesToBeFilled.drop(1)
                        if (it != null) insertedIndices.add(i)
                    }
                }

                // Notify inserted indices
                insertedIndices.forEach { adapter.notifyItemChanged(it) }
                // Notify updated indices
                updatedIndices.forEach { adapter.notifyItemChanged(it) }
            }

            // Stored even when the ids match, so the next comparison is made against this list.
            field = updatedProfiles
        }

    var onProfileClickListener: OnProfileClickListener?
        get() = profileClickListener
        set(value) {
            // Kept here for the getter, and the new value is also passed to the adapter whenever
            // the adapter is a LiveSessionFloatingAvatarAdapter.
            profileClickListener = value
            (binding.floatingAvatar.adapter as? LiveSessionFloatingAvatarAdapter)?.f(value)
        }


    var onMessageClickListener: OnMessageClickListener?
        get() = messageClickListener
        set(value) {
            messageClickListener = value
        }

    /**
     * The head is the message on screen; it is only polled after its bubble is removed, so a
     * non-empty queue means the loop is running.
     */
    private val messageQueue: Queue<FloatingMessage> = LinkedList<FloatingMessage>()
    private var messageQueueJob: Job? = null

    /**
     * At most one bubble exists at a time; null when none is shown.
     */
    private var floatingMessageView: View? = null

    /**
     * Value equality on profile and message body, with the usual 31-based hash, so equal pairs
     * compare and hash the same.
     */
    class FloatingMessage(val profile: ROProfile, private val message: ROContentTemplateBody) {
        fun getMessage(): ROContentTemplateBody = message

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FloatingMessage) return false

            if (profile != other.profile) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = profile.hashCode()
            result = 31 * result + message.hashCode()
            return result
        }

        override fun toString(): String {
            return "FloatingMessage(profile=$profile, message=$message)"
        }

    }

    interface OnProfileClickListener {
        fun onProfileClick(profile: ROProfile)
    }

    interface OnMessageClickListener {
        fun onMessageClick(message: ROContentTemplateBody)
    }

    private fun handleMessageClick(avatarView: LiveSessionFloatingAvatarView, floatingMessage: FloatingMessage, messageView: View) {
        avatarView.messageClickListener?.onMessageClick(floatingMessage.getMessage())
    }

    /**
     * Clearing the reference makes the scroll and follow callbacks skip the removed bubble.
     */
    private fun removeFloatingMessageView() {
        binding.floatingAvatar.adapter as LiveSessionFloatingAvatarAdapter
        floatingMessageView?.let { this.removeView(it) }
        floatingMessageView = null
    }

    private fun showFloatingMessage(floatingMessage: FloatingMessage, profile: ROProfile) {
        val adapter = binding.floatingAvatar.adapter as LiveSessionFloatingAvatarAdapter

        val profileIndex = adapter.profiles.indexOfFirst { it?.id == profile.id }
        // A bubble is only shown when the profile has a slot and its view holder is currently
        // bound; otherwise the loop still waits out the delay with nothing on screen.
        if (profileIndex != -1) {
            val itemView =
                binding.floatingAvatar.findViewHolderForAdapterPosition(profileIndex) as? LiveSessionFloatingAvatarAdapter.FloatingAvatarViewHolder
            if (itemView != null) {
                val messageViewBinding = ViewLiveSessionFloatingMessageBinding.inflate(
                    LayoutInflater.from(context), this, false
                )

                val templateManager = ContentTemplateManager(floatingMessage.getMessage())
                messageViewBinding.message.text = templateManager.getResolvedContent()
                messageViewBinding.message.setOnClickListener{ handleMessageClick(this, floatingMessage, it) }
                messageViewBinding.root.id = View.generateViewId()
                // The bubble is placed a third of the avatar's width right of its left edge and
                // 0.95 of its height above its top; a 90 px avatar gives a 30 px x offset.
                messageViewBinding.root.x =
                    itemView.itemView.x + itemView.avatar.x + (itemView.avatar.width / 3f)
                messageViewBinding.root.y =
                    itemView.itemView.y + itemView.avatar.y - (itemView.avatar.height * 0.95f)

                floatingMessageView = messageViewBinding.root
                addView(messageViewBinding.root)

                // Keep the message bubble attached to the moving avatar
                (itemView).setFollowAvatar { dx, dy ->
                    floatingMessageView?.let {
                        it.x = it.x + dx
                        it.y = it.y + dy
                    }
                }
            }
        }
    }

    companion object {
        const val INITIAL_COLUMN_COUNT = 3
    }

    init {
        binding.floatingAvatar.adapter =
            LiveSessionFloatingAvatarAdapter(arrayOfNulls<ROProfile>(columnCount * 3).toList(), profileClickListener)
        binding.floatingAvatar.layoutManager = GridLayoutManager(context, columnCount).apply {
            orientation = LinearLayoutManager.HORIZONTAL
            reverseLayout = true
        }

        // Turned off so a bubble placed above the top avatars can draw outside the grid's bounds.
        this.clipChildren = false
        this.clipToPadding = false

        binding.floatingAvatar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A safe-call assignment is skipped, right side included, when the receiver is
                // null, so the !! only runs while a bubble exists; subtracting dx keeps the bubble
                // over the scrolled avatar.
                floatingMessageView?.x = floatingMessageView?.x?.minus(dx)!!
            }
        })
    }

    fun postMessage(profile: ROProfile, comment: ROComment) {
        messageQueue.add(
            FloatingMessage(
                profile, comment.body
            )
        )
        // Only the post that makes the queue non-empty starts a loop; later posts are picked up by
        // the running loop's isNotEmpty check.
        if (messageQueue.size == 1) {
            messageQueueJob?.cancel()
            // The loop runs on Main, so the queue is only read and changed on the main thread.
            messageQueueJob = GlobalScope.launch(Dispatchers.Main) {
                while (messageQueue.isNotEmpty()) {
                    val message = messageQueue.peek()
                    if (message != null) {
                        withContext(Dispatchers.Main) {
                            showFloatingMessage(message, message.profile)
                        }
                        // The size is read before waiting, so the last queued message stays 5
                        // seconds and any earlier one 1 second. Three messages queued together
                        // show for 1, 1 and 5 seconds.
                        delay(if (messageQueue.size == 1) 5000 else 1000.toLong())
                        withContext(Dispatchers.Main) {
                            removeFloatingMessageView()
                        }
                        messageQueue.poll()
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the show-and-wait loop once the view leaves the window, with its queue and shown
        // bubble, so the next posted message starts a new loop.
        messageQueueJob?.cancel()
        // Dropping queued messages means the next post sees a size of 1 and starts a fresh loop.
        messageQueue.clear()
        removeFloatingMessageView()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Heights are in pixels and set the number of spans stacked along the vertical axis; a
        // height of 800 gives 3.
        columnCount = when {
            h < 700 -> 2
            h < 1000 -> 3
            else -> 4
        }
    }
}
