/*
 * Hosts the Compose WhatsNewScreen inside a fragment. When the screen reports that it closed, on
 * back or on the final Done tap, the fragment finishes the whole hosting activity.
 */
package com.zenveria.seven.legacy.ui.screens.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment

class WhatsNewFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() : WhatsNewFragment {
            return WhatsNewFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(layoutInflater.context).apply {
            setContent {
                // activity is null once the fragment is detached, so the safe call turns a late
                // close into a no-op.
                WhatsNewScreen { activity?.finish() }
            }
        }
    }
}
