/*
 * Inflates an avatar layout through view binding and exposes its picture view and club icon. The
 * inflated views stay owned by this container.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zenveria.seven.databinding.ViewProfileAvatarBinding

class ProfileAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewProfileAvatarBinding =
        ViewProfileAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns the bound child view, so callers load images into it directly.
     */
    fun getProfileAwsImageView(): ProfileAwsImageView = binding.profilePicture

    fun toggleSevenClubIcon(isVisible: Boolean) {
        binding.sevenClubIcon.isVisible = isVisible
    }
}
