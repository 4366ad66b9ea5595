/*
 * Adapter for an onboarding carousel with four fixed page kinds, each inflated from its own view
 * binding into a holder of a sealed hierarchy. getItemViewType turns each CarouselItem into a
 * ViewType ordinal, onCreateViewHolder maps that ordinal back to a binding and holder, and
 * onBindViewHolder dispatches to the matching bind(). bind() only sets up starting state; each
 * holder's onScroll(scrollProgress), which this adapter never calls itself, moves views as a page
 * scrolls. Two one-shot entrance animations are guarded by static flags,
 * CarouselView.hasOnboardingSplashAnimationBeenShown and CarouselSocialHolder.animationPlayed,
 * which are shared by all holders, so each animation plays only while its flag is still unset.
 */
package com.zenveria.seven.ui.screens.onboarding.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenveria.seven.databinding.ViewCarouselAchievementsItemBinding
import com.zenveria.seven.databinding.ViewCarouselPlansItemBinding
import com.zenveria.seven.databinding.ViewCarouselSocialItemBinding
import com.zenveria.seven.databinding.ViewCarouselWomanItemBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.SpringInterpolator
import kotlin.math.abs

/**
 * items is read on every getItemCount and getItemViewType call, so it decides both how many pages
 * there are and their order.
 */
