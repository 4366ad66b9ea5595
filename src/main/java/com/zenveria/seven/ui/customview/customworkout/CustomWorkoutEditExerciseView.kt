/*
 * Inflates an editable exercise row and exposes its delete button, image, title and drag handle so
 * callers can fill them and attach listeners.
 */
package com.zenveria.seven.ui.customview.customworkout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenveria.seven.R

class CustomWorkoutEditExerciseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
{
    /**
     * Runs before the public view fields below are initialised, so findViewById can find them in
     * the inflated layout.
     */
    init {
        inflate(context, R.layout.view_exercise_editable, this)
    }

    val deleteButton: ImageView = findViewById(R.id.deleteButton)
    val image: ImageView = findViewById(R.id.imageView)
    val exerciseTitle: TextView = findViewById(R.id.textView)
    val draggableIcon: ImageView = findViewById(R.id.customExerciseRearrange)

    fun setExerciseTitle(title : String) {

        exerciseTitle.text = title
    }
}
