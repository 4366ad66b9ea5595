/*
 * Accessibility delegate that replaces a view's node text with a string resource after the default
 * node setup.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class StringResourceAccessibilityDelegate extends View.AccessibilityDelegate {
    public final Resources resources;
    public final int stringResId;

    public StringResourceAccessibilityDelegate(int i, Resources resources) {
        this.resources = resources;
        this.stringResId = i;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // The string is looked up on every call, so the text follows the current resources; an
        // unknown id makes getString throw.
        accessibilityNodeInfo.setText(this.resources.getString(this.stringResId));
    }
}