class CarouselAdapter(var items: List<CarouselItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the ordinals of these constants pass through RecyclerView as view type ints.
     * getItemViewType and onCreateViewHolder both use those ordinals, so reordering the constants
     * stays consistent within this class.
     */
    enum class ViewType {
        CAROUSEL_WOMAN,
        CAROUSEL_PLANS,
        CAROUSEL_ACHIEVEMENTS,
        CAROUSEL_SOCIAL
    }

    /**
     * Sealed so that bindHolder's when can cover every holder kind; each subclass keeps its own
     * binding and hands binding.root to RecyclerView as the item view.
     */
    sealed class ViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        class CarouselWomanHolder(val binding: ViewCarouselWomanItemBinding) :
            ViewHolder(binding) {
            fun bind() {
                // The flag lives on CarouselView and is shared, and it is set before the animation
                // starts. A later bind on a recycled or newly created holder therefore skips the
                // splash and leaves the views at their layout values.
                if (!CarouselView.hasOnboardingSplashAnimationBeenShown) {
                    CarouselView.hasOnboardingSplashAnimationBeenShown = true

                    // Starting state: the background is collapsed to zero scale and nudged 10 dp
                    // down, the image sits 80 dp down, and every other layer is transparent, so
                    // the sequence below can reveal them in order.
                    binding.imageBackground.scaleX = 0f
                    binding.imageBackground.scaleY = 0f
                    binding.imageBackground.translationY =
                        CommonUtils.getPxFromDp(binding.root.context, 10f).toFloat()
                    binding.imageBorder.alpha = 0f
                    binding.image.translationY =
                        CommonUtils.getPxFromDp(binding.root.context, 80f).toFloat()
                    binding.image.alpha = 0f
                    binding.imageMask.alpha = 0f
                    binding.textWomanItem.alpha = 0f

                    // Step one grows the background to 1.6x while it moves back into place over
                    // 700 ms. Only when that finishes does the end action reveal the remaining
                    // layers.
                    binding.imageBackground.animate()
                        .scaleX(1.6f)
                        .scaleY(1.6f)
                        .translationY(0f)
                        .setDuration(700)
                        .withEndAction {
                            // The border and mask fade in together over 50 ms, right after the
                            // background has finished growing.
                            binding.imageBorder.animate().alpha(1f).setDuration(50).start()
                            binding.imageMask.animate().translationY(0f).alpha(1f).setDuration(50).start()
                            // The image slides up the 80 dp and fades in over 700 ms on a
                            // cubic-Bézier PathInterpolator with control points (0.33, 0) and
                            // (-0.33, 1).
                            binding.image.animate()
                                .translationY(0f)
                                .alpha(1f)
                                .setDuration(700)
                                .setInterpolator(PathInterpolator(0.33f, 0f, (-0.33f), 1f))
                                .start()

                            // The 700 ms start delay equals the image's duration, so the text
                            // fades in over 500 ms only after the image has landed. The whole
                            // sequence ends about 700 + 700 + 500 = 1900 ms after bind.
                            binding.textWomanItem.animate()
                                .setStartDelay(700)
                                .alpha(1f).setDuration(500)
                                .start()
                        }
                        .start()
                }
            }

            fun onScroll(scrollProgress: Float) {
                // Shifts the whole image wrapper horizontally, passing endpoints of 120 dp and
                // -120 dp to interpolateBetween and converting the result to pixels for this
                // device.
                binding.imageWrapper.translationX =
                    CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 120f, -120f)
                    ).toFloat()
            }

        }

        class CarouselPlansHolder(val binding: ViewCarouselPlansItemBinding) : ViewHolder(binding) {

            fun bind() {
                // The content is fixed: the three cards show GetFit, GetStrong and LoseWeight, and
                // only the third is highlighted.
                binding.plan1.plan = ROPlanType.GetFit
                binding.plan2.plan = ROPlanType.GetStrong
                binding.plan3.plan = ROPlanType.LoseWeight

                binding.plan1.isHighlighted = false
                binding.plan2.isHighlighted = false
                binding.plan3.isHighlighted = true
            }

            fun onScroll(scrollProgress: Float) {
                // The scroll range is split at 0.5, and each half is rescaled to its own 0..1
                // proportion, so the cards follow two segments with different spacing. For
                // example, scrollProgress 0.25 gives proportion 0.5 here, and 0.75 gives (0.75 -
                // 0.5) * 2 = 0.5 in the other branch.
                if (scrollProgress <= 0.5f) {
                    val proportion = scrollProgress * 2
                    binding.plan1.translationX = CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(proportion, 272f, 32f)
                    ).toFloat()
                    binding.plan2.translationX = CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(proportion, 160f, 0f)
                    ).toFloat()
                    binding.plan3.translationX = CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(proportion, 48f, -32f)
                    ).toFloat()
                } else {
                    // This half starts from the values the first half ends at (32, 0 and -32 dp),
                    // so the cards don't jump as progress crosses 0.5. In the first half plan1
                    // spans 240 dp and plan3 80 dp; here it is the reverse, which mirrors the
                    // motion around the midpoint.
                    val proportion = (scrollProgress - 0.5f) * 2
                    binding.plan1.translationX = CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(proportion, 32f, -48f)
                    ).toFloat()
                    binding.plan2.translationX = CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(proportion, 0f, -160f)
                    ).toFloat()
                    binding.plan3.translationX = CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(proportion, -32f, -272f)
                    ).toFloat()
                }
            }

        }

        class CarouselAchievementsHolder(private val binding: ViewCarouselAchievementsItemBinding) :
            ViewHolder(binding) {

            fun bind() {
                // positions are set in onScroll
            }

            fun onScroll(scrollProgress: Float) {
                // Each of the four achievements gets its own rotation pair and its own horizontal
                // pair. Because the spans differ (±120, ±140, ±80, ±60 dp), the achievements drift
                // at different speeds as the page scrolls.
                binding.achievement1.rotation =
                    CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 15f, -30f)
                    ).toFloat()
                binding.achievement1.translationX =
                    CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 120f, -120f)
                    ).toFloat()
                binding.achievement2.rotation =
                    CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 35f, -45f)
                    ).toFloat()
                binding.achievement2.translationX =
                    CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 140f, -140f)
                    ).toFloat()
                binding.achievement3.rotation =
                    CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 20f, -20f)
                    ).toFloat()
                binding.achievement3.translationX =
                    CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 80f, -80f)
                    ).toFloat()
                binding.achievement4.rotation =
                    CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 20f, -20f)
                    ).toFloat()
                binding.achievement4.translationX =
                    CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 60f, -60f)
                    ).toFloat()
            }

        }

        class CarouselSocialHolder(private val binding: ViewCarouselSocialItemBinding) :
            ViewHolder(binding) {
            fun bind() {
                // While the shared flag is unset, each bind hides the five reactions and drops
                // them 20 raw pixels, not dp. Once the entrance has played, bind leaves them as
                // they are.
                if (!animationPlayed) {
                    binding.reaction1.alpha = 0f
                    binding.reaction1.translationY = 20f
                    binding.reaction2.alpha = 0f
                    binding.reaction2.translationY = 20f
                    binding.reaction3.alpha = 0f
                    binding.reaction3.translationY = 20f
                    binding.reaction4.alpha = 0f
                    binding.reaction4.translationY = 20f
                    binding.reaction5.alpha = 0f
                    binding.reaction5.translationY = 20f
                    // the rest we do in scroll
                }
            }

            fun onScroll(scrollProgress: Float) {
                // Triggers the entrance the first time progress comes within 0.5 of zero on either
                // side. The flag is set first, so later scroll callbacks and other holders don't
                // restart it.
                if (abs(scrollProgress) < 0.5f && !animationPlayed) {
                    animationPlayed = true

                    // The start delays stagger the reactions in the order 5, 1, 4, 3, 2 at 200,
                    // 400, 600, 800 and 1000 ms, so the last one finishes springing about 2 s
                    // after the trigger.
                    binding.reaction1.animate().setStartDelay(400).alpha(1f).setDuration(100)
                        .start()
                    // Each start() launches the properties queued since the previous call, with
                    // the delay, duration and interpolator set so far. Alpha therefore fades over
                    // 100 ms, while translationY springs back over 1000 ms with
                    // SpringInterpolator, after the same delay.
                    binding.reaction1.animate().setStartDelay(400).translationY(0f)
                        .setInterpolator(SpringInterpolator()).setDuration(1000).start()

                    binding.reaction2.animate().setStartDelay(1000).alpha(1f).setDuration(100)
                        .start()
                    binding.reaction2.animate().setStartDelay(1000).translationY(0f)
                        .setInterpolator(SpringInterpolator()).setDuration(1000).start()

                    binding.reaction3.animate().setStartDelay(800).alpha(1f).setDuration(100)
                        .start()
                    binding.reaction3.animate().setStartDelay(800).translationY(0f)
                        .setInterpolator(SpringInterpolator()).setDuration(1000).start()


                    binding.reaction4.animate().setStartDelay(600).alpha(1f).setDuration(100)
                        .start()
                    binding.reaction4.animate().setStartDelay(600).translationY(0f)
                        .setInterpolator(SpringInterpolator()).setDuration(1000).start()


                    binding.reaction5.animate().setStartDelay(200).alpha(1f).setDuration(100)
                        .start()
                    binding.reaction5.animate().setStartDelay(200).translationY(0f)
                        .setInterpolator(SpringInterpolator()).setDuration(1000).start()

                }

                // make it move with scroll
                listOf<View>(binding.avatar1, binding.reaction1).forEach {
                    // Each avatar and its reaction get the same offset, so the reaction stays
                    // attached to its avatar. The spans widen from ±80 dp for pairs 1 and 2,
                    // through 100 and 130, to ±160 dp for pair 5. This runs on every callback,
                    // independently of the one-shot translationY entrance.
                    it.translationX = CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 80f, -80f)
                    ).toFloat()
                }
                listOf<View>(binding.avatar2, binding.reaction2).forEach {
                    it.translationX = CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 80f, -80f)
                    ).toFloat()
                }
                listOf<View>(binding.avatar3, binding.reaction3).forEach {
                    it.translationX = CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 100f, -100f)
                    ).toFloat()
                }
                listOf<View>(binding.avatar4, binding.reaction4).forEach {
                    it.translationX = CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 130f, -130f)
                    ).toFloat()
                }
                listOf<View>(binding.avatar5, binding.reaction5).forEach {
                    it.translationX = CommonUtils.getPxFromDp(
                        binding.root.context,
                        interpolateBetween(scrollProgress, 160f, -160f)
                    ).toFloat()
                }
            }

            companion object {
                /**
                 * Shared by every CarouselSocialHolder instance, and nothing in this class resets
                 * it. Once it is true, neither bind nor onScroll hides or animates the reactions
                 * again.
                 */
                var animationPlayed = false
            }

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Items are matched by equality against the four CarouselItem values. Anything else throws
        // NoWhenBranchMatchedException, so items must contain only those four.
        val item = items[position]
        return when {
            (item == CarouselItem.CarouselWoman) -> ViewType.CAROUSEL_WOMAN.ordinal
            (item == CarouselItem.CarouselPlans) -> ViewType.CAROUSEL_PLANS.ordinal
            (item == CarouselItem.CarouselAchievements) -> ViewType.CAROUSEL_ACHIEVEMENTS.ordinal
            (item == CarouselItem.CarouselSocial) -> ViewType.CAROUSEL_SOCIAL.ordinal
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This is the inverse of getItemViewType. Each type inflates its binding with
        // attachToParent false, because RecyclerView attaches the item view itself, and an unknown
        // int throws.
        return when (viewType) {
            ViewType.CAROUSEL_WOMAN.ordinal -> {
                val itemBinding =
                    ViewCarouselWomanItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ViewHolder.CarouselWomanHolder(itemBinding)
            }
            ViewType.CAROUSEL_PLANS.ordinal -> {
                val itemBinding =
                    ViewCarouselPlansItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ViewHolder.CarouselPlansHolder(itemBinding)
            }
            ViewType.CAROUSEL_ACHIEVEMENTS.ordinal -> {
                val itemBinding =
                    ViewCarouselAchievementsItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ViewHolder.CarouselAchievementsHolder(itemBinding)
            }
            ViewType.CAROUSEL_SOCIAL.ordinal -> {
                val itemBinding =
                    ViewCarouselSocialItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ViewHolder.CarouselSocialHolder(itemBinding)
            }
            else -> {
                throw Exception("Unknown view type " + viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for every holder from onCreateViewHolder, since that method returns only
        // this sealed type.
        val item = holder as ViewHolder
        bindHolder(item, position)
    }

    private fun bindHolder(holder: ViewHolder, position: Int) {
        // Dispatches to the bind() of the concrete holder. Each page's content is fixed, so no
        // item data is passed along.
        when (holder) {
            is ViewHolder.CarouselWomanHolder -> holder.bind()
            is ViewHolder.CarouselPlansHolder -> holder.bind()
            is ViewHolder.CarouselAchievementsHolder -> holder.bind()
            is ViewHolder.CarouselSocialHolder -> holder.bind()
        }
    }


}
