/*
 * Inflates view_exercise_editable into this frame and exposes its delete button, image, title text
 * and rearrange handle as public fields, so callers bind data and attach listeners directly;
 * setExerciseTitle is a shortcut for the title.
 */
package com.zenveria.seven.legacy.ui.customview.customworkout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenveria.seven.R

class CustomWorkoutEditExerciseView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val deleteButton: ImageView
    val image: ImageView
    val exerciseTitle: TextView
    val draggableIcon: ImageView

    init {
        // Passing this as root attaches the inflated views as children, which the findViewById
        // lookups below depend on.
        View.inflate(context, R.layout.view_exercise_editable, this)

        deleteButton = findViewById(R.id.deleteButton)
        image = findViewById(R.id.imageView)
        exerciseTitle = findViewById(R.id.textView)
        draggableIcon = findViewById(R.id.customExerciseRearrange)
    }

    fun setExerciseTitle(title : String) {
        exerciseTitle.text = title
    }
}
