package com.zenveria.seven.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenveria.seven.R;

/**
 * A bar with a message and an undo button, shown after a deletion. Undo hands the token given to
 * showUndoBar back to the listener and hides the bar. The bar's message and token survive a
 * recreated screen through the saved state.
 */
public class UndoBarController {

    private static final String STATE_MESSAGE = "UndoBarController.message";
    private static final String STATE_TOKEN = "UndoBarController.token";

    private final View barView;
    private final TextView messageView;
    private final UndoListener listener;
    private CharSequence message;
    private Bundle token;

    public UndoBarController(View undoBarView, UndoListener undoListener) {
        barView = undoBarView;
        listener = undoListener;
        messageView = undoBarView.findViewById(R.id.undobar_message);
        undoBarView.findViewById(R.id.undobar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle undoToken = token;
                hideUndoBar(false);
                listener.onUndo(undoToken);
            }
        });
        hideUndoBar(true);
    }

    public void showUndoBar(boolean immediate, CharSequence undoMessage, Bundle undoToken) {
        message = undoMessage;
        token = undoToken;
        messageView.setText(message);
        barView.setVisibility(View.VISIBLE);
        if (immediate) {
            barView.setAlpha(1f);
        } else {
            barView.setAlpha(0f);
            barView.animate().alpha(1f);
        }
    }

    public void hideUndoBar(boolean immediate) {
        if (barView.getVisibility() != View.VISIBLE) return;
        message = null;
        token = null;
        if (immediate) {
            barView.setVisibility(View.GONE);
        } else {
            barView.animate().alpha(0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    barView.setVisibility(View.GONE);
                }
            });
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putCharSequence(STATE_MESSAGE, message);
        outState.putBundle(STATE_TOKEN, token);
    }

    /**
     * Shows the bar again when it was showing before the screen was recreated.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getCharSequence(STATE_MESSAGE) != null) {
            showUndoBar(true, savedInstanceState.getCharSequence(STATE_MESSAGE), savedInstanceState.getBundle(STATE_TOKEN));
        }
    }

    /**
     * Hears the undo button of an UndoBarController, with the token the bar was shown with.
     */
    public interface UndoListener {
        void onUndo(android.os.Bundle token);
    }
}
