/*
 * Supplies a grid of profile avatars that each drift slowly around their own cell.
 * onCreateViewHolder sizes each cell to a third of the parent's width and gives the picture a
 * random size and random starting biases. bind loads the profile and starts a coroutine that calls
 * animateAvatar in an endless loop, and each pass animates the picture's constraint biases toward
 * a nearby random target over two seconds. The loop's Job lives on the holder: it is cancelled on
 * rebind, recycle and window detach, and restarted on reattach.
 */
package com.zenveria.seven.ui.customview.livesession

import android.animation.ValueAnimator
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.databinding.ItemLiveSessionFloatingAvatarBinding
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionFloatingAvatarView
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.util.CommonUtils
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveSessionFloatingAvatarAdapter(spacedProfiles: List<ROProfile?>, var profileClickListener: LiveSessionFloatingAvatarView.OnProfileClickListener?) : RecyclerView.Adapter<LiveSessionFloatingAvatarAdapter.FloatingAvatarViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder; null entries stay in the list and are bound as
     * hidden cells, so positions match the list as given.
     */
    var profiles = spacedProfiles

    inner class FloatingAvatarViewHolder(val binding: ItemLiveSessionFloatingAvatarBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Handle of the holder's running animation loop; it is null until the first non-null bind,
         * and the attach listener restarts the loop only when it is non-null and cancelled.
         */
        var job: Job? = null
        /**
         * Receives the picture's x and y movement in pixels since the previous horizontal
         * animation frame; the default does nothing, and other code can assign a listener that
         * moves something in step.
         */
        var followAvatar: (Float, Float) -> Unit = ::ignoreAvatarMove
        /**
         * Last seen picture position, used to turn absolute positions into the deltas passed to
         * followAvatar; it is reset at the start of each animateAvatar pass.
         */
        var avatarX = binding.profilePicture.x
        var avatarY = binding.profilePicture.y

        private fun ignoreAvatarMove(x: Float, y: Float) {}

        private fun handleProfileClick(adapter: LiveSessionFloatingAvatarAdapter, profile: ROProfile, view: View) {
            adapter.profileClickListener?.onProfileClick(profile)
        }

        /**
         * Runs one drift step: the horizontal and vertical animators start together on the main
         * thread, then delay(2000) waits out their 2000 ms duration, so the caller's loop starts
         * the next step only after both finish. Each step starts from the biases the previous one
         * ended at.
         */
        suspend fun animateAvatar(view: View) {
            withContext(Dispatchers.Main) {
                // horizontal
                avatarX = binding.profilePicture.x
                avatarY = binding.profilePicture.y

                val horizontalStart = (view.layoutParams as ConstraintLayout.LayoutParams).horizontalBias
                // Moves the bias by (r - 0.5) / 4, which lies between -0.125 and 0.125, then
                // clamps it to 0..1; for example, start 0.95 with r = 0.9 gives 1.05, which is
                // clamped to 1.0.
                val horizontalEnd = (horizontalStart + ((Random.nextFloat() -0.5f) / 4f)).coerceIn(0f, 1f)
                ValueAnimator.ofFloat(horizontalStart, horizontalEnd).apply {
                    addUpdateListener { object : ValueAnimator.AnimatorUpdateListener{
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                                horizontalBias = it.animatedValue as Float
                                // Reassigning the same params object requests a layout, and that
                                // layout is what moves the view to the new bias.
                                view.layoutParams = this
                            }
                            // Both coordinates are read here, so vertical drift is also reported
                            // through the horizontal animator's frames.
                            followAvatar.invoke(binding.profilePicture.x - avatarX, binding.profilePicture.y - avatarY)
                            avatarX = binding.profilePicture.x
                            avatarY = binding.profilePicture.y
                        }

                    }.onAnimationUpdate(it) }
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 2000
                    start()
                }

                // vertical
                val verticalStart = (view.layoutParams as ConstraintLayout.LayoutParams).verticalBias
                val verticalEnd = (verticalStart + ((Random.nextFloat() -0.5f) / 4f)).coerceIn(0f, 1f)

                ValueAnimator.ofFloat(verticalStart, verticalEnd).apply {
                    addUpdateListener { object : ValueAnimator.AnimatorUpdateListener{
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                                verticalBias = it.animatedValue as Float
                                view.layoutParams = this
                            }
                        }
                    }.onAnimationUpdate(it) }
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 2000
                    start()
                }
            }
            delay(2000)
        }

        /**
         * A null profile hides the row and returns early, before any image, click or animation
         * setup. Otherwise this loads the picture, routes clicks to profileClickListener, clips
         * the picture to a circle and starts a fresh drift loop.
         */
        fun bind(profile: ROProfile?) {
            if (profile == null) {
                binding.root.visibility = View.GONE
                return
            } else {
                binding.root.visibility = View.VISIBLE
            }

            with (binding) {
                profilePicture.profileAwsImageView.loadRemoteImage(profile.profilePicture)
                profilePicture.toggleSevenClubIcon(profile.isClubMember())
                profilePicture.setOnClickListener { view -> handleProfileClick(this@LiveSessionFloatingAvatarAdapter, profile, view) }
                profilePicture.outlineProvider = object : ViewOutlineProvider(){
                        override fun getOutline(view: View?, outline: Outline?) {
                            if (view != null) {
                                // The oval uses the width for both sides; onCreateViewHolder gives
                                // the picture equal width and height, so the clip is a circle.
                                val size = view.width
                                outline?.setOval(0, 0, size, size)
                            }
                        }
                    }
            }

            // animation
            job?.cancel()
            // The loop ends only when the job is cancelled, on rebind, recycle or detach from the
            // window. Cancelling the previous job first keeps one loop per holder.
            job = GlobalScope.launch(Dispatchers.IO) {
                // Calls animateAvatar back to back; each call takes about two seconds, so the
                // picture gets a new random target every two seconds until the job is cancelled.
                while (true) {
                    animateAvatar(binding.profilePicture)
                }
            }
        }

        val avatar get() = binding.profilePicture

        fun onRecycle () {
            job?.cancel()
        }

        init {
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Restarts only a loop that was cancelled, as by the detach below, and only
                    // for a visible row; a holder that was never bound to a profile has a null job
                    // and is left alone.
                    if (job?.isCancelled == true && binding.root.visibility == View.VISIBLE) {
                        job = GlobalScope.launch(Dispatchers.IO) {
                            while (true) {
                                animateAvatar(binding.profilePicture)
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    job?.cancel()
                }
            })
        }
    }

    /**
     * For a parent measured at 1080 px with 30 px start padding, each cell is (1080 - 30) / 3 =
     * 350 px wide, giving three columns. The picture gets random 0..1 biases and a random square
     * size of 44 to 55 dp, chosen once per holder, so a reused holder keeps its size.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloatingAvatarViewHolder {
        val binding = ItemLiveSessionFloatingAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.apply {
            val layoutParams = layoutParams as GridLayoutManager.LayoutParams
            layoutParams.width = (parent.measuredWidth - parent.paddingStart) / 3
            this.layoutParams = layoutParams
        }

        binding.profilePicture.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalBias = Random.nextFloat()
            layoutParams.verticalBias = Random.nextFloat()
            val size = CommonUtils.getPxFromDp(parent.context, Random.nextInt(44, 56).toFloat())
            layoutParams.width = size
            layoutParams.height = size
            this.layoutParams = layoutParams
        }

        return FloatingAvatarViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    override fun onBindViewHolder(holder: FloatingAvatarViewHolder, position: Int) {
        holder.bind(profiles[position])
    }

    /**
     * Cancels the drift loop before the holder goes back to the pool, so an off-screen holder does
     * not keep animating.
     */
    override fun onViewRecycled(holder: FloatingAvatarViewHolder) {
        holder.onRecycle()
        super.onViewRecycled(holder)
    }
}
