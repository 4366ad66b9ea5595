/*
 * Binds the two views of a text input layout, the edit text and its surrounding input layout,
 * inside a ConstraintLayout root. The inflate overloads inflate the layout and pass the root to
 * bind, which looks up both children by id and builds the binding only when both exist.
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

/**
 * Android View Binding class for: view_material_text_input.xml
 */
public final class ViewMaterialTextInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextInputEditText textInputEditText;
    @NonNull
    public final TextInputLayout textInputLayout;

    public ViewMaterialTextInputBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextInputEditText textInputEditText,
                                         @NonNull TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMaterialTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMaterialTextInputBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, while attaching is done separately by addView. That call
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_material_text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMaterialTextInputBinding bind(@NonNull View rootView) {
        int id;
        // The edit text is checked first, so if both views are absent the message names
        // text_input_edit_text, not text_input_layout.
        missingId: {
            id = R.id.text_input_edit_text;
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText == null) {
                break missingId;
            }

            id = R.id.text_input_layout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of another type throws
            // ClassCastException here rather than reaching the message below.
            return new ViewMaterialTextInputBinding((ConstraintLayout) rootView, textInputEditText,
                    textInputLayout);
        }
        // id holds the last id looked up, which is the one that was not found. The trailing return
        // null runs only if throwNullPointer returns.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
