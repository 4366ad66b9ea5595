/*
 * Shows the header of a feed item (avatar, full name, @username, time text and a club badge) and
 * reports taps on the whole header or on the avatar through one Listener callback. The init block
 * fills in a placeholder avatar, name and username and clears the time. A fresh view therefore
 * shows these defaults until the setters overwrite them.
 */
package com.zenveria.seven.ui.customview.feeditem

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemHeaderBinding

class FeedItemHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {


    private val binding : FeedItemHeaderBinding
    var listener: Listener? = null

    init{
        val inflater = LayoutInflater.from(context)
        binding = FeedItemHeaderBinding.inflate(inflater, this, true)

        setOnClickListener(this)

        binding.imageViewProfilePicture.setOnClickListener(this)

        binding.imageViewProfilePicture.setImageResource(R.drawable.avatar_default_36)
        binding.textViewName.setText(R.string.first_name)
        binding.textViewUsername.setText(R.string.username)
        binding.textViewTimeAgo.setText("")

    }

    /**
     * Both the header frame and the avatar lead to the same callback, and nothing happens while
     * listener is null.
     */
    override fun onClick(view: View) {
        if ((view == this || view == binding.imageViewProfilePicture) && listener != null) {
            listener!!.onHeaderClicked()
        }
    }

    fun setFullName(fullName: String?) {
        binding.textViewName.text = fullName
    }

    fun setProfileImage(imageName: String?) {
        binding.imageViewProfilePicture.loadRemoteImage(imageName)
    }

    fun setSevenClubIndicator(isClubMember: Boolean) {
        binding.clubImageView.visibility = if(isClubMember) VISIBLE else GONE
    }

    fun setTime(time: String?) {
        binding.textViewTimeAgo.text = time
    }

    @SuppressLint("SetTextI18n")
    fun setUsername(username: String) {
        // Adds the handle prefix, so "jane" is displayed as "@jane".
        binding.textViewUsername.text = "@$username"
    }

    interface Listener {
        fun onHeaderClicked()
    }

}
