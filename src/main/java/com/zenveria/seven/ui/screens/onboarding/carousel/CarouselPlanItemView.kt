/*
 * Rounded, elevated card that shows one workout plan in either a highlighted or a muted style.
 * Assigning plan or isHighlighted stores the value and immediately calls refreshViews. That method
 * rewrites the background, text colours, title, subtitle, check mark and icon from those two
 * fields together, so the order of assignment does not matter. The init block only sets shape and
 * shadow; the content reflects the defaults only once a setter runs or refreshViews is called
 * directly.
 */
package com.zenveria.seven.ui.screens.onboarding.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewCarouselPlanBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.util.CommonUtils

class CarouselPlanItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
  private val binding = ViewCarouselPlanBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  /**
   * Only GetStrong, GetFit and LoseWeight get text and images; any other value leaves the title
   * and subtitle empty.
   */
  var plan: ROPlanType = ROPlanType.GetStrong
    set(value) {
      field = value
      refreshViews()
    }

  var isHighlighted: Boolean = true
    set(value) {
      field = value
      refreshViews()
    }

  init {
    radius = CommonUtils.getPxFromDp(context, 20f).toFloat()
    elevation = CommonUtils.getPxFromDp(context, 6f).toFloat()
    // Content is not clipped to the rounded outline given by radius.
    clipToOutline = false
  }

  /**
   * Public, so callers can redraw without reassigning a field; repeated calls with the same plan
   * and highlight state produce the same result.
   */
  fun refreshViews() {
    if (isHighlighted) {
      binding.root.setBackgroundResource(R.drawable.onboarding_card_background)
      binding.plan1Title.setTextColor(
        ResourcesCompat.getColor(
          resources,
          R.color.white,
          null
        )
      )
      binding.plan1Subtitle.setTextColor(
        ResourcesCompat.getColor(
          resources,
          R.color.white,
          null
        )
      )
      binding.plan1Done.visibility = View.VISIBLE
    } else {
      binding.root.setBackgroundResource(R.drawable.onboarding_card_background_unselected)
      binding.plan1Title.setTextColor(
        ResourcesCompat.getColor(
          resources,
          R.color.black,
          null
        )
      )
      binding.plan1Subtitle.setTextColor(
        ResourcesCompat.getColor(
          resources,
          R.color.gray,
          null
        )
      )
      binding.plan1Done.visibility = View.GONE
    }
    // The title uses the plan's goal string and the subtitle its name string, the same in both
    // styles; only the colours differ between styles.
    binding.plan1Title.text = when (plan) {
      ROPlanType.GetStrong -> resources.getString(R.string.weekly_plan_get_strong_goal)
      ROPlanType.GetFit -> resources.getString(R.string.weekly_plan_get_fit_goal)
      ROPlanType.LoseWeight -> resources.getString(R.string.weekly_plan_lose_weight_goal)
      else -> ""
    }
    binding.plan1Subtitle.text = when (plan) {
      ROPlanType.GetStrong -> resources.getString(R.string.weekly_plan_get_strong_name)
      ROPlanType.GetFit -> resources.getString(R.string.weekly_plan_get_fit_name)
      ROPlanType.LoseWeight -> resources.getString(R.string.weekly_plan_lose_weight_name)
      else -> ""
    }
    // The highlighted state shows plan1IconHighlighted with the plan drawable. The muted state
    // hides it and sets the separate workout drawable on plan1Icon, whose visibility is never
    // changed here.
    if (isHighlighted) {
      binding.plan1IconHighlighted.visibility = View.VISIBLE
      binding.plan1IconHighlighted.setImageResource(
        when (plan) {
          ROPlanType.GetStrong -> R.drawable.plan_get_strong
          ROPlanType.GetFit -> R.drawable.plan_get_fit
          ROPlanType.LoseWeight -> R.drawable.plan_lose_weight
          else -> -1
        }
      )
    } else {
      binding.plan1IconHighlighted.visibility = View.GONE
      binding.plan1Icon.setImageResource(
        when (plan) {
          ROPlanType.GetStrong -> R.drawable.workout_plan_getstrong
          ROPlanType.GetFit -> R.drawable.workout_plan_getfit
          ROPlanType.LoseWeight -> R.drawable.workout_plan_loseweight
          else -> -1
        }
      )
    }
  }
}
