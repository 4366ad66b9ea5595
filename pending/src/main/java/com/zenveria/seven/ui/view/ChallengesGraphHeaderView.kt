/*
 * Shows a two-person header in which each side displays a profile image, a name and a pluralized
 * workout count. The init block inflates the layout, binds the child views and gives the two
 * images different border colors. setupPersonFrom and setupPersonTo fill one side each and store
 * that side's profile id. setPersonClickListener makes every view referenced by each side's Group
 * play a tap sound and report the stored id. The id is read when the click happens, so setup and
 * listener registration can be called in either order, and a click before setup reports nothing.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class ChallengesGraphHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnPersonClickedListener {

        fun onPersonClickedListener(profileId: String)
    }

    /**
     * Both ids stay null until the matching setup call, and while an id is null, clicks on that
     * side do nothing.
     */
    var fromProfileId: String? = null
    var toProfileId: String? = null

    lateinit var fromGroup: Group
    lateinit var toGroup: Group
    lateinit var fromProfileImage: ProfileAwsImageView
    lateinit var fromNameText: TextView
    lateinit var fromWorkoutsText: TextView
    lateinit var toProfileImage: ProfileAwsImageView
    lateinit var toNameText: TextView
    lateinit var toWorkoutsText: TextView

    init {
        // Inflating with this as root must come before the findViewById calls, or the lateinit
        // fields would be bound to nothing.
        inflate(context, R.layout.view_chellenges_graph_header, this)
        fromGroup = findViewById(R.id.person_1_group)
        toGroup = findViewById(R.id.person_2_group)
        fromProfileImage = findViewById(R.id.profile_image_from)
        fromNameText = findViewById(R.id.text_name_from)
        fromWorkoutsText = findViewById(R.id.text_num_workouts_from)
        toProfileImage = findViewById(R.id.profile_image_to)
        toNameText = findViewById(R.id.text_name_to)
        toWorkoutsText = findViewById(R.id.text_num_workouts_to)

        //set colors
        fromProfileImage.setBorderColor(ContextCompat.getColor(context, R.color.accent))
        toProfileImage.setBorderColor(ContextCompat.getColor(context, R.color.orange))
    }

    fun setPersonClickListener(listener: OnPersonClickedListener) {
        // A Group only references views and is not clicked itself, so each referenced view gets
        // its own listener and the whole side becomes a tap target; calling this again replaces
        // the previous listeners.
        fromGroup.referencedIds.map {
            findViewById<View>(it)
        }.forEach { view ->
            view.setOnClickListener { _ ->
                SoundManager.getInstance().playTapSound()
                fromProfileId?.let { listener.onPersonClickedListener(it) }
            }
        }

        toGroup.referencedIds.map {
            findViewById<View>(it)
        }.forEach { view ->
            view.setOnClickListener {
                SoundManager.getInstance().playTapSound()
                toProfileId?.let { listener.onPersonClickedListener(it) }
            }
        }
    }

    fun setupPersonFrom(profileId: String, imageUrl: String?, name: String?, numWorkouts: Int) {
        this.fromProfileId = profileId
        fromProfileImage.loadRemoteImage(imageUrl)
        fromNameText.text = name
        // getQuantityString uses numWorkouts both to choose the plural form and as the format
        // argument, so 1 picks the singular form and 3 the plural.
        fromWorkoutsText.text =
            context.resources.getQuantityString(R.plurals.num_workouts, numWorkouts, numWorkouts)
    }

    fun setupPersonTo(profileId: String, imageUrl: String?, name: String?, numWorkouts: Int) {
        this.toProfileId = profileId
        toProfileImage.loadRemoteImage(imageUrl)
        toNameText.text = name
        toWorkoutsText.text =
            context.resources.getQuantityString(R.plurals.num_workouts, numWorkouts, numWorkouts)
    }
}
