/*
 * Touch listener whose behaviour depends on kind. Kind 0 serves a ListPopupWindow: a press inside
 * its showing popup posts C on H after 250 ms, a release removes it, and every path returns false
 * so the event is not consumed. Other kinds pass the event to a GestureDetector only while the
 * touched view is checked.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

public final class TouchDispatchListener implements View.OnTouchListener {
    public final byte kind;
    public final Object target;

    public TouchDispatchListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                ListPopupWindow listPopupWindow = (ListPopupWindow) obj;
                PopupShowRunnable2 popupShowRunnable2 = listPopupWindow.C;
                Handler handler = listPopupWindow.H;
                PopupWindow popupWindow = listPopupWindow.L;
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // Action 0 is ACTION_DOWN. The press must fall inside the popup's width and
                // height, so touches outside or on a hidden popup schedule nothing.
                if (action == 0 && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
                    handler.postDelayed(popupShowRunnable2, 250L);
                    return false;
                }
                // Action 1 is ACTION_UP; other actions such as moves leave any posted task in
                // place.
                if (action != 1) {
                    return false;
                }
                handler.removeCallbacks(popupShowRunnable2);
                return false;
            default:
                // The && short-circuits, so an unchecked view returns false without the detector
                // seeing the event. The view must implement Checkable, or the cast throws.
                return ((Checkable) view).isChecked() && ((GestureDetector) obj).onTouchEvent(motionEvent);
        }
    }
}
