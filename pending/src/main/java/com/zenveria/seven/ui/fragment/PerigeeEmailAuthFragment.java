/*
 * Declares a browsable fragment that adds nothing to its base class.
 */
package com.zenveria.seven.ui.fragment;

import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;

public class PerigeeEmailAuthFragment extends BrowsableBaseFragment {
}
