/*
 * Shows a custom toast pinned to the top of the screen, built from a FrameLayout that inflates its
 * own layout and is handed to a platform Toast as that toast's view. Callers chain setType,
 * setTitle and setSubtitle, then call show(), which plays sounds chosen by the type, resets the
 * vertical offset and shows the toast. newInstance can register the view on a Lifecycle, so
 * cancel() runs on ON_STOP. The show...Toast helpers are fixed pairings of a type and string
 * resources, each ending in show().
 */
package com.zenveria.seven.ui.view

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
import com.zenveria.seven.model.util.SoundLevel
import com.zenveria.seven.ui.view.SevenToastType.TOAST_ERROR
import com.zenveria.seven.ui.view.SevenToastType.TOAST_INFO
import com.zenveria.seven.ui.view.SevenToastType.TOAST_SEVEN_CLUB
import com.zenveria.seven.ui.view.SevenToastType.TOAST_SUCCESS

class SevenToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(context: Context, lifecycle: Lifecycle? = null): SevenToast {
            return SevenToast(context).apply {
                // Only when a lifecycle is passed does ON_STOP reach cancel(); without one,
                // callers must cancel the toast themselves.
                lifecycle?.addObserver(this)
            }
        }
    }

    private val toast: Toast
    private val icon: ImageView
    private val title: TextView
    private val subtitle: TextView
    /**
     * show() reads this to pick sounds. init never sets an icon, so the layout's own icon shows
     * until setType is called.
     */
    private var type: SevenToastType = TOAST_INFO

    init {
        // With a non-null root, View.inflate attaches the layout to this and returns the root, so
        // toastView is this view itself. That is why translationY changes in cancel() and show()
        // move what the toast displays.
        val toastView = View.inflate(context, R.layout.seven_toast, this)
        toast = Toast(context).apply {
            setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
            // LENGTH_LONG is only the default; setDuration can replace it before show().
            duration = Toast.LENGTH_LONG
            view = toastView
        }

        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun cancel() {
        // Moves the view 500 px above its place; show() sets it back to 0 before the next display.
        translationY = -500f
        toast.cancel()
    }

    fun setDuration(duration: Int) {
        toast.duration = duration
    }

    /**
     * A null text leaves the previous subtitle text and visibility untouched. Nothing here hides
     * the subtitle again, so one set earlier stays visible on a reused instance.
     */
    fun setSubtitle(text: String?): SevenToast {
        text?.let {
            subtitle.text = it
            subtitle.visibility = View.VISIBLE
        }
        return this

    }

    fun setTitle(text: String): SevenToast {
        title.text = text
        return this
    }

    fun setType(type: SevenToastType): SevenToast {
        this.type = type
        icon.setImageResource(type.drawableResId)
        return this
    }

    fun show() {
        // If the toast has no view, isShown is null and nothing happens. If it is already on
        // screen, the method returns before any sound plays, so repeated calls do not stack.
        toast.view?.isShown?.let {
            if (it) {
                return
            }

            SoundManager.getInstance().playSound(SevenAppSound.TOAST_SLIDE_DOWN, soundLevel = SoundLevel.UI_SOUNDS)
            // TOAST_SEVEN_CLUB adds SUCCESS_LONG and TOAST_SUCCESS adds SUCCESS. Every other type,
            // including TOAST_SUCCESS_INFO, plays only the slide-down sound.
            if (type.shouldPlayLongSuccessSound()) {
                SoundManager.getInstance().playSound(SevenAppSound.SUCCESS_LONG, soundLevel = SoundLevel.UI_SOUNDS)
            } else if (type == TOAST_SUCCESS) {
                SoundManager.getInstance().playSound(SevenAppSound.SUCCESS, soundLevel = SoundLevel.UI_SOUNDS)
            }

            // Undoes the -500 offset left by cancel(); without it, a toast shown again after
            // ON_STOP would appear shifted up.
            translationY = 0f
            toast.show()
        }
    }

    fun showNoInternetConnectionToast() {
        setType(TOAST_ERROR)
            .setTitle(context.getString(R.string.error_connection))
            .show()
    }

    fun showFeedbackSendConfirmToast() {
        setType(TOAST_SUCCESS)
            .setTitle(context.getString(R.string.in_app_review_feedback_shared_title))
            .setSubtitle(context.getString(R.string.in_app_review_feedback_shared_subtitle))
            .show()
    }

    fun showGenericErrorToast() {
        setType(TOAST_ERROR)
            .setTitle(context.getString(R.string.woops_toast))
            .setSubtitle(context.getString(R.string.error_server))
            .show()
    }

    fun showSubscriptionActivatedToast() {
        setType(TOAST_SEVEN_CLUB)
            .setTitle(context.getString(R.string.membership_activated))
            .setSubtitle(context.getString(R.string.enjoy_unlimited_access))
            .show()
    }
    /**
     * Uses the same type, title and subtitle as showSubscriptionActivatedToast, so both toasts
     * look the same.
     */
    fun showGiftCardActivatedSuccessfullyToast() {
        setType(TOAST_SEVEN_CLUB)
            .setTitle(context.getString(R.string.membership_activated))
            .setSubtitle(context.getString(R.string.enjoy_unlimited_access))
            .show()
    }

    fun showGiftCardNotFoundToast() {
        setType(TOAST_ERROR)
            .setTitle(context.getString(R.string.card_not_found))
            .setSubtitle(context.getString(R.string.please_try_again))
            .show()
    }

    fun showGiftCardAlreadyRedeemedToast() {
        setType(TOAST_ERROR)
            .setTitle(context.getString(R.string.card_already_redeemed))
            .setSubtitle(context.getString(R.string.please_try_different_code))
            .show()
    }
}
