/*
 * Shows who else is in a live session: a row of profile pictures with a pluralised count line,
 * which can be swapped for a reactions picker. The session type comes from an XML attribute or the
 * public property, and it changes only the portrait wording of the count. Picked reactions flow
 * from the inner picker through this view's own listener. Init leaves the picker hidden, the
 * pictures shown and the text centred.
 */
package com.zenveria.seven.legacy.ui.customview.workoutsession

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewLiveSessionProfilesBinding
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsPickerView
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType

import java.util.Locale

class WSLiveSessionView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewLiveSessionProfilesBinding =
        ViewLiveSessionProfilesBinding.inflate(LayoutInflater.from(this.context), this, true)
    var onReactionSelectedListener: OnReactionSelectedListener? = null
    var liveSessionType = LiveSessionType.WORKING_OUT

    /**
     * The session type is read from XML only when attributes were given; a missing attribute keeps
     * the WORKING_OUT default.
     */
    init {
        if (attrs != null) {
            val a = this.context.obtainStyledAttributes(
                    attrs,
                    R.styleable.WSLiveSessionView,
                    defStyleAttr, 0
            )

            val ordinal = a.getInt(R.styleable.WSLiveSessionView_liveSessionType, liveSessionType.value)
            liveSessionType = LiveSessionType.fromValue(ordinal)

            a.recycle()
        }

        TextViewCompat.setTextAppearance(
            binding.peopleTextView,
            R.style.TextAppearance_Seven_Caption_Inverse
        )

        setPeopleTextAlignment(TEXT_ALIGNMENT_CENTER)
        binding.profilePicturesHolder.visibility = VISIBLE

        binding.reactionsPicker.useLiveSessionStyle = true
        toggleReactionsPicker(false)
        // Bridges the picker's two-argument callback to this view's one-argument listener and
        // drops the second value. With no listener set, picks are ignored.
        binding.reactionsPicker.onReactionSelectedListener = ReactionsPickerView.OnReactionSelectedListener { reaction, _ ->
            onReactionSelectedListener?.onReactionSelected(reaction)
        }
    }

    fun setPeopleTextAlignment(textAlignment: Int) {
        with(binding) {

            peopleTextView.textAlignment = textAlignment

            val params = profilePicturesHolder.layoutParams
            // Both start alignments give the pictures a horizontal bias of 0. Every other
            // alignment, including end, centres them with 0.5. The params are assigned back so the
            // view picks up the new bias.
            if (textAlignment == TEXT_ALIGNMENT_TEXT_START || textAlignment == TEXT_ALIGNMENT_VIEW_START) {
                (params as ConstraintLayout.LayoutParams).horizontalBias = 0f
                profilePicturesHolder.layoutParams = params
            } else {
                (params as ConstraintLayout.LayoutParams).horizontalBias = 0.5f
                profilePicturesHolder.layoutParams = params
            }
        }
    }

    fun toggleReactionsPicker(isActive: Boolean) {
        with(binding) {

            // Every toggle clears the previous selection, so reopening the picker starts with
            // nothing chosen. The picker and the pictures are never visible at the same time.
            reactionsPicker.selectReaction(null)
            reactionsPicker.visibility = if (isActive) VISIBLE else GONE

            // The single-line flag is true only in portrait orientation.
            val isSingeLine = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            reactionsPicker.singleLine = isSingeLine

            profilePicturesHolder.visibility = if (isActive) GONE else VISIBLE

        }
    }

    fun updateBorderColor(color: Int) {
        binding.profilePicturesHolder.updateBorderColor(color)
    }

    fun updateInfo(totalConnected: Int, profileUrls: MutableList<String>, maxItems: Int, useBlackText: Boolean = false) {
        with(binding) {

            // The holder gets the number of people without a shown picture. For example, 12
            // connected with 3 URLs passes 9.
            profilePicturesHolder.updateInfo(profileUrls, totalConnected - profileUrls.size, maxItems)

            // This only ever switches the text to black; a later call with false leaves the colour
            // as it is.
            if (useBlackText){
                peopleTextView.setTextColor(Color.BLACK)
            }

            // In landscape the generic people plural is used whatever the session type. The chosen
            // plural is picked by totalConnected, and that same number fills its format argument.
            val textId: Int = when {
                resources.getBoolean(R.bool.is_landscape) -> {
                    R.plurals.people
                }
                else -> {
                    when (liveSessionType) {
                        LiveSessionType.PLANNING ->
                            R.plurals.people_planning
                        LiveSessionType.JOINED ->
                            R.plurals.people_joined
                        LiveSessionType.WORKING_OUT ->
                            R.plurals.people_working_out
                    }
                }
            }
            peopleTextView.text = String.format(Locale.getDefault(), resources.getQuantityText(textId, totalConnected).toString(), totalConnected)

            val params = binding.profilePicturesHolder.layoutParams
            // Width and gravity are changed only when the holder's params are LinearLayout params.
            if (params is LinearLayout.LayoutParams) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = if (resources.getBoolean(R.bool.is_landscape)) Gravity.START else Gravity.CENTER_HORIZONTAL

            }
        }
    }

    interface OnReactionSelectedListener {
        fun onReactionSelected(selectedReaction: ROReactionType)
    }

    enum class LiveSessionType(val value: Int) {
        PLANNING(0),
        JOINED(1),
        WORKING_OUT(2);

        companion object {
            /**
             * Unknown values fall back to WORKING_OUT instead of failing.
             */
            fun fromValue(value: Int) = entries.find { it.value == value } ?: WORKING_OUT
        }
    }
}
