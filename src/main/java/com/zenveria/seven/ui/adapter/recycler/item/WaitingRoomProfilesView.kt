/*
 * Custom FrameLayout that inflates a live-session profiles layout into itself and, through
 * setUpView, fills a people-count label and a profile-pictures holder from ROLiveSessionInfo plus
 * one optional extra profile URL. The same setUpView call also installs the holder's click
 * handler, which plays a tap sound and then notifies the supplied ProfilePicturesListener.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewLiveSessionProfilesBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROLiveSessionInfo
import java.util.Locale

class WaitingRoomProfilesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewLiveSessionProfilesBinding = ViewLiveSessionProfilesBinding.inflate(LayoutInflater.from(context), this, true)

    fun setUpView(info: ROLiveSessionInfo?, extraProfile: String?, listener: ProfilePicturesListener){
        info?.let {
            // Example: 4 planned joiners plus a non-null extraProfile gives 5, which selects the
            // plural label; 0 with no extra uses the waiting text.
            val numPeopleTotal = it.planningToJoinUserCount + if (extraProfile != null) 1 else 0
            binding.peopleTextView.text =  if (numPeopleTotal != 0)
                String.format(
                    Locale.getDefault(),
                    resources.getQuantityText(R.plurals.people_planning, numPeopleTotal).toString(),
                    numPeopleTotal
                )
            else
                resources.getString(R.string.waiting_for_people_to_join)

            // Example: a count of 7 with 4 URLs gives 3 hidden profiles; the extra profile does
            // not change this value.
            val extraOverflow = it.planningToJoinUserCount - it.planningToJoinImageUrls.size
            // distinct drops extraProfile if it already appears in the list, although
            // numPeopleTotal still counted it.
            val allProfileUrls = it.planningToJoinImageUrls.let {
                what -> if (extraProfile != null) what + extraProfile else what
            }.distinct()
            // Passes the view's current width, which Android reports as 0 until layout has run.
            binding.profilePicturesHolder.updateInfo(allProfileUrls, extraOverflow, width)
        } ?: binding.profilePicturesHolder.updateInfo(listOf(), 0, width)
        binding.profilePicturesHolder.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            listener.profilePicturesClicked()
        }
    }

    interface ProfilePicturesListener {
        fun profilePicturesClicked()
    }
}
