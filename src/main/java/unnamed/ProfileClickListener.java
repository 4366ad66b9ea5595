/*
 * Handles taps on the friends comparison screen, with the action fixed by the kind byte. It shows
 * the first or second profile's picture in a dialog, or sends an analytics event and opens the
 * achievements comparison. The two-argument constructor always chooses the comparison.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.profile.ViewCompareAchievementsTapped;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsFragment;
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsViewModel;

public final class ProfileClickListener implements View.OnClickListener {
    // 0 opens the first profile's picture, 1 the second's, anything else compares achievements.
    public final byte kind;
    public final FriendsCompareStatsFragment fragment;
    public final FriendsCompareStatsViewModel.ProfileData profile;

    public ProfileClickListener(FriendsCompareStatsFragment friendsCompareStatsFragment, FriendsCompareStatsViewModel.ProfileData profileData, byte kind) {
        this.kind = kind;
        this.fragment = friendsCompareStatsFragment;
        this.profile = profileData;
    }

    /**
     * Takes its arguments in the reverse order of the other constructor and fixes kind at 2, which
     * reaches the default branch.
     */
    public ProfileClickListener(FriendsCompareStatsViewModel.ProfileData profileData, FriendsCompareStatsFragment friendsCompareStatsFragment) {
        this.kind = 2;
        this.profile = profileData;
        this.fragment = friendsCompareStatsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte kind = this.kind;
        FriendsCompareStatsViewModel.ProfileData profileData = this.profile;
        FriendsCompareStatsFragment friendsCompareStatsFragment = this.fragment;
        switch (kind) {
            case 0:
                FriendsCompareStatsFragment.Companion companion = FriendsCompareStatsFragment.Companion;
                // getActivity returns null when the fragment is not attached, so the tap assumes
                // the fragment is still attached.
                ProfileImageDialog profileImageDialogNewInstance = ProfileImageDialog.newInstance(friendsCompareStatsFragment.getActivity());
                profileImageDialogNewInstance.openDialog(profileData.getProfile1().getProfilePicture(), false);
                break;
            case 1:
                FriendsCompareStatsFragment.Companion companion2 = FriendsCompareStatsFragment.Companion;
                ProfileImageDialog profileImageDialogNewInstance2 = ProfileImageDialog.newInstance(friendsCompareStatsFragment.getActivity());
                profileImageDialogNewInstance2.openDialog(profileData.getProfile2().getProfilePicture(), false);
                break;
            default:
                FriendsCompareStatsFragment.Companion companion3 = FriendsCompareStatsFragment.Companion;
                // The event carries the second profile's connection status and is sent before the
                // screen opens.
                AnalyticsController.Companion.getInstance().sendEvent(new ViewCompareAchievementsTapped(profileData.getProfile2().getProfileConnectionStatus()));
                // The comparison screen receives a two-string array, the cached own profile's text
                // form first and then the second profile's; a cached profile must exist, as
                // toString on null throws NullPointerException.
                WorkoutBrowsableActivity.startActivity(friendsCompareStatsFragment.getBaseActivity(), InnerFragmentType.COMPARE_ACHIEVEMENTS, new String[]{AppPreferences.getInstance(friendsCompareStatsFragment.getBaseActivity()).getMyCachedProfile().toString(), profileData.getProfile2().toString()});
                break;
        }
    }
}
