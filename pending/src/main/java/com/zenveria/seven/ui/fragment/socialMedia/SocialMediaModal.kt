/*
 * Shows a full-screen modal with links to three social profiles. onCreateView inflates the layout,
 * applies the system-bar insets to the content container as margins, makes the close cross finish
 * the host activity, and wires each link button to open its URL and send a WebsiteLinkOpened event
 * with the social-modal referrer. It also sends an opened event and records in preferences that
 * the modal was shown. onStart and onStop work as a pair: onStart switches the status bar to light
 * icons, and onStop switches it back to dark icons.
 */
package com.zenveria.seven.ui.fragment.socialMedia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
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
    private val analyticsController: AnalyticsController by inject()

    /**
     * The opened event and the shownSocialModal flag are set every time the view is created, so
     * recreating the view sends the event again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.social_media_modal, container, false)

        // The insets become margins on the inner content view, not the root. The lambda's view
        // parameter shadows the inflated root and refers to that content view. For example, a 24px
        // status bar gives topMargin 24.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.content)) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updateLayoutParams<MarginLayoutParams> {
                leftMargin = insets.left
                rightMargin = insets.right
                bottomMargin = insets.bottom
                topMargin = insets.top
            }

            // Returning CONSUMED stops the content's children from receiving the same insets, so
            // they are not applied twice.
            WindowInsetsCompat.CONSUMED
        }

        // The close cross finishes the whole host activity rather than popping this fragment, and
        // it does nothing if the fragment is already detached.
        view.findViewById<ImageView>(R.id.exit_cross).setOnClickListener {
            SoundManager.getInstance().playTapSound()
            activity?.finish()
        }

        // The format string receives the app name as its argument.
        view.findViewById<TextView>(R.id.connect_with_app_name).text =
            getString(R.string.connect_with_app_name, getString(R.string.app_name))

        view.findViewById<MaterialButton>(R.id.instagram_button).setOnClickListener {
            AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_instagram))
            analyticsController.sendEvent(
                WebsiteLinkOpened(
                    WebsiteLinkOpened.OpenedType.INSTAGRAM_SEVEN, Referrer.SOCIAL_MODAL
                )
            )
        }

        view.findViewById<MaterialButton>(R.id.facebook_button).setOnClickListener {
            AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_facebook_seven))
            analyticsController.sendEvent(
                WebsiteLinkOpened(
                    WebsiteLinkOpened.OpenedType.FACEBOOK_SEVEN, Referrer.SOCIAL_MODAL
                )
            )
        }

        view.findViewById<MaterialButton>(R.id.twitter_button).setOnClickListener {
            AndroidUtils.openWebPage(requireActivity(), getString(R.string.url_twitter_seven))
            analyticsController.sendEvent(
                WebsiteLinkOpened(
                    WebsiteLinkOpened.OpenedType.TWITTER_SEVEN, Referrer.SOCIAL_MODAL
                )
            )
        }

        // Analytics events
        analyticsController.sendEvent(SocialModalOpened())

        // Update that the social modal was shown
        AppPreferences.getInstance(view.context).shownSocialModal = true

        return view
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            WindowCompat.getInsetsController(it.window, it.window.decorView).run {
                isAppearanceLightStatusBars = false
            }
        }
    }

    /**
     * This undoes onStart by restoring dark status-bar icons. Because it runs on every stop, the
     * status bar is also restored while the modal is merely hidden behind another screen.
     */
    override fun onStop() {
        super.onStop()
        activity?.let {
            WindowCompat.getInsetsController(it.window, it.window.decorView).run {
                isAppearanceLightStatusBars = true
            }
        }
    }
}
