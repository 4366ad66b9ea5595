/*
 * Lets accessibility services click the direct children of the layout's m and n fields.
 * onInitializeAccessibilityNodeInfo publishes each qualifying child as a custom action whose id is
 * the child's view id, and performAccessibilityAction maps an action id back to the child with
 * that id and clicks it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.listitem.ListItemLayout;

public final class ListItemAccessibilityDelegate extends View.AccessibilityDelegate {
    public final ListItemLayout layout;

    public ListItemAccessibilityDelegate(ListItemLayout listItemLayout) {
        this.layout = listItemLayout;
    }

    public static void addClickableChildActions(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // A child qualifies only if it is clickable, enabled and visible (visibility 0 is
                // View.VISIBLE) and has a content description, which becomes the action's label;
                // grandchildren are not searched.
                if (childAt.isClickable() && childAt.getContentDescription() != null && childAt.isEnabled() && childAt.getVisibility() == 0) {
                    accessibilityNodeInfoCompat.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(childAt.getId(), childAt.getContentDescription()));
                }
            }
        }
    }

    public static boolean performClickOnChild(int i, View view) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // Only the id is compared, so the first direct child with a matching id is clicked even if
        // it is disabled or hidden, and its performClick result is returned.
        for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
            View childAt = viewGroup.getChildAt(i2);
            if (childAt.getId() == i) {
                return childAt.performClick();
            }
        }
        return false;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        AccessibilityNodeInfoCompat wrap = AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo);
        addClickableChildActions(this.layout.m, wrap);
        addClickableChildActions(this.layout.n, wrap);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // The || tries m first and searches n only when m has no match; ids that match neither
        // fall through to the default handling.
        if (performClickOnChild(i, this.layout.m) || performClickOnChild(i, this.layout.n)) {
            return true;
        }
        return super.performAccessibilityAction(view, i, bundle);
    }
}
