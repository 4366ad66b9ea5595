/*
 * Displays a fixed array of challenge days as RecyclerView cells, each a square with one of three
 * circle states. onBindViewHolder looks up the item by position through getItem and passes it,
 * with the listener given to the constructor, to the holder's bind. bind sizes the containers,
 * sets the tap handler and picks which circle views are visible. The array order is the display
 * order. Because dayType is mutable, a changed item only looks different once its row is bound
 * again.
 */
package com.zenveria.seven.legacy.ui.screens.workout30daychallenges

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ChallengeDayItemBinding
import com.zenveria.seven.ui.screens.workout30daychallenges.ChallengeDayClickListener
import com.zenveria.seven.util.CommonUtils

class ChallengeDayViewAdapter(
    context: Context?,
    private val data: Array<ChallengeDayData>,
    private val onDayClickedListener: ChallengeDayClickListener,
) :
    RecyclerView.Adapter<ChallengeDayViewAdapter.ChallengeDayViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    enum class Type {
        TODAY, DONE, NOT_DONE
    }

    /**
     * width goes through CommonUtils.getPxFromDp, and the result is used for both sides, so each
     * cell is square; day is the number shown in the circle and passed to the click listener.
     */
    data class ChallengeDayData(val day: Int, var dayType: Type, val width: Float)

    override fun onBindViewHolder(holder: ChallengeDayViewHolder, position: Int) {
        holder.bind(getItem(position), onDayClickedListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeDayViewHolder {
        val binding = ChallengeDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChallengeDayViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Indexes the array directly, so a position outside 0 until data.size throws
     * ArrayIndexOutOfBoundsException.
     */
    fun getItem(id: Int): ChallengeDayData {
        return data[id]
    }

    inner class ChallengeDayViewHolder(private val binding: ChallengeDayItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null clickListener leaves the cell clickable but silent: no tap sound and no callback.
         */
        fun bind(data: ChallengeDayData, clickListener: ChallengeDayClickListener?) {

            // The same pixel size feeds both the FrameLayout and LinearLayout params, which match
            // the parent types of the two containers.
            val pixels = CommonUtils.getPxFromDp(binding.root.context, data.width)

            val paramsFrame = FrameLayout.LayoutParams(pixels, pixels)
            val paramsLinear = LinearLayout.LayoutParams(pixels, pixels)

            binding.marginContainer.setPadding(0, 0, 0, 0)
            binding.marginContainer.setLayoutParams(paramsLinear)
            binding.dayViewContainer.setLayoutParams(paramsFrame)
            // A new listener is set on every bind and captures this item's day, so a recycled
            // holder reports the day it currently shows.
            binding.root.setOnClickListener {
                if (clickListener != null) {
                    SoundManager.getInstance().playTapSound()
                    clickListener.onDayClick(data.day)
                }
            }

            // Every branch sets all six views explicitly, because a recycled holder would
            // otherwise keep the visibilities of the item it showed before.
            when (data.dayType) {
                Type.TODAY -> {
                    binding.activeCircle.visibility = View.VISIBLE
                    binding.activeCircleText.visibility = View.VISIBLE
                    binding.activeCircleText.text = data.day.toString()
                    binding.disabledCircle.visibility = View.GONE
                    binding.disabledCircleText.visibility = View.GONE
                    binding.doneCircle.visibility = View.GONE
                    binding.doneCircleTick.visibility = View.GONE
                }
                Type.DONE -> {
                    binding.activeCircle.visibility = View.GONE
                    binding.activeCircleText.visibility = View.GONE
                    binding.disabledCircle.visibility = View.GONE
                    binding.disabledCircleText.visibility = View.GONE
                    binding.doneCircle.visibility = View.VISIBLE
                    binding.doneCircleTick.visibility = View.VISIBLE
                }
                Type.NOT_DONE -> {
                    binding.activeCircle.visibility = View.GONE
                    binding.activeCircleText.visibility = View.GONE
                    binding.disabledCircle.visibility = View.VISIBLE
                    binding.disabledCircleText.visibility = View.VISIBLE
                    binding.disabledCircleText.text = data.day.toString()
                    binding.doneCircle.visibility = View.GONE
                    binding.doneCircleTick.visibility = View.GONE
                }
            }
            // Day 31, for example, gets a half-transparent done circle, which is only visible when
            // dayType is DONE.
            if (data.day > 30) {
                binding.doneCircle.alpha = 0.5F
            }
        }
    }

}
