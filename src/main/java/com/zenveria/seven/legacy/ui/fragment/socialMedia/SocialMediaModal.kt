/*
 * Shows a full-screen social media modal whose three buttons open web pages and whose cross
 * finishes the hosting activity. onCreateView inflates the layout, turns system bar insets into
 * margins on the content view, wires the click handlers, sends a SocialModalOpened event and sets
 * shownSocialModal to true; since onCreateView runs each time the view is created, a recreated
 * view repeats the event and the flag write. onStart and onStop form a pair: the first sets status
 * bar icons for a dark background, and the second sets isAppearanceLightStatusBars back to true
 * whatever it was before.
 */
package com.zenveria.seven.legacy.ui.fragment.socialMedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.SocialModalOpened
import com.zenveria.seven.service.analytics.events.misc.WebsiteLinkOpened
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import org.koin.android.ext.android.inject

class SocialMediaModal : Fragment() {

    private val analyticsController by inject<AnalyticsController>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.social_media_modal, container, false)

        // The listener is attached to the inner content view rather than the root, so only that
        // view is pushed in from the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(
            v.findViewById(R.id.content)
        ) { view, insets -> applySystemBarInsets(view, insets) }

        val exitCross: ImageView = v.findViewById(R.id.exit_cross)
        exitCross.setOnClickListener {
            onExitClicked(it)
        }

        val connectWith: TextView = v.findViewById(R.id.connect_with_app_name)
        // The app name string fills the format argument of connect_with_app_name.
        connectWith.text = getString(R.string.connect_with_app_name, getString(R.string.app_name))

        val instagramButton: MaterialButton = v.findViewById(R.id.instagram_button)
        instagramButton.setOnClickListener {
            onInstagramClicked(it)
        }
        val facebookButton: MaterialButton = v.findViewById(R.id.facebook_button)
        facebookButton.setOnClickListener {
            onFacebookClicked(it)
        }
        val twitterButton: MaterialButton = v.findViewById(R.id.twitter_button)
        twitterButton.setOnClickListener {
            onTwitterClicked(it)
        }

        analyticsController.sendEvent(SocialModalOpened())

        AppPreferences.getInstance(v.context).shownSocialModal = true

        return v
    }

    /**
     * Copies the system bar insets onto the view's margins; for example, a top inset of 63 px
     * gives a topMargin of 63. The cast requires the parent to supply MarginLayoutParams, or it
     * throws ClassCastException. Returning CONSUMED stops the insets from being dispatched to the
     * view's children, so they do not pad again.
     */
    private fun applySystemBarInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.leftMargin = systemBarsInsets.left
        layoutParams.rightMargin = systemBarsInsets.right
        layoutParams.bottomMargin = systemBarsInsets.bottom
        layoutParams.topMargin = systemBarsInsets.top

        // Setting layoutParams again is what makes the changed margins take effect in layout.
        v.layoutParams = layoutParams
        return WindowInsetsCompat.CONSUMED
    }


    private fun onExitClicked(v: View) {
        SoundManager.getInstance().playTapSound()
        // This ends the whole hosting activity, not only this fragment; nothing happens if the
        // fragment is detached.
        activity?.finish()
    }

    private fun onInstagramClicked(v: View) {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_instagram))
        analyticsController.sendEvent(
            WebsiteLinkOpened(
                WebsiteLinkOpened.OpenedType.INSTAGRAM_SEVEN,
                Referrer.SOCIAL_MODAL
            )
        )
    }

    private fun onFacebookClicked(v: View) {
        AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_facebook_seven))
        analyticsController.sendEvent(
            WebsiteLinkOpened(
                WebsiteLinkOpened.OpenedType.FACEBOOK_SEVEN,
                Referrer.SOCIAL_MODAL
            )
        )
    }

    private fun onTwitterClicked(v: View) {
        AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_twitter_seven))
        analyticsController.sendEvent(
            WebsiteLinkOpened(
                WebsiteLinkOpened.OpenedType.TWITTER_SEVEN,
                Referrer.SOCIAL_MODAL
            )
        )
    }

    override fun onStart() {
        super.onStart()

        activity?.let {
            val insetsController = WindowCompat.getInsetsController(it.window, it.window.decorView)
            // False means light status bar icons, for the modal's dark background.
            insetsController.isAppearanceLightStatusBars = false
        }
    }

    override fun onStop() {
        super.onStop()

        activity?.let {
            val insetsController = WindowCompat.getInsetsController(it.window, it.window.decorView)
            insetsController.isAppearanceLightStatusBars = true
        }
    }
}
