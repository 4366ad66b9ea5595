/*
 * Binds the reminder-time card and its label inside a LinearLayout root. Both inflate overloads
 * pass the inflated root to bind. bind requires both views by id, in order, before building the
 * binding, and reports the first one that is missing.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

/**
 * Android View Binding class for: view_onboarding_reminders.xml
 */
public final class ViewOnboardingRemindersBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialCardView reminderTimeButton;
    @NonNull
    public final TextView reminderTimeButtonText;

    public ViewOnboardingRemindersBinding(@NonNull LinearLayout rootView,
                                           @NonNull MaterialCardView reminderTimeButton,
                                           @NonNull TextView reminderTimeButtonText) {
        this.rootView = rootView;
        this.reminderTimeButton = reminderTimeButton;
        this.reminderTimeButtonText = reminderTimeButtonText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOnboardingRemindersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOnboardingRemindersBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater still uses parent to build the root's layout
        // params. Attaching happens through addView only when attachToParent is true, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.view_onboarding_reminders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOnboardingRemindersBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early skips the return and falls through to the error, with id still
        // set to the missing view's id.
        missingId: {
            id = R.id.reminder_time_button;
            MaterialCardView reminderTimeButton = ViewBindings.findChildViewById(rootView, id);
            if (reminderTimeButton == null) {
                break missingId;
            }

            // Checked second, so the label is reported missing only when reminder_time_button was
            // found.
            id = R.id.reminder_time_button_text;
            TextView reminderTimeButtonText = ViewBindings.findChildViewById(rootView, id);
            if (reminderTimeButtonText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a root of another type throws ClassCastException
            // here.
            return new ViewOnboardingRemindersBinding((LinearLayout) rootView, reminderTimeButton,
                    reminderTimeButtonText);
        }
        // Builds the message from the full resource name of the missing id. The return null after
        // it runs only if throwNullPointer returns.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
