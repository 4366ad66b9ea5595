/*
 * Runs one of three deferred actions on a ListPopupWindow, chosen by the kind byte fixed at
 * construction. Kind 0 shows the popup, and kind 1 clears its list selection. Any other value
 * reshows the popup after changing its input method mode.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupShowRunnable2 implements Runnable {
    public final byte kind;
    public final ListPopupWindow popup;

    public PopupShowRunnable2(ListPopupWindow listPopupWindow, byte b) {
        this.kind = b;
        this.popup = listPopupWindow;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        ListPopupWindow listPopupWindow = this.popup;
        switch (b) {
            case 0:
                View anchorView = listPopupWindow.getAnchorView();
                // Showing needs an anchor that is attached to a window; without a window token
                // nothing happens.
                if (anchorView != null && anchorView.getWindowToken() != null) {
                    listPopupWindow.show();
                    break;
                }
                break;
            case 1:
                listPopupWindow.clearListSelection();
                break;
            default:
                View dropDownListView = listPopupWindow.mDropDownList;
                // Reshows only when the drop-down list is attached and holds more items than it
                // has child views. Its child count must also not exceed mListItemExpandMaximum.
                if (dropDownListView != null && dropDownListView.isAttachedToWindow() && listPopupWindow.mDropDownList.getCount() > listPopupWindow.mDropDownList.getChildCount() && listPopupWindow.mDropDownList.getChildCount() <= listPopupWindow.mListItemExpandMaximum) {
                    // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, which lets the popup extend
                    // over the soft keyboard area.
                    listPopupWindow.mPopup.setInputMethodMode(2);
                    listPopupWindow.show();
                    break;
                }
                break;
        }
    }
}
