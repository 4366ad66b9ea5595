/*
 * Hosts a BaseFragment inside a Material bottom sheet dialog. The caller sets the fragment, and
 * optionally setShowExpanded, before show, which throws if no fragment is set. onCreateView puts
 * the fragment into a newly created FrameLayout through the child fragment manager and plays a
 * sheet sound, and onDestroyView removes the fragment again. onCreateDialog colours the navigation
 * bar on API 27 and later and, when expanded display was requested, opens the sheet fully once it
 * is shown.
 */
package com.zenveria.seven.ui.fragment.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    private BaseFragment fragment;
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created.
     */
    private Boolean showExpanded = false;

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The navigation bar styling is skipped when the window or activity is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && dialog.getWindow() != null && getActivity() != null) {
            dialog.getWindow().setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.toolbar));
            View decor = dialog.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        // The state change is posted with zero delay, so it runs after the show callback has
        // returned; the sheet view is found by the Material library's design_bottom_sheet id.
        if (showExpanded) dialog.setOnShowListener(dialogInterface -> new Handler().postDelayed(() -> {
            final BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            final FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }, 0));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hosted fragment is a plain field and is not restored after re-creation. In that case
        // the sheet dismisses itself.
        if (fragment == null) {
            dismissAllowingStateLoss();
            return null;
        }
        FrameLayout frameLayout = new FrameLayout(requireActivity());
        // The transaction below places the fragment by this id, so the container needs it; the
        // fragment is tagged with its class's simple name.
        frameLayout.setId(R.id.bottom_sheet_fragment);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        getChildFragmentManager().beginTransaction()
                .replace(R.id.bottom_sheet_fragment, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();

        SoundManager.getInstance().playSheetSlideAndPopCombination(false);
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return frameLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The hosted fragment is removed from the child manager together with the view it was
        // placed into.
        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    public void setShowExpanded(Boolean showExpanded) {
        this.showExpanded = showExpanded;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Fails before the dialog is shown, because onCreateView would otherwise dismiss the sheet
        // right away.
        if (fragment == null) {
            throw new IllegalStateException("Fragment needs to be set before calling show");
        }
        super.show(manager, tag);
    }
}
