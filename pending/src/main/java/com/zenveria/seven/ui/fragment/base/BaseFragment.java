/*
 * Common base for the app's fragments: it tracks soft-keyboard visibility, carries modal and
 * bottom-sheet flags, and gives shortcuts to the activity's Realm, preferences, analytics and API
 * coordinator. followKeyboardHeight starts keyboard tracking by registering a global layout
 * listener on a view, and unfollowKeyboardHeight removes it from that same view. The listener
 * updates isKeyboardShowing, can pad the view, and notifies the KeyboardListener when the state
 * changes. Every resume logs the class name and reports a page view, and several methods are empty
 * hooks or return defaults for subclasses.
 */
package com.zenveria.seven.ui.fragment.base;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

public abstract class BaseFragment extends Fragment {

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(final boolean opened);
    }

    private boolean isKeyboardShowing;
    private KeyboardListener keyboardListener;
    /**
     * Holds only the listener created most recently; older listeners that are still attached
     * return at once.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public BaseFragment() {
        this.isModal = false;
        this.isInBottomSheet = false;
    }

    /**
     * The keyboard height is measured against a baseline, the smallest gap ever seen between the
     * root height and the visible frame bottom. For example, with a root of 2000 and a frame
     * bottom of 1880 the gap is 120, which becomes the baseline; if the bottom then drops to 1100
     * the gap is 900, so the keyboard counts as open and the padding is 780 minus
     * getKeyboardOffset. Each call creates a new listener, so the baseline starts over.
     */
    public void followKeyboardHeight(final View parentLayout, final boolean setPadding) {
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            int systemBarHeight = 999999;

            @Override
            public void onGlobalLayout() {
                if (this != globalLayoutListener) return;
                final Rect r = new Rect();
                parentLayout.getWindowVisibleDisplayFrame(r);
                int heightDiff = parentLayout.getRootView().getHeight() - r.bottom;
                if (systemBarHeight > heightDiff) systemBarHeight = heightDiff;

                // This branch sees the keyboard state from the previous pass, because
                // isKeyboardShowing is updated only further down.
                if (setPadding)
                    if (isKeyboardShowing) {
                        int bottomPadding = heightDiff - systemBarHeight - getKeyboardOffset();
                        parentLayout.setPadding(parentLayout.getPaddingLeft(), parentLayout.getPaddingTop(), parentLayout.getPaddingRight(), bottomPadding);

                    } else parentLayout.setPadding(parentLayout.getPaddingLeft(), parentLayout.getPaddingTop(), parentLayout.getPaddingRight(), heightDiff - systemBarHeight);

                boolean oldKeyBoardState = isKeyboardShowing;
                // Any gap beyond the baseline counts as the keyboard being open.
                isKeyboardShowing = (heightDiff - systemBarHeight != 0);

                if (oldKeyBoardState != isKeyboardShowing) {
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardVisibilityChanged(isKeyboardShowing);
                    }
                }
            }
        };

        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private boolean isModal;
    private boolean isInBottomSheet;

    public boolean isKeyboardShowing() {
        return isKeyboardShowing;
    }

    public boolean isModal() {
        return isModal;
    }

    public boolean isInBottomSheet() {
        return isInBottomSheet;
    }

    /**
     * True only while the fragment is added, has an activity that is not finishing, and is not
     * being removed.
     */
    public boolean isValid() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && !isRemoving();
    }

    public boolean isValidAndResumed() {
        return (isValid() && isResumed());
    }

    public void setIsModal(boolean isModal) {
        this.isModal = isModal;
    }

    public void setIsBottomSheet(boolean isInBottomSheet) {
        this.isInBottomSheet = isInBottomSheet;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Fragment", "Resumed " +  getClass().getSimpleName());
        AnalyticsController.getInstance().flurryOnPageView(getClass());
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public void unfollowKeyboardHeight(final View parentLayout) {
        // Removes only the latest listener, and it must be given the same view that listener was
        // registered on.
        if (globalLayoutListener != null)
            parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * No-op hook for subclasses to override.
     */
    public void passedActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void passedPermissionsRequestResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public boolean shouldHandleBackPress() {
        return false;
    }

    /**
     * Subtracted from the bottom padding while the keyboard shows; the default is zero.
     */
    public int getKeyboardOffset() { return 0; }

    public void scrollToTop(boolean animated) { }

    /**
     * Getter method for {@link Realm} of BaseActivity.
     *
     * @return {@link Realm}
     */
    public Realm getRealm() {
        // Depends on the cast in getBaseActivity, so the host activity must be a BaseActivity.
        return getBaseActivity().getRealm();
    }

    /**
     * requireActivity throws when the fragment is not attached.
     */
    public int getSpacing(final Spacing spacing) { return spacing.get(requireActivity()); }

    /**
     * Getter method for {@link AppPreferences}.
     *
     * @return {@link AppPreferences}
     */
    public AppPreferences getAppPreferences() {
        return AppPreferences.getInstance(getActivity());
    }

    /**
     * Getter method for {@link AnalyticsController}.
     *
     * @return {@link AnalyticsController}
     */
    public AnalyticsController getAnalyticsController() {
        return AnalyticsController.getInstance();
    }

    public ApiCoordinator getApiCoordinator() { return ApiCoordinator.getInstance(getActivity()); }

    public BaseActivity getBaseActivity() { return (BaseActivity) getActivity(); }

    /**
     * Method for sending analytics event.
     */
    public void sendAnalyticsEvent(@NonNull AnalyticsEvent event) {
        AnalyticsController.getInstance().sendEvent(event);
    }

    public void onNewBundleAvailable(final Bundle bundle) { }
}
