/*
 * Handles a tap on one of two people in a challenge graph header: mode 0 uses the from profile and
 * any other mode uses the to profile. Tapping one's own profile does nothing, not even the tap
 * sound.
 */
package unnamed

import android.view.View

import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.customview.challenges.ChallengesGraphHeaderView

class ChallengePersonClickListener(private val headerView: ChallengesGraphHeaderView, private val listener: ChallengesGraphHeaderView.OnPersonClickedListener, private val mode: Byte) : View.OnClickListener {
    override fun onClick(v: View?) {
        val toId: String?
        val fromId: String?
        if (mode.toInt() == 0) {
            if (headerView.fromProfileId == headerView.myProfileId) return
            SoundManager.getInstance().playTapSound()
            fromId = headerView.fromProfileId
            // A null id still plays the sound but skips the listener.
            if (fromId != null) {
                listener.onPersonClickedListener(fromId)
            }
        } else {
            if (headerView.toProfileId == headerView.myProfileId) return
            SoundManager.getInstance().playTapSound()
            toId = headerView.toProfileId
            if (toId != null) {
                listener.onPersonClickedListener(toId)
            }
        }
    }
}
