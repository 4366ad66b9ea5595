/*
 * Inflates an editable exercise row and exposes its delete button, image, title and drag handle as
 * public fields, bound once at construction; setExerciseTitle writes into the title view.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenveria.seven.R

class CustomWorkoutEditExerciseView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val deleteButton : ImageView
    val image : ImageView
    val exerciseTitle : TextView
    val draggableIcon : ImageView

    init {
        // Inflation must come first, since the findViewById lookups below only find children once
        // the layout is attached.
        inflate(context, R.layout.view_exercise_editable, this)
        deleteButton = findViewById(R.id.deleteButton)
        image = findViewById(R.id.imageView)
        exerciseTitle = findViewById(R.id.textView)
        draggableIcon = findViewById(R.id.customExerciseRearrange)
    }

    fun setExerciseTitle(title: String) {
        exerciseTitle.text = title
    }
}
