/*
 * Runs one of three actions on a stored target, chosen by the kind byte. Kind 2 resizes a
 * ChallengeCardView to fit its children, and kind 5 closes an InputStream when the flag is set.
 * Any other kind calls Material's ViewUtils.showKeyboard on a View and passes the flag through.
 * The target is stored as Object and cast inside run, so the kind must match the target's real
 * type. A mismatch throws ClassCastException, except in kind 2, where the catch absorbs it.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.utils.Utils;
import com.google.android.material.internal.ViewUtils;
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeCardView;

import java.io.InputStream;

public final class DispatchRunnable4 implements Runnable {
    // Selects which action run() performs on the target.
    public final byte kind;
    /**
     * Its meaning depends on kind: the parent layout type for 2, whether to close for 5, and
     * otherwise the boolean argument of showKeyboard.
     */
    public final boolean flag;
    public final Object target;

    public DispatchRunnable4(Object target, boolean flag, byte kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 2:
                try {
                    int totalHeight = 0;
                    // Sums the measured heights of all contentLayout children, so it reflects the
                    // last measure pass; children of 40 and 60 give 100.
                    for (int childIndex = 0; childIndex < ((ChallengeCardView) target).contentLayout.getChildCount(); childIndex++) {
                        totalHeight += ((ChallengeCardView) target).contentLayout.getChildAt(childIndex).getMeasuredHeight();
                    }
                    ((ChallengeCardView) target).contentLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, totalHeight));
                    // A false flag treats the card's params as RecyclerView params and a true flag
                    // as FrameLayout params. The card height adds its top and bottom padding, so
                    // 100 + 8 + 8 = 116.
                    if (!flag) {
                        ((RecyclerView.LayoutParams) ((ChallengeCardView) target).getLayoutParams()).height = totalHeight + ((ChallengeCardView) target).getPaddingTop() + ((ChallengeCardView) target).getPaddingBottom();
                    } else {
                        ((FrameLayout.LayoutParams) ((ChallengeCardView) target).getLayoutParams()).height = totalHeight + ((ChallengeCardView) target).getPaddingTop() + ((ChallengeCardView) target).getPaddingBottom();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                // With flag false, the stream is left open for its owner to close.
                if (flag) {
                    Utils.closeQuietly((InputStream) target);
                    return;
                }
                return;
            default:
                ViewUtils.showKeyboard((View) target, flag);
                return;
        }
    }

    /**
     * This constructor fixes kind 5, so run closes the stream only when flag is true.
     */
    public DispatchRunnable4(InputStream inputStream, boolean flag) {
        this.kind = 5;
        this.flag = flag;
        this.target = inputStream;
    }
}
