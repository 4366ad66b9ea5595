/*
 * Shows a live-session bar with a count of people working out and their profile pictures, and
 * swaps that bar for a reactions picker on demand. toggleReactionsPicker keeps the picker and the
 * picture holder from showing at the same time. Because init calls it with false, the view starts
 * with the pictures shown and the picker hidden. A reaction chosen in the picker closes it and is
 * passed to onReactionSelectedListener. Callers feed counts and pictures through updateInfo and
 * can change alignment and border colour at any time.
 */
package com.zenveria.seven.ui.customview.workoutsession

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
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewLiveSessionProfilesBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import java.util.Locale

class WSLiveSessionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewLiveSessionProfilesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by the host; while it is null, a chosen reaction only closes the picker and goes nowhere
     * else.
     */
    var onReactionSelectedListener: OnReactionSelectedListener? = null

    init {
        TextViewCompat.setTextAppearance(binding.peopleTextView, R.style.TextAppearance_Seven_Caption_Inverse)
        setPeopleTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        binding.profilePicturesHolder.visibility = GONE
        binding.reactionsPicker.setUseLiveSessionStyle(true)
        toggleReactionsPicker(false)
        // Any selection closes the picker first, and a null type is not forwarded.
        binding.reactionsPicker.setOnReactionSelectedListener { type, _ ->
            toggleReactionsPicker(false)
            if (type == null) return@setOnReactionSelectedListener
            onReactionSelectedListener?.onReactionSelected(type)
        }
    }

    fun setPeopleTextAlignment(textAlignment: Int) {
        binding.peopleTextView.textAlignment = textAlignment
        // Only the two start alignments pin the picture holder to the start with bias 0; every
        // other value, including the end alignments, centres it with 0.5.
        if (textAlignment == View.TEXT_ALIGNMENT_TEXT_START || textAlignment == View.TEXT_ALIGNMENT_VIEW_START) {
            binding.profilePicturesHolder.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias     = 0f
            }
        } else {
            binding.profilePicturesHolder.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.5f
            }
        }
    }

    fun toggleReactionsPicker(isVisible: Boolean) {
        // Clears the picker's selection on every open or close, then shows exactly one of the
        // picker and the picture holder; the picker is single-line only in portrait orientation.
        binding.reactionsPicker.selectReaction(null)
        binding.reactionsPicker.visibility = if (isVisible) VISIBLE else GONE
        binding.reactionsPicker.setSingleLine(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        binding.profilePicturesHolder.visibility = if (!isVisible) VISIBLE else GONE
    }

    fun updateBorderColor(@DrawableRes drawable: Int) {
        binding.profilePicturesHolder.updateBorderColor(drawable)
    }

    fun updateInfo(
        numberOfPeople: Int,
        profilePictures: List<String?>,
        width: Int,
        useBlackText: Boolean = false
    ) {
        // The second argument is the number of people beyond the shown pictures, so 12 people with
        // 3 pictures passes 9.
        binding.profilePicturesHolder.updateInfo(
            profilePictures,
            numberOfPeople - profilePictures.size,
            width
        )
        // A false flag leaves whatever colour was set before, so black text from an earlier call
        // is not undone.
        if (useBlackText) binding.peopleTextView.setTextColor(Color.BLACK)
        // Landscape uses the people plural and portrait the people_working_out one; the count both
        // picks the plural form and fills the format, using the default locale.
        binding.peopleTextView.text = String.format(Locale.getDefault(), resources.getQuantityText(if (resources.getBoolean(
                R.bool.is_landscape)) R.plurals.people else R.plurals.people_working_out, numberOfPeople).toString(), numberOfPeople)
        (binding.profilePicturesHolder.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = if (resources.getBoolean(R.bool.is_landscape)) Gravity.START else Gravity.CENTER_HORIZONTAL
        }
    }

    interface OnReactionSelectedListener {
        fun onReactionSelected(reaction: ROReactionType)
    }
}
