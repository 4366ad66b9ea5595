/*
 * Shows the author header of a feed item. On construction it fills in a placeholder avatar, name
 * and username and leaves the time blank; setters replace these later. A click on the header or on
 * the avatar goes to the same single listener callback.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemHeaderBinding

class FeedItemHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding: FeedItemHeaderBinding = FeedItemHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    interface Listener {
        fun onHeaderClicked()
    }

    var listener: Listener? = null

    init {
        // The avatar gets its own listener because a clickable child takes the taps made on it, so
        // those taps would never reach the root.
        setOnClickListener(this)
        binding.imageViewProfilePicture.setOnClickListener(this)

        // These placeholders stay on screen until the setters run; the time starts empty.
        binding.imageViewProfilePicture.setImageResource(R.drawable.profile_empty_avatar)
        binding.textViewName.setText(R.string.first_name)
        binding.textViewUsername.setText(R.string.username)
        binding.textViewTimeAgo.setText("")
    }

    override fun onClick(v: View) {
        if (v == this || v == binding.imageViewProfilePicture) {
            listener?.onHeaderClicked()
        }
    }

    fun setFullName(fullName: String?) {
        binding.textViewName.text = fullName
    }

    fun setProfileImage(imageName: String?) {
        binding.imageViewProfilePicture.loadRemoteImage(imageName)
    }

    fun setSevenClubIndicator(isClubMember: Boolean) {
        // GONE rather than INVISIBLE, so the indicator takes no space when hidden.
        binding.clubImageView.visibility = if (isClubMember) View.VISIBLE else View.GONE
    }

    fun setTime(time: String?) {
        binding.textViewTimeAgo.text = time
    }

    fun setUsername(username: String) {
        // Adds the @ prefix, so "runner" shows as "@runner".
        binding.textViewUsername.text = "@" + username
    }
}
