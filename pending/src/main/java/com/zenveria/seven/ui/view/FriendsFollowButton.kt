/*
 * Styled MaterialButton that shows one of seven friend-relation states, including a hidden NONE
 * state. Construction fixes the button's size. When XML attributes are present, it reads an
 * integer type from the FriendsFollowButton styleable and passes it through
 * ButtonType.getButtonTypeByValue into setButtonType. setButtonType can be called again at any
 * time, and each call rewrites the tint, icon, description and elevation, so the last call decides
 * the look.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils

@StabilityInferred(parameters = 0)
class FriendsFollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MaterialButton(context, attrs, defStyleAttr) {

    init {
        // Default size comes from CommonUtils.getPxFromDp for 42 by 28; a parent that adds this
        // view with its own layout params replaces these.
        layoutParams =
            ViewGroup.LayoutParams(CommonUtils.getPxFromDp(context, 42f), CommonUtils.getPxFromDp(context, 28f))

        // Runs after the size is set, so an XML type takes effect during construction; with no
        // attrs the button keeps plain MaterialButton styling until setButtonType is called.
        initAttributes(attrs)
    }

    fun initAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, R.styleable.FriendsFollowButton)
            // Index 0 is the button type attribute of the FriendsFollowButton styleable
            val buttonTypeValue = styledAttrs.getInt(0, ButtonType.FOLLOW.value)
            // When the attribute is absent the type falls back to FOLLOW, while a number that
            // matches no constant maps to NONE and so hides the button.
            setButtonType(ButtonType.getButtonTypeByValue(buttonTypeValue))
            // The TypedArray must be recycled once read, and it is not used after this line.
            styledAttrs.recycle()
        }
    }

    fun setButtonType(buttonType: ButtonType?) {
        // White icon tint shared by every visible state except CHALLENGE_IN_PROGRESS, which builds
        // its own tint.
        val iconTintStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_pressed)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.white)
            )
        )
        // Re-enables the button first, because CHALLENGE_IN_PROGRESS disables it and would
        // otherwise leave it disabled after a switch to another state.
        isEnabled = true

        when (buttonType) {
            ButtonType.BLOCKED -> {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.red)
                icon = AppCompatResources.getDrawable(context, R.drawable.icon_decline_incoming_request)
                iconTint = iconTintStateList
                contentDescription = context.getString(R.string.block_user)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }

            ButtonType.CHALLENGE_START -> {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.accent)
                icon = AppCompatResources.getDrawable(context, R.drawable.icon_duel_friend)
                iconTint = iconTintStateList
                contentDescription = context.getString(R.string.duel_user)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }

            ButtonType.CHALLENGE_IN_PROGRESS -> {
                // This is the only state that disables clicks; with a transparent background and
                // zero elevation it reads as a flat icon.
                isEnabled = false
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.transparent)
                icon = AppCompatResources.getDrawable(
                    context,
                    R.drawable.btn_friendchallenges_challenged
                )
                // A negative state_enabled matches the disabled state, so the icon is tinted
                // accent while the button is disabled, as it is here.
                iconTint = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_pressed)
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.accent),
                        ContextCompat.getColor(context, R.color.accent)
                    )
                )
                contentDescription = context.getString(R.string.duel_user)
                elevation = 0f
            }

            ButtonType.FOLLOW -> {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.accent)
                icon = AppCompatResources.getDrawable(context, R.drawable.icon_follow_user)
                iconTint = iconTintStateList
                contentDescription = context.getString(R.string.me_follow)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }

            ButtonType.FOLLOWING -> {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.accent)
                icon = AppCompatResources.getDrawable(context, R.drawable.icon_accept_request)
                iconTint = iconTintStateList
                contentDescription = context.getString(R.string.me_unfollow)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }

            ButtonType.PENDING -> {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.accent)
                icon = AppCompatResources.getDrawable(context, R.drawable.icon_pending_follow_request)
                iconTint = iconTintStateList
                contentDescription = context.getString(R.string.cancel)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }

            // Returns early so the visibility restore below is skipped; the button stays hidden
            // but enabled, because of the earlier isEnabled step.
            ButtonType.NONE -> {
                visibility = INVISIBLE
                return
            }

            else -> {
            }
        }

        // A null type reaches this line with no style change. Only INVISIBLE is undone, so GONE
        // set by a caller survives; for example, NONE followed by FOLLOW goes INVISIBLE and then
        // VISIBLE.
        if (visibility == INVISIBLE) visibility = VISIBLE
    }

    /**
     * These numbers are what the XML attribute stores and what getButtonTypeByValue matches on.
     */
    enum class ButtonType(val value: Int) {
        NONE(0), FOLLOW(1), FOLLOWING(2), PENDING(3), BLOCKED(4), CHALLENGE_START(5), CHALLENGE_IN_PROGRESS(6);

        companion object {
            /**
             * Linear search of the constants by value: 3 gives PENDING, while 9 or -1 matches
             * nothing and gives NONE.
             */
            fun getButtonTypeByValue(enumValue: Int): ButtonType {
                return values().find { it.value == enumValue } ?: NONE
            }
        }
    }
}
