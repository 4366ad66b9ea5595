/*
 * Custom FrameLayout header that shows two challenge participants side by side, each with a
 * profile image, a name and a workout count. Init inflates the layout and looks up the child views
 * once. Callers then fill each side with setupPersonFrom and setupPersonTo, which also record the
 * profile ids. Call setMyProfileId before those setup methods, because the name is only replaced
 * with the "me" string at setup time. Clicks are wired per side through the member views of the
 * two constraint layout groups.
 */
package com.zenveria.seven.legacy.ui.customview.challenges

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView
import unnamed.ChallengePersonClickListener

class ChallengesGraphHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    private val person1Group: Group
    private val profileImageFrom: ProfileAwsImageView
    private val textNameFrom: TextView
    private val textNumWorkoutsFrom: TextView

    private val person2Group: Group
    private val profileImageTo: ProfileAwsImageView
    private val textNameTo: TextView
    private val textNumWorkoutsTo: TextView

    /**
     * Assigned only by the setup methods, so each stays null until its side has been filled.
     */
    var fromProfileId: String? = null
    var toProfileId: String? = null

    internal var myProfileId: String? = null
    init {
        inflate(context, R.layout.view_challenge_graph_header, this)
        person1Group = findViewById(R.id.person_1_group)
        person2Group = findViewById(R.id.person_2_group)
        profileImageFrom = findViewById(R.id.profile_image_from)
        textNameFrom = findViewById(R.id.text_name_from)
        textNumWorkoutsFrom = findViewById(R.id.text_num_workouts_from)
        profileImageTo = findViewById(R.id.profile_image_to)
        textNameTo = findViewById(R.id.text_name_to)
        textNumWorkoutsTo = findViewById(R.id.text_num_workouts_to)

        // The two sides get different border colours, accent for the from side and orange for the
        // to side.
        profileImageFrom.setBorderColor(ContextCompat.getColor(context, R.color.accent))
        profileImageTo.setBorderColor(ContextCompat.getColor(context, R.color.orange))
    }

    fun setMyProfileId(myProfileId: String) {
        this.myProfileId = myProfileId
    }

    fun setPersonClickListener(listener: OnPersonClickedListener) {
        // Every view referenced by a group gets its own listener, built with index 0 for the from
        // side and 1 for the to side. Calling this again replaces the earlier listeners.
        person1Group.referencedIds.map{ findViewById<View>(it) }.forEach{ v -> v.setOnClickListener(ChallengePersonClickListener(this, listener, 0))}
        person2Group.referencedIds.map{ findViewById<View>(it) }.forEach{ v -> v.setOnClickListener(ChallengePersonClickListener(this, listener, 1))}
    }

    fun setupPersonFrom(profileId: String, imageUrl: String?, name: String?, numWorkouts: Int) {
        fromProfileId = profileId
        profileImageFrom.loadRemoteImage(imageUrl)
        // The comparison uses myProfileId as it is at this moment. Setting myProfileId later does
        // not relabel a name that is already shown.
        textNameFrom.text = if (profileId == myProfileId) resources.getString(R.string.me) else name
        textNumWorkoutsFrom.text = context.getString(R.string.num_of_workouts, numWorkouts)
    }

    fun setupPersonTo(profileId: String, imageUrl: String?, name: String?, numWorkouts: Int) {
        toProfileId = profileId
        profileImageTo.loadRemoteImage(imageUrl)
        textNameTo.text = if (profileId == myProfileId) resources.getString(R.string.me) else name
        textNumWorkoutsTo.text = context.getString(R.string.num_of_workouts, numWorkouts)
    }

    interface OnPersonClickedListener {
        fun onPersonClickedListener(profileId: String)
    }
}
