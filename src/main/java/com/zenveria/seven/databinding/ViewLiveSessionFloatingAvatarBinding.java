/*
 * Binds view_live_session_floating_avatar, whose root is itself a RecyclerView, so bind makes no
 * child lookups at all. bind checks the root for null, casts it to RecyclerView and stores that
 * single object as both rootView and floatingAvatar. The inflate overloads only create the tree
 * and pass it to bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

/**
 * A view binding for view_live_session_floating_avatar.xml
 */
public final class ViewLiveSessionFloatingAvatarBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;
    @NonNull
    public final RecyclerView floatingAvatar;

    /**
     * bind passes the same RecyclerView for both parameters, so both fields refer to one view.
     */
    public ViewLiveSessionFloatingAvatarBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView floatingAvatar) {
        this.rootView = rootView;
        this.floatingAvatar = floatingAvatar;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveSessionFloatingAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveSessionFloatingAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation, so inflate returns the RecyclerView itself and not
        // parent, which keeps the cast in bind valid.
        View root = inflater.inflate(R.layout.view_live_session_floating_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveSessionFloatingAvatarBinding bind(@NonNull View rootView) {
        // The null check is the only one bind makes: a null root goes to
        // ViewBindingErrors.throwNullPointer with the text rootView instead of reaching the cast.
        if (rootView == null) {
            ViewBindingErrors.throwNullPointer("rootView");
            return null;
        }
        // There is no lookup here; floatingAvatar is the root cast to RecyclerView, and a root of
        // another type fails with ClassCastException.
        RecyclerView floatingAvatar = (RecyclerView) rootView;
        return new ViewLiveSessionFloatingAvatarBinding((RecyclerView) rootView, floatingAvatar);
    }
}
