/*
 * Turns taps on mentions and profiles into navigation by starting WorkoutBrowsableActivity with a
 * fragment type and string arguments. Both methods first screen out ids for which
 * ROProfile.isPerigeeAccount is true. On the profile tap path, such ids instead log analytics and
 * open the ABOUT_PERIGEE screen. The context given to the constructor is the one used to start
 * every activity.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import android.content.Context
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AnalyticsHandler

class CommentsActionsUseCaseImpl(
    private val context: Context,
    private val referrer: Referrer
) : CommentsActionsUseCase {
    override fun onMentionClicked(mentionedProfile: ROMentionedProfile) {
        // A null profileId does nothing at all. Otherwise the mentioned id is compared with the
        // cached own profile id read from AppPreferences.
        if (mentionedProfile.profileId != null && !ROProfile.isPerigeeAccount(mentionedProfile.profileId)) {
            val cachedProftile = AppPreferences.getInstance(context)
            if (cachedProftile.myCachedProfile.id == mentionedProfile.profileId) {
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.OTHERS_PROFILE,
                    *arrayOf(mentionedProfile.profileId.toString())
                )
            } else {
                // Other users get a second argument, the fixed FEED referrer value, not the
                // referrer given to the constructor.
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.OTHERS_PROFILE,
                    *arrayOf(
                        mentionedProfile.profileId.toString(),
                        Referrer.FEED.value
                    )
                )
            }
        }
    }

    override fun onProfileClicked(feedItem: ROFeedItem?, profile: ROProfile) {
        if (!ROProfile.isPerigeeAccount(profile.id)) {
            // The own profile gets only its id. Others get the id, the profile's toString text and
            // the constructor referrer, in that order.
            if (profile.isMe()) {
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.OTHERS_PROFILE,
                    *arrayOf(profile.id.toString())
                )
            } else {
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.OTHERS_PROFILE,
                    *arrayOf(
                        profile.id.toString(),
                        profile.toString(),
                        referrer.value
                    )
                )
            }
        } else {
            // Analytics run only when a feed item is present; the screen opens either way.
            feedItem?.let {
                AnalyticsHandler.perigeeProfileClicked(feedItem)
            }
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.ABOUT_PERIGEE,
                *arrayOf("SettingsAboutPerigeeFragment.TYPE_PROFILE")
            )
        }
    }
}
