/*
 * Hosts a Compose screen inside a view-based fragment. onCreateView builds a ComposeView, sets its
 * content to ScreenContent, and returns whatever setupWithBaseView makes of that view.
 */
package com.zenveria.seven.legacy.ui.screens.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment

/**
 * Debug menu entry for Compose: hosts [ScreenContent] in the browsable activity.
 */
class DebugComposeFragment : BrowsableBaseFragment() {

    @Composable
    fun ScreenContent() {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(text = "Compose")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // view can only be built once the fragment has a host.
        val composeView = ComposeView(requireContext())
        composeView.setContent { ScreenContent() }
        return setupWithBaseView(composeView)
    }

    companion object {
        @JvmStatic
        fun newInstance() = DebugComposeFragment()
    }
}
