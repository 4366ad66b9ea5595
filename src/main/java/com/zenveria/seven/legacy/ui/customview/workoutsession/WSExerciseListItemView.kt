/*
 * Shows one row of a workout session's exercise list: a thumbnail, a name, a position label and a
 * bar that shrinks as the exercise's time runs out. The layout is inflated and its children looked
 * up in init, so every setter works right after construction. The owner fills the row through the
 * setters and then calls updateProgress repeatedly with the elapsed time.
 */
package com.zenveria.seven.legacy.ui.customview.workoutsession

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import coil3.load
import coil3.request.crossfade
import coil3.request.error
import coil3.request.placeholder

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.util.AssetsManager

class WSExerciseListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must be set before the info icon is tapped, because the handler wired in init dereferences
     * it with !!.
     */
    var infoClickListener: ExerciseInfoClickListener? = null

    private val exerciseProgressView: View
    private val exerciseImage: ImageView
    private val sequenceIndicator: TextView
    private val exerciseName: TextView

    interface ExerciseInfoClickListener {
        fun onExerciseInfoClicked()
    }

    fun setExerciseImage(exerciseId: Int, choreographyInstructorModel: ROInstructorModel) {
        val thumbnailUri = AssetsManager.getExerciseThumbnailUri(
            context,
            exerciseId,
            choreographyInstructorModel
        )

        // With no thumbnail URI the downloading drawable is shown at once. With a URI, Coil loads
        // it with a crossfade and shows that same drawable while loading and on error.
        if (thumbnailUri != null) {
            exerciseImage.load(thumbnailUri) {
                crossfade(true)
                placeholder(R.drawable.workout_exercise_downloading)
                error(R.drawable.workout_exercise_downloading)
            }
        } else {
            exerciseImage.setImageResource(R.drawable.workout_exercise_downloading)
        }
    }

    fun setExerciseName(name: String) {
        exerciseName.text = name
    }

    fun setSequenceIndicator(
        thisSceneIndex: Int,
        currentlyActiveSceneIndex: Int,
        thisExerciseSequence: Int,
        totalExercises: Int
    ) {
        // The final check comes first, so the last exercise reads final even when it is the active
        // one. Otherwise, with active scene 4, scene 4 reads now, scene 6 reads next up, and scene
        // 5 gets the numbered one-of label.
        val title = if (thisExerciseSequence == totalExercises) {
            context.getString(R.string.title_final)
        } else {
            when (thisSceneIndex) {
                currentlyActiveSceneIndex -> {
                    context.getString(R.string.title_now)
                }

                currentlyActiveSceneIndex + 2 -> {
                    context.getString(R.string.title_next_up)
                }

                else -> {
                    context.getString(
                        R.string.title_one_of, thisExerciseSequence,
                        totalExercises
                    )
                }
            }
        }

        sequenceIndicator.text = title
    }

    fun updateProgress(timeCurrent: Double, timeTotal: Double) {
        // Before the first measure the width is 0, so there is nothing to scale and the call is
        // dropped.
        if (measuredWidth == 0) {
            return
        }
        // This is the fraction of time left. For example, 15 of 60 seconds elapsed gives 0.75, and
        // at a measured width of 400 px the bar becomes 300 px wide.
        val progressMagnitude = (timeTotal - timeCurrent) / timeTotal
        val newWidth = progressMagnitude * measuredWidth

        val layoutParams = exerciseProgressView.layoutParams
        layoutParams.width = newWidth.toInt()

        exerciseProgressView.layoutParams = layoutParams
        exerciseProgressView.requestLayout()
    }

    init {
        inflate(context, R.layout.ws_exercise, this)

        exerciseProgressView = findViewById(R.id.exercise_progress_view)
        exerciseImage = findViewById<ImageView>(R.id.exercise_image)
        sequenceIndicator = findViewById(R.id.text_sequence_indicator)
        exerciseName = findViewById(R.id.text_exercise_name)

        val exerciseInfoTextView: ImageView = findViewById(R.id.image_exercise_info)
        exerciseInfoTextView.setOnClickListener { v -> infoClickListener!!.onExerciseInfoClicked() }
    }
}
