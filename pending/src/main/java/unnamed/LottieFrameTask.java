/*
 * Applies one stored frame number to a LottieDrawable when run, so the change can be queued now
 * and applied later.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class LottieFrameTask implements Action {
    public final byte variant;
    public final LottieDrawable drawable;
    public final int frame;

    public LottieFrameTask(LottieDrawable drawable, int i, byte b) {
        this.variant = b;
        this.drawable = drawable;
        this.frame = i;
    }

    @Override
    public void run() {
        // Variant 0 sets the current frame and variant 1 the maximum frame. Any other variant sets
        // the minimum frame.
        switch (this.variant) {
            case 0: {
                boolean ignored = LottieDrawable.c0;
                this.drawable.setFrame(this.frame);
                return;
            }
            case 1: {
                boolean ignored = LottieDrawable.c0;
                this.drawable.setMaxFrame(this.frame);
                return;
            }
            default: {
                boolean ignored = LottieDrawable.c0;
                this.drawable.setMinFrame(this.frame);
                return;
            }
        }
    }
}
