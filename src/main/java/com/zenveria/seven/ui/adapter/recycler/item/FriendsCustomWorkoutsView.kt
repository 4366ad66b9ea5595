/*
 * Binds the profile card that sums up custom workouts, with a total count as the title and a
 * created/following breakdown as the subtitle. Card taps play the tap sound and are forwarded to
 * the listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewProfileCustomWorkoutsCardBinding
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class FriendsCustomWorkoutsView(
    private val numWorkoutsCreated: Int,
    private val numWorkoutsFollowing: Int,
    internal val listener: OnItemSelectedListener
) : AdapterItem<View>() {

    /**
     * Recreated from the view on every bind, so it refers to the most recently bound view.
     */
    private var binding: ViewProfileCustomWorkoutsCardBinding? = null

    override fun getNewView(parent: ViewGroup): View {
        return View.inflate(parent.context, R.layout.view_profile_custom_workouts_card, null)
    }

    @SuppressLint("DefaultLocale")
    override fun onViewBound(view: View) {
        binding = ViewProfileCustomWorkoutsCardBinding.bind(view)
        // The total picks the plural form as well as filling in the number: 2 created plus 3
        // following gives 5.
        val title = view.resources
            .getQuantityString(R.plurals.num_workouts, numWorkoutsFollowing + numWorkoutsCreated, numWorkoutsFollowing + numWorkoutsCreated)
        // The created text and the following text are joined by a space, a bullet and a space, so
        // the subtitle reads as the created count, then " • ", then the following count.
        val subtitle = view.resources.getQuantityString(R.plurals.num_workouts_created, numWorkoutsCreated, numWorkoutsCreated) +
                " " + "\u2022 " + view.resources.getQuantityString(R.plurals.num_following_profile, numWorkoutsFollowing, numWorkoutsFollowing)
        binding?.title?.text = title
        binding?.subtitle?.text = subtitle
        binding?.cardContent?.setOnClickListener { onCustomWorkoutsCardClicked() }
    }

    private fun onCustomWorkoutsCardClicked() {
        SoundManager.getInstance().playTapSound()
        listener.onCustomWorkoutsClicked()
    }

    interface OnItemSelectedListener {
        fun onCustomWorkoutsClicked()
    }
}
