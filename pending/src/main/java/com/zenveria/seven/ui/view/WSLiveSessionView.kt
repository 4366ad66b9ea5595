/*
 * Inflates a layout holding a people-count text, a profile-picture strip and a reactions picker,
 * and keeps only one of the picker and the strip visible at a time. The init block styles and
 * centres the text, sets up the picker, and then calls toggleReactionsPicker(false), which shows
 * the strip. A pick in the inner picker closes it and forwards a non-null reaction type to
 * onReactionSelectedListener.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewLiveSessionProfilesBinding
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsPickerView
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import java.util.Locale

/**
 * Compound view showing the participants of a live session and a reactions picker
 */
class WSLiveSessionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnReactionSelectedListener {
        fun onReactionSelected(reaction: ROReactionType)
    }

    val binding: ViewLiveSessionProfilesBinding

    /**
     * Only receives non-null reactions from the inner picker.
     */
    var onReactionSelectedListener: OnReactionSelectedListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewLiveSessionProfilesBinding.inflate(inflater, this, true)
        TextViewCompat.setTextAppearance(binding.peopleTextView, R.style.TextAppearance_Seven_Caption_Inverse)
        setPeopleTextAlignment(View.TEXT_ALIGNMENT_CENTER)

        binding.profilePicturesHolder.visibility = View.GONE

        binding.reactionsPicker.setUseLiveSessionStyle(true)

        toggleReactionsPicker(false)

        binding.reactionsPicker.setOnReactionSelectedListener(object : ReactionsPickerView.OnReactionSelectedListener {
            override fun onReactionSelected(type: ROReactionType?, selected: Boolean) {
                // Any pick closes the picker first, including one with a null type, and the
                // selected flag is ignored.
                toggleReactionsPicker(false)

                type?.let {
                    onReactionSelectedListener?.onReactionSelected(it)
                }
            }
        })
    }

    /**
     * Start alignments pin the strip to the left edge (bias 0); every other value, end alignment
     * included, centres it (bias 0.5).
     */
    fun setPeopleTextAlignment(textAlignment: Int) {
        binding.peopleTextView.textAlignment = textAlignment
        when (textAlignment) {
            View.TEXT_ALIGNMENT_VIEW_START, View.TEXT_ALIGNMENT_TEXT_START -> {
                (binding.profilePicturesHolder.layoutParams as ConstraintLayout.LayoutParams).apply {
                    horizontalBias = 0f
                    binding.profilePicturesHolder.layoutParams = this
                }
            }
            else -> {
                (binding.profilePicturesHolder.layoutParams as ConstraintLayout.LayoutParams).apply {
                    horizontalBias = 0.5f
                    binding.profilePicturesHolder.layoutParams = this
                }
            }
        }
    }

    fun toggleReactionsPicker(isVisible: Boolean) {
        binding.reactionsPicker.selectReaction(null)
        binding.reactionsPicker.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Orientation is read on each toggle, so after a rotation the picker switches between
        // single-line (portrait) and multi-line at its next open or close.
        binding.reactionsPicker.setSingleLine(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        binding.profilePicturesHolder.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    fun updateBorderColor(@DrawableRes colorDrawable: Int) {
        binding.profilePicturesHolder.updateBorderColor(colorDrawable)
    }

    fun updateInfo(
        numberOfPeople: Int,
        profilePictures: List<String>,
        width: Int,
        useBlackText: Boolean = false
    ) {
        // The second argument counts the people without a shown picture: 7 people with 3 pictures
        // gives 4.
        binding.profilePicturesHolder.updateInfo(profilePictures, numberOfPeople - profilePictures.size, width)
        // False leaves the current colour as it is; it does not restore the earlier one.
        if (useBlackText) {
            binding.peopleTextView.setTextColor(Color.BLACK)
        }
        // Landscape uses the people plural and other orientations use people_working_out, each
        // formatted with numberOfPeople.
        binding.peopleTextView.text = String.format(
            Locale.getDefault(),
            resources.getQuantityText(if (resources.getBoolean(R.bool.is_landscape)) R.plurals.people else R.plurals.people_working_out, numberOfPeople).toString(),
            numberOfPeople)
        (binding.profilePicturesHolder.layoutParams as? LinearLayout.LayoutParams)?.let {
            // Runs only when the strip has LinearLayout params, because the as? cast skips the
            // block otherwise.
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = if (resources.getBoolean(R.bool.is_landscape)) Gravity.START else Gravity.CENTER_HORIZONTAL
        }
    }
}
