/*
 * A MaterialButton that restyles itself for one of seven friend or challenge states. Construction
 * fixes a 28 dp height. When XML attributes are given, it reads the state as an integer and passes
 * it through ButtonType.getButtonTypeByValue into setButtonType. setButtonType swaps the tint,
 * icon, icon tint, labels and elevation for each state, and can be called again at any time to
 * move between states.
 */
package com.zenveria.seven.legacy.ui.customview.friends

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils

class FriendsFollowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    init {

        // 28 dp high, as wide as its word, set when the button is constructed.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            CommonUtils.getPxFromDp(context, 28f)
        )

        // Only runs when the button is inflated with attributes; a button built in code keeps the
        // MaterialButton defaults until setButtonType is called.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.FriendsFollowButton)
            // Falls back to FOLLOW.value (1) when the attribute is missing; a value with no
            // matching ButtonType, such as 9, becomes NONE and hides the button.
            val type =
                a.getInt(R.styleable.FriendsFollowButton_friendsFollowButtonType, ButtonType.FOLLOW.value)
            setButtonType(ButtonType.getButtonTypeByValue(type))
            // The TypedArray is recycled only after its value has been read and applied.
            a.recycle()
        }
    }

    fun setButtonType(buttonType: ButtonType?) {

        // Both state entries map to white; ColorStateList uses the first matching spec, so an
        // enabled button takes the first entry.
        val iconTint = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_pressed)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.white)
            )
        )

        // Re-enabled on every call, so leaving CHALLENGE_IN_PROGRESS, the only branch that
        // disables the button, gives a clickable button again.
        isEnabled = true
        when (buttonType) {
            ButtonType.NONE -> {
                // INVISIBLE keeps the button's space in the layout; the early return skips the
                // restore at the end, and the tint, icon and text from the previous state stay as
                // they were.
                visibility = View.INVISIBLE
                return
            }
            ButtonType.FOLLOW -> {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.accent)
                icon = AppCompatResources.getDrawable(context, R.drawable.icon_follow_user)
                setIconTint(iconTint)
                contentDescription = context.getString(R.string.me_follow)
                text = context.getString(R.string.me_follow)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }
            ButtonType.FOLLOWING -> {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.accent)
                icon = AppCompatResources.getDrawable(context, R.drawable.icon_accept_request)
                setIconTint(iconTint)
                contentDescription = context.getString(R.string.me_unfollow)
                text = context.getString(R.string.following)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }
            ButtonType.PENDING -> {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.accent)
                icon = AppCompatResources.getDrawable(context, R.drawable.icon_pending_follow_request)
                setIconTint(iconTint)
                contentDescription = context.getString(R.string.cancel)
                text = context.getString(R.string.request_sent)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }
            ButtonType.BLOCKED -> {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.red)
                icon =
                    AppCompatResources.getDrawable(context, R.drawable.icon_decline_incoming_request)
                setIconTint(iconTint)
                contentDescription = context.getString(R.string.block_user)
                text = context.getString(R.string.block_user)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }
            // Unlike the friend states, the icon is tinted accent on a surface2 background with no
            // elevation.
            ButtonType.CHALLENGE_START -> {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.surface2)
                icon = AppCompatResources.getDrawable(context, R.drawable.btn_friendchallenges_challenge)
                val colorState = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_pressed),
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.accent),
                        ContextCompat.getColor(context, R.color.accent)

                    )
                )
                setIconTint(colorState)
                text = context.getString(R.string.duel_user)
                elevation = 0f
            }
            ButtonType.CHALLENGE_IN_PROGRESS -> {
                isEnabled = false
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.transparent)
                icon = AppCompatResources.getDrawable(context, R.drawable.btn_friendchallenges_challenged)
                // The button was just disabled, so this list starts with the not-enabled spec
                // (-state_enabled), which lets the disabled button still take the accent icon
                // colour.
                val disabledState = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_pressed),
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.accent),
                        ContextCompat.getColor(context, R.color.accent)
                    )
                )
                setIconTint(disabledState)
                contentDescription = context.getString(R.string.duel_user)
                text = context.getString(R.string.duel_user)
                elevation = 0f
            }
            else -> {

            }
        }


        // Only a null buttonType reaches the empty else branch, since every constant has its own
        // case, and it then keeps the previous look. An INVISIBLE left by an earlier NONE is
        // undone here, while a GONE set by a caller is left alone.
        if (visibility == View.INVISIBLE) {
            visibility = View.VISIBLE
        }
    }

    enum class ButtonType(val value: Int) {
        NONE(0),
        FOLLOW(1),
        FOLLOWING(2),
        PENDING(3),
        BLOCKED(4),
        CHALLENGE_START(5),
        CHALLENGE_IN_PROGRESS(6);

        companion object {
            /**
             * Does a linear search over all constants by their stored value, so 4 gives BLOCKED;
             * any unmatched value gives NONE rather than null.
             */
            fun getButtonTypeByValue(value: Int): ButtonType {
                values().firstOrNull { it.value == value }?.let {
                    return it
                }
                return NONE
            }
        }
    }
}
