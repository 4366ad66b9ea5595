/*
 * Defers one frame-range change on a Lottie drawable as a runnable Action, keeping the drawable
 * and a marker name together until run is called.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class LottieFrameSetter implements Action {
    public final byte mode;
    public final LottieDrawable drawable;
    public final String marker;

    public LottieFrameSetter(LottieDrawable lottieDrawable, String str, byte mode) {
        this.mode = mode;
        this.drawable = lottieDrawable;
        this.marker = str;
    }

    @Override
    public final void run() {
        // Mode 0 sets both ends of the range from the marker, mode 1 only the maximum frame, and
        // any other byte only the minimum frame.
        switch (this.mode) {
            case 0:
                this.drawable.setMinAndMaxFrame(this.marker);
                return;
            case 1:
                this.drawable.setMaxFrame(this.marker);
                return;
            default:
                this.drawable.setMinFrame(this.marker);
                return;
        }
    }
}
