/*
 * Shows the author header of a feed item: profile picture, name, @username, time text and a club
 * badge, all filled in by the setters after construction. The init block inflates the layout into
 * this frame and sets a placeholder picture, name and username with empty time text, so the header
 * looks complete before data arrives. Taps on the whole header and on the picture both go through
 * onClick to one optional listener.
 */
package com.zenveria.seven.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenveria.seven.R

class FeedItemHeaderView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Null until setListener is called; while it is null, taps are ignored.
     */
    private var listener: Listener? = null

    init {
        inflate(context, R.layout.feed_item_header, this)

        setOnClickListener(this)
        findViewById<ProfileAwsImageView>(R.id.imageViewProfilePicture).setOnClickListener(this)

        findViewById<ProfileAwsImageView>(R.id.imageViewProfilePicture).setImageResource(R.drawable.avatar_default_36)
        findViewById<TextView>(R.id.textViewName).setText(R.string.first_name)
        findViewById<TextView>(R.id.textViewUsername).setText(R.string.username)
        findViewById<TextView>(R.id.textViewTimeAgo).text = ""
    }

    interface Listener {
        fun onHeaderClicked()
    }

    override fun onClick(view: View) {
        if (view == this || view == findViewById<ProfileAwsImageView>(R.id.imageViewProfilePicture)) {
            listener?.onHeaderClicked()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setFullName(fullName: String?) {
        findViewById<TextView>(R.id.textViewName).text = fullName
    }

    @SuppressLint("SetTextI18n")
    fun setUsername(username: String) {
        // Prefixes the at sign, so "runner" shows as "@runner".
        findViewById<TextView>(R.id.textViewUsername).text = "@$username"
    }

    fun setTime(time: String?) {
        findViewById<TextView>(R.id.textViewTimeAgo).text = time
    }

    fun setProfileImage(imageName: String?){
        findViewById<ProfileAwsImageView>(R.id.imageViewProfilePicture).loadRemoteImage(imageName)
    }

    fun setSevenClubIndicator(isClubMember: Boolean) {
        // GONE rather than INVISIBLE, so a non-member header reserves no space for the badge.
        findViewById<ImageView>(R.id.clubImageView).visibility = if (isClubMember) View.VISIBLE else View.GONE
    }

}
