/*
 * Hosts the what's-new Compose screen in a fragment. onCreateView returns a ComposeView whose
 * content wraps WhatsNewScreen in SevenTheme, and going back from the screen finishes the host
 * activity.
 */
package com.zenveria.seven.ui.screens.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.zenveria.seven.ui.compose.theme.SevenTheme

class WhatsNewFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): WhatsNewFragment {
            return WhatsNewFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The fragment's own layoutInflater context is used rather than the inflater argument.
        return ComposeView(layoutInflater.context).apply {
            setContent {
                SevenTheme {
                    // activity is null once the fragment is detached, so the safe call turns back
                    // into a no-op instead of a crash.
                    WhatsNewScreen(onBack = { activity?.finish() })
                }
            }
        }
    }
}
