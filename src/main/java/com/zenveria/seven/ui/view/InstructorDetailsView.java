/*
 * Cycles a selection through three tab views and reports taps on a continue button and a next
 * button to an optional listener. selectedTab holds the tab number, and updateTabSelection marks
 * only the tab whose number matches. The tab, button and next views must be assigned before any
 * click arrives, because onClick reads the button ids.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class InstructorDetailsView extends FrameLayout implements View.OnClickListener {

    public DetailsViewActionListener actionListener;
    public int selectedTab;
    public View tabOne;
    public View tabTwo;
    public View tabThree;
    public SevenButton continueButton;
    public ImageView nextButton;

    protected InstructorDetailsView() {
        super(null);
    }

    /**
     * Wraps from 3 back to 1. Starting from the initial 0, the first call gives 1.
     */
    public final void selectNextTab() {
        selectedTab++;

        if (selectedTab > 3) {
            selectedTab = 1;
        }

        updateTabSelection();
    }

    public final void updateTabSelection() {
        tabOne.setSelected(selectedTab == 1);
        tabTwo.setSelected(selectedTab == 2);
        tabThree.setSelected(selectedTab == 3);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == continueButton.getId()) {
            if (actionListener != null) {
                actionListener.onContinueClicked();
            }
        }

        // Advances first and then reports, so the listener receives the new tab number, from 1 to
        // 3.
        if (view.getId() == nextButton.getId()) {
            selectNextTab();

            if (actionListener != null) {
                actionListener.onTabSelected(selectedTab);
            }
        }
    }

    public interface DetailsViewActionListener {
        void onContinueClicked();

        void onTabSelected(int tab);
    }

    public void setDetailsViewActionListener(DetailsViewActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
