/*
 * Concrete FragmentManager subtype that adds nothing beyond the inherited behavior.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerCompat extends FragmentManager {}
