/*
 * Declares an empty browsable fragment that adds nothing to its base.
 */
package com.zenveria.seven.ui.fragment.emailAuth;

import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;

public class PerigeeEmailAuthFragment extends BrowsableBaseFragment {
}
