/*
 * Two-step image pulse for the plan-ready header, run as a Runnable. Mode 0 sets the toolbar image
 * and scales its background up to 115% with 8 units of elevation over 300 ms. When that animation
 * ends, it queues a new instance in mode 1. Mode 1 sets the same image again and eases the scale
 * and elevation back to their resting values over 100 ms, so a full pulse lasts about 400 ms.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zenveria.seven.databinding.OnboardingPlanReadyHeaderViewBinding;
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.PlanReadyHeaderView;

public final class PlanReadyAnimator implements Runnable {
    public final byte mode;
    public final PlanReadyHeaderView view;
    public final int imageRes;

    public PlanReadyAnimator(PlanReadyHeaderView planReadyHeaderView, int imageRes, byte mode) {
        this.mode = mode;
        this.view = planReadyHeaderView;
        this.imageRes = imageRes;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        int imageRes = this.imageRes;
        PlanReadyHeaderView planReadyHeaderView = this.view;
        switch (mode) {
            case 0:
                // Grow the image background, then shrink it back in mode 1
                OnboardingPlanReadyHeaderViewBinding onboardingPlanReadyHeaderViewBinding = planReadyHeaderView.getBinding();
                onboardingPlanReadyHeaderViewBinding.toolbarImage.setImageResource(imageRes);
                // The end action does not run if this animation is cancelled, which leaves the
                // background enlarged.
                onboardingPlanReadyHeaderViewBinding.toolbarImageBackground.animate().scaleX(1.15f).scaleY(1.15f).translationZ(8.0f).setDuration(300L).setInterpolator(new DecelerateInterpolator()).withEndAction(new PlanReadyAnimator(planReadyHeaderView, imageRes, (byte) 1)).start();
                return;
            // Every mode other than 0 takes this branch, so mode 1 and any other value both return
            // the background to rest.
            default:
                OnboardingPlanReadyHeaderViewBinding onboardingPlanReadyHeaderViewBinding2 = planReadyHeaderView.getBinding();
                onboardingPlanReadyHeaderViewBinding2.toolbarImage.setImageResource(imageRes);
                onboardingPlanReadyHeaderViewBinding2.toolbarImageBackground.animate().scaleX(1.0f).scaleY(1.0f).translationZ(0.0f).setDuration(100L).setInterpolator(new AccelerateInterpolator()).start();
                return;
        }
    }
}
