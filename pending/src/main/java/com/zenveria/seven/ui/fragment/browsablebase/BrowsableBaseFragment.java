/*
 * Wraps a subclass's content layout in a shared shell that holds a collapsible app bar, a sticky
 * footer holder, a full-screen overlay and a floating action button. Subclasses call one of the
 * setupWithBaseView overloads while creating their view; all of them end in the View-taking
 * overload, which inflates the shell, picks the background colour and binds the holder fields. The
 * footer, overlay and FAB methods use those fields, so they need setup to have run first. Scroll
 * offset is saved in onPause and restored in onResume for whichever scroll view was registered.
 */
package com.zenveria.seven.ui.fragment.browsablebase;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.dialog.feedbackReview.FeedbackReviewBottomSheetDialog;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.view.SevenAppBarLayout;
import com.zenveria.seven.ui.viewutils.Spacing;

public class BrowsableBaseFragment extends BaseFragment implements SevenAppBarLayout.OnCollapseChangeListener {

    private ScrollView scrollView;
    private NestedScrollView nestedScrollView;
    private ViewGroup stickyFooterHolder;
    private ViewGroup fullScreenOverlay;
    private SevenAppBarLayout sevenAppBarLayout;
    private FloatingActionButton fab;
    private RelativeLayout fabContainer;
    private ProgressBar fabProgress;
    /**
     * Saved vertical offset, written in onPause and applied in onResume; it starts at 0, so the
     * first resume scrolls the registered view to the top.
     */
    private int mScrollPosition;
    /**
     * Applied to the shell view only inside setupWithBaseView, so setTranslationZ must be called
     * before setup to have any effect.
     */
    private float translationZ;

    /**
     * Combined with isModal() in isHomePressHook(), so this flag matters only for non-modal
     * fragments.
     */
    private boolean isHomePressHook;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clears the holder first so at most one footer is shown; passing null just empties it.
     */
    public void addStickyFooterView(View stickyFooterView) {
        stickyFooterHolder.removeAllViews();
        if (stickyFooterView != null) {
            stickyFooterHolder.addView(stickyFooterView);
        }
    }

    /**
     * Same replace-then-add rule as the sticky footer: null leaves the overlay empty.
     */
    public void addFullScreenOverlay(View overlay) {
        fullScreenOverlay.removeAllViews();
        if (overlay != null) {
            fullScreenOverlay.addView(overlay);
        }
    }

    @Nullable
    public View getStickyFooterView() {
        // Returns the first child, or null when no footer has been added.
        return stickyFooterHolder.getChildAt(0);
    }

    public int getStickyFooterHeight() {
        // Height in pixels of the holder, which is 0 until the shell has been laid out.
        return stickyFooterHolder.getHeight();
    }

    /**
     * Reads the shared bundle from the host activity; returns null when the host is not a
     * WorkoutBrowsableActivity.
     */
    public Bundle getBundledInformation() {
        if (getWorkoutBrowsableActivity() != null) {
            return getWorkoutBrowsableActivity().getPassedInformationBundle();
        } else {
            return null;
        }
    }

    public WorkoutBrowsableActivity getWorkoutBrowsableActivity() {
        if (getActivity() instanceof WorkoutBrowsableActivity) {
            return (WorkoutBrowsableActivity) getActivity();
        } else {
            return null;
        }
    }

    /**
     * Does nothing when the host is not a WorkoutBrowsableActivity, so the data is dropped.
     */
    public void setBundledInformation(Bundle data) {
        if (getWorkoutBrowsableActivity() != null) {
            getWorkoutBrowsableActivity().setPassedInformationBundle(data);
        }
    }

    @Nullable
    public SevenAppBarLayout getSevenAppBarLayout() {
        return sevenAppBarLayout;
    }

    public void setHomePressHook(boolean displayYesNoDialog) {
        isHomePressHook = displayYesNoDialog;
    }

    public boolean isHomePressHook() {
        // Modal fragments report true whatever the flag holds.
        return isModal() || isHomePressHook;
    }

