/*
 * Runnable that fades out one of a duel row's progress shine views: progressShineStart for kind 0
 * and progressShineEnd for any other kind, animated to alpha 0 over 200 ms. The holder's binding
 * is read when run executes, not when the runnable is built.
 */
package unnamed;

import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.DuelsAdapter;

public final class DuelShineFadeRunnable implements Runnable {
    public final byte kind;
    public final DuelsAdapter.DuelViewHolder holder;

    public DuelShineFadeRunnable(DuelsAdapter.DuelViewHolder duelViewHolder, byte b) {
        this.kind = b;
        this.holder = duelViewHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.holder.getBinding().progressShineStart.animate().alpha(0.0f).setDuration(200L).start();
                return;
            default:
                this.holder.getBinding().progressShineEnd.animate().alpha(0.0f).setDuration(200L).start();
                return;
        }
    }
}
