package unnamed

import android.view.View

import com.zenveria.seven.legacy.ui.dialog.AchievementInfoDialog
import com.zenveria.seven.ui.viewutils.SwipeDetector

/**
 * Swipe listener of AchievementInfoDialog (`$kind` 1): any swipe on the image closes the dialog.
 */
public class AchievementDialogListener(
    public val dialog: AchievementInfoDialog,
    public val `$kind`: Byte
) : SwipeDetector.SwipeEventListener {
    public override fun onSwipeDetected(v: View?, swipeTypeEnum: SwipeDetector.SwipeTypeEnum?) {
        dialog.dismissAllowingStateLoss()
    }
}