    public FloatingActionButton getFloatingActionButton() {
        return fab;
    }

    public RelativeLayout getFABContainer() {
        return fabContainer;
    }

    public ProgressBar getFABProgress() {
        return fabProgress;
    }

    public void toggleStickyFooterView(boolean visible) {
        stickyFooterHolder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The int is stored as a float and only read during setupWithBaseView.
     */
    public void setTranslationZ(int translationZ) {
        this.translationZ = translationZ;
    }

    //Methods Overloading for simplifying
    public View setupWithBaseView(LayoutInflater inflater, ViewGroup container, @LayoutRes int contentLayoutRes) {
        // Shorthand for a regular toolbar on a non-sub screen.
        return setupWithBaseView(inflater, container, contentLayoutRes, true);
    }

    public View setupWithBaseView(LayoutInflater inflater, ViewGroup container, @LayoutRes int contentLayoutRes, boolean showRegularToolbar) {
        return setupWithBaseView(inflater, container, contentLayoutRes, showRegularToolbar, false);
    }

    public View setupWithBaseView(LayoutInflater inflater, ViewGroup container, @LayoutRes int contentLayoutRes,
                                  boolean showRegularToolbar, boolean isSubScreen) {
        View view = inflater.inflate(contentLayoutRes, container, false);
        return setupWithBaseView(inflater, container, view, showRegularToolbar, isSubScreen);
    }

    public View setupWithBaseView(LayoutInflater inflater, ViewGroup container, View contentView, boolean showRegularToolbar, boolean isSubScreen) {
        // The screen counts as root when the activity's fragment back stack is empty.
        boolean isRootScreen = false;
        if (getBaseActivity().getSupportFragmentManager().getBackStackEntryCount() == 0)
            isRootScreen = true;

        View baseView = inflater.inflate(R.layout.fragment_browsable_base, container, false);

        FrameLayout contentHolder = baseView.findViewById(R.id.contentContainer);

        // With an empty back stack and isSubScreen false the main-tabs background is used; a
        // pushed fragment or a sub screen gets the plain background.
        final int colorRes = ((isRootScreen && !isSubScreen) ? R.color.background_main_tabs : R.color.background);
        contentHolder.setBackgroundColor(ContextCompat.getColor(requireActivity(), colorRes));

        contentHolder.addView(contentView);

        // Inside a bottom sheet the content wraps its height so the sheet sizes to the content;
        // otherwise it fills the shell.
        contentHolder.getLayoutParams().height = isInBottomSheet() ?
                ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;

        stickyFooterHolder = baseView.findViewById(R.id.contentContainerStickyFooter);
        fullScreenOverlay = baseView.findViewById(R.id.contentContainerFullScreenOverlay);
        sevenAppBarLayout = baseView.findViewById(R.id.seven_app_bar_layout);

        // In a bottom sheet the app bar is hidden and no collapse listener is registered, so
        // onToolbarCollapseChanged is not called there.
        if (isInBottomSheet()) {
            sevenAppBarLayout.setVisibility(View.GONE);
        } else {
            sevenAppBarLayout.setVisibility(View.VISIBLE);
            sevenAppBarLayout.setOnCollapseChangeListener(this);
            sevenAppBarLayout.setCollapsedToolbarColor(ContextCompat.getColor(getBaseActivity(), R.color.background));
            sevenAppBarLayout.setIsModal(isModal());
            if (showRegularToolbar) {
                sevenAppBarLayout.setupToolbarRegular(true);
            }
        }

        fab = baseView.findViewById(R.id.fab);
        fabContainer = baseView.findViewById(R.id.fabContainer);
        fabProgress = baseView.findViewById(R.id.fabProgress);
        fabProgress.setVisibility(View.GONE);

        // The FAB is handed to the app bar in both branches, including when the app bar is hidden.
        sevenAppBarLayout.setFab(getFloatingActionButton());

        ViewCompat.setTranslationZ(baseView, translationZ);

        return baseView;
    }

    @Override
    public void onToolbarCollapseChanged(boolean isCollapsed) {
        // Guarded by isValid() before asking the activity to rebuild its menu, which then reaches
        // onPrepareOptionsMenu.
        if (isValid()) {
            getBaseActivity().invalidateOptionsMenu();
        }
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setNestedScrollView(NestedScrollView nestedScrollView) {
        this.nestedScrollView = nestedScrollView;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The field is null before setup and after onDestroyView, so the app bar is only consulted
        // while the view exists.
        if (sevenAppBarLayout != null) {
            sevenAppBarLayout.onOptionsMenuPrepared(menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A registered NestedScrollView takes precedence; a plain ScrollView is scrolled in a
        // posted runnable, after pending layout work.
        if (nestedScrollView != null) {
            nestedScrollView.scrollTo(0, mScrollPosition);
        } else if (scrollView != null) {
            scrollView.post(() -> scrollView.scrollTo(0, mScrollPosition));
        }

        showInAppRating();
    }

    public void showInAppRating(){
        Log.i("in-app review", "showInAppRating: called");

        // Shown only when the rating-state preference is on, the app is not yet marked rated, and
        // the activity reports no scheduled dialog; the flag is set right after show so later
        // resumes skip it.
        if (AppPreferences.getInstance(getContext()).inAppRatingState()
                && !AppPreferences.getInstance(getContext()).isAppRated() && !getBaseActivity().scheduleDialogWillShow()) {
            FeedbackReviewBottomSheetDialog feedbackReviewBottomSheetDialog = FeedbackReviewBottomSheetDialog.newInstance();
            feedbackReviewBottomSheetDialog.show(getChildFragmentManager(), null);
            AppPreferences.getInstance(getContext()).setAppRated(true);
        }
    }

    @Override
    public void onPause() {
        // Captures the offset before super.onPause, using the same NestedScrollView-first order as
        // onResume.
        if (nestedScrollView != null) {
            mScrollPosition = nestedScrollView.getScrollY();
        } else if (scrollView != null) {
            mScrollPosition = scrollView.getScrollY();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {

        try {
            // Clearing the field also stops onPrepareOptionsMenu from touching the destroyed app
            // bar.
            if (sevenAppBarLayout != null) {
                sevenAppBarLayout.cleanupViews();
                sevenAppBarLayout = null;
            }
        } catch (Exception e) {
            // failures while cleaning up the app bar are ignored
        }

        super.onDestroyView();
    }

    /**
     * Anchors the FAB container to the bottom-end of the app bar with a 16dp end margin, and has
     * the app bar hide the FAB when it collapses.
     */
    public void alignFloatingActionButtonToTop() {
        CoordinatorLayout.LayoutParams newLayoutParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newLayoutParams.setAnchorId(R.id.seven_app_bar_layout);
        newLayoutParams.anchorGravity = Gravity.BOTTOM | Gravity.END;
        newLayoutParams.setMarginEnd(getSpacing(Spacing.DP16));
        fabContainer.setLayoutParams(newLayoutParams);
        sevenAppBarLayout.setHideFabOnCollapse(true);
    }

    /**
     * Anchors the FAB container to the bottom-end of the content with 16dp margins on every side,
     * and keeps the FAB visible when the app bar collapses.
     */
    public void alignFloatingActionButtonToBottom() {
        CoordinatorLayout.LayoutParams newLayoutParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newLayoutParams.setAnchorId(R.id.contentContainer);
        newLayoutParams.anchorGravity = Gravity.BOTTOM | Gravity.END;
        newLayoutParams.setMargins(getSpacing(Spacing.DP16), getSpacing(Spacing.DP16),
                getSpacing(Spacing.DP16), getSpacing(Spacing.DP16));
        fabContainer.setLayoutParams(newLayoutParams);
        sevenAppBarLayout.setHideFabOnCollapse(false);
    }

}
