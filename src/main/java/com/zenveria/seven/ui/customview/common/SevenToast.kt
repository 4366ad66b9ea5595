/*
 * Shows a custom Toast whose content view is this FrameLayout, filled from the seven_toast layout.
 * Callers chain setType, setTitle and setSubtitle, then call show. show plays sounds picked by the
 * stored type and displays the toast only when its view is not already on screen. newInstance can
 * register the toast as a lifecycle observer so that cancel runs on ON_STOP. The show* presets
 * fill in fixed string resources and call show.
 */
package com.zenveria.seven.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zenveria.seven.R
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.model.util.SoundLevel

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class SevenToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private val toast: Toast
    private val icon: ImageView
    private val titleView: TextView
    private val subtitleView: TextView
    /**
     * Starts as TOAST_INFO and decides which success sound, if any, show plays.
     */
    private var type: SevenToastType

    init {
        // Because inflate attaches the layout to this view as root, it returns this view, so the
        // toast displays this FrameLayout itself.
        val rootView = inflate(context, R.layout.seven_toast, this)
        toast = Toast(context).apply {
            // Pins the toast to the top of the screen across the full width, with zero offsets.
            setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
            duration = Toast.LENGTH_LONG
            view = rootView
        }
        icon = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        type = SevenToastType.TOAST_INFO
    }

    /**
     * Moves the view up by 500 px before cancelling. show sets translationY back to 0, so the two
     * steps depend on each other.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun cancel() {
        translationY = -500f
        toast.cancel()
    }

    /**
     * Takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG, which override the LENGTH_LONG set in init.
     */
    fun setDuration(duration: Int) {
        toast.duration = duration
    }

    fun setSubtitle(subtitleText: String?): SevenToast {
        // A null subtitle returns early and leaves the subtitle's earlier text and visibility as
        // they were; this method never hides it.
        subtitleText ?: return this
        subtitleView.text = subtitleText
        subtitleView.visibility = View.VISIBLE
        return this
    }

    fun setTitle(titleText: String): SevenToast {
        titleView.text = titleText
        return this
    }

    /**
     * Stores the type for show and sets the icon from the type's drawableResId.
     */
    fun setType(sevenToastType: SevenToastType): SevenToast {
        this.type = sevenToastType
        icon.setImageResource(sevenToastType.drawableResId)
        return this
    }

    /**
     * The isShown check stops sounds and the display from repeating while the toast is visible.
     * The slide sound always plays. A type that asks for the long success sound adds SUCCESS_LONG;
     * otherwise only TOAST_SUCCESS adds SUCCESS. TOAST_ERROR, for example, plays only the slide
     * sound.
     */
    fun show() {
        val view = toast.view
        if (view != null && !view.isShown) {
            SoundManager.getInstance().playSound(SevenAppSound.TOAST_SLIDE_DOWN, soundLevel = SoundLevel.UI_SOUNDS)
            if (type.shouldPlayLongSuccessSound()) {
                SoundManager.getInstance().playSound(SevenAppSound.SUCCESS_LONG, soundLevel = SoundLevel.UI_SOUNDS)
            } else if (type == SevenToastType.TOAST_SUCCESS) {
                SoundManager.getInstance().playSound(SevenAppSound.SUCCESS, soundLevel = SoundLevel.UI_SOUNDS)
            }
            translationY = 0f
            toast.show()
        }
    }

    fun showFeedbackSendConfirmToast() {
        setType(SevenToastType.TOAST_SUCCESS)
            .setTitle(context.getString(R.string.in_app_review_feedback_shared_title))
            .setSubtitle(context.getString(R.string.in_app_review_feedback_shared_subtitle))
            .show()
    }

    fun showGenericErrorToast() {
        setType(SevenToastType.TOAST_ERROR)
            .setTitle(context.getString(R.string.woops_toast))
            .setSubtitle(context.getString(R.string.error_server))
            .show()
    }

    /**
     * Uses the same type and strings as showSubscriptionActivatedToast.
     */
    fun showGiftCardActivatedSuccessfullyToast() {
        setType(SevenToastType.TOAST_SEVEN_CLUB)
            .setTitle(context.getString(R.string.membership_activated))
            .setSubtitle(context.getString(R.string.enjoy_unlimited_access))
            .show()
    }

    fun showGiftCardAlreadyRedeemedToast() {
        setType(SevenToastType.TOAST_ERROR)
            .setTitle(context.getString(R.string.card_already_redeemed))
            .setSubtitle(context.getString(R.string.please_try_different_code))
            .show()
    }

    fun showGiftCardNotFoundToast() {
        setType(SevenToastType.TOAST_ERROR)
            .setTitle(context.getString(R.string.card_not_found))
            .setSubtitle(context.getString(R.string.please_try_again))
            .show()
    }

    /**
     * No subtitle is set here, so a subtitle shown earlier on the same instance stays visible.
     */
    fun showNoInternetConnectionToast() {
        setType(SevenToastType.TOAST_ERROR)
            .setTitle(context.getString(R.string.error_connection))
            .show()
    }

    fun showReminderPermissionErrorToast() {
        setType(SevenToastType.TOAST_ERROR)
            .setTitle(context.getString(R.string.reminder_not_set_title))
            .setSubtitle(context.getString(R.string.reminder_not_set_message))
            .show()
    }

    fun showSubscriptionActivatedToast() {
        setType(SevenToastType.TOAST_SEVEN_CLUB)
            .setTitle(context.getString(R.string.membership_activated))
            .setSubtitle(context.getString(R.string.enjoy_unlimited_access))
            .show()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(context: Context, lifecycle: Lifecycle? = null): SevenToast {
            val toast = SevenToast(context)
            lifecycle?.addObserver(toast)
            return toast
        }
    }
}
