/*
 * Draws a row of six streak-day flames with their day numbers and, when the streak is new,
 * animates the current day. The caller sets currentStreak, the six flame numbers and newStreak,
 * then calls setupView. setupView styles each slot through updateFlame and may store one Lottie
 * view in currentFlameAnimation. animateView then plays that view and fades the day labels in, so
 * it depends on setupView having run first.
 */
package com.zenveria.seven.ui.customview.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressStreakBinding
import com.zenveria.seven.util.CommonUtils

class ProgressStreakView: FrameLayout {
    private val binding: ViewWorkoutCompleteProgressStreakBinding =
        ViewWorkoutCompleteProgressStreakBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    var timeBeforeNextFade: Int = 500

    /**
     * The day number the flames are compared against; slots at or below it are lit and labelled.
     */
    var currentStreak: Int = 0
    var flame1Number: Int = 0
    var flame2Number: Int = 0
    var flame3Number: Int = 0
    var flame4Number: Int = 0
    var flame5Number: Int = 0
    var flame6Number: Int = 0

    /**
     * When true, the slot equal to currentStreak gets the animated flame, and every day label
     * starts hidden so that animateView can fade it in.
     */
    var newStreak: Boolean = true
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Set by updateFlame for the slot that matches a new streak; if several slots match, the last
     * one processed wins, and it stays null if none match.
     */
    private var currentFlameAnimation: LottieAnimationView? = null

    /**
     * Styles one slot: the colour tier comes from flameNumber, the lit or passive state from
     * comparing it with currentStreak, and the label text from flameNumber itself.
     */
    private fun updateFlame(flameTextView: TextView,
                            flameImageView: ImageView,
                            flameImageAnimatedView: LottieAnimationView,
                            flameNumber: Int,
                            currentStreak: Int,
                            currentStreakNew: Boolean) {


        // Tiers are orange or yellow below 7, blue from 7 to 29, and purple or magenta from 30 up;
        // negative numbers fall into the first tier.
        if (flameNumber < 7) {

            // The new current day swaps its static icon for a Lottie flame, which stays still
            // until animateView plays it.
            if (flameNumber == currentStreak && currentStreakNew) {

                flameImageAnimatedView.setAnimation(R.raw.lottie_flameon_small_yellow)
                flameImageAnimatedView.visibility = VISIBLE
                flameImageView.visibility = INVISIBLE

                currentFlameAnimation = flameImageAnimatedView

                // The flame and its label are both raised 4 dp, and the label keeps the same
                // offset as the animated flame.
                flameImageAnimatedView.translationY =
                    CommonUtils.getPxFromDp(context, 4f) * -1f
                flameTextView.translationY =
                    CommonUtils.getPxFromDp(context, 4f) * -1f

            } else if (flameNumber == currentStreak) {
                // Days already reached, including the current day when it is not new, use the lit
                // icon; later days use the passive icon.
                flameImageView.setImageResource(R.drawable.icon_flame_current_orange)
            } else if (flameNumber < currentStreak) {
                flameImageView.setImageResource(R.drawable.icon_flame_current_orange)
            } else {
                flameImageView.setImageResource(R.drawable.icon_flame_passive_orange)
            }

        } else if (flameNumber in 7..29) {

            if (flameNumber == currentStreak && currentStreakNew) {

                flameImageAnimatedView.setAnimation(R.raw.lottie_flameon_small_blue)
                flameImageAnimatedView.visibility = VISIBLE
                flameImageView.visibility = INVISIBLE

                currentFlameAnimation = flameImageAnimatedView

                flameImageAnimatedView.translationY =
                    CommonUtils.getPxFromDp(context, 4f) * -1f
                flameTextView.translationY =
                    CommonUtils.getPxFromDp(context, 4f) * -1f

            } else if (flameNumber == currentStreak) {
                flameImageView.setImageResource(R.drawable.icon_flame_current_blue)
            } else if (flameNumber < currentStreak) {
                flameImageView.setImageResource(R.drawable.icon_flame_current_blue)
            } else {
                flameImageView.setImageResource(R.drawable.icon_flame_passive_blue)
            }

        } else {

            if (flameNumber == currentStreak && currentStreakNew) {

                flameImageAnimatedView.setAnimation(R.raw.lottie_flameon_small_magenta)
                flameImageAnimatedView.visibility = VISIBLE
                flameImageView.visibility = INVISIBLE

                currentFlameAnimation = flameImageAnimatedView

                flameImageAnimatedView.translationY =
                    CommonUtils.getPxFromDp(context, 4f) * -1f
                flameTextView.translationY =
                    CommonUtils.getPxFromDp(context, 4f) * -1f

            } else if (flameNumber == currentStreak) {
                flameImageView.setImageResource(R.drawable.icon_flame_current_purple)
            } else if (flameNumber < currentStreak) {
                flameImageView.setImageResource(R.drawable.icon_flame_current_purple)
            } else {
                flameImageView.setImageResource(R.drawable.icon_flame_passive_purple)
            }

        }

        if (currentStreakNew) {
            // Hides the text for every day field if the current streak is new
            flameTextView.alpha = 0.0f
        }

        // Future days get no label, and reached days show their number; above 999 it is shortened,
        // so 1500 becomes "1.5" inserted into numbers_thousands_short.
        if (flameNumber > currentStreak) {
            flameTextView.text = ""
        } else {
            val str = if (flameNumber < 1000) {
                "$flameNumber"
            } else {
                // The one-decimal format follows the device's default locale, so the decimal
                // separator may be a comma.
                resources.getString(
                    R.string.numbers_thousands_short,
                        "%.1f".format(flameNumber / 1000f)
                )
            }

            flameTextView.text = str
        }

    }

    fun animateView() {
        currentFlameAnimation?.playAnimation()

        // Labels fade in only for a new streak, the same case in which setupView hid them; each
        // one waits 500 ms and then fades over 500 ms, slowing down at the end.
        if (newStreak) {
            val animationViews = listOf(
                binding.streak1Day,
                binding.streak2Day,
                binding.streak3Day,
                binding.streak4Day,
                binding.streak5Day,
                binding.streak6Day
            )

            for (view in animationViews) {
                view.animate().alpha(1.0f).setStartDelay(500).setDuration(500).setInterpolator(
                    DecelerateInterpolator()
                ).start()
            }
        }
    }

    /**
     * Slots are styled in order from 1 to 6, and that order decides which slot ends up in
     * currentFlameAnimation when several match.
     */
    fun setupView() {
        updateFlame(binding.streak1Day, binding.streak1Flame, binding.streak1FlameAmimated, flame1Number, currentStreak, newStreak)
        updateFlame(binding.streak2Day, binding.streak2Flame, binding.streak2FlameAmimated, flame2Number, currentStreak, newStreak)
        updateFlame(binding.streak3Day, binding.streak3Flame, binding.streak3FlameAmimated, flame3Number, currentStreak, newStreak)
        updateFlame(binding.streak4Day, binding.streak4Flame, binding.streak4FlameAmimated, flame4Number, currentStreak, newStreak)
        updateFlame(binding.streak5Day, binding.streak5Flame, binding.streak5FlameAmimated, flame5Number, currentStreak, newStreak)
        updateFlame(binding.streak6Day, binding.streak6Flame, binding.streak6FlameAmimated, flame6Number, currentStreak, newStreak)

    }
}
