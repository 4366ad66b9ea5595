/*
 * Static helpers that build a Material Snackbar and recolour it. makeInfo creates the snackbar and
 * passes it to applyColors with only the action text colour set. applyColors treats 0 as "keep the
 * default" for each colour and returns the same instance, so calls can be chained.
 */
package com.zenveria.seven.ui.customview.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zenveria.seven.R;

public class CustomSnackbar {

    /**
     * Because zero means "keep the default", a fully transparent colour (0x00000000) cannot be
     * applied through this method.
     */
    public static Snackbar applyColors(Snackbar snackbar, @ColorInt int snackbarBackground, @ColorInt int snackbarText, @ColorInt int actionTextColor) {
        View view = getSnackbarView(snackbar);
        if (view != null) {
            if (snackbarBackground != 0) {
                view.setBackgroundColor(snackbarBackground);
            }
            if (snackbarText != 0) {
                // Finds the message view through the snackbar_text id inside the snackbar's own
                // view.
                TextView snackTextView = view.findViewById(R.id.snackbar_text);
                snackTextView.setTextColor(snackbarText);
            }

            if (actionTextColor != 0) {
                snackbar.setActionTextColor(actionTextColor);
            }
        }
        return snackbar;
    }

    public static View getSnackbarView(Snackbar snackbar) {
        if (snackbar != null) {
            return snackbar.getView();
        } else {
            return null;
        }
    }

    /**
     * Returns null when context, parent or message is null, so callers must check the result
     * before calling show. The background and message colours stay at their defaults.
     */
    public static Snackbar makeInfo(Context context, View parent, String message, int duration) {
        if (context != null && parent != null && message != null) {

            Snackbar snackbar = Snackbar.make(parent,
                    message, duration);
            return applyColors(snackbar,
                    0,
                    0,
                    ContextCompat.getColor(context, R.color.accent));
        }
        return null;
    }
}
