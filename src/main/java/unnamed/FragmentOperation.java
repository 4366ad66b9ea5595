/*
 * Mutable record of one fragment operation: the target container and fragment, four animation
 * resource ids, a pop flag and the lifecycle states before and after.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

public final class FragmentOperation {
    public int containerId;
    public int enterAnim;
    public int exitAnim;
    public Fragment fragment;
    public boolean isPopOperation;
    public Lifecycle.State newState;
    public Lifecycle.State oldState;
    public int popEnterAnim;
    public int popExitAnim;

    public FragmentOperation(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.isPopOperation = false;
        // Both states start at RESUMED, so a new operation changes no lifecycle state until they
        // are set.
        Lifecycle.State state = Lifecycle.State.RESUMED;
        this.oldState = state;
        this.newState = state;
    }

    /**
     * Marks the operation as a pop; here the fragment comes before the container id.
     */
    public FragmentOperation(Fragment fragment, int containerId, int flags) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.isPopOperation = true;
        Lifecycle.State state = Lifecycle.State.RESUMED;
        this.oldState = state;
        this.newState = state;
    }

    /**
     * Leaves every field at its default: zero ids, a null fragment and states, and no pop.
     */
    public FragmentOperation() {
    }
}
