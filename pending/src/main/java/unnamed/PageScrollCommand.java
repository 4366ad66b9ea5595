/*
 * Accessibility action that moves the host's pager one page forward with smooth scrolling.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

public final class PageScrollCommand implements AccessibilityViewCommand {
    public final PagerHost host;

    public PageScrollCommand(PagerHost host) {
        this.host = host;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The target index comes from the view the action was invoked on, which must be a
        // ViewPager2, while the scroll goes to the host's pager.
        int nextItem = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 viewPager = this.host.viewPager;
        if (viewPager.isUserInputEnabled()) {
            viewPager.c(nextItem, true);
        }
        // Returns true even when user input is disabled and nothing scrolls, so the action is
        // reported as handled.
        return true;
    }
}
