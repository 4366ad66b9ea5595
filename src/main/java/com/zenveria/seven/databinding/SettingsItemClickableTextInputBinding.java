/*
 * Binds the settings_item_clickable_text_input layout. inflate builds the tree and delegates to
 * bind, which checks for the text input and its surrounding text layout and wraps them together
 * with the root. The root is cast to ConstraintLayout and stored twice, as rootView and as layout,
 * so both fields refer to one view.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SettingsItemClickableTextInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextInputEditText textInput;

    @NonNull
    public final TextInputLayout textLayout;

    public SettingsItemClickableTextInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull TextInputEditText textInput,
            @NonNull TextInputLayout textLayout) {
        this.rootView = rootView;
        this.layout = layout;
        this.textInput = textInput;
        this.textLayout = textLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsItemClickableTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsItemClickableTextInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only shapes the root's layout
        // params, and the addView below does any attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_item_clickable_text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsItemClickableTextInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even when both children exist.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // text_input is checked before text_layout, so if both are missing the error names
            // text_input, because id still holds that value at the break.
            id = R.id.text_input;
            TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
            if (textInput == null) {
                break missingId;
            }

            id = R.id.text_layout;
            TextInputLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            return new SettingsItemClickableTextInputBinding((ConstraintLayout) rootView, layout,
                    textInput, textLayout);
        }
        // id is always assigned before any break can run, so it names the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
