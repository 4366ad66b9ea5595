/*
 * Shows two challenge participants, a "from" and a "to" person, each with a profile image, a name
 * and a workout count, all inflated from one layout in init. Call setMyProfileId before
 * setupPersonFrom and setupPersonTo, because those calls compare the given id with it to show the
 * "me" string in place of the name. The click listeners read the stored ids only when a click
 * happens, so setPersonClickListener works whether it is called before or after setup. A click on
 * the viewer's own entry is ignored.
 */
package com.zenveria.seven.ui.customview.challenges

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.customview.profile.ProfileAwsImageView

class ChallengesGraphHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private lateinit var person1Group: Group
    private lateinit var person2Group: Group

    private lateinit var fromImage: ProfileAwsImageView
    private lateinit var fromName: TextView
    private lateinit var fromNumWorkouts: TextView

    private lateinit var toImage: ProfileAwsImageView
    private lateinit var toName: TextView
    private lateinit var toNumWorkouts: TextView

    private var fromProfileId: String? = null
    private var toProfileId: String? = null

    private var myProfileId: String? = null

    init {
        View.inflate(context, R.layout.view_challenge_graph_header, this)

        person1Group = findViewById(R.id.person_1_group)
        person2Group = findViewById(R.id.person_2_group)

        fromImage = findViewById(R.id.profile_image_from)
        fromName = findViewById(R.id.text_name_from)
        fromNumWorkouts = findViewById(R.id.text_num_workouts_from)

        toImage = findViewById(R.id.profile_image_to)
        toName = findViewById(R.id.text_name_to)
        toNumWorkouts = findViewById(R.id.text_num_workouts_to)

        // Border colours are set only here; no other code in the class changes them.
        fromImage.setBorderColor(ContextCompat.getColor(context, R.color.accent))
        toImage.setBorderColor(ContextCompat.getColor(context, R.color.orange))
    }

    fun setMyProfileId(id: String) {
        this.myProfileId = id
    }

    fun setPersonClickListener(listener: OnPersonClickedListener) {
        // A Group only lists member view ids, so each referenced view gets its own listener, and a
        // click on any of them acts for the "from" person.
        person1Group.referencedIds.map{findViewById<View>(it)}.forEach {
            it.setOnClickListener {
                // If myProfileId is "a" and no person is set up yet, null != "a", so the tap sound
                // plays but the null id is not passed on. If both ids are null, they are equal and
                // nothing happens.
                if (fromProfileId != myProfileId) {
                    SoundManager.getInstance().playTapSound()
                    fromProfileId?.let{listener.onPersonClickedListener(it)}
                }
            }
        }

        person2Group.referencedIds.map{findViewById<View>(it)}.forEach {
            it.setOnClickListener {
                if (toProfileId != myProfileId) {
                    SoundManager.getInstance().playTapSound()
                    toProfileId?.let{listener.onPersonClickedListener(it)}
                }
            }
        }
    }

    fun setupPersonFrom(profileId: String, imageUrl: String?, name: String?, numWorkouts: Int) {
        this.fromProfileId = profileId

        fromImage.loadRemoteImage(imageUrl)
        // The check uses myProfileId as it is at this call, so setting it later does not relabel a
        // name already shown.
        fromName.text = if (profileId == myProfileId) resources.getString(R.string.me) else name
        fromNumWorkouts.text = context.getString(R.string.num_of_workouts, numWorkouts)
    }

    fun setupPersonTo(profileId: String, imageUrl: String?, name: String?, numWorkouts: Int) {
        this.toProfileId = profileId

        toImage.loadRemoteImage(imageUrl)
        toName.text = if (profileId == myProfileId) resources.getString(R.string.me) else name
        toNumWorkouts.text = context.getString(R.string.num_of_workouts, numWorkouts)
    }

    interface OnPersonClickedListener {
        fun onPersonClickedListener(profileId: String)
    }
}
