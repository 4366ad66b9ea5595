/*
 * Horizontal, page-snapping onboarding carousel with a row of dot indicators. Setting items builds
 * one DotView per item, selects the first dot and hands the list to the internal CarouselAdapter.
 * While scrolling, one listener maps the overall scroll offset to a per-page progress value for
 * each bound holder. A snap listener records currentPosition, moves the selected dot and tells
 * onSnapPositionChangeListener whether the last page was reached.
 */
package com.zenveria.seven.ui.screens.onboarding.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.databinding.ViewCarouselBinding

/**
 * Same linear interpolation as ScrollUtils, available as a top-level function in this package.
 */
fun interpolateBetween(progress: Float, start: Float, end: Float): Float {
  return progress * end + start * (1f - progress)
}

class CarouselView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  fun interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(isLastItem: Boolean)
  }

  private val binding = ViewCarouselBinding.inflate(LayoutInflater.from(context), this, true)
  var items: List<CarouselItem> = listOf()
    set(value) {
      field = value
      rebuildDots()
    }

  init {
    // Starts empty; rebuildDots replaces its items whenever items is set.
    val adapter = CarouselAdapter(listOf())

    binding.carousel.adapter = adapter

    val helper = PagerSnapHelper()
    helper.attachToRecyclerView(binding.carousel)
    binding.carousel.addOnScrollListener(
      SnapOnScrollListener(
        helper,
        SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL
      ) { newPosition ->
        currentPosition = newPosition
        // Dots are matched to pages by child index, so the dot row must hold exactly one DotView
        // per item, in order, as rebuildDots ensures.
        binding.dots.children
          .mapNotNull { it as? DotView }
          .forEachIndexed { index, view ->
            view.updateSelected(index == newPosition)
          }

        // Compares against adapter.items, which rebuildDots keeps equal to items.
        onSnapPositionChangeListener?.onSnapPositionChange(newPosition == adapter.items.size - 1)
      }
    )
    binding.carousel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val scrollPosition = recyclerView.computeHorizontalScrollOffset().toFloat()
        val width = recyclerView.computeHorizontalScrollExtent()
        // [0-1]
        val percentPage = scrollPosition / (recyclerView.computeHorizontalScrollRange() - width)
        // Page i is centred at percentPage i/(n-1), and its window spans one page on either side.
        // With 4 items, page 1 has start 0 and stop 2/3. A percentPage of 1/3 then gives progress
        // 0.5, 0 gives 0 and 2/3 gives 1; values outside the window fall below 0 or above 1.
        for (i in 0 until adapter.itemCount) {
          val start =
            1f / (adapter.itemCount - 1).toFloat() * (i - 1)
          val stop =
            1f / (adapter.itemCount - 1).toFloat() * (i + 1)
          val progress = (percentPage - start) / (stop - start)
          // Only pages with a laid-out holder are found; the others return null and reach the
          // empty else branch.
          when (val viewHolder = binding.carousel.findViewHolderForAdapterPosition(i)) {
            is CarouselAdapter.ViewHolder.CarouselWomanHolder -> {
              viewHolder.onScroll(progress)
            }
            is CarouselAdapter.ViewHolder.CarouselPlansHolder -> {
              viewHolder.onScroll(progress)
            }
            is CarouselAdapter.ViewHolder.CarouselAchievementsHolder -> {
              viewHolder.onScroll(progress)
            }
            is CarouselAdapter.ViewHolder.CarouselSocialHolder -> {
              viewHolder.onScroll(progress)
            }
            else -> {}
          }
        }
      }
    })
  }

  /**
   * Updated only by the snap callback; it is not reset when items changes.
   */
  var currentPosition = 0
    private set
  var onSnapPositionChangeListener: OnSnapPositionChangeListener? = null

  private fun rebuildDots() {
    binding.dots.removeAllViews()
    repeat(items.size) {
      val view = DotView(context)
      binding.dots.addView(view)
    }
    if (binding.dots.childCount > 0) {
      (binding.dots.getChildAt(0) as? DotView)?.updateSelected(true)
    }

    // The cast holds because init installs a CarouselAdapter.
    val adapter = binding.carousel.adapter as CarouselAdapter
    adapter.items = items
    adapter.notifyDataSetChanged()
  }

  val dotsView: View
    get() = binding.dots

  companion object {
    const val splashScreenTextAnimationDuration = 500L
    const val splashScreenImageAnimationDuration = 1400L
    /**
     * Companion field, so a single flag is shared by every CarouselView in the process.
     */
    var hasOnboardingSplashAnimationBeenShown = false
  }
}
