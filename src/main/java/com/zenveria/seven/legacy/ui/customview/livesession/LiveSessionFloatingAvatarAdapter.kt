/*
 * Shows a grid of profile avatars, three cells per row, each avatar placed at a random spot in its
 * cell with a random size. The random layout is fixed once in onCreateViewHolder, so a recycled
 * holder keeps its spot and size while bind only swaps the image, club icon and click listener.
 * Clicks go through a TaggedClickListener that carries this adapter and the bound profile. Pending
 * callbacks on each holder's main-thread handler are cleared when the holder is recycled.
 */
package com.zenveria.seven.legacy.ui.customview.livesession

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.databinding.ItemLiveSessionFloatingAvatarBinding
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.util.CommonUtils
import kotlin.random.Random
import unnamed.TaggedClickListener

class LiveSessionFloatingAvatarAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView first asks for the item count, or getItemCount
     * throws because the property is still uninitialized.
     */
    lateinit var profiles: List<ROProfile>

    @JvmField
    var onProfileClickListener: LiveSessionFloatingAvatarView.OnProfileClickListener? = null

    /**
     * The cast assumes every holder came from onCreateViewHolder; any other holder type would
     * throw a ClassCastException here.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as FloatingAvatarViewHolder).onRecycle()
        super.onViewRecycled(viewHolder)
    }

    override fun getItemCount(): Int = profiles.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        (viewHolder as FloatingAvatarViewHolder).bind(profiles[i])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = ItemLiveSessionFloatingAvatarBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        val root = binding.root

        // Three avatars per row
        val layoutParams =
            (root.layoutParams as GridLayoutManager.LayoutParams)
                .apply {
                    // The cell width is a third of the parent width minus its start padding, for
                    // example (330 - 30) / 3 = 100 px per cell.
                    width = (viewGroup.measuredWidth - viewGroup.paddingStart) / 3
                }
        root.layoutParams = layoutParams

        // Random position and size inside the cell
        val binding1 = binding.profilePicture
        val layoutParams1 = binding1.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.apply {
            // Each bias is in [0, 1), so the avatar can sit anywhere from the start or top edge up
            // to just short of the end or bottom edge of its cell.
            horizontalBias = Random.nextFloat()
            verticalBias = Random.nextFloat()
            // nextInt's upper bound is exclusive, so the side length is 44 to 55 dp, converted to
            // pixels, and width and height are equal.
            val size =
                CommonUtils.getPxFromDp(
                    viewGroup.context,
                    Random.nextInt(
                        44,
                        56
                    ).toFloat()
                )
            width = size
            height = size
        }
        binding1.layoutParams = layoutParams1

        return FloatingAvatarViewHolder(binding)
    }

    internal inner class FloatingAvatarViewHolder(
        internal val binding: ItemLiveSessionFloatingAvatarBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val handler = Handler(Looper.getMainLooper())

        /**
         * This only sets content, so the position and size chosen when the holder was created stay
         * the same across rebinds.
         */
        fun bind(profile: ROProfile) {
            with(binding.profilePicture) {
                profileAwsImageView.loadRemoteImage(profile.profilePicture)
                toggleSevenClubIcon(profile.isClubMember())
                setOnClickListener(TaggedClickListener(this@LiveSessionFloatingAvatarAdapter, profile, 18))
            }
        }

        fun onRecycle() {
            // Passing null removes every pending callback and message on this handler, so no
            // queued work runs against a holder that is being reused.
            handler.removeCallbacksAndMessages(null)
        }
    }
}
