/*
 * Forwards each child fragment attach reported by a fragment manager to the host fragment's
 * onAttachFragment; which manager reported it is ignored.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

public final class FragmentAttachListener implements FragmentOnAttachListener {
    public final Fragment host;

    public FragmentAttachListener(Fragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        this.host.onAttachFragment(fragment);
    }
}
