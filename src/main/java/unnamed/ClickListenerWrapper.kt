package unnamed

import android.view.View

import com.zenveria.seven.SoundManager

/**
 * Click wrapper of ProfileAwsImageView (`$kind` 1): with a listener set, a tap plays the tap sound
 * and is passed on; with none, the tap does nothing.
 */
public class ClickListenerWrapper(
    public val listener: View.OnClickListener?,
    public val `$kind`: Byte
) : View.OnClickListener {
    public override fun onClick(v: View?) {
        if (listener != null) {
            SoundManager.getInstance().playTapSound()
            listener.onClick(v)
        }
    }
}
