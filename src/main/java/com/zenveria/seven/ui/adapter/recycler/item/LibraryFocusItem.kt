/*
 * Fills a fixed two-slot layout, with a left slot and a right slot, from focus categories chosen
 * by id. Each matched slot gets a bottom tint, a gradient image, the category's title and icon,
 * and this item as its click listener. The slot's tag holds the category's position in the list,
 * and onClick uses that position to look the category up again. Equality and hashCode use only the
 * category list.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class LibraryFocusItem(
    val focusCategories: List<WorkoutCategory>,
    val onFocusItemClickedListener: OnFocusItemClickedListener
) :
    AdapterItem<View>(),
    View.OnClickListener {

    /**
     * The two slots inside this layout are the only places categories can appear, whatever the
     * list length.
     */
    override fun getNewView(parent: ViewGroup): View =
        View.inflate(parent.context, R.layout.view_focus_cards, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LibraryFocusItem

        if (focusCategories != other.focusCategories) return false

        return true
    }

    override fun hashCode() = focusCategories.hashCode()

    override fun onViewBound(view: View) {
        // The index i becomes the slot's tag, so onClick can map a tap back to this list.
        focusCategories.forEachIndexed { i, category ->
            val card = when (category.id) {
                // Ids 1008 and 1010 both target the left slot, and 1009 and 1011 both target the
                // right one. A later category in the list restyles and retags a slot an earlier
                // one already filled.
                1008 -> {
                    view.findViewById<View>(R.id.focus_left_item).also {
                        it.setOnClickListener(this)
                        it.findViewById<View>(R.id.bottomView).also { bottomView ->
                            bottomView.backgroundTintList =
                                ContextCompat.getColorStateList(
                                    view.context,
                                    R.color.focus_fullbody_background
                                )
                        }
                        it.findViewById<ImageView>(R.id.gradientView).also { gradientView ->
                            gradientView.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    view.resources,
                                    R.drawable.gradient_fullbody_bg,
                                    null
                                )
                            )
                        }
                    }
                }

                1009 -> {
                    view.findViewById<View>(R.id.focus_right_item).also {
                        it.setOnClickListener(this)
                        it.findViewById<View>(R.id.bottomView).also { bottomView ->
                            bottomView.backgroundTintList =
                                ContextCompat.getColorStateList(
                                    view.context,
                                    R.color.focus_upperbody_background
                                )
                        }
                        it.findViewById<ImageView>(R.id.gradientView).also { gradientView ->
                            gradientView.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    view.resources,
                                    R.drawable.gradient_upperbody_bg,
                                    null
                                )
                            )
                        }
                    }
                }

                1010 -> {
                    view.findViewById<View>(R.id.focus_left_item).also {
                        it.setOnClickListener(this)
                        it.findViewById<View>(R.id.bottomView).also { bottomView ->
                            bottomView.backgroundTintList =
                                ContextCompat.getColorStateList(
                                    view.context,
                                    R.color.focus_core_background
                                )
                        }
                        it.findViewById<ImageView>(R.id.gradientView).also { gradientView ->
                            gradientView.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    view.resources,
                                    R.drawable.gradient_core_bg,
                                    null
                                )
                            )
                        }
                    }
                }

                1011 -> {
                    view.findViewById<View>(R.id.focus_right_item).also {
                        it.setOnClickListener(this)
                        it.findViewById<View>(R.id.bottomView).also { bottomView ->
                            bottomView.backgroundTintList =
                                ContextCompat.getColorStateList(
                                    view.context,
                                    R.color.focus_lowerbody_background
                                )
                        }
                        it.findViewById<ImageView>(R.id.gradientView).also { gradientView ->
                            gradientView.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    view.resources,
                                    R.drawable.gradient_lowerbody_bg,
                                    null
                                )
                            )
                        }
                    }
                }
                else -> return
            }
            // The tag is the list index, not the category. For example, with the list [1009, 1008]
            // the right slot gets tag 0 and the left slot gets tag 1.
            card.tag = i
            (card as? MaterialCardView)?.apply {
                findViewById<TextView>(R.id.title).also {
                    it.setText(category.title)
                }
                findViewById<ImageView>(R.id.image).also {
                    it.setImageResource(category.icon)
                }
            }
        }
    }

    override fun onClick(view: View) {
        (view.tag as? Int)?.also {
            SoundManager.getInstance().playTapSound()
            onFocusItemClickedListener.onCategoryClicked(focusCategories[it])
        }
    }

    interface OnFocusItemClickedListener {
        fun onCategoryClicked(category: WorkoutCategory)
    }

}
