/*
 * Runs one playback command on a Lottie drawable, chosen by the kind byte fixed at construction.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class LottiePlaybackAction implements Action {
    // 0 resumes the animation, anything else plays it.
    public final byte kind;
    public final LottieDrawable drawable;

    public LottiePlaybackAction(LottieDrawable lottieDrawable, byte kind) {
        this.kind = kind;
        this.drawable = lottieDrawable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                boolean ignored = LottieDrawable.c0;
                this.drawable.resumeAnimation();
                break;
            }
            default: {
                boolean ignored = LottieDrawable.c0;
                // Unlike resumeAnimation, which continues from the current frame, playAnimation
                // starts the animation over from its beginning.
                this.drawable.playAnimation();
                break;
            }
        }
    }
}
