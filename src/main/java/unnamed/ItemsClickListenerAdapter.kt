package unnamed

import android.view.View

import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.customview.friends.InviteFriendsBoxView

/**
 * Click listener of InviteFriendsBoxView: plays the tap sound, then `$kind` 0 reports the box, 1
 * the button and 2 the exit cross.
 */
public class ItemsClickListenerAdapter(
    public val listener: InviteFriendsBoxView.ItemsClickListener,
    public val `$kind`: Byte
) : View.OnClickListener {
    public override fun onClick(v: View?) {
        SoundManager.getInstance().playTapSound()
        when (`$kind`.toInt()) {
            0 -> listener.onBoxClicked()
            1 -> listener.onButtonClicked()
            else -> listener.onExitCrossClicked()
        }
    }
}
