/*
 * Static helpers for Material snackbars. makeInfo builds one only when context, view and message
 * are all non-null, colouring the action text with the accent colour, and returns null otherwise;
 * showing it is left to the caller. applyColors recolours background, message text and action
 * text, treating 0 as keep current.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zenveria.seven.R;

public class CustomSnackbar {

    public static Snackbar applyColors(Snackbar snackbar, int backgroundColor, int textColor, int actionTextColor) {
        View sbView = getSnackbarView(snackbar);
        if (sbView != null) {
            // Because 0 means leave unchanged, a fully transparent colour (int 0) can never be
            // applied through these parameters.
            if (backgroundColor != 0) {
                sbView.setBackgroundColor(backgroundColor);
            }

            if (textColor != 0) {
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(textColor);
            }

            if (actionTextColor != 0) {
                snackbar.setActionTextColor(actionTextColor);
            }
        }

        return snackbar;
    }

    public static @Nullable View getSnackbarView(Snackbar snackbar) {
        View sbView = null;
        // A null snackbar yields null, which applyColors treats as nothing to recolour.
        if (snackbar != null) {
            sbView = snackbar.getView();
        }

        return sbView;
    }

    public static @Nullable Snackbar makeInfo(@Nullable Context context, @Nullable View view, @Nullable String message, int duration) {
        Snackbar snackbar = null;
        if (context != null && view != null && message != null) {
            snackbar = Snackbar.make(view, message, duration);
            // Only the action text colour is changed; background and message keep the snackbar's
            // own colours.
            applyColors(snackbar, 0, 0, ContextCompat.getColor(context, R.color.accent));
        }
        return snackbar;
    }
}
