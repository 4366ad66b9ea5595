/*
 * Binds pin_code_view to six PinCodeView.PinCodeEditText fields and one plain EditText. Unlike a
 * layout-rooted binding, inflate requires a parent, inflates the layout straight into it and binds
 * the parent itself. The binding's root is therefore the caller's container, not a view created
 * from the layout, and getRoot returns a plain View. bind then finds the seven inputs among that
 * root's descendants, in a fixed order.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.PinCodeView;

import unnamed.ViewBindingErrors;

public final class PinCodeViewBinding implements ViewBinding {
    /**
     * When the binding comes from inflate, this is the caller's parent container. Code that acts
     * on getRoot() is acting on that container.
     */
    public final View rootView;

    public final PinCodeView.PinCodeEditText editText1;

    public final PinCodeView.PinCodeEditText editText2;

    public final PinCodeView.PinCodeEditText editText3;

    public final PinCodeView.PinCodeEditText editText4;

    public final PinCodeView.PinCodeEditText editText5;

    public final PinCodeView.PinCodeEditText editText6;

    public final EditText editTextHidden;

    /**
     * Stores the references unchecked. bind passes them in the order edit_text_1 to edit_text_6,
     * then the hidden field. All six share one type, so swapping arguments would bind the wrong
     * views without any error.
     */
    public PinCodeViewBinding(@NonNull View rootView,
                               @NonNull PinCodeView.PinCodeEditText editText1,
                               @NonNull PinCodeView.PinCodeEditText editText2,
                               @NonNull PinCodeView.PinCodeEditText editText3,
                               @NonNull PinCodeView.PinCodeEditText editText4,
                               @NonNull PinCodeView.PinCodeEditText editText5,
                               @NonNull PinCodeView.PinCodeEditText editText6,
                               @NonNull EditText editTextHidden) {
        this.rootView = rootView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.editTextHidden = editTextHidden;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no attach flag, because the layout always goes into parent.
     */
    @NonNull
    public static PinCodeViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // parent is checked despite @NonNull. On null, ViewBindingErrors.throwNullPointer gets the parameter name and null is
        // returned.
        if (parent != null) {
            // The two-argument LayoutInflater.inflate with a non-null root attaches the inflated
            // views to parent. Its return value is ignored because bind works on parent directly.
            inflater.inflate(R.layout.pin_code_view, parent);
            // Lookups cover all of parent's descendants, including views not created from this
            // layout. If another descendant uses one of these ids, whichever view the search
            // reaches first is bound.
            return bind(parent);
        }
        ViewBindingErrors.throwNullPointer("parent");
        return null;
    }

    @NonNull
    public static PinCodeViewBinding bind(@NonNull View rootView) {
        // Look up each required child view; stop at the first one that is missing.
        int id;
        // A failed lookup leaves the block with id holding that resource id. For example, if
        // edit_text_4 is absent, edit_text_1 to edit_text_3 are found and the message names
        // edit_text_4.
        missingId: {
            id = R.id.edit_text_1;
            PinCodeView.PinCodeEditText editText1 = ViewBindings.findChildViewById(rootView, id);
            if (editText1 == null) {
                break missingId;
            }

            id = R.id.edit_text_2;
            PinCodeView.PinCodeEditText editText2 = ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
                break missingId;
            }

            id = R.id.edit_text_3;
            PinCodeView.PinCodeEditText editText3 = ViewBindings.findChildViewById(rootView, id);
            if (editText3 == null) {
                break missingId;
            }

            id = R.id.edit_text_4;
            PinCodeView.PinCodeEditText editText4 = ViewBindings.findChildViewById(rootView, id);
            if (editText4 == null) {
                break missingId;
            }

            id = R.id.edit_text_5;
            PinCodeView.PinCodeEditText editText5 = ViewBindings.findChildViewById(rootView, id);
            if (editText5 == null) {
                break missingId;
            }

            id = R.id.edit_text_6;
            PinCodeView.PinCodeEditText editText6 = ViewBindings.findChildViewById(rootView, id);
            if (editText6 == null) {
                break missingId;
            }

            // The hidden field is looked up last, so it is reported missing only when all six
            // digit fields were found.
            id = R.id.edit_text_hidden;
            EditText editTextHidden = ViewBindings.findChildViewById(rootView, id);
            if (editTextHidden == null) {
                break missingId;
            }

            // rootView is not cast, so any View is accepted. A root that is not a ViewGroup has no
            // children, so its first lookup already fails, on edit_text_1.
            return new PinCodeViewBinding(rootView, editText1, editText2, editText3, editText4,
                    editText5, editText6, editTextHidden);
        }
        // getResourceName turns the failed id into its full name for the message; null is returned
        // after ViewBindingErrors.throwNullPointer.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
