package com.zenveria.seven.ui;

/**
 * Hears the undo button of an UndoBarController, with the token the bar was shown with.
 */
public interface UndoBarController$UndoListener {
    void onUndo(android.os.Bundle token);
}
