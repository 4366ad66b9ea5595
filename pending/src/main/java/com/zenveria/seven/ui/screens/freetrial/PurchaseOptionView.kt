/*
 * Shows one purchase option as a card, with a title, a price, an optional promotion badge and an
 * optional saving label. The layout is inflated into this view, and each property setter writes
 * straight into the bound views. isHighlighted switches every styled element between two looks and
 * reads the four resource fields at the bottom when it runs.
 */
package com.zenveria.seven.ui.screens.freetrial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewFreeTrialPurchaseOptionBinding
import com.zenveria.seven.util.CommonUtils

class PurchaseOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout's root becomes a child of this FrameLayout
     * without a separate addView.
     */
    private val binding = ViewFreeTrialPurchaseOptionBinding.inflate(LayoutInflater.from(context),
        this,
        true)

    /**
     * There is no backing field, so reading returns whatever text the view holds at that moment.
     */
    var price: String
        get() = binding.purchasePrice.text.toString()
        set(value) { binding.purchasePrice.text = value }

    var title: String
        get() = binding.purchaseTitle.text.toString()
        set(value) { binding.purchaseTitle.text = value }

    /**
     * Null hides the whole promotion background with GONE. An empty string keeps it visible with
     * no text. savingText follows the same rule for the label alone.
     */
    var promotionText: String? = null
        set(value) {
            field = value
            binding.purchasePromotionText.text = value
            binding.purchasePromotionBackground.visibility =
                if (value == null) View.GONE else View.VISIBLE
        }

    var savingText: String? = null
        set(value) {
            field = value
            binding.savingText.text = value
            binding.savingText.visibility =
                if (value == null) View.GONE else View.VISIBLE
        }

    /**
     * Starts false without running the setter, so the layout's own styling stays until the first
     * assignment. Every assignment restyles everything, even when the value is unchanged.
     */
    var isHighlighted = false
        set(value) {
            field = value

            if (value) {
                // Resource ids are read only here, so a later change to backgroundHighlighted or
                // the color fields shows only after isHighlighted is assigned again.
                binding.cardBackground.setBackgroundResource(backgroundHighlighted)
                binding.purchaseTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        textColorHighlighted,
                        null
                    )
                )
                binding.purchasePrice.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        textColorHighlighted,
                        null
                    )
                )
                binding.purchasePromotionBackground.setBackgroundResource(R.drawable.background_purchase_promotion_text_highlighted)
                binding.purchasePromotionText.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))

                binding.cardBackgroundBorder.visibility = View.GONE

                binding.cardWrapper.cardElevation = CommonUtils.getPxFromDp(context, 4f).toFloat()

                // The saving label's elevation stays above the card's in both states: 6dp against
                // 4dp here, and 2dp against 0dp in the default branch.
                binding.savingText.elevation = CommonUtils.getPxFromDp(context, 6f).toFloat()

                // Scales the selection marker from its current size up to full over 150 ms. The
                // other branch shrinks it to zero the same way.
                binding.purchaseSelected.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
            } else {
                binding.cardBackground.setBackgroundResource(backgroundDefault)
                binding.purchaseTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        textColorDefault,
                        null
                    )
                )
                binding.purchasePrice.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        textColorDefault,
                        null
                    )
                )
                binding.purchasePromotionBackground.setBackgroundResource(R.drawable.background_purchase_promotion_text)
                binding.purchasePromotionText.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))

                binding.cardWrapper.cardElevation = 0f

                binding.savingText.elevation = CommonUtils.getPxFromDp(context, 2f).toFloat()

                binding.cardBackgroundBorder.visibility = View.VISIBLE

                binding.purchaseSelected.animate().scaleX(0f).scaleY(0f).setDuration(150).start()
            }
        }

    /**
     * Defaults for the highlight setter, which has no effect on them until isHighlighted is
     * assigned.
     */
    var backgroundHighlighted = R.drawable.purchases_gradient
    var backgroundDefault = R.drawable.onboarding_card_background_unselected
    var textColorHighlighted = R.color.primary
    var textColorDefault = R.color.black
}
