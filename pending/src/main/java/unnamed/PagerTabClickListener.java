/*
 * Click handler for a PagerTabStrip that moves its ViewPager by one page. Kind 0 steps back one
 * page and any other kind steps forward one page. The pager is read from the strip at each click,
 * not at construction.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

public final class PagerTabClickListener implements View.OnClickListener {
    public final byte kind;
    public final PagerTabStrip strip;

    public PagerTabClickListener(PagerTabStrip strip, byte kind) {
        this.kind = kind;
        this.strip = strip;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ViewPager viewPager = this.strip.mPager;
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                return;
            default:
                ViewPager nextPager = this.strip.mPager;
                nextPager.setCurrentItem(nextPager.getCurrentItem() + 1);
                return;
        }
    }
}
