/*
 * Adjusts the accessibility node of a navigation menu item view. The node is marked checkable
 * according to the item view's checkable field and gets a role description from Material's
 * item_view_role_description string resource.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.R;
import com.google.android.material.internal.NavigationMenuItemView;

public final class NavigationItemAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final NavigationMenuItemView itemView;

    public NavigationItemAccessibilityDelegate(NavigationMenuItemView navigationMenuItemView) {
        this.itemView = navigationMenuItemView;
    }

    @Override // AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // The base call runs first so its defaults are in place before the two properties below
        // override them.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        accessibilityNodeInfoCompat.setCheckable(this.itemView.checkable);
        accessibilityNodeInfoCompat.setRoleDescription(this.itemView.getResources().getString(R.string.item_view_role_description));
    }
}
