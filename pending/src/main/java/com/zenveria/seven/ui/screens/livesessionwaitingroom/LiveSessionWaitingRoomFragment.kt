package com.zenveria.seven.ui.screens.livesessionwaitingroom

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentLiveSessionsWaitingRoomBinding
import com.zenveria.seven.ui.view.SevenToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveSessionWaitingRoomFragment : BaseBindingFragment<FragmentLiveSessionsWaitingRoomBinding, LiveSessionWaitingRoomViewModel>() {

    override val viewModel: LiveSessionWaitingRoomViewModel by viewModel()

    @SuppressLint("SetTextI18n")
    private fun populate(data: LiveSessionWaitingRoomViewModel.WorkoutData) = binding.apply {
        tvTitle.text = data.workout.description?.title
        tvDesc.text = data.workout.description?.description
        tvDuration.text = SevenTimeFormatter.formatTime(data.workout.duration.toLong(), SevenTimeFormatter.FORMAT_MEDIUM)
        tvBody.text = data.workoutBodyTypes
        tvEquip.text = data.workoutEquipmentTypes
        // A limit of -1 joins the whole list, so the truncation marker never appears.
        tvMuscles.text = data.muscles.joinToString("\n", "", "", -1, "▪️")
        iv.loadImage(data.workout.liveData?.imagePath)
        llTags.setUpTagPills(data.workout.liveData?.category)
        // The click handler captures this state's data. A later Success replaces the listener with
        // one holding the new data.
        btStartSession.setOnClickListener { WorkoutClickAction(this@LiveSessionWaitingRoomFragment, data).invoke() }
        root.visibility = VISIBLE
    }

    private fun stateChanged(state: LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState) = binding.apply {
        when(state) {
            LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState.Idle -> {

            }
            LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState.Loading -> {
                // INVISIBLE keeps the layout's space. The root is made visible again only by
                // populate(), so an Error after Loading leaves it hidden.
                root.visibility = INVISIBLE
            }
            is LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState.Success -> {
                populate(state.data)
            }
            LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState.Animating -> {

            }
            LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState.Error -> {
                // This runs in lifecycleScope, so if the fragment is destroyed within the 150 ms
                // delay, neither the toast nor exit() happens.
                lifecycleScope.launch {
                    delay(150)
                    SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                    exit()
                }
            }
        }
    }

    private val reactionAnimationAction = ReactionAnimationAction(this)

    override fun bindView(): FragmentLiveSessionsWaitingRoomBinding {
        return FragmentLiveSessionsWaitingRoomBinding.inflate(layoutInflater)
    }

    override fun setUpviews() {
        baseActivity.lockOrientationPortrait()
    }

    override fun observeData() {

    }

    override fun observeUi() {
        // The first emission is applied without the transition logs. Later ones are logged before
        // being applied.
        var seenFirst = false
        viewModel.state.observe(viewLifecycleOwner) {
            if(!seenFirst) {
                seenFirst = true
                stateChanged(it)
            } else {
                baseActivity.logger.dev(TAG, "state has changed from: ${viewModel.state.value?.stateName}")
                baseActivity.logger.dev(TAG, "state has changed to: ${it.stateName}")
                logLiveSessionsA("LiveSessions: state has changed from: ${viewModel.state.value?.stateName} to: ${it.stateName}")
                stateChanged(it)
            }
        }
    }

    override fun bindIntentData(bundle: Bundle) {
        if(bundle.containsKey(LiveSessionsRouter.TAG)) {
            val from = bundle.getString(LiveSessionsRouter.TAG)
            baseActivity.logger.dev(TAG, "Launching LiveSessionVenueFragment from $from)")
            logLiveSessionsA("LiveSessions: Launching LiveSessionVenueFragment from $from")
        } else {
            onDestroy()
        }
    }

    private inner class WorkoutClickAction(
        private val fragment: LiveSessionWaitingRoomFragment,
        private val data: LiveSessionWaitingRoomViewModel.WorkoutData,
    ) : () -> Unit {

        override fun invoke() {
            fragment.apply {
                viewModel.onWorkoutClicked(data.workout, baseActivity)
            }
        }
    }

    override fun onResume() {
        logLiveSessionsV(TAG_OBJECT)
        baseActivity.fragmentManagerHelper.hideBottomMenuBlur()
        baseActivity.fragmentManagerHelper.collapseMinibar()
        viewModel.checkForStaleSchedule(requireActivity())
        // These listeners are set again on every resume, replacing the previous ones.
        binding.btReaction.setOnClickListener {
            logLiveSessionsA("LiveSessions: Fling Reaction clicked")
            reactionAnimationAction()
        }
        binding.btBack.setOnClickListener {
            exit()
        }
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private inner class ReactionAnimationAction(private val fragment: LiveSessionWaitingRoomFragment) : () -> Unit {

        // Flings five tinted like icons upwards, fading each out and removing it when its animation ends
        override fun invoke() {
            val x = listOf(-80f, 80f, -40f, 40f, -20f, 20f)
            val y = listOf(-200f, -200f, -180f, -180f, -160f, -160f)
            // Each icon starts 100 ms after the previous one. Only indices 0–4 of the offset lists
            // are read, so the last icon starts at 400 ms and finishes at 800 ms.
            repeat(5) { i ->
                ImageView(fragment.context).apply {
                    id = View.generateViewId()
                    setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_likes, null))
                    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), R.color.red)))
                    fragment.binding.iconsBar.reactions.addView(this)
                    animate()
                        .translationY(y[i])
                        .translationX(x[i])
                        .rotation(if(i%2==0) -30f else 30f)
                        .setDuration(400)
                        .setStartDelay(i * 100L)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction {
                            // Each icon removes itself once its fling ends, so repeated taps don't
                            // leave views behind in the reactions container.
                            removeReactionView(fragment, this)
                        }
                        .start()
                    // The fade starts 200 ms after its icon's fling and runs 200 ms, so both end
                    // together. For icon 2 the fling runs 200–600 ms and the fade 400–600 ms.
                    animate()
                        .alpha(0f)
                        .setStartDelay(i * 100L + 200)
                        .setDuration(200)
                        .start()
                }
            }
        }

        private fun removeReactionView(fragment: LiveSessionWaitingRoomFragment, view: ImageView) {
            fragment.binding.iconsBar.reactions.removeView(view)
        }
    }

}
