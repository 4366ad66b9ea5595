/*
 * Provides a header area that callers configure through setters writing to the same inflated
 * binding. The options are a background image with an optional foreground and bottom curve, a
 * vertical gradient, an arena medal badge, a centered workout cover, a title, or a
 * WorkoutHeaderView or ChallengeHeaderView appended to mainLayout. Later calls override earlier
 * ones on shared views; for example, setupContentWithWorkoutIcon replaces the scale type and
 * margins that setupContent gave the background. The header-adding methods append without removing
 * earlier children, so repeated calls stack headers.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewEdgeToEdgeViewBinding
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.entities.daysForGold
import com.zenveria.seven.model.entities.daysForSilver
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.ext.setMargins
import com.zenveria.seven.util.ext.setVisible
import com.zenveria.seven.util.viewBinding
import kotlin.jvm.JvmOverloads

class EdgeToEdgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewEdgeToEdgeViewBinding by viewBinding(ViewEdgeToEdgeViewBinding::inflate)

    // Picks the medal image and day text color for the given arena day.
    fun setArenaMedal(
        background: ImageView,
        foreground: TextView,
        day: Int,
    ) {
        // Branches are tested in order, so each tier covers the range from the previous threshold
        // up to its own. Days below daysForSilver are bronze, then silver up to daysForGold, then
        // gold up to daysCount, and any day at or beyond daysCount is champion.
        if (day < Arena.daysForSilver) {
            background.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_icon_arena_medal_bronze,
                    null
                )
            )
            foreground.setTextColor(Color.parseColor("#FFB45800"))
        } else if (day < Arena.daysForGold) {
            background.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_icon_arena_medal_silver,
                    null
                )
            )
            foreground.setTextColor(Color.parseColor("#FF8E90A6"))
        } else if (day < Arena.daysCount) {
            background.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_icon_arena_medal_gold,
                    null
                )
            )
            foreground.setTextColor(Color.parseColor("#FFE97E00"))
        } else {
            background
                .setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_icon_arena_medal_champion,
                        null
                    )
                )
            // This method only ever turns the day label off. Showing it is left to the caller, as
            // setupContentWithArenaBadge does before calling.
            foreground.isVisible = false
        }
        // The text is set in every branch, including champion, where the label is already hidden.
        foreground.text = day.toString()
    }

    /**
     * Each call creates and appends a new header, so it should be made once per screen.
     */
    fun setArenaView(arenaDay: Int, subtitle: String) {
        val headerView = WorkoutHeaderView(context)
        headerView.setContentArena(arenaDay, subtitle)
        binding.mainLayout.addView(headerView)
    }

    /**
     * startColor and endColor are color resource ids resolved through ContextCompat.getColor, not
     * color ints. The resulting top-to-bottom gradient replaces mainLayout's background.
     */
    fun setBackground(startColor: Int, endColor: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.colors = intArrayOf(
            ContextCompat.getColor(context, startColor),
            ContextCompat.getColor(context, endColor)
        )
        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        binding.mainLayout.background = gradientDrawable
    }

    fun setChallengeView(
        image: Int,
        startColor: Int,
        endColor: Int,
        titleText: String,
    ) {
        // The header is created here, filled with the image, gradient colors and title, and
        // appended after any existing children of mainLayout.
        val headerView = ChallengeHeaderView(context)
        headerView.setContent(
            image,
            startColor,
            endColor,
            titleText
        )
        binding.mainLayout.addView(headerView)
    }

    fun setWorkoutView(
        @DrawableRes image: Int,
        titleText: String,
        subtitle: String,
        isEpic: Boolean,
    ) {
        // It is filled with image, title and subtitle only; isEpic does not reach the header.
        val headerView = WorkoutHeaderView(context)
        headerView.setContent(image, titleText, subtitle)
        binding.mainLayout.addView(headerView)
    }

    fun setupContent(
        @DrawableRes backgroundImageRes: Int,
        @DrawableRes foregroundImageRes: Int? = null,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
        withStatusBarMargin: Boolean = false,
        withBottomCurve: Boolean = false,
    ) {
        binding.background.apply {
            this.scaleType = scaleType
            setImageResource(backgroundImageRes)
            // The top margin equals the status bar height, so the image starts below the status
            // bar instead of under it.
            if (withStatusBarMargin) {
                setMargins(
                    top = AndroidUtils.getStatusBarHeight(resources)
                )
            }
        }

        val foreground = binding.foreground
        // A null foreground hides the view with GONE, which removes any image left over from an
        // earlier call.
        if (foregroundImageRes != null) {
            foreground.setImageResource(foregroundImageRes)
            foreground.visibility = View.VISIBLE
        } else {
            foreground.visibility = View.GONE
        }

        binding.bottomCurve.isVisible = withBottomCurve
    }

    fun setupContentWithArenaBadge(
        arenaDay: Int,
    ) {
        // Both badge views are shown first because setArenaMedal may hide the day label in the
        // champion case.
        binding.arenaBadgeBackground.isVisible = true
        binding.arenaBadgeDay.isVisible = true

        setArenaMedal(binding.arenaBadgeBackground, binding.arenaBadgeDay, arenaDay)

        // The badge is inset 32dp on every side, plus the status bar height on top. For example,
        // if getPxFromDp returns 64 px and the status bar is 48 px, the margins are 64 px on the
        // left, right and bottom and 112 px on top.
        binding.arenaBadgeBackground.setMargins(
            left = CommonUtils.getPxFromDp(context, 32f),
            top = CommonUtils.getPxFromDp(context, 32f) + AndroidUtils.getStatusBarHeight(resources),
            right = CommonUtils.getPxFromDp(context, 32f),
            bottom = CommonUtils.getPxFromDp(context, 32f),
        )
    }

    fun setupContentWithWorkoutIcon(
        @DrawableRes coverImage: Int,
    ) {
        // The badge is hidden so only the cover shows, undoing setupContentWithArenaBadge on the
        // same instance.
        binding.arenaBadgeBackground.isGone = true
        binding.arenaBadgeDay.isGone = true

        binding.background.apply {
            // With FIT_CENTER and the same insets as the arena badge, the whole cover stays
            // visible inside the padded area instead of being cropped as with the default
            // CENTER_CROP.
            scaleType = ImageView.ScaleType.FIT_CENTER
            setMargins(
                left = CommonUtils.getPxFromDp(context, 32f),
                top = CommonUtils.getPxFromDp(context, 32f) + AndroidUtils.getStatusBarHeight(resources),
                right = CommonUtils.getPxFromDp(context, 32f),
                bottom = CommonUtils.getPxFromDp(context, 32f),
            )
            setImageResource(coverImage)
        }
    }

    fun withTitle(titleText: String) {
        binding.textView.apply {
            // setVisible is called before the text is assigned, so a title hidden by the layout
            // appears on the first call.
            setVisible()
            text = titleText
        }
    }
}
