/*
 * A FrameLayout that inflates its own toast layout and hands itself to a platform Toast, shown
 * across the top of the screen. The setters change the inflated views and return this for
 * chaining. show plays sounds chosen by the current type and then displays the toast. The show*
 * helpers each run setType, setTitle, optional setSubtitle and show in that order. When created
 * through newInstance with a Lifecycle, the instance observes it and cancels itself on ON_STOP.
 */
package com.zenveria.seven.legacy.ui.customview.common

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

class SevenToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * The Toast holds this view as its content. Moving or cancelling the view therefore moves or
     * cancels what is on screen.
     */
    val toast: Toast
    val icon: ImageView
    val title: TextView
    val subtitle: TextView

    /**
     * Starts as TOAST_INFO until setType changes it. It is read only by show, to pick the success
     * sound.
     */
    private var type: SevenToastType

    init {
        // View.inflate with a non-null root attaches the layout to that root and returns the root,
        // so this value is the SevenToast itself.
        val layoutInflater: View = inflate(context, R.layout.seven_toast, this)

        toast = Toast(context).apply {
            // Gravity and offset put the toast at the top across the full width, 100 pixels down.
            setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, 100)
            duration = Toast.LENGTH_LONG
            view = layoutInflater
        }

        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)

        type = SevenToastType.TOAST_INFO
    }

    /**
     * Runs when the observed lifecycle reaches ON_STOP. It moves the view 500 pixels up before
     * cancelling, and show puts it back at 0.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun cancel() {
        translationY = -500f
        toast.cancel()
    }

    fun setDuration(duration: Int) {
        toast.duration = duration
    }

    /**
     * A null subtitle leaves the subtitle text and visibility as they already are. Nothing in this
     * class hides the subtitle again once shown.
     */
    fun setSubtitle(subtitleText: String?): SevenToast {
        if (subtitleText==null) return this
        this.subtitle.text = subtitleText
        this.subtitle.visibility = VISIBLE
        return this
    }

    fun setTitle(titleText: String): SevenToast {
        this.title.text = titleText
        return this
    }

    /**
     * Must be called before show for the matching sound to play, since show reads type at that
     * moment.
     */
    fun setType(sevenToastType: SevenToastType): SevenToast {
        this.type = sevenToastType
        this.icon.setImageResource(sevenToastType.drawableResId)
        return this
    }

    /**
     * Nothing happens while the view is already shown, so repeated calls neither replay sounds nor
     * restart the toast. The slide sound always plays. TOAST_SEVEN_CLUB adds the long success
     * sound, TOAST_SUCCESS adds the short one, and every other type adds none, TOAST_SUCCESS_INFO
     * included.
     */
    fun show() {
        toast.view?.let {
            if (!it.isShown) {
                SoundManager.getInstance().playSound(
                    sound = SevenAppSound.TOAST_SLIDE_DOWN,
                    soundLevel = SoundLevel.UI_SOUNDS
                )

                if (type.shouldPlayLongSuccessSound()) {
                    SoundManager.getInstance().playSound(
                        sound = SevenAppSound.SUCCESS_LONG,
                        soundLevel = SoundLevel.UI_SOUNDS
                    )
                } else if (type == SevenToastType.TOAST_SUCCESS) {
                    SoundManager.getInstance().playSound(
                        sound = SevenAppSound.SUCCESS,
                        soundLevel = SoundLevel.UI_SOUNDS
                    )
                }

                // Undoes the offset that cancel applied, in case this instance was cancelled
                // earlier.
                translationY = 0f
                toast.show()
            }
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
     * Title only; any subtitle left from an earlier call on this instance stays visible.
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
        /**
         * This overload registers no lifecycle, so the toast is never cancelled automatically on
         * ON_STOP.
         */
        @JvmStatic
        fun newInstance(context: Context): SevenToast {
            return newInstance(context, null)
        }

        @JvmStatic
        fun newInstance(context: Context, lifecycle: Lifecycle?): SevenToast {
            val sevenToast = SevenToast(context)
            // With a null lifecycle, registration is skipped and the instance behaves as in the
            // one-argument overload.
            lifecycle?.addObserver(sevenToast)
            return sevenToast
        }
    }
}
