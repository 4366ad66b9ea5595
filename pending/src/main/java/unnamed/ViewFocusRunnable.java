/*
 * Performs one of five view actions, chosen by type. Type 0 focuses the view and asks for the soft
 * keyboard when it is attached. Type 1 requests a new layout. Type 2 delegates focus and keyboard
 * to ViewUtils.requestFocusAndShowKeyboard. Type 3 shows the keyboard directly. Any other type
 * calls animateView on each DuelViewHolder found among a RecyclerView's children.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.internal.ViewUtils;
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.DuelsAdapter;
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressFragment;

import java.util.Iterator;

import kotlin.sequences.SequencesKt___SequencesKt;

public final class ViewFocusRunnable implements Runnable {
    public final byte type;

    public final View view;

    @Override // java.lang.Runnable
    public final void run() {
        InputMethodManager inputMethodManager;
        switch (this.type) {
            case 0:
                View view = this.view;
                // A detached view gets neither focus nor keyboard. Flag 1 below is
                // InputMethodManager.SHOW_IMPLICIT, and a missing input method service is skipped.
                if (view.isAttachedToWindow()) {
                    view.requestFocus();
                    inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(view, 1);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int unused = BottomAppBar.B0;
                this.view.requestLayout();
                return;
            case 2:
                ViewUtils.requestFocusAndShowKeyboard(this.view, false);
                return;
            case 3:
                // Unlike type 0, this branch does not check attachment, does not request focus,
                // does not null-check the service, and passes flag 0.
                View view2 = this.view;
                ((InputMethodManager) view2.getContext().getSystemService("input_method")).showSoftInput(view2, 0);
                return;
            default:
                View view3 = this.view;
                WorkoutCompleteProgressFragment.Companion companion = WorkoutCompleteProgressFragment.Companion;
                // A view that is not a RecyclerView makes this branch do nothing.
                RecyclerView recyclerView = view3 instanceof RecyclerView ? (RecyclerView) view3 : null;
                if (recyclerView != null) {
                    // Each child is mapped through a CaptureDispatchFunction tagged 27; only
                    // results that are DuelViewHolders are animated, and others are skipped.
                    Iterator it = SequencesKt___SequencesKt.map(ViewGroupKt.getChildren(recyclerView), new CaptureDispatchFunction(recyclerView, (byte) 27)).iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        DuelsAdapter.DuelViewHolder duelViewHolder = next instanceof DuelsAdapter.DuelViewHolder ? (DuelsAdapter.DuelViewHolder) next : null;
                        if (duelViewHolder != null) {
                            duelViewHolder.animateView();
                        }
                    }
                    return;
                }
                return;
        }
    }

    public ViewFocusRunnable(View view, byte b) {
        this.type = b;
        this.view = view;
    }
}
