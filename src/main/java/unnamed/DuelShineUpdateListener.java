package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.DuelsAdapter;

public final class DuelShineUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final DuelsAdapter.DuelViewHolder holder;

    public DuelShineUpdateListener(DuelsAdapter.DuelViewHolder duelViewHolder, byte b) {
        this.kind = b;
        this.holder = duelViewHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kind 0 widens the start shine and any other kind the end shine. The animator was built
        // with ofInt, so the value is the new width in pixels.
        View shine = this.kind == 0 ? this.holder.getBinding().progressShineStart : this.holder.getBinding().progressShineEnd;
        ViewGroup.LayoutParams params = shine.getLayoutParams();
        params.width = (Integer) valueAnimator.getAnimatedValue();
        shine.setLayoutParams(params);
    }
}
