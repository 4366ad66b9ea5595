/*
 * Shows the profiles that joined a live session as a people-count label plus a strip of profile
 * pictures, inflated from a layout and filled on bind. Taps on the picture strip play the tap
 * sound and are then forwarded to a ProfilePicturesListener. Equality compares only the number of
 * profiles, so a list whose members change but whose size stays the same counts as the same item.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionProfilePicturesView
import java.util.Objects

class LiveSessionsProfilesItem(private val profilePictures:List<ROProfile>,
                               private val listener:ProfilePicturesListener,
                               private val width: Int?) : AdapterItem<View>() {

    override fun onViewBound(view: View) {

        // Collects only the non-null picture values; profiles without a picture are left out here
        // but still counted in the label below.
        val profilePictures = mutableListOf<String>()
        this.profilePictures.forEach {
            it.profilePicture?.let {pic ->
                profilePictures.add(pic)
            }
        }

        view.findViewById<TextView>(R.id.peopleTextView).text = String.format(view.resources.getQuantityString(R.plurals.people_joined,this.profilePictures.size),this.profilePictures.size)
        // The second argument is the picture count minus the profile count, so it is zero when
        // every profile has a picture and negative otherwise, e.g. five profiles with three
        // pictures gives -2; a null width falls back to the view's current width.
        view.findViewById<LiveSessionProfilePicturesView>(R.id.profilePicturesHolder).updateInfo(profilePictures.distinct(), profilePictures.size-this.profilePictures.size, width ?: view.width)
        view.findViewById<LiveSessionProfilePicturesView>(R.id.profilePicturesHolder).setOnClickListener {
            onProfilePicturesClick(it)
        }
    }

    private fun onProfilePicturesClick(view: View) {
        SoundManager.getInstance().playTapSound()
        listener.profilePicturesClicked()
    }

    override fun getNewView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.view_live_session_profiles,parent,false)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other?.javaClass != this.javaClass -> false
            else -> {
                val profileTemp = other as LiveSessionsProfilesItem
                profilePictures.size == profileTemp.profilePictures.size
            }
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(profilePictures.size)
    }

    interface ProfilePicturesListener{
        fun profilePicturesClicked()
    }
}
