/*
 * Binds a layout whose only exposed view is its LinearLayout root, which is also exposed as
 * profileHolder. bind needs no child lookups, so it only checks that the root is non-null and
 * casts it.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

/**
 * Android View Binding class for: view_perigee_profile_header.xml
 */
public final class ViewPerigeeProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout profileHolder;

    public ViewPerigeeProfileHeaderBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout profileHolder) {
        this.rootView = rootView;
        this.profileHolder = profileHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPerigeeProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPerigeeProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params during inflation, and addView attaches the root only when
        // asked; that call needs a non-null parent.
        View root = inflater.inflate(R.layout.view_perigee_profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPerigeeProfileHeaderBinding bind(@NonNull View rootView) {
        // No child ids are required, so the only check is on rootView itself. A root that is not a
        // LinearLayout throws ClassCastException at the cast.
        if (rootView != null) {
            LinearLayout profileHolder = (LinearLayout) rootView;

            return new ViewPerigeeProfileHeaderBinding((LinearLayout) rootView, profileHolder);
        }
        // The message is just the parameter name, not a resource name, because no id lookup takes
        // place here.
        ViewBindingErrors.throwNullPointer("rootView");
        return null;
    }
}
