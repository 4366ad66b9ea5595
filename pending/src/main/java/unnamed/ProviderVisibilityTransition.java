/*
 * Visibility transition whose animator merges the animators of two fixed providers and a mutable
 * list of extra providers, all played together. createAnimator collects them through
 * addProviderAnimator. Then, if a subclass reports a theme attribute, it fills in a duration and
 * an interpolator from the theme. Subclasses steer this through the three overridable hooks at the
 * end, whose defaults turn theme lookup off.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Visibility;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.motion.MotionUtils;
import com.google.android.material.transition.VisibilityAnimatorProvider;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ProviderVisibilityTransition extends Visibility {
    public final ArrayList<VisibilityAnimatorProvider> additionalProviders;
    public final VisibilityAnimatorProvider appearProvider;
    public VisibilityAnimatorProvider disappearProvider;

    public ProviderVisibilityTransition(VisibilityAnimatorProvider firstProvider, VisibilityAnimatorProvider secondProvider) {
        this.additionalProviders = new ArrayList<>();
        this.appearProvider = firstProvider;
        this.disappearProvider = secondProvider;
    }

    /**
     * Adds the provider's appear or disappear animator to the list depending on z; a null provider
     * or a null animator adds nothing, so the final set can be empty.
     */
    public static void addProviderAnimator(ArrayList<Animator> arrayList, VisibilityAnimatorProvider visibilityAnimatorProvider, ViewGroup viewGroup, View view, boolean z) {
        Animator animator;
        if (visibilityAnimatorProvider != null) {
            if (z) {
                animator = visibilityAnimatorProvider.createAppear(viewGroup, view);
            } else {
                animator = visibilityAnimatorProvider.createDisappear(viewGroup, view);
            }
            if (animator != null) {
                arrayList.add(animator);
            }
        }
    }

    public final AnimatorSet createAnimator(ViewGroup viewGroup, View view, boolean z) {
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> arrayList = new ArrayList<>();
        // Both fixed providers are queried with the same z, so each one contributes its appear
        // animator on appear and its disappear animator on disappear. List order is first
        // provider, second provider, then extras in insertion order.
        addProviderAnimator(arrayList, this.appearProvider, viewGroup, view, z);
        addProviderAnimator(arrayList, this.disappearProvider, viewGroup, view, z);
        Iterator<VisibilityAnimatorProvider> it = this.additionalProviders.iterator();
        while (it.hasNext()) {
            addProviderAnimator(arrayList, it.next(), viewGroup, view, z);
        }
        Context context = viewGroup.getContext();
        int themeDurationAttr = getThemeDurationAttr(z);
        RectF rectF = AlphaInterpolatorAlt.bounds;
        // Fills in a duration only while it is still unset (-1) and only when the theme resolves
        // one. Because setDuration changes the transition itself, the first call that resolves a
        // value fixes it for later calls, including calls with the other z.
        if (themeDurationAttr != 0 && getDuration() == -1) {
            int resolveThemeDuration = MotionUtils.resolveThemeDuration(context, themeDurationAttr, -1);
            if (resolveThemeDuration != -1) {
                setDuration((long) resolveThemeDuration);
            }
        }
        int themeInterpolatorAttr = getThemeInterpolatorAttr(z);
        TimeInterpolator defaultInterpolator = getDefaultInterpolator();
        // Same rule for the interpolator: one already set wins, and a theme attribute that cannot
        // be resolved falls back to getDefaultInterpolator.
        if (themeInterpolatorAttr != 0 && getInterpolator() == null) {
            setInterpolator(MotionUtils.resolveThemeInterpolator(context, themeInterpolatorAttr, defaultInterpolator));
        }
        AnimatorSetCompat.playTogether(animatorSet, arrayList);
        return animatorSet;
    }

    public TimeInterpolator getDefaultInterpolator() {
        return AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
    }

    public int getThemeDurationAttr(boolean z) {
        return 0;
    }

    public int getThemeInterpolatorAttr(boolean z) {
        return 0;
    }
}
