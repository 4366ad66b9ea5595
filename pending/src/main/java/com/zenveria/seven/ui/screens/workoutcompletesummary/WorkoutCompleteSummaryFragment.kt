package com.zenveria.seven.ui.screens.workoutcompletesummary

import android.view.View
import android.view.animation.PathInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.databinding.FragmentWorkoutCompleteSummaryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutCompleteSummaryFragment : Fragment() {

    lateinit var binding: FragmentWorkoutCompleteSummaryBinding

    // Shrinks the views, then pops them up with a bounce while the confetti starts shortly after.
    fun animateViews(views: List<View>) {
        // Tied to the fragment's lifecycle, so pending delays and the confetti start are cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch {
            views.forEach { view ->
                view.scaleX = 0.85f
                view.scaleY = 0.85f
            }
            withContext(Dispatchers.IO) {
                delay(75L)
            }
            // A separate launch lets the confetti wait run alongside the scale animations.
            // Confetti shows about 200 ms after the start (75 + 125).
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    delay(125L)
                }
                binding.confetti.isVisible = true
                binding.confetti.playAnimation()
            }
            // Each view grows from 0.85x to 1.5x over 300 ms. After a 50 ms delay it settles back
            // to 1.0x in 50 ms.
            views.forEach { view ->
                view.animate().withLayer().scaleX(1.5f).scaleY(1.5f)
                    .setInterpolator(PathInterpolator(0.18f, 0.5f, 0.27f, 1.0f))
                    .setDuration(300L)
                    .withEndAction {
                        view.animate().setStartDelay(50L).scaleX(1.0f).scaleY(1.0f)
                            .setInterpolator(PathInterpolator(0.73f, 0.0f, 0.82f, 0.5f))
                            .setDuration(50L)
                            .start()
                    }
                    .start()
            }
        }
    }

}
