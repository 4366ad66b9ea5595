/*
 * Base class for the app's fragments. It gives lifecycle validity checks, empty hooks that
 * subclasses override (new bundle, back press, scroll to top, forwarded activity and permission
 * results, keyboard offset) and flags for modal or bottom-sheet placement. It also gives shortcuts
 * to app-wide singletons and to the host BaseActivity's Realm. Keyboard visibility is tracked by
 * calling followKeyboardHeight, receiving changes through the listener from setKeyboardListener,
 * and stopping with unfollowKeyboardHeight.
 */
package com.zenveria.seven.legacy.ui.fragment.base;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.viewutils.Spacing;

import io.realm.Realm;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment {

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean isOpen);
    }

    /**
     * Last computed keyboard state; it changes only inside the layout listener created by
     * followKeyboardHeight.
     */
    private boolean isKeyboardShowing;
    private boolean isModal = false;
    private boolean isInBottomSheet = false; // we keep the flag when we're in a bottom sheet fragment

    private KeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public void onNewBundleAvailable(Bundle bundle) {}

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("Resumed %s", this.getClass().getSimpleName());
    }

    public boolean shouldHandleBackPress() { return false; }

    /**
     * True only while the fragment is added, has a host activity that is not finishing, and is not
     * being removed; BaseRecyclerFragment checks it before touching views from delayed callbacks.
     */
    public boolean isValid() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && !isRemoving();
    }

    public boolean isValidAndResumed() {
        return isValid() && isResumed();
    }

    public void scrollToTop(boolean withAnimation) {}

    public void passedActivityResult(int requestCode, int resultCode, Intent data) {}

    public void passedPermissionsRequestResult(int requestCode, String[] permissions, int[] grantResults) {}

    @Override
    public void onPause() {
        super.onPause();
    }

    public int getKeyboardOffset() { return 0; }

    /**
     * Treats the smallest bottom inset seen so far as the system bar height and any larger inset
     * as the keyboard. Example: root height 2000 and visible bottom 1880 give inset 120, which
     * becomes the baseline, so diff is 0; the keyboard opens, bottom becomes 1100, inset is 900,
     * diff is 780, and the keyboard counts as showing. If the keyboard is already open at the
     * first layout, that height becomes the baseline and reads as closed.
     */
    public void followKeyboardHeight(final View parentLayout) {
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            // A large start value, so the first inset measured always becomes the baseline.
            int systemBarHeight = 999999;

            @Override
            public void onGlobalLayout() {
                // Each call replaces globalLayoutListener, so an older listener that is still
                // registered returns here and only the newest one updates the state.
                if (this != globalLayoutListener) return;

                Rect rect = new Rect();

                parentLayout.getWindowVisibleDisplayFrame(rect);

                int bottomInset = parentLayout.getRootView().getHeight() - rect.bottom;

                if (systemBarHeight > bottomInset) {
                    systemBarHeight = bottomInset;
                }

                int diff = bottomInset - systemBarHeight;

                boolean wasShowing = isKeyboardShowing;

                isKeyboardShowing = diff != 0;

                // The listener is notified only when the state flips, not on every layout pass.
                if (wasShowing != isKeyboardShowing && keyboardListener != null) {
                    keyboardListener.onKeyboardVisibilityChanged(isKeyboardShowing);
                }
            }
        };

        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Removes only the current listener, from the given view's tree observer, so pass the same
     * view used with followKeyboardHeight.
     */
    public void unfollowKeyboardHeight(final View parentLayout) {
        if (globalLayoutListener != null) {
            parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public ApiCoordinator getApiCoordinator() {
        return ApiCoordinator.getInstance(getActivity());
    }

    public AnalyticsController getAnalyticsController() {
        return AnalyticsController.getInstance();
    }

    public void sendAnalyticsEvent(AnalyticsEvent event) {
        AnalyticsController.getInstance().sendEvent(event);
    }

    public AppPreferences getAppPreferences() {
        return AppPreferences.getInstance(getActivity());
    }

    public void setIsModal(boolean isModal) {
        this.isModal = isModal;
    }

    /**
     * BaseRecyclerFragment reads this flag in setRecyclerView to skip system bar padding, so set
     * it before that call.
     */
    public void setIsBottomSheet(boolean isBottomSheet) {
        this.isInBottomSheet = isBottomSheet;
    }

    public boolean isInBottomSheet() {
        return this.isInBottomSheet;
    }

    public boolean isModal() {
        return isModal;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public boolean isKeyboardShowing() {
        return isKeyboardShowing;
    }

    public BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host activity is not a BaseActivity; getRealm
        // depends on it.
        return (BaseActivity)getActivity();
    }

    public Realm getRealm() {
        return getBaseActivity().getRealm();
    }

    public int getSpacing(Spacing spacing) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return spacing.get(requireActivity());
    }
}
