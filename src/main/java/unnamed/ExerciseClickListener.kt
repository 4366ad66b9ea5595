package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.challenge.RemovableChallengeCardView
import com.zenveria.seven.legacy.ui.dialog.AchievementInfoDialog
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.Share
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.ShareUtils

/**
 * Click listener with a captured int. `$kind` 0 is AchievementInfoDialog's share button: it opens
 * the share chooser for the achievement (or trophy, with the progress as value), reports the share
 * and closes the dialog. `$kind` 1 is ChallengeCardView's cross: it reports the card's index.
 */
public class ExerciseClickListener(
    public val target: Any,
    public val value: Int,
    public val `$kind`: Byte
) : View.OnClickListener {
    public override fun onClick(v: View?) {
        when (`$kind`.toInt()) {
            0 -> {
                val dialog = target as AchievementInfoDialog
                dialog.startActivity(Intent.createChooser(
                    ShareUtils.getAchievementShareIntent(
                        dialog.requireActivity(),
                        dialog.titleText,
                        dialog.descriptionText,
                        dialog.iconDrawable,
                        dialog.headerText,
                        dialog.isLocked,
                        dialog.isTrophy,
                        value
                    ),
                    dialog.getString(R.string.share)))

                val option = if (dialog.isTrophy) Share.Option.POCAL else Share.Option.ACHIEVEMENT
                AnalyticsController.getInstance().sendEvent(Share(option, Referrer.ACHIEVEMENTS_SCREEN))
                val bundle = Bundle()
                bundle.putString("content", option.value)
                AnalyticsController.getInstance().firebaseSendPredefinedEvent("share", bundle)

                dialog.dismissAllowingStateLoss()
            }
            else -> (target as RemovableChallengeCardView.ActiveChallengeDismissListener).onCrossClicked(value)
        }
    }
}
