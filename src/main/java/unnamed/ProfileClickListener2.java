/*
 * Routes a click on a profile row to one of two listeners held by a ProfilesAdapter, chosen by the
 * kind byte. Kind 0 calls the profile click listener, and any other kind calls the profile image
 * click listener, each with the ROProfile captured at construction.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.ProfilesAdapter;

public final class ProfileClickListener2 implements View.OnClickListener {
    public final byte kind;
    public final ProfilesAdapter adapter;
    public final ROProfile profile;

    public ProfileClickListener2(ProfilesAdapter profilesAdapter, ROProfile profile, byte b) {
        this.kind = b;
        this.adapter = profilesAdapter;
        this.profile = profile;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        ProfilesAdapter profilesAdapter = this.adapter;
        ROProfile profile = this.profile;
        switch (b) {
            case 0:
                // The listener is read from the adapter on every click rather than stored here, so
                // replacing it on the adapter takes effect for existing rows; when it is null, the
                // click does nothing.
                ProfilesAdapter.OnProfileClickListener onProfileClickListener = profilesAdapter.getOnProfileClickListener();
                if (onProfileClickListener != null) {
                    onProfileClickListener.onProfileClick(profile);
                    return;
                }
                return;
            default:
                ProfilesAdapter.OnProfileImageClickListener onProfileImageClickListener = profilesAdapter.getOnProfileImageClickListener();
                if (onProfileImageClickListener != null) {
                    onProfileImageClickListener.onProfileImageClick(profile);
                    return;
                }
                return;
        }
    }
}
