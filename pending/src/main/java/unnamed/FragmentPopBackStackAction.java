/*
 * Wraps a fragment manager call as a back-stack operation over the given record lists. The mode
 * byte decides whether it runs S alone or runs S and then P with the stored name.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class FragmentPopBackStackAction implements BackStackOperation {
    public final byte mode;
    public final FragmentManager fragmentManager;
    public final String name;

    @Override
    public final boolean popBackStackAction(ArrayList records, ArrayList isRecordPop) {
        switch (this.mode) {
            case 0:
                FragmentManager fragmentManager = this.fragmentManager;
                String name = this.name;
                // P runs only when S returns true; otherwise the result is false without calling
                // P. P gets the name, -1 and 1.
                return !fragmentManager.S(records, isRecordPop, name) ? false : fragmentManager.P(records, isRecordPop, name, -1, 1);
            default:
                // Any mode other than 0 returns the result of S directly.
                return this.fragmentManager.S(records, isRecordPop, this.name);
        }
    }

    public FragmentPopBackStackAction(FragmentManager fragmentManager, String name, byte mode) {
        this.mode = mode;
        this.fragmentManager = fragmentManager;
        this.name = name;
    }
}
