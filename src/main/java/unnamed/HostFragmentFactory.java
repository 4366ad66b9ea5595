/*
 * Creates fragments through the host of a given FragmentManager instead of by reflection.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

public final class HostFragmentFactory extends FragmentFactory {
    public final FragmentManager $manager;

    public HostFragmentFactory(FragmentManager fragmentManager) {
        this.$manager = fragmentManager;
    }

    @Override
    public Fragment instantiate(ClassLoader classLoader, String str) {
        // The ClassLoader argument is ignored. The host and its context are looked up on each
        // call, and the fragment gets null arguments.
        return this.$manager.getHost().instantiate(this.$manager.getHost().getContext(), str, null);
    }
}
