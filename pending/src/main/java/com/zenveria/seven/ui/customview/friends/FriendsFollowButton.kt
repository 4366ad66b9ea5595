/*
 * Material button that shows one of seven friend or challenge states as an icon on a tinted
 * circle-free background, sized 42 by 28 dp. The init block reads the starting state from an XML
 * attribute, and setButtonType can switch it at any time. Each switch re-enables the button, then
 * restyles it: NONE hides it and stops, while every other value, including null, ends by making a
 * hidden button visible again.
 */
package com.zenveria.seven.ui.customview.friends

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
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

    /**
     * The ints are what applyStyledAttributes reads from XML and maps back through
     * getButtonTypeByValue.
     */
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
             * Linear search over the constants; a number with no match, such as 7 or -1, yields
             * NONE, which hides the button.
             */
            fun getButtonTypeByValue(enumValue: Int): ButtonType {
                return ButtonType.values().find { it.value == enumValue } ?: NONE
            }
        }
    }

    init {
        // Fixed 42 by 28 dp converted to pixels; a parent that adds this view with its own layout
        // params replaces these.
        layoutParams = ViewGroup.LayoutParams(
            CommonUtils.getPxFromDp(context, 42f),
            CommonUtils.getPxFromDp(context, 28f)
        )
        // With null attrs, as when built in code, nothing is styled until setButtonType is called.
        applyStyledAttributes(attrs)
    }

    fun applyStyledAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val styledAttrs = context.obtainStyledAttributes(
                attrs,
                R.styleable.FriendsFollowButton
            )
            // Index 0 is the first entry of the FriendsFollowButton styleable; if the attribute is
            // absent the button starts as FOLLOW.
            val buttonType = styledAttrs.getInt(
                0,
                ButtonType.FOLLOW.value
            )
            setButtonType(ButtonType.getButtonTypeByValue(buttonType))
            // The TypedArray must be recycled only after its last read.
            styledAttrs.recycle()
        }
    }

    /**
     * Null matches no branch, so nothing is restyled, but the button is still enabled and made
     * visible.
     */
    fun setButtonType(buttonType: ButtonType?) {
        // White icon tint shared by the four relationship states; the challenge states build their
        // own accent-coloured lists.
        val iconTintColorList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_pressed)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.white)
            )
        )
        // Reset on every call because CHALLENGE_IN_PROGRESS disables the button; without it,
        // switching away from that state would leave the button unclickable.
        isEnabled = true
        when (buttonType) {
            ButtonType.NONE -> {
                // INVISIBLE keeps the button's space in the layout; the return skips the
                // visibility restore at the end so it stays hidden.
                visibility = INVISIBLE
                return
            }
            // FOLLOW, FOLLOWING and PENDING differ only in icon and content description; all three
            // use the accent background and card elevation.
            ButtonType.FOLLOW -> {
                setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.accent
                    )
                )
                setIcon(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.icon_follow_user
                    )
                )
                iconTint = iconTintColorList
                contentDescription = context.getString(R.string.me_follow)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }
            ButtonType.FOLLOWING -> {
                setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.accent
                    )
                )
                setIcon(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.icon_accept_request
                    )
                )
                iconTint = iconTintColorList
                contentDescription = context.getString(R.string.me_unfollow)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }
            ButtonType.PENDING -> {
                setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.accent
                    )
                )
                setIcon(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.icon_pending_follow_request
                    )
                )
                iconTint = iconTintColorList
                contentDescription = context.getString(R.string.cancel)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }
            // The only state with a red background.
            ButtonType.BLOCKED -> {
                setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.red))
                setIcon(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.icon_decline_incoming_request
                    )
                )
                iconTint = iconTintColorList
                contentDescription = context.getString(R.string.block_user)
                elevation = resources.getDimension(R.dimen.cardview_elevation)
            }
            // Accent icon on the surface2 background; elevation 0 removes the shadow the
            // relationship states add.
            ButtonType.CHALLENGE_START -> {
                setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.surface2
                    )
                )
                setIcon(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.btn_friendchallenges_challenge
                    )
                )
                setIconTint(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_enabled),
                            intArrayOf(android.R.attr.state_pressed)
                        ),
                        intArrayOf(
                            ContextCompat.getColor(context, R.color.accent),
                            ContextCompat.getColor(context, R.color.accent)
                        )
                    )
                )
                elevation = 0f
            }
            ButtonType.CHALLENGE_IN_PROGRESS -> {
                // The only state that disables the button; the next setButtonType call enables it
                // again.
                isEnabled = false
                setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.transparent
                    )
                )
                setIcon(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.btn_friendchallenges_challenged
                    )
                )
                // The negated state_enabled entry matches the disabled button set above, so the
                // icon keeps its accent colour.
                setIconTint(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(-android.R.attr.state_enabled),
                            intArrayOf(android.R.attr.state_pressed)
                        ),
                        intArrayOf(
                            ContextCompat.getColor(context, R.color.accent),
                            ContextCompat.getColor(context, R.color.accent)
                        )
                    )
                )
                contentDescription = context.getString(R.string.duel_user)
                elevation = 0f
            }
            else -> {}
        }
        // Undoes an earlier NONE; a GONE visibility set elsewhere is left as it is.
        if (getVisibility() == INVISIBLE) {
            setVisibility(VISIBLE)
        }
    }
}
