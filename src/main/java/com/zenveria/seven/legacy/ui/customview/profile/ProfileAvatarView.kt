/*
 * Wraps an inflated binding layout in a FrameLayout. It exposes the layout's picture view and lets
 * callers show or hide the club icon.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zenveria.seven.databinding.ViewProfileAvatarBinding

class ProfileAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with this view as parent and attached at once, so its children become
     * this FrameLayout's children.
     */
    private val binding =
        ViewProfileAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    val profileAwsImageView: ProfileAwsImageView
        get() = binding.profilePicture

    fun toggleSevenClubIcon(isVisible: Boolean) {
        // GONE is used rather than INVISIBLE, so a hidden icon takes no layout space.
        binding.sevenClubIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
