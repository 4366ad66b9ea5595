/*
 * Inflates the view_seven_day_challenge_send_invite layout and keeps typed references to its
 * LinearLayout root and three TextViews. Both inflate overloads end in bind, which looks up each
 * required child by ID in a fixed order. It builds the binding only when every lookup succeeds.
 * Otherwise it builds an error message from the resource name of the first ID it could not find.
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

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewSevenDayChallengeSendInviteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView bullet1;
    @NonNull
    public final TextView bullet2;
    @NonNull
    public final TextView duelTitle;

    /**
     * All three TextView parameters share one type, so swapping two arguments still compiles and
     * silently binds the wrong view; bind passes them in field order.
     */
    public ViewSevenDayChallengeSendInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView bullet1,
                                                  @NonNull TextView bullet2, @NonNull TextView duelTitle) {
        this.rootView = rootView;
        this.bullet1 = bullet1;
        this.bullet2 = bullet2;
        this.duelTitle = duelTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSevenDayChallengeSendInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSevenDayChallengeSendInviteBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is done separately below.
        // With attach set to true, inflate would return the parent instead of the layout root, and
        // bind would search the wrong view.
        View root = inflater.inflate(R.layout.view_seven_day_challenge_send_invite, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSevenDayChallengeSendInviteBinding bind(@NonNull View rootView) {

        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id naming the first
        // missing view, checked in the order bullet_1, bullet_2, duel_title.
        missingId:
        {
            id = R.id.bullet_1;
            TextView bullet1 = ViewBindings.findChildViewById(rootView, id);
            if (bullet1 == null) {
                break missingId;
            }

            id = R.id.bullet_2;
            TextView bullet2 = ViewBindings.findChildViewById(rootView, id);
            if (bullet2 == null) {
                break missingId;
            }

            id = R.id.duel_title;
            TextView duelTitle = ViewBindings.findChildViewById(rootView, id);
            if (duelTitle == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root; any other root type throws ClassCastException
            // here, after all three children were found.
            return new ViewSevenDayChallengeSendInviteBinding((LinearLayout) rootView, bullet1, bullet2,
                    duelTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally.
        return null;
    }
}
