/*
 * Handles taps on a login bottom sheet. Each instance holds the sheet fragment and a byte label,
 * and a click reads the fragment's option listener, plays the tap sound, calls the matching login
 * callback, then dismisses the sheet through the fragment's base activity.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.dialog.LoginSheetFragment;

public final class LoginSheetClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and only compared with 0, so every other byte value, negatives
     * included, takes the Google branch.
     */
    public final byte label;
    public final LoginSheetFragment fragment;

    public LoginSheetClickListener(LoginSheetFragment fragment, byte b) {
        this.label = b;
        this.fragment = fragment;
    }

    /**
     * Label 0 chooses email login and any other label chooses Google login.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.label) {
            case 0: {
                LoginSheetFragment.Companion companion = LoginSheetFragment.Companion;
                // Read on each click, so a listener set after this object was built is still used.
                LoginSheetFragment.LoginOptionSelectedListener listener = this.fragment.optionSelectedListener;
                // The tap sound and callback need a listener, but the sheet is dismissed even when
                // none is set.
                if (listener != null) {
                    // The sound plays before the callback, so it is heard even if the callback
                    // throws.
                    SoundManager.Companion.getInstance().playTapSound();
                    listener.onEmailLoginSelected();
                }
                this.fragment.getBaseActivity().dismissBottomSheet();
                return;
            }
            default: {
                LoginSheetFragment.LoginOptionSelectedListener listener = this.fragment.optionSelectedListener;
                if (listener != null) {
                    SoundManager.Companion.getInstance().playTapSound();
                    listener.onGoogleLoginSelected();
                }
                // If onGoogleLoginSelected throws, this dismissal is never reached.
                this.fragment.getBaseActivity().dismissBottomSheet();
                return;
            }
        }
    }
}
