/*
 * Inflates a card layout into itself and exposes its texts and a highlighted flag as properties
 * that write straight to the bound views. Title and price keep no state of their own and read back
 * from their TextViews. The promotion and saving texts keep their last value and hide their views
 * when set to null. Setting isHighlighted swaps backgrounds, text colours, border visibility and
 * elevations, and scales the selection indicator in or out, using the four resource fields as they
 * stand at that moment.
 */
package com.zenveria.seven.ui.screens.onboarding.freetrial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewFreeTrialPurchaseOptionBinding
import com.zenveria.seven.util.CommonUtils

class PurchaseOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr){

    var title: String
        get() = binding.purchaseTitle.text.toString()
        set(value) {
            binding.purchaseTitle.text = value
        }

    var price: String
        get() = binding.purchasePrice.text.toString()
        set(value) {
            binding.purchasePrice.text = value
        }

    /**
     * The null initializer does not run the setter, so the promotion views keep their layout state
     * until the first assignment.
     */
    var promotionText: String? = null
        set(value) {
            field = value
            binding.purchasePromotionText.text = value
            binding.purchasePromotionBackground.visibility = if ( value == null ) View.GONE else View.VISIBLE
        }

    var savingText: String? = null
        set(value) {
            field = value
            binding.savingText.text = value
            binding.savingText.visibility = if ( value == null ) View.GONE else View.VISIBLE
        }

    /**
     * These resource ids are read only when isHighlighted is assigned, so changing one afterwards
     * has no effect until the flag is set again.
     */
    var textColorHighlighted = R.color.primary
    var textColorDefault = R.color.black
    var backgroundHighlighted = R.drawable.purchases_gradient
    var backgroundDefault = R.drawable.onboarding_card_background_unselected
    /**
     * The false initializer skips the setter, so the card shows its layout defaults rather than
     * the default style until this flag is first assigned.
     */
    var isHighlighted: Boolean = false
        set(value) {
            field = value
            if ( isHighlighted ) {
                binding.cardBackground.setBackgroundResource(backgroundHighlighted)
                binding.purchaseTitle.setTextColor(ResourcesCompat.getColor(resources, textColorHighlighted, null))
                binding.purchasePrice.setTextColor(ResourcesCompat.getColor(resources, textColorHighlighted, null))
                binding.purchasePromotionBackground.setBackgroundResource(R.drawable.background_purchase_promotion_text_highlighted)
                binding.purchasePromotionText.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                binding.cardBackgroundBorder.visibility = View.GONE
                binding.cardWrapper.cardElevation = CommonUtils.getPxFromDp(context, 4f).toFloat()
                binding.savingText.elevation = CommonUtils.getPxFromDp(context, 6f).toFloat()
                // Scaling from 0 to 1 over 150 ms shows the selection indicator, and the else
                // branch shrinks it back to 0.
                binding.purchaseSelected.animate().scaleX(1f).scaleY(1f).setDuration(150).start()

            } else {
                binding.cardBackground.setBackgroundResource(backgroundDefault)
                binding.purchaseTitle.setTextColor(ResourcesCompat.getColor(resources, textColorDefault, null))
                binding.purchasePrice.setTextColor(ResourcesCompat.getColor(resources, textColorDefault, null))
                binding.purchasePromotionBackground.setBackgroundResource(R.drawable.background_purchase_promotion_text)
                binding.purchasePromotionText.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.cardWrapper.cardElevation = 0f
                binding.savingText.elevation = CommonUtils.getPxFromDp(context, 2f).toFloat()
                binding.cardBackgroundBorder.visibility = View.VISIBLE
                binding.purchaseSelected.animate().scaleX(0f).scaleY(0f).setDuration(150).start()
            }
        }

    /**
     * It is declared after the properties, but only their accessors touch it, and those run after
     * construction.
     */
    private val binding: ViewFreeTrialPurchaseOptionBinding = ViewFreeTrialPurchaseOptionBinding.inflate(LayoutInflater.from(context), this, true)
}
