/*
 * A notification list row that inflates its layout into itself and hands out its image and text
 * views for callers to fill. It shows read state through the background drawable and can show a
 * reaction badge over the image. The init block applies unread and no-reaction defaults before any
 * caller binds data.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ListItemNotificationsBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType

class ListItemNotifications @JvmOverloads constructor (context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : FrameLayout(context, attrs, defStyleAttr)  {
    private val binding = ListItemNotificationsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // New rows start with no badge and the unread background until a caller sets otherwise.
        showReactionOverlay(null)
        setNotificationRead(false)
    }

    fun getImage() = binding.image
    fun getMainTextView() = binding.mainText
    fun getTimeAgoTextView() = binding.timeAgoText

    fun setNotificationRead(notificationRead: Boolean) {
        // The unread background is chosen only when false is passed.
        setBackgroundResource(if (notificationRead) R.drawable.list_item_bg else R.drawable.list_item_bg_not_seen)
    }

    fun showReactionOverlay(reaction: ROReactionType?) {
        if (reaction == null) {
            // GONE rather than INVISIBLE, so the missing badge takes no layout space.
            binding.imageReaction.visibility = GONE
        } else {
            binding.imageReaction.visibility = VISIBLE
            // The when is an expression over the enum with no else, so it must cover every
            // ROReactionType constant to compile.
            val resource = when(reaction) {
                ROReactionType.LIKE -> R.drawable.reaction_like
                ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
                ROReactionType.FIRE -> R.drawable.reaction_fire
                ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
                ROReactionType.HOT_FACE -> R.drawable.reaction_hot
            }
            binding.imageReaction.setImageResource(resource)
        }
    }
}
