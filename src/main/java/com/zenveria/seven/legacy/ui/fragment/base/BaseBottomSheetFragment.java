/*
 * Hosts one BaseFragment inside a Material bottom sheet dialog. The caller sets the fragment with
 * setFragment and then calls show. On API 27 and above, onCreateDialog tints the dialog's
 * navigation bar and gives it light style. onCreateView builds a FrameLayout container, commits
 * the fragment into it through the child fragment manager, plays a sound and lets the window
 * resize for the keyboard. onDestroyView removes that same fragment again.
 */
package com.zenveria.seven.legacy.ui.fragment.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;

import unnamed.MultiCallbackAdapter;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * The one instance that onCreateView adds and onDestroyView removes, so both transactions act
     * on the same object.
     */
    private BaseFragment fragment;
    private Boolean showExpanded = false;

    public BaseFragment getFragment() {
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The dialog's navigation bar is recolored and set to light style only on API 27 and
        // above, and only while the window and activity exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (dialog.getWindow() != null && getActivity() != null) {
                dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.background_navigation_bar));

                View decor = dialog.getWindow().getDecorView();

                // The current flags are read and OR-ed so that any system UI flags already set on
                // the decor stay on.
                int flags = decor.getSystemUiVisibility();

                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

                decor.setSystemUiVisibility(flags);
            }
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // fragment is a plain field that is never saved, so a sheet recreated by the system has
        // none; it dismisses itself instead of showing an empty sheet.
        if (fragment == null) {
            dismissAllowingStateLoss();
            return null;
        }

        FrameLayout parentLayout = new FrameLayout(requireActivity());
        parentLayout.setBackground(AppCompatResources.getDrawable(inflater.getContext(), R.drawable.background_bottom_sheet));
        // The replace below targets this id; the commit is asynchronous, so it runs after this
        // view is returned and attached as the sheet's content.
        parentLayout.setId(R.id.bottom_sheet_fragment);
        parentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Allowing state loss keeps the commit from throwing if state was already saved; the
        // fragment is tagged with its simple class name.
        getChildFragmentManager().beginTransaction().replace(R.id.bottom_sheet_fragment, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();

        // Runs on every view creation, so a recreated sheet view plays the sound again.
        SoundManager.getInstance().playSheetSlideAndPopCombination(false);

        // resize the window when the keyboard is shown
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        return parentLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (fragment != null) {
            // Detaches the hosted fragment from the child manager when the sheet's view goes away;
            // committing with state loss allowed avoids a throw after state is saved.
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setShowExpanded(Boolean showExpanded) {
        this.showExpanded = showExpanded;
    }

    @Override
    public void show(FragmentManager fragmentManager, String s) {
        // The fragment is checked before the dialog is created, so a missing fragment fails at the
        // call site rather than inside onCreateView.
        if (fragment != null) {
            super.show(fragmentManager, s);
        } else {
            // Showing without a fragment is a programming error: it throws IllegalStateException.
            MultiCallbackAdapter.throwIllegalState("Fragment needs to be set before calling show");
        }
    }
}
