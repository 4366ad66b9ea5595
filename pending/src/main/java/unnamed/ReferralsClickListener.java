/*
 * Click listener that stands in for four buttons of a ReferralsFragment. The byte given at
 * construction selects which static handler on the fragment receives the fragment and the clicked
 * view. Kinds 0, 1 and 2 each have their own handler, and every other value goes to the
 * invite-button handler.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.legacy.ui.fragment.referrals.ReferralsFragment;

public final class ReferralsClickListener implements View.OnClickListener {
    public final byte kind;
    public final ReferralsFragment fragment;

    public ReferralsClickListener(ReferralsFragment referralsFragment, byte b) {
        this.kind = b;
        this.fragment = referralsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        ReferralsFragment referralsFragment = this.fragment;
        switch (b) {
            case 0:
                ReferralsFragment.onShareLinkButtonPressed(referralsFragment, view);
                return;
            case 1:
                ReferralsFragment.onShareLinkButtonClicked(referralsFragment, view);
                return;
            case 2:
                ReferralsFragment.onLoggedOutInviteClicked(referralsFragment, view);
                return;
            default:
                ReferralsFragment.onInviteButtonClicked(referralsFragment, view);
                return;
        }
    }
}
