/*
 * A frame layout that shows live-session participants as avatars in a horizontal grid anchored at
 * the right, and floats one message bubble at a time above the avatar of its author. Assigning
 * profiles compares them with the adapter's slot list by id. Departed profiles leave null gaps,
 * and newcomers are scattered at random into gaps, first into interior slots while the grid is
 * small. postMessage queues messages, and a main-thread coroutine shows each one for a while and
 * then removes it. Scroll and avatar-move callbacks shift the bubble along with its avatar.
 */
package com.zenveria.seven.legacy.ui.customview.livesession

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
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.customview.livesession.LiveSessionFloatingAvatarAdapter
import com.zenveria.seven.ui.viewutils.ContentTemplateManager
import kotlin.jvm.JvmOverloads
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveSessionFloatingAvatarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(
    context,
    attributeSet,
    defStyle
) {

    // Span count of the avatar grid, adjusted to the view height
    private var columnCount = 4

    /**
     * Inflated directly into this layout, so the grid is a child of this view.
     */
    private val binding = ViewLiveSessionFloatingAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The running message loop, if any.
     */
    private var job: Job? = null
    /**
     * The single bubble currently added to this layout; null when none is shown.
     */
    private var floatingMessageView: View? = null

    /**
     * The adapter is created in init while this is still null, so the setter passes every later
     * value on to the adapter.
     */
    var onProfileClickListener: OnProfileClickListener? = null
        set(value) {
            field = value
            (binding.floatingAvatar.adapter as? LiveSessionFloatingAvatarAdapter)?.profileClickListener = value
        }
    var onMessageClickListener: OnMessageClickListener? = null

    /**
     * The field keeps the last assigned list, while adapter.profiles holds the slot layout with
     * null gaps.
     */
    var profiles: List<ROProfile> = listOf()
        set(updatedProfiles) {
            val adapter = binding.floatingAvatar.adapter as LiveSessionFloatingAvatarAdapter

            // The comparison is order-sensitive, so the same ids in a new order still rerun the
            // slot update.
            var compareOldProfiles = field.map { it.id }
            var compareNewProfiles = updatedProfiles.map { it.id }
            if (compareOldProfiles != compareNewProfiles) {
                // The grid grows when there are fewer slots than new profiles. With 12 slots, 14
                // profiles and 4 columns, insertCount is 2, the remainder is 2, and 4 null slots
                // are added at each end, giving 20 slots. A remainder of 0 still adds a full extra
                // column: 4 becomes 8.
                if (adapter.profiles.size < updatedProfiles.size) {
                    // New session participants are anchored at the right corner
                    // (first index = 0, because RecyclerView is reversed)
                    // Number of inserted items is adjusted to be divisible by columnCount

                    val insertPosition = 0
                    val insertCount = updatedProfiles.size - adapter.profiles.size
                    val remainder = insertCount % columnCount
                    val adjustedInsertCount = insertCount + columnCount - remainder
                    adapter.profiles = arrayOfNulls<ROProfile>(adjustedInsertCount).toList() + adapter.profiles + arrayOfNulls<ROProfile>(adjustedInsertCount).toList()
                    // Two ranges are reported: the front block starting at 0 and the back block at
                    // the end of the new list.
                    adapter.notifyItemRangeInserted(insertPosition, adjustedInsertCount)
                    adapter.notifyItemRangeInserted(adapter.profiles.size - adjustedInsertCount, adjustedInsertCount)
                }


                val changedItemPositions = mutableListOf<Int>()
                // A slot becomes null when no profile in the new list has its id.
                adapter.profiles = adapter.profiles.mapIndexed { index, oldProfile ->
                    if (!updatedProfiles.any { it.id == oldProfile?.id }) {
                        changedItemPositions += index
                        null
                    } else {
                        oldProfile
                    }
                }

                // Profiles that don't have a slot yet

                var extraProfilePeeks: List<ROProfile?> = updatedProfiles.filter { newProfile ->
                    !adapter.profiles.any { it?.id == newProfile.id }
                }

                // Add new profiles to empty slots
                if (adapter.profiles.size <= columnCount * 3) {
                    // Compute vacant slots
                    // (first and last columns are ignored, because new sessions
                    // should not be introduced here)
                    val vacantVisibleSlots = adapter.profiles.filterIndexed { index, profile ->
                        (index % columnCount != 0 && index % columnCount != columnCount - 1) && profile == null
                    }

                    // Number of vacant slots that won't get a new profile
                    val addedParticipantCount = (vacantVisibleSlots.size - extraProfilePeeks.size).coerceAtLeast(0)

                    // Pad the new profiles with empty entries so they are spread randomly over the vacant slots
                    extraProfilePeeks = (extraProfilePeeks + arrayOfNulls<ROProfile>(addedParticipantCount)).shuffled().toMutableList()
                    // Here only interior positions get newcomers: with 4 columns, index % 4 of 1
                    // or 2. With 3 vacant interior slots and 1 newcomer, the shuffled list holds
                    // the newcomer and 2 nulls, taken one per slot in order. Newcomers beyond the
                    // vacant count stay in the list for the next pass.
                    adapter.profiles = adapter.profiles.mapIndexed { index, profile ->
                        if (profile == null && index % columnCount != 0 && index % columnCount != columnCount - 1) {
                            val newProfileFound = extraProfilePeeks.firstOrNull()
                            extraProfilePeeks = extraProfilePeeks.drop(1).toMutableList()
                            if (newProfileFound != null) {
                                changedItemPositions += index
                            }

                            newProfileFound
                        } else {
                            profile
                        }
                    }
                }

                // Fill the remaining empty slots with the rest of the new profiles
                val vacantSlotsCount = adapter.profiles.filter { it == null }.size
                // This pass fills any null slot, edge columns included, with the newcomers still
                // waiting.
                val addedParticipantCount = (vacantSlotsCount - extraProfilePeeks.size).coerceAtLeast(0)

                extraProfilePeeks = (extraProfilePeeks + arrayOfNulls<ROProfile>(addedParticipantCount)).shuffled().toMutableList()
                adapter.profiles = adapter.profiles.mapIndexed { index, profile ->
                    if (profile == null) {
                        val newProfileFound = extraProfilePeeks.firstOrNull()
                        extraProfilePeeks = extraProfilePeeks.drop(1).toMutableList()
                        if (newProfileFound != null) {
                            changedItemPositions += index
                        }
                        newProfileFound
                    } else {
                        profile
                    }
                }

                // A slot that is cleared and then refilled is listed twice and notified twice.
                changedItemPositions.forEach { index ->
                    adapter.notifyItemChanged(index)
                }
            }

            // Stored even when the ids did not change.
            field = updatedProfiles
        }

    /**
     * The head is the message on screen; it stays queued until its bubble is removed.
     */
    private val messageQueue: Queue<FloatingMessage> = LinkedList()

    init {
        // At init columnCount is 4, so 12 slots are created. If onSizeChanged later lowers the
        // count to 3, the interior-fill limit becomes 9 and these 12 slots no longer get the
        // interior pass.
        binding.floatingAvatar.adapter = LiveSessionFloatingAvatarAdapter(
            // Number of vacant items matches the size checked in the profiles setter
            spacedProfiles = arrayOfNulls<ROProfile>(columnCount * 3).toList(),
            profileClickListener = onProfileClickListener
        )
        // With HORIZONTAL orientation the span count counts rows, so items fill one span group top
        // to bottom before moving sideways; reverseLayout starts them at the right end.
        binding.floatingAvatar.layoutManager = GridLayoutManager(context, columnCount).apply {
            orientation = LinearLayoutManager.HORIZONTAL
            reverseLayout = true
        }

        // The bubble sits above its avatar, so it can reach past this view's bounds and must not
        // be clipped.
        clipChildren = false
        clipToPadding = false

        // Moving the bubble by the scroll's dx keeps it over its avatar while the grid scrolls
        // sideways.
        binding.floatingAvatar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                floatingMessageView?.let {
                    it.x = it.x - dx
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        // Coroutines in GlobalScope are not tied to the view, so the message loop is stopped here.
        // The queue and the shown bubble go with it, so the next posted message starts a new loop.
        job?.cancel()
        messageQueue.clear()
        removeFloatingMessage()
        super.onDetachedFromWindow()
    }

    /**
     * Heights are in pixels: 600 gives 2, 800 gives 3 and 1200 gives 4. The slot list is not
     * rearranged when the span count changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        columnCount = when {
            h < 700 -> 2
            h < 1000 -> 3
            else -> 4
        }

        (binding.floatingAvatar.layoutManager as? GridLayoutManager)?.spanCount = columnCount
    }

    /**
     * Only starts the loop when this message makes the queue size 1, meaning it was empty;
     * otherwise the running loop reaches the message in turn.
     */
    fun postMessage(
        profile: ROProfile,
        comment: ROComment
    ) {
        messageQueue.add(
            FloatingMessage(
                profile = profile,
                message = comment.body
            )
        )

        if (messageQueue.size == 1) {
            job?.cancel()
            // Runs on Main, so the queue is only read and changed on the main thread.
            job = GlobalScope.launch(Dispatchers.Main) {
                // Each round peeks at the head, shows it, waits, removes the bubble and only then
                // polls. Because the head stays queued while it is shown, postMessage does not
                // start a second loop. The last message waits 5 seconds and earlier ones 1 second,
                // so three queued messages take 1, 1 and 5 seconds.
                while (messageQueue.isNotEmpty()) {
                    messageQueue.peek()?.let {
                        withContext(Dispatchers.Main) {
                            showFloatingMessage(it, it.profile)
                        }
                        if (messageQueue.size == 1) {
                            delay(5000)
                        } else {
                            delay(1000)
                        }
                        withContext(Dispatchers.Main) {
                            removeFloatingMessage()
                        }
                        messageQueue.poll()
                    }
                }
            }
        }
    }

    /**
     * Nothing is shown when the profile has no slot or its row is not laid out, yet the loop still
     * waits out the delay.
     */
    private fun showFloatingMessage(floatingMessage: FloatingMessage, profile: ROProfile) {
        val adapter = binding.floatingAvatar.adapter as LiveSessionFloatingAvatarAdapter
        val profileIndex = adapter.profiles.indexOfFirst { it?.id == profile.id }
        if (profileIndex != -1) {
            val viewHolder = binding.floatingAvatar.findViewHolderForAdapterPosition(profileIndex) as? LiveSessionFloatingAvatarAdapter.FloatingAvatarViewHolder
            viewHolder?.let {
                // Inflated without attaching so that its position can be set before addView.
                val messageBinding = ViewLiveSessionFloatingMessageBinding.inflate(LayoutInflater.from(context), this, false)
                val template = ContentTemplateManager(floatingMessage.message)
                messageBinding.message.text = template.resolvedContent
                messageBinding.message.setOnClickListener { _ ->
                    onMessageClickListener?.onMessageClick(floatingMessage.message)
                }

                messageBinding.root.apply {
                    id = View.generateViewId()

                    // The bubble's left edge is a third of the way across the avatar, and it is
                    // raised by 95% of the avatar height; for example, a 90-pixel avatar lifts it
                    // by 85.5 pixels.
                    x = viewHolder.itemView.x + viewHolder.avatar.x + viewHolder.avatar.width / 3f
                    y = viewHolder.itemView.y + viewHolder.avatar.y - (viewHolder.avatar.height * 0.95F)
                }

                floatingMessageView = messageBinding.root
                addView(messageBinding.root)

                // The holder calls this with its avatar's movement so the bubble shifts by the
                // same offsets.
                viewHolder.followAvatar = { dx, dy ->
                    floatingMessageView?.let { messageView ->
                        messageView.x = messageView.x + dx
                        messageView.y = messageView.y + dy
                    }
                }
            }
        }
    }

    /**
     * Removes the bubble from this layout and clears the reference, so scroll and follow callbacks
     * stop moving it.
     */
    private fun removeFloatingMessage() {
        val adapter = binding.floatingAvatar.adapter as LiveSessionFloatingAvatarAdapter

        floatingMessageView?.let {
            removeView(it)
        }

        floatingMessageView = null
    }

    data class FloatingMessage(
        val profile: ROProfile,
        val message: ROContentTemplateBody
    )

    interface OnProfileClickListener {
        fun onProfileClick(profile: ROProfile)
    }

    interface OnMessageClickListener {
        fun onMessageClick(message: ROContentTemplateBody)
    }

    companion object {
        const val INITIAL_COLUMN_COUNT = 3
    }
}
