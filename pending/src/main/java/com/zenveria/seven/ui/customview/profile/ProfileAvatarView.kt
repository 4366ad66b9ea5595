/*
 * Android view that inflates a layout holding a profile picture and a club icon, then exposes the
 * picture view and lets callers show or hide the icon.
 */
package com.zenveria.seven.ui.customview.profile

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
     * Passing this view as parent with attach set to true adds the inflated children straight into
     * this FrameLayout.
     */
    private val binding = ViewProfileAvatarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    val profileAwsImageView: ProfileAwsImageView
        get() = binding.profilePicture

    fun toggleSevenClubIcon(isVisible: Boolean) {
        // Hiding uses GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        binding.sevenClubIcon.visibility = when (isVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }
}
